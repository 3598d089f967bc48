// Stand-in for Umeng U-Share's SHARE_MEDIA (com.umeng.socialize.bean; not served): the platforms the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), QQ("QQ"), QZONE("QQ空间");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    /** The name the share board shows. */
    public String toSnsPlatformName() {
        return showWord;
    }
}
