// Stand-in for the NetEase IM SDK's TeamTypeEnum: a plain or an advanced team.
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal, Advanced
}
