// Plain stand-in for Minecraft 1.20.1's DataGenerator: runs its providers into one pack output.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

public class DataGenerator {
    private final PackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(PackOutput output) { this.output = output; }

    public PackOutput getPackOutput() { return output; }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    /** Runs each provider to the end of all its writes; returns every file written. */
    public List<Path> run() {
        CachedOutput cache = new CachedOutput();
        for (DataProvider provider : providers) {
            provider.m_213708_(cache).join();
            LoggerFactory.getLogger(DataGenerator.class).info("Data provider done: {}", provider.m_6055_());
        }
        return cache.written;
    }
}
