/*
 * Process-wide singleton that keeps login data, the account name, a guide flag and several model
 * objects in preferences under fixed keys through PrefsHelper. Objects are serialized on save and
 * cast back to their type on read, so each key must only ever hold the type its getter expects, or
 * the cast throws ClassCastException.
 */
package com.ixrario.app.core.utils.network;

import com.ixrario.app.ui.model.account.LoginBean;
import com.ixrario.app.ui.model.help.mypairing.MyPairInfo;
import com.ixrario.app.ui.model.help.supervisingInVillage.GovernmentsInfo;
import com.ixrario.app.ui.model.user.BaseUser;

public class UserStore {

    private static final String IS_LOGIN_KEY = "islogin";
    private static final String LOGIN_INFO_KEY = "login_info";
    public static final String ACCOUNT_KEY = "account";
    private static final String PASSWORD_KEY = "password";
    private static final String ME_KEY = "me";
    private static final String POOR_INFO_KEY="poorInfo";
    private static final String GUIDE_KEY="guide";
    private static final String BASE_USER_KEY="baseuser";
    private static final String GOVERNMENTS_INFO_KEY="governmentsInfo";

    private UserStore() {
    }

    public static UserStore getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public void saveLoginInfo(LoginBean info) {
        // Writes the whole login bean and its user separately, so getUser can read the user
        // without the bean; info must not be null, because getUser is called on it.
        PrefsHelper.saveObject(LOGIN_INFO_KEY,info);
        PrefsHelper.saveObject(ME_KEY, info.getUser());
    }

    public LoginBean getLoginInfo() {
        return (LoginBean) PrefsHelper.getObject(LOGIN_INFO_KEY);
    }

    public BaseUser getUser() {
        return (BaseUser) PrefsHelper.getObject(ME_KEY);
    }

    public void clearLogin(){
        // Only the user and login keys are removed; the saved account name and the guide flag
        // survive logout.
        PrefsHelper.removeItem(ME_KEY);
        PrefsHelper.removeItem(LOGIN_INFO_KEY);
    }

    /**
     * 存储登录账号名称
     * @param account 用户账号
     */
    public void saveAccount(String account){
        PrefsHelper.setString(ACCOUNT_KEY, account);
    }
    public String getAccount(){
        return PrefsHelper.getStringValue(ACCOUNT_KEY,null);
    }
    public void clearAccount(){
        PrefsHelper.remove(ACCOUNT_KEY);
    }


    public void savePoorInfo(MyPairInfo myPairInfo){
        PrefsHelper.saveObject(POOR_INFO_KEY,myPairInfo);
    }
    public MyPairInfo getPoorInfo(){
        return (MyPairInfo) PrefsHelper.getObject(POOR_INFO_KEY);
    }

    public void saveBaseUser(BaseUser baseUser){
        PrefsHelper.saveObject(BASE_USER_KEY,baseUser);
    }
    /**
     * Reads the object stored by saveBaseUser, not the logged-in user that getUser returns.
     */
    public BaseUser getPoorUser(){
        return (BaseUser) PrefsHelper.getObject(BASE_USER_KEY);
    }
    /**
     * 设置是否展示引导页
     * @param show
     */
    public void setShowGuide(boolean show){
        PrefsHelper.saveBoolean(GUIDE_KEY,show);
    }
    public boolean shouldShowGuide(){
        // Defaults to true, so the guide shows until setShowGuide stores false.
        return PrefsHelper.getBoolean(GUIDE_KEY,true);
    }

    public void saveGovernmentsInfo(GovernmentsInfo governmentsInfo){
        PrefsHelper.saveObject(GOVERNMENTS_INFO_KEY,governmentsInfo);
    }

    public GovernmentsInfo getGovernmentsInfo(){
        return (GovernmentsInfo) PrefsHelper.getObject(GOVERNMENTS_INFO_KEY);
    }

    /**
     * The JVM initialises this holder on the first getInstance call, creating the single instance
     * lazily and exactly once.
     */
    private static class SingletonHolder {
        public static final UserStore INSTANCE = new UserStore();
    }
}
