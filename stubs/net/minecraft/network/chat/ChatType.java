// Plain stand-in for Minecraft 1.20.1's ChatType: a bound chat type puts the sender's name before the text.
package net.minecraft.network.chat;

public class ChatType {
    public record Bound(Component name) {
        public Component m_240977_(Component content) { return Component.m_237113_("<" + name.getString() + "> ").m_7220_(content); }
    }
}
