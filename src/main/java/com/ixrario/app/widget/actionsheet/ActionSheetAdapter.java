/*
 * ListView adapter for action-sheet rows: each ActionSheetBean becomes one row showing its name. A
 * tap hands the row view, its position and the bean to the listener set from ActionSheetDialog.
 * Row views are recycled through a ViewHolder stored as the view's tag.
 */
package com.ixrario.app.widget.actionsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.model.ActionSheetBean;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetAdapter extends BaseAdapter {

    private Context context;
    private List<ActionSheetBean> actionCheetBeanList;//名称
    private ActionSheetDialog.OnItemClickListener onItemClickListener;

    public ActionSheetAdapter(Context context, List<ActionSheetBean> actionCheetBeanList) {
        this.context = context;
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        this.actionCheetBeanList = actionCheetBeanList != null ? actionCheetBeanList : new ArrayList<ActionSheetBean>();
    }

    @Override
    public int getCount() {
        return actionCheetBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return actionCheetBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Fresh rows get a holder stored as the tag and recycled rows reuse it, so any convertView
        // must come from this adapter.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_action_sheet_view, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ActionSheetBean bean = actionCheetBeanList.get(position);

        holder.tvName.setText(bean.getName());
        // A new listener is set on every bind so it captures this row's position and bean; the
        // listener field is read at click time, so one set later still applies.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v,position,bean);
                }
            }
        });
        return convertView;
    }

    /**
     * 点击 item  事件
     * @param onItemClickListener
     */
    public void setOnItemClickListener(ActionSheetDialog.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder {
        @Bind(R.id.tv_action_sheet_item)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
