/*
 * Turns a string into pinyin one char at a time through pinyin4j, with one output format set up in
 * the constructor and reused for every char. getInstance hands out a lazily made shared instance,
 * though the public constructor still lets callers make others.
 */
package com.ixrario.app.ui.activity.my.contact;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（通讯录、好友、群列表的排序与搜索）。
 * 每个汉字取第一个读音，小写、无声调，如 "李明" → "liming"；非汉字原样保留。
 */
public class PinyinHelper {

    private static PinyinHelper instance;

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 女 becomes "nv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    /**
     * text must not be null; an empty string gives "".
     */
    public String getPinyin(String text) {
        StringBuilder pinyin = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // pinyin4j returns null for a char that is not Chinese and several readings for a
                // char with more than one, of which only the first is used.
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            if (readings != null && readings.length > 0) {
                pinyin.append(readings[0]);
            } else {
                // For example "A李" becomes "ali".
                pinyin.append(c);
            }
        }
        return pinyin.toString();
    }

    public String toPinyin(String text) {
        return getPinyin(text);
    }
}
