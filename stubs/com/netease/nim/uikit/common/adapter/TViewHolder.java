// Stand-in for the NetEase IM UI kit's TViewHolder: a list row that inflates its layout (getResId), finds its views
// (inflate) and shows an item (refresh).
package com.netease.nim.uikit.common.adapter;

import android.view.LayoutInflater;
import android.view.View;

public abstract class TViewHolder {
    protected View view;

    protected abstract int getResId();

    protected abstract void inflate();

    protected abstract void refresh(Object item);

    public View getView(LayoutInflater inflater) {
        view = inflater.inflate(getResId(), null);
        inflate();
        return view;
    }
}
