/*
 * Backs a ListView of AddressBean contacts, expected sorted so that entries with the same first
 * sort letter sit together. getView inflates or reuses a row through ViewHolder and shows the
 * letter header only on the first row of each group. That first row is found by taking the row's
 * letter code from getSectionForPosition, then asking getPositionForSection for the first row with
 * that code. The list is replaced as a whole through updateListView.
 */
package com.ixrario.app.ui.activity.my.contact.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixrario.app.R;
import com.ixrario.app.ui.model.my.contact.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 单位通讯录列表：同一首字母的联系人相邻，每组第一行显示字母标题。
 */
public class ContactRecyclerAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    /**
     * Never null: updateListView swaps a null argument for an empty list, so getCount returns 0
     * instead of throwing.
     */
    private List<AddressBean> list = new ArrayList<>();

    public ContactRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<AddressBean> list) {
        // The caller's list is kept as is, so later changes to it show on the next redraw.
        this.list = list == null ? new ArrayList<AddressBean>() : list;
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
        AddressBean address = list.get(position);
        ViewHolder viewHolder;
        if (view == null) {
            // Inflated with a null parent, so the layout params on the row's XML root are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_nim_friends, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.cataLl.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(address.getSortLetters());
        } else {
            viewHolder.cataLl.setVisibility(View.GONE);
        }
        viewHolder.itemName.setText(address.getName());
        viewHolder.itemPhone.setText(address.getPhone());
        return view;
    }

    static class ViewHolder {
        TextView catalog;
        LinearLayout cataLl;
        TextView itemName;
        TextView itemPhone;

        ViewHolder(View view) {
            catalog = (TextView) view.findViewById(R.id.catalog);
            cataLl = (LinearLayout) view.findViewById(R.id.cata_ll);
            itemName = (TextView) view.findViewById(R.id.item_name);
            itemPhone = (TextView) view.findViewById(R.id.item_phone);
        }
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the first letter, e.g. 'A' gives 65, not a 0-based group
        // index. Each entry needs a non-empty sort string, since charAt(0) on an empty one throws.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置，没有则返回 -1
     */
    @Override
    public int getPositionForSection(int section) {
        // Scans from the top and uppercases before comparing, so the earliest match wins. Each
        // call costs up to getCount steps, and getView calls it for every bound row.
        for (int i = 0; i < getCount(); i++) {
            char firstChar = list.get(i).getSortLetters().toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // Returns null, so only the two position and section mappings above carry index
        // information.
        return null;
    }
}
