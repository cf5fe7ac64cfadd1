/*
 * Adds a single "projectId" header, taken from the constructor, whenever BaseRequest calls
 * appendHeader; method and url are not used.
 */
package io.lorrerel.common;

import okhttp3.Request;

public class ProjectRequest extends BaseRequest {

    String projectId;

    public ProjectRequest(String baseUrl, String projectId, boolean isDebug) {
        super(baseUrl, isDebug);
        this.projectId = projectId;
    }

    @Override
    protected void appendHeader(Request.Builder headers, String method, String url) {
        headers.addHeader("projectId", projectId);
    }
}
