/*
 * Shows recent-contact search results in a ListView, reusing the friend row layout with its letter
 * header hidden and a fixed default avatar. updateListView replaces the results and turns null
 * into an empty list. getView fills each row with the name and the last message content from its
 * RecentContactSearchBean.
 */
package com.ixrario.app.ui.activity.nim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrario.app.R;
import com.ixrario.app.ui.model.nim.RecentContactSearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话搜索结果：会话名和最后一条消息
 */
public class NimRecentContactSearchAdapter extends BaseAdapter {
    private Context mContext;
    private List<RecentContactSearchBean> list = new ArrayList<>();

    public NimRecentContactSearchAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void updateListView(List<RecentContactSearchBean> list) {
        this.list = list == null ? new ArrayList<RecentContactSearchBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_nim_friends, parent, false);
            // The header is hidden and the avatar set only when a row is first inflated. Recycled
            // rows keep both, since every row in this list looks the same there.
            view.findViewById(R.id.cata_ll).setVisibility(View.GONE);
            ((ImageView) view.findViewById(R.id.iv_heard)).setImageResource(R.mipmap.ic_nim_avatar);
        }
        // Views are looked up with findViewById on each bind rather than through a holder.
        RecentContactSearchBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.item_name)).setText(bean.getName());
        ((TextView) view.findViewById(R.id.item_phone)).setText(bean.getRecentContact().getContent());
        return view;
    }
}
