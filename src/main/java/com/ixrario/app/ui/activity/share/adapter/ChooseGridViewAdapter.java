/*
 * Shows picked images in a grid of four square columns, with one extra "add" cell after the last
 * image until the list reaches nine entries. Callers fill the backing list through the
 * constructors, setList or addList. getView decides per position whether to draw an image cell or
 * the add cell. Taps are passed to a GridViewCallBack: the add cell opens an action sheet whose
 * first two rows call onTakePhoto and onPickPhoto, and a cell's delete icon calls onDeleteClick.
 * setGridViewCallBack must be called before any cell is tapped, because the listeners call the
 * callback without a null check.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.ui.model.uploadimage.UploadImageBean;
import com.ixrario.app.widget.actionsheet.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: GridView适配器
 */
public class ChooseGridViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list passed to the constructor or to setList is kept as is, not copied, so getList and
     * onDeleteClick hand out this same object.
     */
    private List<UploadImageBean> list = new ArrayList<>();
    /**
     * Once the list holds exactly nine images, getCount stops adding the add cell.
     */
    public static final int MAXCOUNT = 9;
    private int width;
    private boolean isShowDel = false;
    private GridViewCallBack gridViewCallBack;

    public ChooseGridViewAdapter(Context mContext) {
        this.mContext = mContext;
        // Subtracts 24dp of padding and three 4dp gaps, then splits the rest into four columns.
        // For example, on a 1080px screen where dip2px gives 72 and 12, the width is (1080 - 72 -
        // 36) / 4 = 243px.
        this.width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 24.0F) - ScreenUtils.dip2px(mContext, 4.0F) * 3) / 4;
    }

    public ChooseGridViewAdapter(Context mContext, List<UploadImageBean> list) {
        this(mContext);
        this.list = list == null ? new ArrayList<UploadImageBean>() : list;
    }

    /**
     * Null or empty input is ignored, so this method cannot clear the grid.
     */
    public void setList(List<UploadImageBean> list) {
        if (list != null && !list.isEmpty()) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    public void addList(List<UploadImageBean> list) {
        if (list != null && !list.isEmpty()) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void addList(UploadImageBean bean) {
        if (null != bean) {
            list.add(bean);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the end like addList but does not call notifyDataSetChanged, so the bean appears
     * only after the next refresh.
     */
    public void addHead(UploadImageBean bean) {
        if (bean != null) {
            list.add(bean);
        }
    }

    @Override
    public int getCount() {
        // The extra cell is the add cell. With 3 images the count is 4 and position 3 is the add
        // cell; with 9 images the count is 9 and no add cell is shown.
        return list.size() != MAXCOUNT ? list.size() + 1 : MAXCOUNT;
    }

    @Override
    public Object getItem(int position) {
        if ((getCount() == MAXCOUNT)) {
            return list.get(position);
        } else {
            return position == getCount() ? null : list.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_view, null);
            holder = new ItemHolder();
            holder.ivAddPicture = (ImageView) convertView.findViewById(R.id.iv_add_picture);
            holder.ivDelPicture = (ImageView) convertView.findViewById(R.id.iv_del_picture);
            holder.ivEmpty = (ImageView) convertView.findViewById(R.id.iv_empty);
            // The size is set only when a row view is first inflated, and recycled views keep
            // their square width-by-width layout.
            convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // The position just past the last image is the add cell, where only ivEmpty is visible.
        // Image cells show the picture and the delete icon instead.
        boolean flag = position == list.size();
        holder.ivEmpty.setVisibility(flag ? View.VISIBLE : View.GONE);
        holder.ivDelPicture.setVisibility(flag ? View.GONE : View.VISIBLE);
        holder.ivAddPicture.setVisibility(flag ? View.GONE : View.VISIBLE);
        if (!flag) {
            // A bean without an image path is loaded through its key. One that has a path is
            // loaded as a thumbnail from that path.
            if (null == list.get(position).getImagePath()) {

                ImageLoader2.load(mContext, holder.ivAddPicture, list.get(position).getKey(), R.mipmap.ic_default, "/wh200", null);
            } else {
                ImageLoader2.loadThumbnail(mContext, holder.ivAddPicture, list.get(position).getImagePath(), R.mipmap.ic_default, null);
            }
        }
        // Listeners are set again on every bind because a recycled view arrives with a new
        // position. On the add cell the delete icon is GONE, so it cannot be tapped there.
        holder.ivDelPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gridViewCallBack.onDeleteClick(list, position);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the add cell reacts to a tap. Taps on image cells do nothing here.
                if (position == getListSize()) {

                    List<ActionSheetBean> items = new ArrayList<>();
                    String[] upload_head = mContext.getResources().getStringArray(R.array.upload_head);
                    for (int i = 0; i < upload_head.length; i++) {
                        // Each sheet row gets its array index as a string id, so "0" and "1" match
                        // the switch cases below.
                        items.add(new ActionSheetBean("" + i, upload_head[i]));
                    }

                    ActionSheetDialog.showSheet(mContext, "上传内容照片", items, new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, Object data) {
                            ActionSheetDialog.hideSheet();
                            // Here position is the tapped sheet row, not the grid cell. Row 0
                            // takes a photo, row 1 picks one, and any other row only closes the
                            // sheet.
                            switch (position) {
                                case 0:
                                    gridViewCallBack.onTakePhoto();
                                    break;
                                case 1:
                                    gridViewCallBack.onPickPhoto();
                                    break;
                            }

                        }
                    });


                }
            }
        });
        return convertView;
    }

    /**
     * Caches the three image views of a row view in its tag, so recycled views skip findViewById.
     */
    class ItemHolder {
        ImageView ivAddPicture;
        ImageView ivDelPicture;
        ImageView ivEmpty;
    }

    public int getListSize() {
        return list.size();
    }

    /**
     * Returns the live backing list, so a caller's changes show up after the next
     * notifyDataSetChanged.
     */
    public List<UploadImageBean> getList() {
        return list;
    }

    public void setGridViewCallBack(GridViewCallBack gridViewCallBack) {
        this.gridViewCallBack = gridViewCallBack;
    }

    /**
     * 回调接口
     */
    public interface GridViewCallBack {
        void onTakePhoto();

        void onPickPhoto();

        /**
         * Receives the adapter's own list and the tapped image index. The adapter does not remove
         * the image or refresh itself.
         */
        void onDeleteClick(List<UploadImageBean> list, int position);
    }
}
