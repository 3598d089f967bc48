/*
 * Binds the town adapter's row holder: bind finds the required tv_unit view in source, casts it to
 * CheckBox and stores it on the holder, and it fails if the view is absent. unbind clears the
 * field.
 */
package com.ixrario.app.widget.pupowindow;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class PopuWinSideslipForTownList$PopuwindowForTownListAdapter$ViewHolder$$ViewBinder<T extends PopuWinSideslipForTownList.PopuwindowForTownListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tv_unit = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'"), R.id.tv_unit, "field 'tv_unit'");
    }

    @Override
    public void unbind(T target) {
        target.tv_unit = null;
    }
}
