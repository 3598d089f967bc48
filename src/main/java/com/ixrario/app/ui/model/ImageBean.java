/*
 * Serializable image record holding a URL, an int type and a float ratio, with static helpers that
 * build one from a URL and collect the usable URLs from arrays or lists of them. check decides
 * what is usable: a non-null bean whose URL is not empty.
 */
package com.ixrario.app.ui.model;

import android.text.TextUtils;

import com.ixrario.app.core.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片实体Bean
 */

public class ImageBean implements Serializable {
    private String url;
    private int type;
    private float ratio;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Only the URL is set; type and ratio keep their defaults of 0 and 0.0.
     */
    public static ImageBean create(String url){
        ImageBean img = new ImageBean();
        img.setUrl(url);
        return img;
    }

    public static String[] getImagePath(ImageBean[] beans){
        // Null or empty input returns null rather than an empty result; non-empty input in which
        // no bean passes check still goes on, with an empty path list.
        if(beans == null || beans.length == 0){
            return null;
        }

        List<String> path = new ArrayList<>();
        for(ImageBean bean : beans){
            if(check(bean)){
                path.add(bean.getUrl());
            }
        }

        return CollectionUtils.toArray(path, String.class);
    }

    /**
     * Filters the same way as getImagePath but returns the list itself; for example, three beans
     * where one is null and one has an empty URL give a one-element list.
     */
    public static List<String> getImagePathList(List<ImageBean> beans){
        if(beans == null || beans.size() == 0){
            return null;
        }

        List<String> path = new ArrayList<>();
        for(ImageBean bean : beans){
            if(check(bean)){
                path.add(bean.getUrl());
            }
        }
        return path;
    }

    public static boolean check(ImageBean bean){
        if(bean != null && !TextUtils.isEmpty(bean.getUrl())){
            return true;
        }
        return false;
    }
}
