/*
 * Plain data holder for one row of the WORK_SHARE_LIST table, read and written by
 * WorkShareListDao. The six-argument constructor is what readEntity calls, with its arguments in
 * column order. The no-arg constructor plus the setters serve the in-place readEntity.
 */
package com.ixrario.app.ui.model.greendao.entity;

import java.util.Date;

/**
 * 工作分享草稿（离线发布记录）
 */
public class WorkShareList {
    /**
     * Null until the row is inserted, when WorkShareListDao.updateKeyAfterInsert sets it to the
     * new row id.
     */
    private Long id;
    private String recordId;//分享的唯一标识
    private String loginAccount;//登录的用户
    private String data;//分享的json串
    private Date sendTime;//保存时间
    /**
     * Stored in a NOT NULL column, and is 0 for an object built through the no-arg constructor and
     * never set.
     */
    private int status;

    public WorkShareList(Long id, String recordId, String loginAccount, String data, Date sendTime, int status) {
        this.id = id;
        this.recordId = recordId;
        this.loginAccount = loginAccount;
        this.data = data;
        this.sendTime = sendTime;
        this.status = status;
    }

    public WorkShareList() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
