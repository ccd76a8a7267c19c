// Plain stand-in for Minecraft 1.20.1's ResourceManager: reads data/<namespace>/<folder>/*.json over the classpath.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.slf4j.LoggerFactory;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    // Keyed namespace:file name without .json; over every classpath root (folder or jar), the first root wins.
    static Map<ResourceLocation, JsonObject> listJson(String folder) {
        Map<ResourceLocation, JsonObject> found = new TreeMap<>();
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources("data"))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException e) {}
                try (Stream<Path> spaces = Files.list(Path.of(uri))) {
                    for (Path ns : spaces.toList()) {
                        Path dir = ns.resolve(folder);
                        if (Files.isDirectory(dir)) try (Stream<Path> files = Files.list(dir)) {
                            // Only files directly in the folder are read here; Minecraft's
                            // resource listing also takes files in subfolders, keyed by their
                            // relative path.
                            for (Path f : files.filter(x -> x.toString().endsWith(".json")).sorted().toList()) {
                                String name = f.getFileName().toString();
                                ResourceLocation id = new ResourceLocation(ns.getFileName().toString().replace("/", ""), name.substring(0, name.length() - 5));
                                if (!found.containsKey(id)) try {
                                    found.put(id, JsonParser.parseString(Files.readString(f)).getAsJsonObject());
                                } catch (Exception e) {
                                    LoggerFactory.getLogger(ResourceManager.class).error("Cannot read {}", f, e);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot list data/*/" + folder, e);
        }
        return found;
    }
}
