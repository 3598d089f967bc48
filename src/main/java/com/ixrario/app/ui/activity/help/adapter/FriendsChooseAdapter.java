/*
 * Shows a list of contacts with an avatar, name, title and a selected mark, and letter headers
 * between groups of sorted contacts. Tapping a row updates selectedList according to selectMode:
 * in radio mode it replaces the one entry, and in multiselect mode it toggles the row up to a cap
 * and reports the new count to the listener. Rows render their mark from selectedList, so the list
 * is the only selection state, and getSelectedList returns that live list.
 */
package com.ixrario.app.ui.activity.help.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.dialog.SelectionListener;
import com.ixrario.app.ui.model.AppConfigConstants;
import com.ixrario.app.ui.model.nim.UserInfoBean;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendsChooseAdapter extends SimpleRecyclerAdapter<UserInfoBean> {

    /**
     * Matched with contains and remove, so it depends on UserInfoBean equality; the order is the
     * order the rows were tapped.
     */
    private List<UserInfoBean> selectedList = new ArrayList<>();
    /**
     * Position of the row last chosen in radio mode, so that row can be redrawn as unselected when
     * another row is chosen.
     */
    private int lastSelectedPosition;
    private int selectMode;
    private SelectionListener onSelectChangeListener;
    /**
     * Multiselect refuses a new selection once this many contacts are selected; deselecting still
     * works at the cap.
     */
    private static final int MAX_SELECT_COUNT = 10;

    public FriendsChooseAdapter(Context context) {
        super(context);
    }

    public FriendsChooseAdapter(Context context, List list) {
        super(context, list);
    }

    public void setOnSelectChangeListener(SelectionListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    /**
     * Clears the selection; the shown items stay.
     */
    public void clearSelected() {
        selectedList.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final UserInfoBean selectedUserBean = items.get(position);
        NimUserInfo userInfo = selectedUserBean.getUserInfo();
        // Without NIM user info the row keeps whatever avatar and text the recycled holder showed
        // before.
        if (userInfo != null) {
            ImageLoader2.load(context, viewHolder.ivFriendChooseCover, userInfo.getAvatar(), R.mipmap.ic_user_placeholder, "/wh200", null);
            viewHolder.ivFriendChooseName.setText(TextUtils.isEmpty(userInfo.getName()) ? "" : userInfo.getName());
            Map<String, Object> extensionMap = userInfo.getExtensionMap();
            // The unit line shows the "title" entry of the user's extension map, cast to String.
            if (extensionMap != null) {
                viewHolder.tvFriendChooseUnit.setText((String) extensionMap.get("title"));
            }
        }

        // Each row shows the header only when it is the first row whose sort letter matches; for
        // sort letters A, A, B the header shows on rows 0 and 2.
        int section = getSortLetterAt(position);
        if (position == getPositionForLetter(section)) {
            viewHolder.cataLl.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(selectedUserBean.getSortLetters());
        } else {
            viewHolder.cataLl.setVisibility(View.GONE);
        }

        // Rebinding reads the mark from selectedList, so recycled holders show the right state
        // after scrolling.
        if (selectedList.contains(selectedUserBean)) {
            viewHolder.ivFriendChooseState.setImageResource(R.mipmap.ic_selected);
        } else {
            viewHolder.ivFriendChooseState.setImageResource(R.mipmap.ic_unselected);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TYPE_RADIO: single choice, TYPE_MULTISELECT: multiple choice
                if (selectMode == AppConfigConstants.TYPE_RADIO) {
                    // Clearing then adding leaves exactly one entry. notifyItemChanged rebinds the
                    // old row so it shows unselected, and this holder is marked directly without a
                    // full refresh.
                    selectedList.clear();
                    selectedList.add(selectedUserBean);
                    notifyItemChanged(lastSelectedPosition);
                    viewHolder.ivFriendChooseState.setImageResource(R.mipmap.ic_selected);
                    // position is the value captured when the row was bound, not read again at
                    // click time.
                    lastSelectedPosition = position;
                } else if (selectMode == AppConfigConstants.TYPE_MULTISELECT) {
                    // With 10 selected, tapping an unselected row shows the toast and changes
                    // nothing, while tapping a selected row still removes it.
                    if (selectedList.size()<MAX_SELECT_COUNT || selectedList.contains(selectedUserBean)) {
                        if (selectedList.contains(selectedUserBean)) {
                            selectedList.remove(selectedUserBean);
                            viewHolder.ivFriendChooseState.setImageResource(R.mipmap.ic_unselected);
                        } else {
                            selectedList.add(selectedUserBean);
                            viewHolder.ivFriendChooseState.setImageResource(R.mipmap.ic_selected);
                        }
                        // Called only in multiselect mode, after each add or remove, with the new
                        // count.
                        onSelectChangeListener.onSelectionChanged(selectedList.size());
                    } else {
                        UiUtils.showToastSafely("最多选择9个");
                    }
                }
            }
        });
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_friends_choose, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public List<UserInfoBean> getSelectedList() {
        return selectedList;
    }

    public void setSelectMode(int selectedMode) {
        this.selectMode = selectedMode;
    }

    /**
     * 根据当前位置获取分类的首字母的ASCII码
     */
    public int getSortLetterAt(int position) {
        UserInfoBean userInfoBean = items.get(position);
        // Returns the char code of the first sort letter, for example 65 for "A"; an empty sort
        // string throws.
        return userInfoBean.getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母获取其第一次出现的位置，没有则返回-1
     */
    public int getPositionForLetter(int section) {
        // Linear scan over all items that compares the upper-cased first letter with section; "b"
        // and "B" both match 66.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = items.get(i).getSortLetters();
            if (sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Holds the row's views, which ButterKnife fills when the holder is constructed.
     */
    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.catalog)
        TextView catalog;
        @Bind(R.id.cata_ll)
        LinearLayout cataLl;
        @Bind(R.id.iv_friend_choose_cover)
        ImageView ivFriendChooseCover;
        @Bind(R.id.iv_friend_choose_name)
        TextView ivFriendChooseName;
        @Bind(R.id.tv_friend_choose_unit)
        TextView tvFriendChooseUnit;
        @Bind(R.id.iv_friend_choose_state)
        ImageView ivFriendChooseState;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
