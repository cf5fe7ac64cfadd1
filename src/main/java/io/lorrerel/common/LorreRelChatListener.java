/*
 * Callback that receives each incoming chat message.
 */
package io.lorrerel.common;

public interface LorreRelChatListener {
    void onMessage(LorreRelChatMessage message);
}
