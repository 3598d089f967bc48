/*
 * Supplies the cells of a three-column folder grid: a fixed header folder for temporary files,
 * followed by the user's folders. The list constructor and setData put the header at position 0,
 * while the add and delete methods edit the list after it. getView recycles cells through a tagged
 * ViewHolder and picks the cover icon by position.
 */
package com.ixrario.app.ui.session.activity.file.adapter;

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
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.ui.model.help.filing.FolderBean;

import java.util.ArrayList;
import java.util.List;

public class NimFilingAdapter extends BaseAdapter {

    /**
     * The field has no initializer, so it is always null here and a fresh list is made; each cell
     * is a square one third of the screen width, for example 1080 px gives 360.
     */
    public NimFilingAdapter(Context context){
        this.context = context;
        if(folders == null){
            folders = new ArrayList<>();
        }
        width = ScreenUtils.getScreenWidth(context) / 3;
    }
    /**
     * The parameter shadows the field: the null check and the header insert act on the caller's
     * list, which then replaces the list from this(context) and stays shared with the caller.
     */
    public NimFilingAdapter(Context context, List<FolderBean> folders){
        this(context);
        if(folders == null){
            folders = new ArrayList<>();
        }
        // the temporary-files header always sits at position 0
        folders.add(0, setHeader());
        this.folders = folders;
    }
    private FolderBean setHeader(){
        FolderBean bean = new FolderBean();
        bean.set_id("system");
        bean.setName("临时文件");
        return bean;
    }

    /**
     * Clearing and then re-adding the header keeps it first; a null list leaves only the header.
     */
    public void setData(List<FolderBean> list){
        folders.clear();
        folders.add(setHeader());
        List<FolderBean> newDatas = list == null ? new ArrayList<FolderBean>() :list;
        folders.addAll(newDatas);
        notifyDataSetChanged();
    }
    /**
     * Appends after existing entries, so the header stays first; a null list adds nothing but
     * still refreshes.
     */
    public void addData(List<FolderBean> list){
        List<FolderBean> newDatas = list == null ? new ArrayList<FolderBean>() :list;
        folders.addAll(newDatas);
        notifyDataSetChanged();
    }
    public void addItemDate(FolderBean itemBean){
        folders.add(itemBean);
        notifyDataSetChanged();
    }
    /**
     * Removing position 0 drops the header, and the next folder then gets the temporary icon,
     * since getView chooses it by position.
     */
    public void deleteItemDate(int position){
        folders.remove(position);
        notifyDataSetChanged();
    }
    /**
     * Unlike the other mutators, this does not call notifyDataSetChanged, so the caller must
     * refresh the grid.
     */
    public void addList(List<FolderBean> folders){
        this.folders.addAll(folders);
    }
    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int i) {
        return folders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(getCount() == 0){
            convertView = null;
        }else{
            ViewHolder holder = null;
            if(convertView == null){
                // Inflated without a parent, so the layout params are set explicitly to a width by
                // width square AbsListView.LayoutParams.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_help_filing_grid,null);
                holder = new ViewHolder(convertView);
                convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            FolderBean bean = folders.get(position);
            // The selection mark is always hidden in this grid.
            holder.ivHelpFilingSelected.setVisibility(View.GONE);
            // Only position 0, the header, shows the temporary folder icon.
            if(position == 0){
                holder.ivHelpFilingCover.setImageResource(R.mipmap.ic_file_temporary);
            }else{
                holder.ivHelpFilingCover.setImageResource(R.mipmap.ic_file_nomal);
            }
            holder.ivHelpFilingName.setText(bean.getName());
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_help_filing_cover)    ImageView ivHelpFilingCover;
        @Bind(R.id.iv_help_filing_name)     TextView  ivHelpFilingName;
        @Bind(R.id.iv_help_filing_selected) ImageView ivHelpFilingSelected;
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    private List<FolderBean> folders;
    private int width;
    private Context context;
    private AbsListView.LayoutParams param;
}
