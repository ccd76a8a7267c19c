// Plain stand-in for Forge's ConfigTracker: the registered configs, loaded from (or first written to) TOML files.
package net.minecraftforge.fml.config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private static final Logger LOG = LoggerFactory.getLogger(ConfigTracker.class);
    private final List<ModConfig> configs = new CopyOnWriteArrayList<>();

    public void trackConfig(ModConfig config) { configs.add(config); }

    /** (Re)reads each config of this type from configDir, writing the defaults first where the file is absent. */
    public void loadConfigs(ModConfig.Type type, Path configDir) {
        for (ModConfig config : configs) {
            if (config.type() != type) continue;
            Path file = configDir.resolve(config.fileName());
            if (Files.notExists(file)) {
                new TomlWriter().write(config.spec().defaults(), file, WritingMode.REPLACE);
                LOG.info("Wrote default config {}", file);
            } else {
                LOG.info("Loaded config {}", file);
            }
            // The file is read once per call and not watched, unlike Forge, so later edits take
            // effect only on the next loadConfigs.
            config.spec().load(new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR));
        }
    }
}
