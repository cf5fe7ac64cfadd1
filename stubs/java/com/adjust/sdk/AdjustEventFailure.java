// Stand-in for the Adjust SDK's AdjustEventFailure: the tracking result handed to a listener.
package com.adjust.sdk;

public class AdjustEventFailure {
    public String timestamp;
}
