/*
 * Orders address-book entries by their sort letter: "@" goes before everything, "#" after
 * everything, and other letters follow String.compareTo, with equal letters comparing as 0.
 * compare casts both arguments to AddressBean.
 */
package com.ixrario.app.ui.activity.my.contact;

import com.ixrario.app.ui.model.my.contact.AddressBean;

import java.util.Comparator;

/**
 * 自定义的排序算法
 * '@' 排在最前，'#' 排在最后，其余按字母顺序排序
 */
public class AddressSortComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        AddressBean l = (AddressBean) lhs;
        AddressBean r = (AddressBean) rhs;
        return compareAddress(l, r);
    }

    public int compareAddress(AddressBean l, AddressBean r) {

        if (l.getSortLetters().equals(r.getSortLetters())) {
            return 0;
        }
        // For example, "B" against "#" returns -1 here, while "#" against "@" falls through to the
        // next branch and returns 1.
        if(l.getSortLetters().equals("@") || r.getSortLetters().equals("#")) {
            return -1;
        }else if(l.getSortLetters().equals("#") || r.getSortLetters().equals("@")){
            return 1;
        } else {
            return l.getSortLetters().compareTo(r.getSortLetters());
        }
    }
}
