package noticev2;

import java.util.List;

/**
 * A notice image for the given languages; isDefault marks the one used when none fits.
 */
public class NoticeImageV2 {
    private String url;
    private List<String> languages;
    private Boolean isDefault;

    public String getUrl() {
        return url;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public Boolean isDefault() {
        return isDefault;
    }
}
