// Stand-in for the Xigncode anti-cheat's XigncodeClientSystem: the callback the app hands it.
package com.wellbia.xigncode;

public class XigncodeClientSystem {
    public interface Callback {
        void OnHackDetected(int code, String message);

        void OnLog(String message);

        int SendPacket(byte[] packet);
    }
}
