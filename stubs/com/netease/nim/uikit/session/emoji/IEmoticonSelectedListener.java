// Stand-in for the NetEase IM UI kit's IEmoticonSelectedListener: what EmoticonPickerView reports.
package com.netease.nim.uikit.session.emoji;

public interface IEmoticonSelectedListener {
    /** key: an emoticon tag such as "[微笑]", or "/DEL" for the delete key. */
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName);
}
