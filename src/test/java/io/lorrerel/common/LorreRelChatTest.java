/*
 * Drives the LorreRelChat singleton against a Node relay that is started for each test, covering
 * join, send, leave and stop, and checks that a second setup closes a socket that is still
 * retrying. The relay script is given port 0 and prints its port on the first output line;
 * startRelay reads that line, points lorrerel.chat.url at the port and runs setup. stopRelay stops
 * the chat and kills the relay process.
 */
package io.lorrerel.common;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import io.socket.client.Socket;

@RunWith(RobolectricTestRunner.class)
public class LorreRelChatTest {
    private Process relay;
    private final LorreRelChat chat = LorreRelChat.getInstance();

    @Before
    public void startRelay() throws Exception {
        // With port 0 the relay picks a free port; readLine below blocks until the relay prints
        // it.
        relay = new ProcessBuilder("node", "stubs/chat-server/server.js", "0").redirectErrorStream(true).start();
        String port = new BufferedReader(new InputStreamReader(relay.getInputStream())).readLine();
        System.setProperty("lorrerel.chat.url", "http://127.0.0.1:" + port);
        LorreRel.getInstance().setup(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopRelay() {
        chat.stop();
        relay.destroyForcibly();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition at most 500 times, 10 ms apart, about five seconds, then asserts it
        // once more.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void joinedRoomGetsMessagesUntilLeftAndStopDisconnects() throws Exception {
        BlockingQueue<LorreRelChatMessage> received = new LinkedBlockingQueue<>();
        chat.setListener(received::add);
        chat.start();
        // join is retried until it returns true, because it does not succeed immediately after
        // start.
        await(() -> chat.join("room_01"));

        assertTrue(chat.send(new LorreRelChatMessage("room_01", "hello")));
        // The relay sends the message back to this client because it has joined room_01.
        LorreRelChatMessage message = received.poll(5, TimeUnit.SECONDS);
        assertEquals("room_01", message.getChannel());
        assertEquals("hello", message.getText());

        // Relayed in order: once room_02's message is back, room_01's would have come before it.
        assertTrue(chat.leave("room_01"));
        chat.send(new LorreRelChatMessage("room_01", "lost"));
        chat.join("room_02");
        chat.send(new LorreRelChatMessage("room_02", "kept"));
        assertEquals("kept", received.poll(5, TimeUnit.SECONDS).getText());

        chat.stop();
        // After stop, join fails again, which shows the connection is gone.
        await(() -> !chat.join("room_01"));
    }

    @Test
    public void setupAgainClosesTheSocketStillTryingToConnect() throws Exception {
        // Port 1 refuses connections, so the socket keeps trying to connect.
        System.setProperty("lorrerel.chat.url", "http://127.0.0.1:1");
        LorreRel.getInstance().setup(RuntimeEnvironment.getApplication());
        // Reads the private socket field to keep a reference to the socket that the next setup
        // should close.
        Socket retrying = ReflectionHelpers.getField(chat, "socket");
        LorreRel.getInstance().setup(RuntimeEnvironment.getApplication());
        await(() -> !retrying.isActive());
    }

    @Test
    public void joinRefusesBadChannelAndLeaveRefusesEmpty() throws Exception {
        await(() -> chat.join("room_01"));
        // room_01 is accepted while abc is refused as a channel name, and leave refuses an empty
        // name.
        assertFalse(chat.join("abc"));
        assertFalse(chat.leave(""));
    }
}
