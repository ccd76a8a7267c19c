// Plain stand-in for Forge's mod loader: finds the mods on the classpath, constructs them and runs their setup.
package net.minecraftforge.fml;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.registries.RegisterEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModLoader {
    private static final Logger LOG = LoggerFactory.getLogger(ModLoader.class);
    private static final Map<String, IEventBus> BUSES = new LinkedHashMap<>();
    private static final List<Class<?>> HOLDERS = new ArrayList<>();
    private static boolean loaded;

    public static void load(Dist dist) { load(dist, true); }

    /** Loads every mod once per process; later calls do nothing. Without configs the settings keep their defaults. */
    public static synchronized void load(Dist dist, boolean configs) {
        if (loaded) return;
        loaded = true;
        FMLEnvironment.dist = dist;
        Bootstrap.m_135870_();
        List<Class<?>> mods = new ArrayList<>(), subscribers = new ArrayList<>();
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                String at = url.toString();
                Path root = at.startsWith("jar:") ? FileSystems.newFileSystem(Path.of(new URL(at.substring(4, at.indexOf("!/"))).toURI())).getPath("/")
                        : Path.of(url.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                        String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                        if (!bytes.contains("Lnet/minecraftforge/fml/common/Mod") && !bytes.contains("Lnet/minecraftforge/gametest/GameTestHolder;")) continue;
                        String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                        Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, loader);
                        if (type.isAnnotationPresent(Mod.class)) mods.add(type);
                        if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(type);
                        if (type.isAnnotationPresent(GameTestHolder.class)) HOLDERS.add(type);
                    }
                }
            }
            for (Class<?> mod : mods) {
                String id = mod.getAnnotation(Mod.class).value();
                ModLoadingContext.current = new ModLoadingContext(id, new IEventBus());
                BUSES.put(id, ModLoadingContext.current.bus());
                mod.getDeclaredConstructor().newInstance();
                LOG.info("Loaded mod {} ({})", id, mod.getName());
            }
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        for (Class<?> type : subscribers) {
            Mod.EventBusSubscriber sub = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (!List.of(sub.value()).contains(dist)) continue;
            // An empty modid takes the first loaded mod here, while Forge takes the mod of the
            // file the class is in.
            String id = sub.modid().isEmpty() ? BUSES.keySet().iterator().next() : sub.modid();
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? BUSES.get(id) : MinecraftForge.EVENT_BUS).register(type);
            LOG.info("Subscribed {} to the {} bus of {}", type.getName(), sub.bus(), id);
        }
        for (Registry<?> registry : BuiltInRegistries.ALL) postEvent(new RegisterEvent(registry));
        postEvent(new EntityAttributeCreationEvent());
        if (configs) ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, FMLPaths.CONFIGDIR.get());
        setup(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            if (configs) ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, FMLPaths.CONFIGDIR.get());
            setup(new FMLClientSetupEvent());
            postEvent(new EntityRenderersEvent.RegisterRenderers());
            postEvent(new RegisterParticleProvidersEvent());
        }
        LOG.info("Loaded {} mod(s) on {}: {}", BUSES.size(), dist, BUSES.keySet());
    }

    /**
     * Forge posts setup events to the mods in parallel and runs the queued work later on the main
     * thread, while here both run one after another on the caller's thread.
     */
    private static void setup(ParallelDispatchEvent event) {
        postEvent(event);
        event.runWork();
    }

    /** Posts the event on every mod's own bus, in load order. */
    public static void postEvent(Event event) { BUSES.values().forEach(bus -> bus.post(event)); }

    /** The classes marked @GameTestHolder in the mods' roots. */
    public static List<Class<?>> gameTestHolders() { return Collections.unmodifiableList(HOLDERS); }
}
