/*
 * Orders friends by their sort letter string, forcing "@" first and "#" last, with
 * String.compareTo for the rest. Equal strings compare as 0.
 */
package com.ixrario.app.ui.activity.nim.comparator;

import com.ixrario.app.ui.model.nim.UserInfoBean;

import java.util.Comparator;

/**
 * 好友按首字母排序：'@' 排在最前，'#' 排在最后，其余按字母顺序
 */
public class FriendComparator implements Comparator<UserInfoBean> {

    @Override
    public int compare(UserInfoBean l, UserInfoBean r) {
        if (l.getSortLetters().equals(r.getSortLetters())) {
            return 0;
        }
        // Runs after the equality test, so two "#" entries still give 0.
        if (l.getSortLetters().equals("@") || r.getSortLetters().equals("#")) {
            return -1;
        } else if (l.getSortLetters().equals("#") || r.getSortLetters().equals("@")) {
            return 1;
        } else {
            return l.getSortLetters().compareTo(r.getSortLetters());
        }
    }
}
