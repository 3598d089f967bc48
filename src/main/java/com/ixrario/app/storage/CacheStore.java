/*
 * Keeps longer-lived, account-bound data in preferences through PrefsHelper: share lists, visit
 * lists, the address book, team choices, free-form strings and per-session pairing objects.
 * Callers use the single instance from getInstance. Each value has its own key constant, and its
 * save, get and clear methods each make one PrefsHelper call. List getters cast whatever
 * PrefsHelper.getObject returns, so a key must be read back with the same type it was saved with.
 * clearAll removes the account-bound keys and then deletes the app's internal and external cache
 * directories.
 */
package com.ixrario.app.storage;

import android.content.Context;
import android.os.Environment;

import com.ixrario.app.application.HxycApp;
import com.ixrario.app.core.utils.network.PrefsHelper;
import com.ixrario.app.ui.activity.main.MainActivity;
import com.ixrario.app.ui.model.help.mypairing.FamiliesBean;
import com.ixrario.app.ui.model.help.myvisit.MyVisitBean;
import com.ixrario.app.ui.model.my.contact.AddressBean;
import com.ixrario.app.ui.model.share.ShareBean;

import java.io.File;
import java.util.List;

/**
 * 稍长期缓存（需随账号的切换而切换）
 */
public class CacheStore {

    /**
     * Preference keys; they share one store with other PrefsHelper users, so a new key must not
     * collide with keys written elsewhere, including the free-form keys passed to saveString and
     * saveText.
     */
    private static final String SHARE_KEY = "share";
    private static final String MY_VISIT_KEY = "myvisit";
    private static final String UNANNOUNCED_VISITS_KEY = "unannounced_Visits";
    private static final String VISITS_KEY = "visits";
    private static final String ADDRESS_BOOK_KEY = "addressbook";
    private static final String MY_UNIT_TEAM_KEY = "my_unit_team";
    private static final String MY_TEAM_KEY = "my_team";
    private static final String POOR_MSG_KEY = "POORMSG";

    private CacheStore() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily,
     * and class initialization makes that creation happen once across threads.
     */
    private static class InstanceHolder {
        private static final CacheStore INSTANCE = new CacheStore();
    }

    public static CacheStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void saveShares(List<ShareBean> shares) {
        PrefsHelper.saveObject(SHARE_KEY, shares);
    }

    public List<ShareBean> getShares() {
        return (List<ShareBean>) PrefsHelper.getObject(SHARE_KEY);
    }

    public void clearShares() {
        PrefsHelper.removeItem(SHARE_KEY);
    }

    public void setMyUnitTeam(boolean myUnitTeam) {
        PrefsHelper.saveBoolean(MY_UNIT_TEAM_KEY, myUnitTeam);
    }

    /**
     * Defaults to true when nothing is stored, which is why clearAll writes true rather than
     * removing the key.
     */
    public boolean isMyUnitTeam() {
        return PrefsHelper.getBoolean(MY_UNIT_TEAM_KEY, true);
    }

    public void setMyTeam(String uniqKey) {
        PrefsHelper.setString(MY_TEAM_KEY, uniqKey);
    }

    /**
     * Returns null when no team has been stored, unlike getString, which falls back to an empty
     * string.
     */
    public String getMyTeam() {
        return PrefsHelper.getStringValue(MY_TEAM_KEY, null);
    }

    public void clearMyTeam() {
        PrefsHelper.remove(MY_TEAM_KEY);
    }

    public void saveString(String key, String value) {
        PrefsHelper.setString(key, value);
    }

    /**
     * Missing keys come back as "", so callers cannot tell an empty stored value from an absent
     * one.
     */
    public String getString(String key) {
        return PrefsHelper.getStringValue(key, "");
    }

    public void clearMyVisit() {
        PrefsHelper.removeItem(MY_VISIT_KEY);
    }

    public void saveUnannouncedVisits(List<MyVisitBean> visits) {
        PrefsHelper.saveObject(UNANNOUNCED_VISITS_KEY, visits);
    }

