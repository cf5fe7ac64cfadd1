package noticev1;

import java.util.List;

/**
 * The notices of a project as the SDK server sends them (read with Gson): image urls are relative
 * to baseUrl.
 */
public class NoticeBundleV1 {
    private String baseUrl;
    private List<NoticeItemV1> items;

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<NoticeItemV1> getItems() {
        return items;
    }
}
