/*
 * Wires the three views that the friend-choosing activity needs from its layout into its annotated
 * fields when bind is called, and clears them again in unbind. Each lookup is a required view, so
 * if an id is missing from the layout, ButterKnife fails at bind time instead of leaving a null
 * field behind.
 */
package com.ixrario.app.ui.activity.nim.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.my.contact.SideBar;
import com.ixrario.app.widget.EmptyRecyclerView;

public class NimTeamFriendsChooseActivity$$ViewBinder<T extends NimTeamFriendsChooseActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // View resource bindings.
        target.rvHelpFriendsChoose = (EmptyRecyclerView) finder.castView(
			(View) finder.findRequiredView(source, R.id.rv_help_friends_choose, "field 'rvHelpFriendsChoose'"), R.id.rv_help_friends_choose, "field 'rvHelpFriendsChoose'");
        target.sideBar = (SideBar) finder.castView(
			(View) finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'"), R.id.sideBar, "field 'sideBar'");
        target.tvDialog = (TextView) finder.castView(
			(View) finder.findRequiredView(source, R.id.tv_dialog, "field 'tvDialog'"), R.id.tv_dialog, "field 'tvDialog'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the view hierarchy once it is
        // unbound.
        target.rvHelpFriendsChoose = null;
        target.sideBar = null;
        target.tvDialog = null;
    }
}
