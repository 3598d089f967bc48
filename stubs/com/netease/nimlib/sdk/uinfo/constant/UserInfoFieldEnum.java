// Stand-in for the NetEase IM SDK's UserInfoFieldEnum: the fields of a user card the app updates.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name, AVATAR
}