    public List<MyVisitBean> getUnannouncedVisits() {
        return (List<MyVisitBean>) PrefsHelper.getObject(UNANNOUNCED_VISITS_KEY);
    }

    public void clearUnannouncedVisits() {
        PrefsHelper.removeItem(UNANNOUNCED_VISITS_KEY);
    }

    public void saveVisits(List<MyVisitBean> visits) {
        PrefsHelper.saveObject(VISITS_KEY, visits);
    }

    public List<MyVisitBean> getVisits() {
        return (List<MyVisitBean>) PrefsHelper.getObject(VISITS_KEY);
    }

    public void clearVisits() {
        PrefsHelper.removeItem(VISITS_KEY);
    }

    public void saveAddressBook(List<AddressBean> addressBooks) {
        PrefsHelper.saveObject(ADDRESS_BOOK_KEY, addressBooks);
    }

    public List<AddressBean> getAddressBook() {
        return (List<AddressBean>) PrefsHelper.getObject(ADDRESS_BOOK_KEY);
    }

    public void clearAddressBook() {
        PrefsHelper.removeItem(ADDRESS_BOOK_KEY);
    }

    /**
     * Same result as getString: the stored value, or "" when the key is absent.
     */
    public String getStringOrEmpty(String key) {
        return getString(key);
    }
    public void saveText(String key, String text) {
        PrefsHelper.setString(key, text);
    }

    /**
     * The key is scoped to the current user, for example phone 123 gives
     * "ShareFragment_ShareListBeanString_123"; with no user the key ends in the bare prefix.
     */
    public String getShareListCache() {
        return getString("ShareFragment_ShareListBeanString" + getUserKeySuffix());
    }

    /**
     * Builds "_" plus the logged-in user's phone; any exception on that chain, such as no current
     * login, leaves the suffix as "".
     */
    public String getUserKeySuffix() {
        String userKey = "";
        try {
            userKey = "_" + MainActivity.currentLogin.getUser().getPhone();
        } catch (Exception e) {

        }
        return userKey;
    }

    public void saveShareListCache(String text) {
        saveText("ShareFragment_ShareListBeanString" + getUserKeySuffix(), text);
    }

    /**
     * The session id is used directly as the preference key, so each session's FamiliesBean is
     * stored and removed under its own id.
     */
    public void saveFamiliesBean(String sessionId, FamiliesBean familiesBean) {
        PrefsHelper.saveObject(sessionId, familiesBean);
    }

    public FamiliesBean getFamiliesBean(String sessionId) {
        return (FamiliesBean) PrefsHelper.getObject(sessionId);
    }

    public void removeKey(String sessionId) {
        PrefsHelper.removeItem(sessionId);
    }

    /**
     * Clears every fixed key listed above except the test-free ones written through saveString,
     * saveText and saveFamiliesBean, which keep their values.
     */
    public void clearAll() {
        clearShares();
        // Restores the default rather than removing, so isMyUnitTeam reads true afterwards either
        // way.
        setMyUnitTeam(true);
        clearMyTeam();
        clearMyVisit();
        clearUnannouncedVisits();
        clearVisits();
        clearAddressBook();
        // Runs last, after the preference keys are gone, and uses the application context from
        // HxycApp.
        clearCache(HxycApp.getInstance());

    }
    /**
     * 清除本应用内部缓存(/data/data/com.xxx.xxx/cache)
     */
    public void clearCache(Context context) {
        // The internal cache directory is always attempted; the external one only when external
        // storage reports MEDIA_MOUNTED.
        deleteRecursively(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }
    // 删除文件夹和文件夹里面的文件
    private boolean deleteRecursively(File dir) {
        // Deletes children depth-first and stops at the first child that fails, leaving the rest
        // and the directory in place.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory itself is deleted last, so the cache root is removed too; a null directory
        // returns false.
        return dir != null && dir.delete();
    }
}
