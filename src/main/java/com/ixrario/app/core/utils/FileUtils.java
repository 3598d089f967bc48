/*
 * Android file helpers: a timestamped JPEG path in the public Pictures folder, a file name cut
 * from a URL, the external storage root, and two recursive walks that total or delete a directory
 * tree.
 */
package com.ixrario.app.core.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    /**
     * Returns only a path and creates no file. Two calls in the same millisecond give the same
     * path.
     */
    public static File createImageFile() {
        //    Create an image file name
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        if (!root.exists()) {
            root.mkdirs();
        }

        String imageFileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        return new File(root, imageFileName);
    }

    /**
     * 获取文件名称 根据url
     */
    public static String fileNameFromUrl(String url) {
        String resultString = "";
        if (TextUtils.isEmpty(url)) {
            return resultString;
        }

        // Keeps the text after the last '/', or the whole string if there is none, then drops
        // anything from the first '?'. Example: a/b.png?x=1 gives b.png.
        String fileName = url.substring(url.lastIndexOf('/') + 1); // urlString
        String[] strs = fileName.split("[?]");
        return strs[0];
    }

    /**
     * 获取sdcard 地址
     */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 递归求取目录大小
     */
    private long getFolderSize(File f) throws Exception {
        // Sums file lengths depth first. Any exception, such as a failed listing, is caught, and
        // the total gathered so far is returned.
        long size = 0;
        try {
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 删除指定目录下文件及目录
     */
    private boolean deletePath(String filePath, boolean deleteThisPath) {
        // Children are always deleted first with deleteThisPath true, so a directory is empty when
        // its own delete is tried. The result is false only when an exception is thrown.
        // File.delete results are not checked.
        boolean flag = true;
        try {
            File file = new File(filePath);
            if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (File file1 : files) {
                    deletePath(file1.getAbsolutePath(), true);
                }
            }
            if (deleteThisPath) {
                if (!file.isDirectory()) {
                    file.delete();
                } else {//为目录时判断目录是否为空，空则删除
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }
}
