/*
 * Static wrapper over the app's default SharedPreferences that stores strings, booleans, ints,
 * longs and serialized objects by key. The preferences instance is fetched once, when the class is
 * first initialised, from the application context, so that context must already exist by then.
 * Every write opens an editor and calls commit, which writes to disk synchronously on the calling
 * thread; the boolean result is ignored. Objects pass through CodecUtils and are stored as
 * strings.
 */
package com.ixrario.app.core.utils.network;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixrario.app.application.HxycApp;
import com.ixrario.app.core.utils.CodecUtils;

public class PrefsHelper {
    private static SharedPreferences prefs;

    static {
        if (null == prefs) {
            prefs = PreferenceManager.getDefaultSharedPreferences(HxycApp.getAppContext());
        }
    }

    //保存String
    public static void saveString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    //取String
    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    //清除字符串
    public static void clearString(String key) {
        // Stores an empty string rather than removing the key, so getString then returns ""
        // instead of the default.
        prefs.edit().putString(key, "").commit();
    }

    //保存Boolean
    public static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    //取Boolean
    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    //保存Int
    public static void saveInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    //取Int
    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }


    /**
     * Same effect as saveString; getStringValue likewise matches getString.
     */
    public static void setString(String key, String value) {
        SharedPreferences.Editor editor =  prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getStringValue(String key,String defValue){
        return prefs.getString(key,defValue);
    }

    public static void saveLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    /**
     * 保存对象(Object)
     *
     * @param key   the key
     * @param value the value
     */
    public static void saveObject(String key, Object value) {
        String string = CodecUtils.serialize(value);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, string);
        editor.commit();
    }

    /**
     * 获取对象(Object)
     *
     */
    public static Object getObject(String key) {
        // A missing key makes getString return null, and that null is passed on to
        // CodecUtils.deserialize.
        return CodecUtils.deserialize(prefs.getString(key, null));
    }

    //移除
    public static void remove(String key) {
        SharedPreferences.Editor editor =  prefs.edit();
        editor.remove(key);
        editor.commit();
    }
    public static void removeItem(String key) {
        // Alias for remove.
        remove(key);
    }
}
