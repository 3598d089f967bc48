/*
 * Wires eight views of the add-friend search screen to the activity's fields by ID. Clicks on the
 * search button, the result row and the add button all go to the activity's single onClick, which
 * tells them apart by view ID. Each click listener is debouncing, so a repeat click arriving
 * before the first has been handled is dropped. unbind nulls every field bound here.
 */
package com.ixrario.app.ui.activity.nim.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.my.contact.ClearEditText;

public class NimSearchUserActivity$$ViewBinder<T extends NimSearchUserActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted description, when the ID is missing from the
        // layout; castView fails the same way if the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
        target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
        // Setting a click listener also makes the view clickable, which is why the activity later
        // switches the search button off explicitly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // view is reassigned inside the call only to hold the last found view; this one gets no
        // listener.
        target.etContent = finder.castView(view = finder.findRequiredView(source, R.id.et_Content, "field 'etContent'"), R.id.et_Content, "field 'etContent'");

        target.rlNoResultTip = finder.castView(view = finder.findRequiredView(source, R.id.rl_NoResultTip, "field 'rlNoResultTip'"), R.id.rl_NoResultTip, "field 'rlNoResultTip'");

        view = finder.findRequiredView(source, R.id.ll_item_friend, "field 'llItemFriend' and method 'onClick'");
        target.llItemFriend = finder.castView(view, R.id.ll_item_friend, "field 'llItemFriend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.iv_header = finder.castView(view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_header'"), R.id.iv_avatar, "field 'iv_header'");

        target.tv_name = finder.castView(view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");

        target.tv_position = finder.castView(view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'"), R.id.tv_position, "field 'tv_position'");

        view = finder.findRequiredView(source, R.id.tv_add_friends, "field 'tv_add_friends' and method 'onClick'");
        target.tv_add_friends = finder.castView(view, R.id.tv_add_friends, "field 'tv_add_friends'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.btnSearch = null;
        target.etContent = null;
        target.rlNoResultTip = null;
        target.llItemFriend = null;
        target.iv_header = null;
        target.tv_name = null;
        target.tv_position = null;
        target.tv_add_friends = null;
    }
}
