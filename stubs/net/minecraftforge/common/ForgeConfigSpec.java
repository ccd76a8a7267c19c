// Plain stand-in for Forge's ForgeConfigSpec: typed config values with defaults, comments and checks.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import org.slf4j.LoggerFactory;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) { this.values = values; this.comments = comments; }

    /** A TOML tree holding every default value, with the comments, in definition order. */
    public CommentedConfig defaults() {
        CommentedConfig config = CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
        for (ConfigValue<?> v : values) config.set(v.path, v.def);
        comments.forEach(config::setComment);
        return config;
    }

    /** Takes each value from the file; a missing, mistyped or out-of-range one falls back to its default. */
    public void load(UnmodifiableConfig file) {
        // A missing or invalid entry falls back to its default only in memory here, while Forge
        // also corrects the file and saves it.
        for (ConfigValue<?> v : values) v.load(file.get(v.path));
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }

        public Builder push(String name) {
            path.addAll(Arrays.asList(name.split("\\.")));
            note(List.copyOf(path), null);
            return this;
        }

        public Builder pop() { path.remove(path.size() - 1); return this; }

        public BooleanValue define(String name, boolean def) {
            return add(new BooleanValue(at(name), def), null);
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(new IntValue(at(name), def, min, max), "Range: " + min + " ~ " + max);
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values), comments); }

        private List<String> at(String name) {
            List<String> full = new ArrayList<>(path);
            full.addAll(Arrays.asList(name.split("\\.")));
            return List.copyOf(full);
        }

        private <V extends ConfigValue<?>> V add(V value, String extra) {
            values.add(value);
            note(value.path, extra);
            return value;
        }

        private void note(List<String> at, String extra) {
            String text = comment == null ? extra : extra == null ? comment : comment + "\n" + extra;
            if (text != null) comments.put(at, text);
            comment = null;
        }
    }

    public static class ConfigValue<T> {
        final List<String> path;
        final T def;
        private final Function<Object, T> check;
        private volatile T value;

        ConfigValue(List<String> path, T def, Function<Object, T> check) { this.path = path; this.def = def; this.check = check; value = def; }

        /**
         * Before load this returns the default, while Forge's ConfigValue.get throws until the
         * config is loaded.
         */
        public T get() { return value; }
        /**
         * This changes the value only in memory, while Forge writes it into the loaded config,
         * which can then be saved.
         */
        public void set(T value) { this.value = value; }

        void load(Object raw) {
            T read = raw == null ? null : check.apply(raw);
            if (raw != null && read == null) LoggerFactory.getLogger(ForgeConfigSpec.class).warn("Config value {} = {} is invalid; using the default {}", String.join(".", path), raw, def);
            value = read == null ? def : read;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def) { super(path, def, raw -> raw instanceof Boolean b ? b : null); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int def, int min, int max) {
            super(path, def, raw -> (raw instanceof Integer || raw instanceof Long) && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max ? ((Number) raw).intValue() : null);
        }
    }
}
