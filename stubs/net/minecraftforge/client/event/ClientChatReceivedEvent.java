// Plain stand-in for Forge's ClientChatReceivedEvent: a chat line reaching the client; system lines have no sender.
package net.minecraftforge.client.event;

import java.util.UUID;

import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraftforge.eventbus.api.Event;

/**
 * This event cannot be canceled, unlike Forge, where canceling it keeps the chat line from being
 * shown.
 */
public class ClientChatReceivedEvent extends Event {
    private final ChatType.Bound boundChatType;
    private final UUID sender;
    private Component message;
    public ClientChatReceivedEvent(ChatType.Bound boundChatType, Component message, UUID sender) { this.boundChatType = boundChatType; this.message = message; this.sender = sender; }
    public ChatType.Bound getBoundChatType() { return boundChatType; }
    public UUID getSender() { return sender; }
    public boolean isSystem() { return sender == null; }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    public static class Player extends ClientChatReceivedEvent {
        private final PlayerChatMessage chat;
        public Player(ChatType.Bound type, Component message, PlayerChatMessage chat, UUID sender) { super(type, message, sender); this.chat = chat; }
        public PlayerChatMessage getPlayerChatMessage() { return chat; }
    }
}
