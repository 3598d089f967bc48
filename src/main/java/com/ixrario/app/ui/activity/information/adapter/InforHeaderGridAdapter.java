/*
 * Supplies grid cells, each a square rounded icon with a name, from a list of FacilitateAppsBean.
 * The list is held by reference. setData replaces it, and addData or addList append to it. None of
 * these notify the grid, so the caller must call notifyDataSetChanged afterwards. getView inflates
 * a cell only when no recycled view is passed. It then sizes the icon to a seventh of the screen
 * width and keeps a ViewHolder in the view's tag, so recycled cells skip both the lookup and the
 * sizing.
 */
package com.ixrario.app.ui.activity.information.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.model.account.FacilitateAppsBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class InforHeaderGridAdapter extends BaseAdapter {

    private List<FacilitateAppsBean> appsBeenList;
    private Context context;
    private int width;
    private AbsListView.LayoutParams param;

    public InforHeaderGridAdapter(Context context) {
        this.context = context;
        if (appsBeenList == null) {
            appsBeenList = new ArrayList<>();
        }
        // This is integer division, so on a screen 1080 pixels wide each icon side is 154 pixels.
        width = ScreenUtils.getScreenWidth(context) / 7;
    }

    /**
     * The one-argument constructor runs first to set the width, and then the empty list is
     * replaced. A null argument still yields an empty list, so getCount never meets null.
     */
    public InforHeaderGridAdapter(Context context, List<FacilitateAppsBean> appsBeenList) {
        this(context);
        this.appsBeenList = appsBeenList == null ? new ArrayList<FacilitateAppsBean>() : appsBeenList;
    }

    public void setData(List<FacilitateAppsBean> appsBeenList) {
        this.appsBeenList = appsBeenList == null ? new ArrayList<FacilitateAppsBean>() : appsBeenList;
    }

    public void addData(List<FacilitateAppsBean> appsBeenList) {

        List<FacilitateAppsBean> app = (appsBeenList == null) ? new ArrayList<FacilitateAppsBean>() : appsBeenList;
        this.appsBeenList.addAll(app);
    }

    public void addList(List<FacilitateAppsBean> appsBeenList) {


        // Appends after the current items in the given order. When the held list came from the
        // constructor or setData, it is the caller's own list, so that list grows too.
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        // view stays null only when the list is empty.
        if (getCount() != 0) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_information_header_grid, null);
                holder = new ViewHolder(convertView);
                // The cast needs the icon's parent in item_information_header_grid to be a
                // RelativeLayout. Recycled cells keep this size, so it is set only on inflation.
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.ivCover.getLayoutParams();
                param.width = width;
                param.height = width;
                holder.ivCover.setLayoutParams(param);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FacilitateAppsBean bean = appsBeenList.get(position);
            ImageLoader2.loadRounded(context, holder.ivCover, bean.getIcon(), R.mipmap.ic_default, "/wh200", 10, null);
            // A null or empty name becomes empty text, so a recycled cell never shows the previous
            // item's title.
            holder.tvTitle.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
            view = convertView;
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.iv_infor_grid)
        RoundedImageView ivCover;
        @Bind(R.id.tv_infor_grid)
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
