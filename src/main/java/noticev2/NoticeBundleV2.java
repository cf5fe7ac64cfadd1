package noticev2;

import java.util.List;

/**
 * The notices of a project as the SDK server sends them (read with Gson): image urls are relative
 * to baseUrl.
 */
public class NoticeBundleV2 {
    private String baseUrl;
    private List<NoticeItemV2> items;

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<NoticeItemV2> getItems() {
        return items;
    }
}
