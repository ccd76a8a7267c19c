// Plain stand-in for Forge's DatagenModLoader: loads the mods, gathers their data providers and runs them into args[0].
package net.minecraftforge.data.loading;

import java.nio.file.Path;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fml.ModLoader;

public class DatagenModLoader {
    public static void main(String[] args) {
        // Data generation reads no settings, so it leaves the config folder alone.
        ModLoader.load(Dist.DEDICATED_SERVER, false);
        DataGenerator generator = new DataGenerator(new PackOutput(Path.of(args[0])));
        ModLoader.postEvent(new GatherDataEvent(generator));
        for (Path file : generator.run()) System.out.println("Generated " + file);
    }
}
