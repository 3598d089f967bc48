/*
 * A grid adapter that shows folders as square cells, each one third of the screen wide. A fixed
 * entry with id "system" is always placed first. A single folder can be picked: selectedFolder and
 * selectedHolder record the choice and the cell showing it, so a click can swap check icons
 * directly without a redraw. holderId names the folder that cannot be picked, and clicks compare
 * against it, so only the two-argument constructor gives a usable click path.
 */
package com.ixrario.app.ui.activity.help.filing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.ui.model.help.filing.FolderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹移动适配器
 */
public class HelpFileMoveAdapter extends BaseAdapter {


    /**
     * The fixed "system" entry is always added first, ahead of any loaded folders.
     */
    private List<FolderBean> folders;  //列表List
    private AbsListView.LayoutParams param;
    private FolderBean selectedFolder;

    /**
     * Kept so that choosing a different folder can reset the previous cell's icon without a full
     * redraw.
     */
    private ViewHolder selectedHolder;

    private Context context;

    /**
     * The side length of each square cell; on a 1080-pixel-wide screen it is 360.
     */
    private int width;

    /**
     * Id of the folder that clicks refuse to select.
     */
    private String holderId;

    private boolean isEdit = false;


    /**
     * folders has no initializer, so the null check always creates the list before the fixed entry
     * is added.
     */
    public HelpFileMoveAdapter(Context context) {
        this.context = context;
        if (folders == null) {
            folders = new ArrayList<>();
        }
        folders.add(setHeader());

        width = ScreenUtils.getScreenWidth(context) / 3;
    }

    public HelpFileMoveAdapter(Context context, String holderId) {
        this(context);
        this.holderId = holderId;
    }

    private FolderBean setHeader() {
        FolderBean folderBean = new FolderBean();
        folderBean.set_id("system");
        folderBean.setName("临时文件");

        return folderBean;
    }

    /**
     * Replaces everything while keeping the fixed entry first. A null list leaves only that entry.
     */
    public void setData(List<FolderBean> list) {
        folders.clear();
        folders.add(setHeader());
        if (list == null) {
            list = new ArrayList<FolderBean>();
        }
        folders.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current entries, so the fixed entry stays at position 0.
     */
    public void addData(List<FolderBean> list) {
        if (list == null) {
            list = new ArrayList<FolderBean>();
        }
        folders.addAll(list);
        notifyDataSetChanged();
    }

    public void addItemDate(FolderBean appListBean) {
        folders.add(appListBean);
        notifyDataSetChanged();
    }

    /**
     * Index 0 removes the fixed entry, which shifts the special icon at position 0 onto the next
     * folder.
     */
    public void deleteItemDate(int index) {
        folders.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Unlike the other mutators it sends no change notification, so the caller must trigger a
     * redraw.
     */
    public void addList(List<FolderBean> appListList) {
        folders.addAll(appListList);
    }


    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever entries are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getCount() == 0) {
            return null;
        }

        ViewHolder holder;
        FolderBean folder;
        // Inflating with no parent drops the layout's root size, so explicit AbsListView params
        // make the cell a width-by-width square.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_help_filing_grid, null);
            holder = new ViewHolder(convertView);
            convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        folder = folders.get(position);
        // The special icon goes by position, not by id, so it marks whatever entry sits first.
        if (position == 0) {
            holder.ivHelpFilingCover.setImageResource(R.mipmap.ic_file_temporary);
        } else {
            holder.ivHelpFilingCover.setImageResource(R.mipmap.ic_file_nomal);
        }

        holder.ivHelpFilingName.setText(folder.getName());

        // Selection is matched by id rather than object identity, so a folder set from outside
        // still shows as chosen.
        holder.ivHelpFilingSelected.setVisibility(View.VISIBLE);
        if (selectedFolder != null && selectedFolder.get_id().equals(folder.get_id())) {
            holder.ivHelpFilingSelected.setImageResource(R.mipmap.ic_selected);
        } else {
            holder.ivHelpFilingSelected.setImageResource(R.mipmap.ic_unselected);
        }

        final ViewHolder currentHolder = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the excluded folder shows a toast and leaves the selection unchanged.
                if (holderId.equals(folder.get_id())) {
                    ToastUtils.showToast("同一个文件夹");
                    return;
                }
                // Tapping the chosen folder clears it. Tapping another swaps the check icons
                // between the two cells. With nothing chosen, the tapped folder becomes the
                // choice.
                if (selectedFolder != null) {
                    if (selectedFolder.get_id().equals(folder.get_id())) {
                        selectedFolder = null;
                        selectedHolder = null;
                        currentHolder.ivHelpFilingSelected.setImageResource(R.mipmap.ic_unselected);
                    } else {
                        currentHolder.ivHelpFilingSelected.setImageResource(R.mipmap.ic_selected);
                        selectedHolder.ivHelpFilingSelected.setImageResource(R.mipmap.ic_unselected);
                        selectedFolder = folder;
                        selectedHolder = currentHolder;
                    }
                } else {
                    selectedFolder = folder;
                    selectedHolder = currentHolder;
                    currentHolder.ivHelpFilingSelected.setImageResource(R.mipmap.ic_selected);
                }
            }
        });
        return convertView;
    }

    /**
     * ButterKnife fills these fields from the cell view through the generated binder.
     */
    static class ViewHolder {

        @Bind(R.id.iv_help_filing_cover)
        ImageView ivHelpFilingCover;
        @Bind(R.id.iv_help_filing_name)
        TextView ivHelpFilingName;
        @Bind(R.id.iv_help_filing_selected)
        ImageView ivHelpFilingSelected;

        ViewHolder(View outerView) {
            ButterKnife.bind(this, outerView);
        }
    }

    public FolderBean getSelectedFolder() {
        return selectedFolder;
    }

    /**
     * Sends no redraw, so cells show the new choice only the next time getView runs.
     */
    public void setSelectedFolder(FolderBean selectedFolder) {
        this.selectedFolder = selectedFolder;
    }

}
