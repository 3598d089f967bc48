/*
 * Looks up the ListView with ID lv_nim_recent_contacts_search in the source and assigns it to the
 * activity's lvRecentContact field. unbind clears that field, so the activity stops holding the
 * view.
 */
package com.ixrario.app.ui.activity.nim.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class NimRecentContactSearchActivity$$ViewBinder<T extends NimRecentContactSearchActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_nim_recent_contacts_search, "field 'lvRecentContact'");
        target.lvRecentContact = finder.castView(view, R.id.lv_nim_recent_contacts_search, "field 'lvRecentContact'");
    }

    @Override
    public void unbind(T target) {
        target.lvRecentContact = null;
    }
}
