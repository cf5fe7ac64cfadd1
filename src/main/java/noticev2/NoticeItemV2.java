package noticev2;

import java.util.List;

/**
 * One notice page: its images and where a tap on it leads.
 */
public class NoticeItemV2 {
    private Landing landing;
    private Content content;

    public Landing getLanding() {
        return landing;
    }

    public Content getContent() {
        return content;
    }

    /** A web page to open (url) or a scheme handed to the game. */
    public static class Landing {
        private String url;
        private String scheme;

        public String getUrl() {
            return url;
        }

        public String getScheme() {
            return scheme;
        }
    }

    public static class Content {
        private List<NoticeImageV2> images;

        public List<NoticeImageV2> getImages() {
            return images;
        }
    }
}
