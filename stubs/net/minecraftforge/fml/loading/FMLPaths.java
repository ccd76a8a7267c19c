// Plain stand-in for Forge's FMLPaths: the game folder (working folder) and its config folder.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private final String relative;
    FMLPaths(String relative) { this.relative = relative; }

    public Path get() {
        // The folder is created on each call, while Forge resolves these once at startup.
        Path path = Path.of("").toAbsolutePath().resolve(relative);
        try {
            return Files.createDirectories(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
