// Stand-in for the NetEase IM SDK's UpdateTeamAttachment: the fields a team-profile change notice carries. The
// stand-in sends no such notices (nothing changes a team's profile); the app's message filter only tests for it.
package com.netease.nimlib.sdk.team.model;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import java.util.HashMap;
import java.util.Map;

public class UpdateTeamAttachment implements MsgAttachment {
    private final Map<TeamFieldEnum, Object> updatedFields = new HashMap<>();

    public Map<TeamFieldEnum, Object> getUpdatedFields() {
        return updatedFields;
    }

    @Override
    public String toJson(boolean send) {
        return JSON.toJSONString(updatedFields);
    }
}
