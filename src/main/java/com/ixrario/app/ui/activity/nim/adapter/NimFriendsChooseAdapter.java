/*
 * Feeds a RecyclerView with sorted friend rows that can be picked one at a time or several at a
 * time. bindItem fills the avatar, name and unit from the bean's user info and shows the letter
 * header only on the first row of each letter. It draws the selection icon from whether
 * selectedList contains the bean. Its click handler edits selectedList according to mode, which
 * setMode must set first; in multi mode it reports the new count to the listener from
 * setLongClickListener.
 */
package com.ixrario.app.ui.activity.nim.adapter;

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

public class NimFriendsChooseAdapter extends SimpleRecyclerAdapter<UserInfoBean> {
    /**
     * Checked with contains and remove, so it relies on UserInfoBean equality; removeSelected
     * leaves it unchanged.
     */
    private List<UserInfoBean> selectedList = new ArrayList<>();
    /**
     * Starts at 0, so the first single-mode pick also rebinds row 0.
     */
    private int selectedPosition;//单选的点击位置
    private int mode;//1：单选 2：多选 
    private List<UserInfoBean> extraList = null;
    /**
     * Called only by multi-mode clicks; if it is unset, such a click throws NullPointerException.
     */
    private SelectionListener selectionListener;

    public void setLongClickListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void removeSelected(){
        // Takes the picked beans out of the rows but leaves selectedList as it was.
        items.removeAll(selectedList);
        notifyDataSetChanged();
    }

    public NimFriendsChooseAdapter(Context context) {
        super(context);
    }

    public NimFriendsChooseAdapter(Context context, List<UserInfoBean> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseViewHolder baseHolder, final int position) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        final UserInfoBean bean = items.get(position);
        NimUserInfo userInfo = bean.getUserInfo();
        if (userInfo!=null){
            ImageLoader2.load(context,holder.ivFriendChooseCover,userInfo.getAvatar(), R.mipmap.ic_nim_avatar,"/wh200",null);

            holder.ivFriendChooseName.setText(TextUtils.isEmpty(userInfo.getName()) ? "" :userInfo.getName() );

            Map<String, Object> extensionMap = userInfo.getExtensionMap();
            // With no extension map the unit text is left alone, so a recycled holder keeps its
            // earlier text.
            if (extensionMap!=null){
                holder.tvFriendChooseUnit.setText((String) extensionMap.get("title"));
            }
        }

        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if(position == getPositionForSection(section)){
            holder.cataLl.setVisibility(View.VISIBLE);
            holder.catalog.setText(bean.getSortLetters());
        }else{
            holder.cataLl.setVisibility(View.GONE);
        }
        //如果选择的列表有这个对象，显示已选中，没有这个对象，显示未选中
        if (selectedList.contains(bean)){
            holder.ivFriendChooseState.setImageResource(R.mipmap.ic_selected);
        }else{
            holder.ivFriendChooseState.setImageResource(R.mipmap.ic_unselected);
        }
        // The listener captures this bind's position and bean; in a mode other than the two
        // checked values a click changes nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode ==AppConfigConstants.TYPE_RADIO){//单选
                    selectedList.clear();
                    selectedList.add(bean);
                    // Rebinds the previously picked row so it redraws as unselected, while this
                    // row's icon is set directly. Example: with row 2 picked, clicking row 5
                    // leaves only row 5's bean in selectedList, redraws row 2 and stores 5.
                    notifyItemChanged(selectedPosition);
                    holder.ivFriendChooseState.setImageResource(R.mipmap.ic_selected);
                    selectedPosition = position;
                }else if (mode ==AppConfigConstants.TYPE_MULTISELECT){//多选
                    //当选中中包含这个对象时，删除
                    if (selectedList.contains(bean)){
                        // A second click on a picked bean unpicks it, so each multi-mode click
                        // toggles one bean.
                        selectedList.remove(bean);
                        holder.ivFriendChooseState.setImageResource(R.mipmap.ic_unselected);
                    }else{
                        selectedList.add(bean);
                        holder.ivFriendChooseState.setImageResource(R.mipmap.ic_selected);
                    }
                    selectionListener.onSelectionChanged(selectedList.size());//传出数量改变
                }

            }
        });
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_friends_choose, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new ViewHolder(view);
    }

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

    public List<UserInfoBean> getSelectedList() {
        return selectedList;
    }

    /**
     * Keeps the caller's list by reference, so later clicks also change that list.
     */
    public void setSelectedList(List<UserInfoBean> selectedList) {
        this.selectedList = selectedList;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the raw first character of the sort key; an empty key throws
        // StringIndexOutOfBoundsException.
        return items.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans from the top on every bind for the first row whose upper-cased first letter equals
        // section; -1 means none and matches no position, so the header stays hidden.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = items.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

}
