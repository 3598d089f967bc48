// Stand-in for Umeng U-Share's UMWeb (com.umeng.socialize.media; callers' shrunk name `h`; not served): a web link to share.
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** What the share carries: title, description, link and thumbnail. */
    @Override
    public String toString() {
        return title + " / " + description + " / " + url + " / " + thumb;
    }
}
