// Stand-in for the Adjust SDK's AdjustSessionSuccess: the tracking result handed to a listener.
package com.adjust.sdk;

public class AdjustSessionSuccess {
    public String timestamp;
}
