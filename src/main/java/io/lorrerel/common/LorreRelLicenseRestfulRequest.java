/*
 * Request that adds a projectId header, taken from the constructor's key, plus the app's version
 * name and version code headers to each request its base class builds.
 */
package io.lorrerel.common;

import okhttp3.Request;

public class LorreRelLicenseRestfulRequest extends BaseRequest {
    String projectid = null;

    public LorreRelLicenseRestfulRequest(String endpoint, String key, boolean keepHttps) {
        super(endpoint, keepHttps);
        projectid = key;
    }


    @Override
    protected void appendHeader(Request.Builder builder, String appKey, String bodyStr) {
        builder.addHeader("projectId", projectid);
        builder.addHeader("versionname", LorreRel.getInstance().getDeviceInfo().getVersionName());
        builder.addHeader("versioncode", LorreRel.getInstance().getDeviceInfo().getVersionCode());

    }

}
