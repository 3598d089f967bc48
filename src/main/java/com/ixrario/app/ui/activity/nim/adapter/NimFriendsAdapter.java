/*
 * Feeds a ListView with friend rows sorted by a letter key and draws a letter header above the
 * first row of each letter. getView reuses rows through a tagged ViewHolder, then compares the
 * row's position with the first position holding the same letter to decide whether the header
 * shows. The list is held by reference and is replaced by updateListView or changed by addData and
 * remove, each of which triggers a redraw.
 */
package com.ixrario.app.ui.activity.nim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.model.nim.UserInfoBean;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NimFriendsAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * Never null after construction, because both constructors and updateListView put an empty
     * list in place of null.
     */
    private  List<UserInfoBean> list = null;


    public NimFriendsAdapter(Context mContext) {
        this.mContext = mContext;
        if (list == null) list=new ArrayList<>();
    }

    public NimFriendsAdapter(Context mContext,List<UserInfoBean> list) {
        this.mContext = mContext;
        // Keeps the caller's list itself rather than a copy, so later outside changes show up once
        // the adapter is notified.
        this.list = list == null ? new ArrayList<UserInfoBean>() : list;
    }


    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<UserInfoBean> list) {
        this.list = list == null ? new ArrayList<UserInfoBean>() : list;
        notifyDataSetChanged();
    }

    public void addData(UserInfoBean bean) {
        if (bean!=null) {
            list.add(bean);
            notifyDataSetChanged();
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..getCount()-1.
     */
    public void remove(int position){
        list.remove(position);
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        final UserInfoBean bean = list.get(position);
        ViewHolder viewHolder = null;

        // A row is inflated only when there is no recycled view; otherwise the tagged holder is
        // reused, so every shown field must be overwritten here.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_nim_friends, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if(position == getPositionForSection(section)){
            viewHolder.cataLl.setVisibility(View.VISIBLE);
            // Example: with sort letters A, A, B the header shows "A" at position 0 and "B" at
            // position 2, and is hidden at position 1 because the first A is at 0.
            viewHolder.catalog.setText(bean.getSortLetters());
        }else{
            viewHolder.cataLl.setVisibility(View.GONE);
        }

        NimUserInfo userInfo = bean.getUserInfo();
        if (userInfo!=null){
            viewHolder.itemName.setText(userInfo.getName());
            Map<String, Object> extensionMap = userInfo.getExtensionMap();
            if (extensionMap!=null) {
                // The "title" value is cast to String, so a non-string value throws
                // ClassCastException; a missing key sets null text.
                viewHolder.itemPhone.setText((String) extensionMap.get("title"));
            }else{
                viewHolder.itemPhone.setText("未知");
            }
            ImageLoader2.load(mContext,viewHolder.ivHeard,userInfo.getAvatar(), R.mipmap.ic_nim_avatar,"/wh200",null);
        }

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.catalog)
        TextView catalog;
        @Bind(R.id.cata_ll)
        LinearLayout cataLl;
        @Bind(R.id.iv_heard)
        ImageView ivHeard;
        @Bind(R.id.item_name)
        TextView itemName;
        @Bind(R.id.item_phone)
        TextView itemPhone;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the first character of the sort key unchanged; an empty key throws
        // StringIndexOutOfBoundsException.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Runs a linear scan from the top on every getView call, and the first match wins, so each
        // letter's rows must be grouped for its header to appear once.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            // Only the scanned item's letter is upper-cased before it is compared with section.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // -1 equals no valid position, so no header is shown.
        return -1;
    }

    public List<UserInfoBean> getList() {
        return list;
    }
}
