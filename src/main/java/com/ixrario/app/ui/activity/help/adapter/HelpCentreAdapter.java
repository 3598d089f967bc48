/*
 * Feeds a grid of help-centre entries, each shown as a HelpNavigationButton with an icon and a
 * label from the item's resource ids. The list can be replaced or appended to, and views are
 * recycled through a ViewHolder kept in the view's tag. None of the data methods notifies the
 * view, so a caller must call notifyDataSetChanged after changing the data.
 */
package com.ixrario.app.ui.activity.help.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.ui.model.help.HelpCentreItemBean;
import com.ixrario.app.widget.HelpNavigationButton;

import java.util.ArrayList;
import java.util.List;

public class HelpCentreAdapter extends BaseAdapter {
    private Context context;

    private List<HelpCentreItemBean> appsBeenList;

    private AbsListView.LayoutParams layoutParams;
    private int width;

    public HelpCentreAdapter(Context context) {
        this.context = context;
        if (appsBeenList == null) {
            appsBeenList = new ArrayList<>();
        }
        width = ScreenUtils.getScreenWidth(context) / 7;
    }

    /**
     * A null list becomes a new empty list, so getCount never sees null.
     */
    public HelpCentreAdapter(Context context, List<HelpCentreItemBean> appsBeenList) {
        this(context);
        if (appsBeenList == null) {
            appsBeenList = new ArrayList<>();
        }
        this.appsBeenList = appsBeenList;
    }

    /**
     * Replaces the list reference itself, so later calls to addData or addList change the caller's
     * list.
     */
    public void setData(List<HelpCentreItemBean> appsBeenList) {
        if (appsBeenList == null) {
            appsBeenList = new ArrayList<>();
        }
        this.appsBeenList = appsBeenList;
    }

    /**
     * A null argument is treated as empty, so the call appends nothing.
     */
    public void addData(List<HelpCentreItemBean> appsBeenList) {
        if (appsBeenList == null) {
            appsBeenList = new ArrayList<>();
        }
        this.appsBeenList.addAll(appsBeenList);
    }

    public void addList(List<HelpCentreItemBean> appsBeenList) {
        this.appsBeenList.addAll(appsBeenList);
    }

    @Override
    public int getCount() {
        return appsBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return appsBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across changes to the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getCount() == 0) {
            return null;
        }

        ViewHolder holder;
        // Inflates and tags a new holder only when there is no view to recycle; recycled views
        // reuse the holder already in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_help_centre_grid, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HelpCentreItemBean helpCentreItemBean = appsBeenList.get(position);

        // Both values are resource ids taken from the item, one for the icon and one for the text.
        holder.button.setIconAndText(helpCentreItemBean.getResId(),helpCentreItemBean.getStrId());
        return convertView;
    }

    /**
     * Holds the cell's button; it is stored in the row's tag so recycled views skip the lookup.
     */
    static class ViewHolder {
        @Bind(R.id.btn_item_help_centre)
        HelpNavigationButton button;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
