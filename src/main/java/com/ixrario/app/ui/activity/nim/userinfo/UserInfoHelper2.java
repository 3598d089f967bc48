/*
 * Static shortcuts over the NIM SDK's user, friend, file-storage and observer services, each
 * looked up through NIMClient.getService on every call. The get methods return the SDK's locally
 * held profiles synchronously. The fetch, upload and update methods send asynchronous requests and
 * report to the callback passed in. fetchUserInfo2 wraps a single account in a list and delegates
 * to fetchUserInfoList.
 */
package com.ixrario.app.ui.activity.nim.userinfo;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserInfoHelper2 {

    public static List<NimUserInfo> getUserInfoList2(List<String> accounts) {
        return NIMClient.getService(UserService.class).getUserInfoList(accounts);
    }

    public static NimUserInfo getUserInfo2(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    /**
     * The account argument is not used, and the result is every profile the user service returns
     * from getAllUserInfo.
     */
    public static List<NimUserInfo> getAllUserInfo2(String account) {
        return NIMClient.getService(UserService.class).getAllUserInfo();
    }

    /**
     * 获取好友列表
     */
    public static List<NimUserInfo> getFriendUserInfos() {
        // Reads the friend account list, then resolves all of those accounts to profiles in one
        // batch call.
        List<String> accounts = NIMClient.getService(FriendService.class).getFriendAccounts();
        return NIMClient.getService(UserService.class).getUserInfoList(accounts);
    }

    /**
     * 异步获取用户资料
     *
     * @param accounts 用户帐号
     * @param callback 网络请求异步回调
     */
    public static void fetchUserInfoList(List<String> accounts, RequestCallback<List<NimUserInfo>> callback) {
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(callback);
    }

    public static void fetchUserInfo2(String account, RequestCallback<List<NimUserInfo>> callback) {
        // Builds a one-element list so that a single account reuses the batch request, and the
        // callback still receives a list.
        List<String> accounts = new ArrayList<>();
        accounts.add(account);
        fetchUserInfoList(accounts, callback);
    }

    /**
     * 上传文件
     *
     * @param file     文件
     * @param mimeType 文件的 MIME 类型
     * @param callback 回调
     */
    public static void uploadFile(File file, String mimeType, RequestCallbackWrapper<String> callback) {
        // The callback is typed to receive a String result when the upload request completes.
        NIMClient.getService(NosService.class).upload(file, mimeType).setCallback(callback);
    }

    /**
     * The map's keys choose which profile fields are updated, and only those entries are passed to
     * updateUserInfo.
     */
    public static void updateUserInfo2(final Map<UserInfoFieldEnum, Object> fields, RequestCallbackWrapper<Void> callback) {
        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(callback);
    }

    /**
     * Pass true to register the observer and false, with the same instance, to remove it.
     */
    public static void observeUserInfoUpdate2(Observer<List<NimUserInfo>> userInfoUpdateObserver, boolean register) {
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, register);
    }
}
