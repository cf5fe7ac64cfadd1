// Stand-in for the Adjust SDK's AdjustEventSuccess: the tracking result handed to a listener.
package com.adjust.sdk;

public class AdjustEventSuccess {
    public String timestamp;
}
