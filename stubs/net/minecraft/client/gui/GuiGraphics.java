// Plain stand-in for Minecraft 1.20.1's GuiGraphics: records the text drawn on it, in order.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public record Text(String text, int x, int y) {}
    public final List<Text> drawn = new ArrayList<>();
    public void text(String text, int x, int y) { drawn.add(new Text(text, x, y)); }
}
