/*
 * Handles the launch-screen image: it derives a cache file for an image URL, downloads the image
 * there, and on success records the image's URL and display period in preferences. isWithinPeriod
 * later checks a start and end time against the current time. The single instance comes from a
 * lazily loaded holder class.
 */
package com.ixrario.app.core.manager;

import android.os.Environment;

import com.ixrario.app.core.utils.network.PrefsHelper;
import com.ixrario.app.ui.model.misc.FlashImgData;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 启动页面管理类
 */
public class FlashImageManager {
    // 单例模式
    private FlashImageManager() {
    }

    private static class FlashImageHolder {
        private static final FlashImageManager instance = new FlashImageManager();
    }

    public static FlashImageManager getInstance() {
        return FlashImageHolder.instance;
    }

    public File getImageFile(String url) {
        String fileName = "";
        File imgFile = null;
        // Returns null at once when external storage is not mounted, even though the cache folder
        // could be internal.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // The name is the text after the first ".com/" up to the first "?"; a URL without "?"
            // gives end index -1 and the substring throws, and a missing cache folder throws on
            // getPath, both caught so null is returned.
            try {
                // 取 ".com/" 与 "?" 之间的部分作为文件名
                fileName = url.substring(url.indexOf(".com/") + 5,
                        url.indexOf("?"));
                if (fileName != null && !fileName.equals("") && CacheManager.getInstance().getCacheDir().getPath() != null) {
                    imgFile = new File(CacheManager.getInstance().getCacheDir()
                            .getPath()
                            + File.separator
                            + fileName + ".jpg");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imgFile;
    }

    public void download2(String url, FlashImgData flashImgData, Runnable callBack) {
        File cacheFile = FlashImageManager.getInstance().getImageFile(
                url);
        if (cacheFile != null) {
            HttpUtils http = new HttpUtils();
            // Downloads straight to the cache path; only on success are the data saved and
            // callBack run, so a failed download keeps the previously saved image data and never
            // runs callBack.
            http.download(url, cacheFile.getAbsolutePath(),
                    new RequestCallBack<File>() {
                        @Override
                        public void onSuccess(ResponseInfo<File> arg0) {
                            FlashImageManager.getInstance().saveFlashData(flashImgData);
                            callBack.run();
                        }

                        @Override
                        public void onFailure(HttpException arg0, String arg1,
                                              ResponseInfo<File> arg2) {
                        }
                    });
        }
    }

    /**
     * 保存获取到的启动图片信息
     *
     * @param flashImg 图片的信息
     */
    public void saveFlashData(FlashImgData flashImg) {
        // 下载图片成功以后,保存信息,例如:图片的下载地址,开始时间和结束时间
        String start = flashImg.getStart_time();
        String end = flashImg.getEnd_time();
        String url = flashImg.getImage_url();
        // Null fields are stored as empty strings, so readers of these keys always get a string.
        PrefsHelper.saveString("flash_start_time", start == null ? "" : start);
        PrefsHelper.saveString("flash_end_time", end == null ? "" : end);
        PrefsHelper.saveString("flash_image_url", url == null ? "" : url);
    }

    /**
     * 当前时间是否在有效时间段内
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return true 当前时间在有效时间段(startTime~endTime)之间
     */
    public boolean isWithinPeriod(String startTime, String endTime) {
        try {
            // Both times must match this pattern and are read in the device's default time zone; a
            // string that does not parse yields false.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date startDate = format.parse(startTime);
            Date endDate = format.parse(endTime);
            Date curDate = new Date();
            // The bounds are exclusive: a current time equal to the start or end counts as
            // outside.
            if (curDate.after(startDate) && curDate.before(endDate)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
