// Plain stand-in for Minecraft 1.20.1's DataProvider: a named producer of generated files.
package net.minecraft.data;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public interface DataProvider {
    CompletableFuture<?> m_213708_(CachedOutput output);

    String m_6055_();

    /** Writes the JSON pretty-printed, keys in the order given. */
    static CompletableFuture<?> m_253162_(CachedOutput output, JsonElement json, Path path) {
        // The real method sorts object keys before writing, and this one does not.
        byte[] data = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(json).getBytes(StandardCharsets.UTF_8);
        return CompletableFuture.runAsync(() -> output.write(path, data));
    }
}
