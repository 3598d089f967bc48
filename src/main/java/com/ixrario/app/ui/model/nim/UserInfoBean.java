/*
 * Pairs a NIM SDK NimUserInfo with its name, its account and a one-character sort letter, and
 * builds sorted lists of these beans. getSortList turns user infos into beans, takes each bean's
 * letter from the pinyin of its name, and sorts the result with FriendComparator. equals compares
 * beans by account when the other bean has one.
 */
package com.ixrario.app.ui.model.nim;

import android.text.TextUtils;

import com.ixrario.app.ui.activity.my.contact.PinyinHelper;
import com.ixrario.app.ui.activity.nim.comparator.FriendComparator;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserInfoBean implements Serializable{

    private String name;
    private String sortLetters;
    private NimUserInfo userInfo;
    private String account;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public NimUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(NimUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Builds a list of beans with sort letters from the users that have a name, sorted.
     */
    public static List<UserInfoBean> getSortList(List<NimUserInfo> data) {

        // Stays null for null or empty input, so in that case callers get null rather than an
        // empty list.
        List<UserInfoBean> mSortList = null;

        if (data != null && !data.isEmpty()) {
            mSortList = new ArrayList<>();
            PinyinHelper pinyinHelper = PinyinHelper.getInstance();
            for (NimUserInfo userInfo : data) {
                String name = userInfo.getName();
                // Users with a null or empty name are skipped, so the result can be shorter than
                // the input, or even empty while still not null.
                if (!TextUtils.isEmpty(name)) {
                    UserInfoBean sortModel = new UserInfoBean();
                    sortModel.setName(name);
                    String pinyin = pinyinHelper.getPinyin(name);
                    // Takes the first character of the pinyin and uppercases it; for example, a
                    // pinyin of "zhang" gives "Z". getPinyin must return at least one character
                    // here, because substring(0, 1) throws otherwise.
                    String sortString = pinyin.substring(0, 1).toUpperCase();

                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        sortModel.setSortLetters(sortString.toUpperCase());
                    } else {
                        // Any first character outside A to Z is grouped under "#".
                        sortModel.setSortLetters("#");
                    }
                    sortModel.setUserInfo(userInfo);
                    sortModel.setAccount(userInfo.getAccount());
                    mSortList.add(sortModel);
                }
            }

            // Sorts in place once, after every named user has been added, using the ordering of
            // FriendComparator.
            Collections.sort(mSortList, new FriendComparator());
        }
        return mSortList;

    }

    /**
     * Expects o to be a non-null UserInfoBean: any other type throws ClassCastException at the
     * cast, and null throws NullPointerException at the account check.
     */
    @Override
    public boolean equals(Object o) {
        UserInfoBean item = (UserInfoBean) o;
        // The branch depends on the other bean's account, not on this one's. For example, if the
        // other has "a1" and this has null, the result is false, and if the other has null, the
        // result falls back to identity.
        if (item.getAccount() != null) {

            return item.getAccount().equals(getAccount());
        } else {
            // When the other bean has no account, two beans are equal only if they are the same
            // object.
            return super.equals(o);
        }
    }
}
