/*
 * Formats numbers for display: byte counts as whole-number sizes with a unit suffix, and doubles
 * with two decimals.
 */
package com.ixrario.app.core.utils;

import java.text.DecimalFormat;

public class FormatUtils {

    /**
     * 转换文件大小
     */
    public static String formatFileSize(long fileS) {
        // "####" prints no decimals, and DecimalFormat rounds half-even. So 1536 bytes (1.5) gives
        // "2KB", while 2560 (2.5) also gives "2KB".
        DecimalFormat df = new DecimalFormat("####");
        String fileSizeString;
        if (fileS < 1024) {
            fileSizeString = fileS + "b";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((float) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((float) fileS / 1024 / 1024) + "MB";
        } else if (fileS < 1099511627776L) {
            fileSizeString = df.format((float) fileS / 1024 / 1024 / 1024) + "GB";
        } else if (fileS < 1125899906842624L) {
            fileSizeString = df.format((float) fileS / 1024 / 1024 / 1024 / 1024) + "T";
        } else {
            // Sizes of 1024 TB and above get a fixed text instead of a number.
            fileSizeString = "文件太大";
        }
        return fileSizeString;
    }

    /**
     * 保留两位小数
     * @param value
     * @return
     */
    public static String formatDecimal(double value) {
        // Always prints two decimals, so 3 becomes "3.00" and 2.345 rounds half-even.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }
}
