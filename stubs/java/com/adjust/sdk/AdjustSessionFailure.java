// Stand-in for the Adjust SDK's AdjustSessionFailure: the tracking result handed to a listener.
package com.adjust.sdk;

public class AdjustSessionFailure {
    public String timestamp;
}
