// Plain stand-in for Minecraft 1.20.1's MutableComponent: a literal or translation key with styles and siblings.
// getString translates keys through every assets/*/lang/en_us.json on the classpath.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static Map<String, String> language;
    private final String text, key;
    private final List<Component> siblings = new ArrayList<>();
    private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);
    MutableComponent(String text, String key) { this.text = text; this.key = key; }
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent m_130946_(String sibling) { return m_7220_(Component.m_237113_(sibling)); }
    public MutableComponent m_130944_(ChatFormatting... formats) { style.addAll(List.of(formats)); return this; }
    @Override public String getString() {
        StringBuilder b = new StringBuilder(text != null ? text : language().getOrDefault(key, key));
        siblings.forEach(s -> b.append(s.getString()));
        return b.toString();
    }
    /**
     * Gives the plain text here; Minecraft's MutableComponent gives a debug form naming its
     * contents, siblings and style.
     */
    @Override public String toString() { return getString(); }
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                for (URL root : java.util.Collections.list(MutableComponent.class.getClassLoader().getResources("assets"))) {
                    java.nio.file.Path dir = java.nio.file.Path.of(root.toURI());
                    try (var langs = java.nio.file.Files.list(dir)) {
                        for (java.nio.file.Path lang : langs.map(d -> d.resolve("lang/en_us.json")).filter(java.nio.file.Files::isRegularFile).toList()) {
                            try (var in = new InputStreamReader(java.nio.file.Files.newInputStream(lang), StandardCharsets.UTF_8)) {
                                JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
                                json.keySet().forEach(k -> language.put(k, json.get(k).getAsString()));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                org.slf4j.LoggerFactory.getLogger(MutableComponent.class).warn("Cannot read language files", e);
            }
        }
        return language;
    }
}
