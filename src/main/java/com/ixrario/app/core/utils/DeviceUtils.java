/*
 * Collects device and app details, plus some small string helpers, behind a lazily created
 * singleton and a few static methods. Device facts come from Build, the resources' locale,
 * PackageManager, secure settings and files under sys/class/net. The unique id is cached in
 * preferences after its first read. The string helpers measure display width by counting
 * characters outside 0–255 as two, truncate by that width, strip HTML tags and rewrite gif
 * thumbnail URLs to jpg.
 */
package com.ixrario.app.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.ixrario.app.R;
import com.ixrario.app.application.HxycApp;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.network.PrefsHelper;
import com.ixrario.app.core.utils.device.DeviceIdProvider;

import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

/**
 * 系统相关工具类
 */
public class DeviceUtils {

    protected static final String DEVICE_ID_KEY = "gank_device_id";
    protected static final String DEVICE_ID_FILE = "gank_device_id.xml";

    public static Context getContext() {
        return HxycApp.getAppContext();
    }

    /**
     * 获取渠道号
     *
     * @return
     */
    public static String getChannel() {
        // The value comes from DeviceIdProvider.getDeviceId for the application context.
        return new DeviceIdProvider(getContext()).getDeviceId();
    }

    public static String getLanguage() {
        return getContext().getResources()
                .getConfiguration().locale.getLanguage();
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getSdkVersion() {
        // Build.VERSION.SDK holds the API level as a string.
        return android.os.Build.VERSION.SDK;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取包管理器
     *
     * @return
     */
    public PackageInfo getPackageInfo2() {
        // The package is looked up through the top activity's context. If the lookup fails, an
        // empty PackageInfo is returned, so getVersionCode then gives 0 and getVersionName gives
        // null.
        PackageInfo packageInfo = null;
        try {
            Context context = ActivityStack.getInstance().getTopContext();
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (packageInfo == null) {
            packageInfo = new PackageInfo();
        }
        return packageInfo;
    }

    /**
     * 获取本APP的唯一标
     *
     * @return
     */
    public String getUniqueId() {

        String androidID;

        // Preferences are checked first, so ANDROID_ID is read from secure settings only when
        // nothing is stored yet. After that read it is saved under "uniqueid".
        androidID = PrefsHelper.getString("uniqueid", "");

        if (TextUtils.isEmpty(androidID)) {
            androidID = Settings.Secure.getString(HxycApp.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            PrefsHelper.saveString("uniqueid", androidID);
        }

        return androidID;
    }

    /**
     * 获取版本号
     *
     * @return
     */
    public int getVersionCode() {
        int versionCode = 0;
        try {
            versionCode = getPackageInfo2().versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本名称
     *
     * @return
     */
    public String getVersionName() {
        String versionName = "";
        try {
            versionName = getPackageInfo2().versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 读取Meta数据
     *
     * @param context
     * @param key
     * @return
     */
    public String getMetaData(Context context, String key) {
        String value = readMetaData(context, key);
        // A missing key, or a failed lookup in readMetaData, yields "prod".
        if (value == null) {
            value = "prod";
        }
        return value;
    }

    /**
     * 获取mac地址
     *
     * @return
     */
    public String getMacAddress() {
        // Returns the trimmed file contents, or an empty string when neither file yields
        // anything. Each file gets one read of up to 8192 bytes.
        String macStr = "";
        FileInputStream fis_name = null;
        try {
            try {
                fis_name = new FileInputStream("sys/class/net/eth0/address");
                byte[] buffer_name = new byte[8192];
                int byteCount_name = fis_name.read(buffer_name);
                if (byteCount_name > 0) {
                    macStr = new String(buffer_name, 0, byteCount_name, "utf-8");
                }
            } catch (Exception e) {
                // fall through to the wireless interface
            } finally {
                closeQuietly(fis_name);
            }
            // Reached with an empty string both when eth0 was read empty and when its read threw.
            // Only then is wlan0 tried.
            if (macStr.length() == 0 || macStr == null) {
                // This read is outside the inner try, so a failure here lands in the outer catch
                // and the method returns the still-empty string.
                fis_name = new FileInputStream("sys/class/net/wlan0/address");
                byte[] buffer_name = new byte[8192];
                int byteCount_name = fis_name.read(buffer_name);
                if (byteCount_name > 0) {
                    macStr = new String(buffer_name, 0, byteCount_name, "utf-8");
                }
            }

            if (macStr.length() == 0 || macStr == null) {
                return "";
            }
        } catch (Exception io) {

        } finally {
            closeQuietly(fis_name);
        }
        return macStr.trim();
    }

    /**
     * Swallows close errors so that cleanup in a finally block cannot replace the result or an
     * earlier exception.
     */
    private static void closeQuietly(FileInputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 复制到剪贴板
     *
     * @param context
     * @param text
     * @return
     */
    public boolean copyToClipboard(Context context, String text) {
        // Uses android.text.ClipboardManager, which stores plain text. Both outcomes show a toast,
        // and only the failure path returns false.
        try {
            ClipboardManager cmb = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.showToastSafely(context
                    .getResources().getString(R.string.toast_copy_error));
            return false;
        }
        UiUtils.showToastSafely(context
                .getResources().getString(R.string.toast_copy));
        return true;
    }

    /**
     * 计算字符串的显示长度（中文算两个，西文算一个）
     *
     * @param s
     * @return
     */
    public int getDisplayWidth(String s) {
        // Counts code points 0–255 as one and every other value as two. For example, "a中" gives 1
        // + 2 = 3. A character outside the BMP adds 4, because the loop also visits its low
        // surrogate.
        int valueLength = 0;
        for (int i = 0; i < s.length(); i++) {
            //获取一个字符
            int codePoint = Character.codePointAt(s, i);
            if (codePoint >= 0 && codePoint <= 255) {
                valueLength++;
            } else {
                valueLength += 2;
            }
        }
        return valueLength;
    }

    /**
     * 计算字符串的显示长度（中文算两个，西文算一个）
     *
     * @param s
     * @return
     */
    public int getDisplayLength(String s) {
        // Each UTF-16 char outside 0x00–0xff becomes two stars, so "a中" becomes "a**" with length
        // 3.
        return s.replaceAll("[^\\x00-\\xff]", "**").length();
    }

    /**
     * 是否是多字节的字符，通过字节个数判断一个字符
     *
     * @param value
     * @return
     * @throws UnsupportedEncodingException
     */
    public boolean isMultiByte(char value) throws UnsupportedEncodingException {
        // Any char at 0x80 or above encodes to two or more UTF-8 bytes, so 'é' counts as
        // multi-byte here while getDisplayWidth counts it as one.
        int len = String.valueOf(value).getBytes("UTF-8").length;
        return len > 1 ? true : false;
    }

    /**
     * 截取字符串
     *
     * @param value
     * @param limit
     * @return
     */
    public String truncateBytes(String value, int limit) {
        if (value == null || "".equals(value)) {
            return value;
        }

        // Strings whose display width already fits the limit are returned unchanged.
        int maxLength = getDisplayWidth(value);
        if (maxLength <= limit) {
            return value;
        }

        String result = value;
        try {
            value = new String(value.getBytes(), "UTF-8");
            // The loop copies chars and lowers limit once for each multi-byte char. For example,
            // "中文ab" with limit 3 appends 中 (limit 2), then 文 (limit 1), then stops at i = 2 and
            // returns "中文".
            if (limit > 0 && limit < value.getBytes("UTF-8").length) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < limit; i++) {
                    System.out.println(limit);
                    char part = value.charAt(i);
                    sb.append(part);
                    if (isMultiByte(part)) {
                        limit--;
                    }
                }
                return new String(sb.toString().getBytes(), "UTF-8");
            }
            result = value;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = value;
        }
        return result;
    }

    /**
     * Returns null when the key is absent, and also when the package lookup or the metaData access
     * throws.
     */
    private String readMetaData(Context context, String key) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = applicationInfo.metaData.get(key);
            if (value != null) {
                return value.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 是否为gif缩略图地址
    public boolean isGifThumbnail(String pictureUrl) {
        // Matches only the two gif thumbnail query forms checked here. Any other URL, and null,
        // gives false.
        return pictureUrl != null && (pictureUrl.contains(".gif?imageMogr/v2/format/gif/thumbnail") || pictureUrl.contains(".gif?imageMogr/v2/thumbnail"));
    }

    // 将gif缩略图地址转为jpg格式的缩略图地址
    public String toJpgThumbnail(String pictureUrl) {
        // Only the first matching form is rewritten, and URLs matching neither form come back
        // unchanged.
        if (pictureUrl != null) {
            if (pictureUrl.contains(".gif?imageMogr/v2/format/gif/thumbnail")) {
                pictureUrl = pictureUrl.replace(".gif?imageMogr/v2/format/gif/thumbnail", ".gif?imageMogr/v2/format/jpg/thumbnail");
            } else if (pictureUrl.contains(".gif?imageMogr/v2/thumbnail")) {
                pictureUrl = pictureUrl.replace(".gif?imageMogr/v2/thumbnail", ".gif?imageMogr/v2/format/jpg/thumbnail");
            }
        }
        return pictureUrl;
    }

    /**
     * 去除html标签
     *
     * @param inputString
     * @return
     */
    public static String stripHtml(String inputString) {
        String htmlStr = inputString; //含html标签的字符串
        String textStr;
        java.util.regex.Pattern p_script;
        java.util.regex.Matcher m_script;
        java.util.regex.Pattern p_style;
        java.util.regex.Matcher m_style;
        java.util.regex.Pattern p_html;
        java.util.regex.Matcher m_html;

        // Script and style blocks are removed together with their contents before the generic tag
        // pattern runs. Otherwise their inner text would remain. For example,
        // "<p>Hi<script>x</script></p>" becomes "Hi".
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
        String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式

        p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); //过滤script标签

        p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); //过滤style标签

        p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        m_html = p_html.matcher(htmlStr);
        // Only tags are removed, so entities such as &amp; stay as written.
        htmlStr = m_html.replaceAll(""); //过滤html标签

        textStr = htmlStr.trim();
        return textStr; //返回文本字符串
    }

    /**
     * The JVM creates INSTANCE when Holder is first touched, which happens on the first
     * getInstance call and is thread-safe through class initialization.
     */
    private static final class Holder {
        private static final DeviceUtils INSTANCE = new DeviceUtils();
    }

    private DeviceUtils() {
    }

    public static DeviceUtils getInstance() {
        return Holder.INSTANCE;
    }
}
