/*
 * Adds the three NCP API gateway headers (access key, timestamp, signature v2) when BaseRequest
 * asks for headers. The values come from setCredentials and are empty strings until it is called.
 */
package io.lorrerel.common;

import okhttp3.Request;

public class NcpRequest extends BaseRequest {
    private String signature = "";
    private String accessKey = "";
    private String timestamp = "";

    public NcpRequest(String baseUrl, boolean isDebug) {
        super(baseUrl, isDebug);
    }

    @Override
    protected void appendHeader(Request.Builder headers, String method, String url) {
        headers.addHeader("x-ncp-iam-access-key", accessKey);
        headers.addHeader("x-ncp-apigw-timestamp", timestamp);
        headers.addHeader("x-ncp-apigw-signature-v2", signature);
    }

    /**
     * Returns this so it can be chained; the values must be set before a request's headers are
     * built.
     */
    NcpRequest setCredentials(String signature, String accessKey, String timeStamp) {
        this.signature = signature;
        this.accessKey = accessKey;
        this.timestamp = timeStamp;
        return this;
    }
}
