// Plain stand-in for Minecraft 1.20.1's CachedOutput: writes generated files (making folders) and lists them.
package net.minecraft.data;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CachedOutput {
    public final List<Path> written = new CopyOnWriteArrayList<>();

    /**
     * Always writes, where the real output skips files whose hash is unchanged.
     */
    public void write(Path path, byte[] data) {
        try {
            Files.createDirectories(path.getParent());
            Files.write(path, data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        written.add(path);
    }
}
