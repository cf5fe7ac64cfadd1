package io.lorrerel.common;

/**
 * A chat message as Gson writes and reads it: the channel (room) it goes to and its text.
 */
public class LorreRelChatMessage {
    private String channel;
    private String text;

    public LorreRelChatMessage(String channel, String text) {
        this.channel = channel;
        this.text = text;
    }

    public String getChannel() {
        return channel;
    }

    public String getText() {
        return text;
    }
}
