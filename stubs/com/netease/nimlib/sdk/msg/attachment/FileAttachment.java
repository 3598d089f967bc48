// Stand-in for the NetEase IM SDK's FileAttachment: a file's name, size and URL, and its local path once downloaded.
package com.netease.nimlib.sdk.msg.attachment;

import com.alibaba.fastjson.JSONObject;

public class FileAttachment implements MsgAttachment {
    private final String displayName;
    private final String url;
    private final long size;
    private String path;

    public FileAttachment(String displayName, String url, long size) {
        this.displayName = displayName;
        this.url = url;
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        json.put("name", displayName);
        json.put("url", url);
        json.put("size", size);
        return json.toJSONString();
    }
}
