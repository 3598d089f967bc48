/*
 * Shows NIM teams with an icon, name, member count and selected mark, and tracks which ones the
 * user picks. Each tap updates selectedList according to selectMode: radio mode keeps one team,
 * and multiselect mode toggles up to nine and reports the count to the listener. Every bind reads
 * the mark from selectedList, so that list alone holds the selection; getSelectedList returns it
 * live.
 */
package com.ixrario.app.ui.activity.help.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

public class FriendsGroupChooseAdapter extends SimpleRecyclerAdapter<Team> {

    /**
     * Compared with contains and remove, so it relies on Team equality; entries keep the order
     * they were picked.
     */
    private List<Team> selectedList = new ArrayList<>();
    /**
     * The radio-mode row to redraw as unselected when a different team is picked.
     */
    private int lastSelectedPosition;
    private int selectMode;
    private SelectionListener onSelectChangeListener;
    private static final int MAX_SELECT_COUNT = 9;

    public FriendsGroupChooseAdapter(Context context) {
        super(context);
    }

    public FriendsGroupChooseAdapter(Context context, List list) {
        super(context, list);
    }

    public void setOnSelectChangeListener(SelectionListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    /**
     * Empties the selection and redraws every row; the teams shown do not change.
     */
    public void clearSelected() {
        selectedList.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final Team team = items.get(position);
        // Falls back to the group placeholder image when the team has no usable icon.
        ImageLoader2.load(context, viewHolder.ivFriendGroupChooseCover, team.getIcon(), R.mipmap.ic_nim_group, "/wh200", null);
        viewHolder.ivFriendGroupChooseName.setText(TextUtils.isEmpty(team.getName()) ? "" : team.getName());
        // Member count followed by the character 人, for example 12 members gives "12人".
        viewHolder.tvFriendGroupChooseUnit.setText(team.getMemberCount() + "人");

        if (selectedList.contains(team)) {
            viewHolder.ivFriendGroupChooseState.setImageResource(R.mipmap.ic_selected);
        } else {
            viewHolder.ivFriendGroupChooseState.setImageResource(R.mipmap.ic_unselected);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TYPE_RADIO: single choice, TYPE_MULTISELECT: multiple choice
                if (selectMode == AppConfigConstants.TYPE_RADIO) {
                    // Replaces the single selection, then rebinds the previously chosen row so its
                    // mark turns off; this holder is updated directly.
                    selectedList.clear();
                    selectedList.add(team);
                    notifyItemChanged(lastSelectedPosition);
                    viewHolder.ivFriendGroupChooseState.setImageResource(R.mipmap.ic_selected);
                    // Stores the position captured at bind time for this row.
                    lastSelectedPosition = position;
                } else if (selectMode == AppConfigConstants.TYPE_MULTISELECT) {
                    // At 9 selected, a tap on an unpicked team only shows the toast, while a tap
                    // on a picked team still deselects it.
                    if (selectedList.size() < MAX_SELECT_COUNT || selectedList.contains(team)) {
                        if (selectedList.contains(team)) {
                            selectedList.remove(team);
                            viewHolder.ivFriendGroupChooseState.setImageResource(R.mipmap.ic_unselected);
                        } else {
                            selectedList.add(team);
                            viewHolder.ivFriendGroupChooseState.setImageResource(R.mipmap.ic_selected);
                        }
                        // Only multiselect taps report the new selection size.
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
        return inflater.inflate(R.layout.item_friends_group_choose, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public List<Team> getSelectedList() {
        return selectedList;
    }

    public void setSelectMode(int selectedMode) {
        this.selectMode = selectedMode;
    }


    /**
     * Row views for one team, filled by ButterKnife in the constructor.
     */
    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_friend_group_choose_cover)
        ImageView ivFriendGroupChooseCover;
        @Bind(R.id.iv_friend_group_choose_name)
        TextView ivFriendGroupChooseName;
        @Bind(R.id.tv_friend_group_choose_unit)
        TextView tvFriendGroupChooseUnit;
        @Bind(R.id.iv_friend_group_choose_state)
        ImageView ivFriendGroupChooseState;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
