/*
 * Backs a folder grid whose list holds a temporary-folder header followed by user folders, with
 * getView adding one extra add tile after them. Taps open a folder, toggle its selection in edit
 * mode, or, on the add tile, open HelpFilingEditDialog and create the folder through MineApi,
 * appending the result. isEdit and selectedFolders are the shared state that getView reads and
 * that the select-all, cancel and toggle paths change, each reporting the new count to the
 * SelectionListener. Set that listener before any of those calls or a long press, since most call
 * sites use it without a null check.
 */
package com.ixrario.app.ui.activity.help.filing.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.ui.activity.help.dialog.SelectionListener;
import com.ixrario.app.ui.activity.help.filing.activity.HelpFileActivity;
import com.ixrario.app.ui.activity.help.filing.widget.HelpFilingEditDialog;
import com.ixrario.app.ui.model.help.filing.FolderBean;
import com.ixrario.app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for folders. Position 0 is handled as the temporary-folder header, list items
 * follow it, and one extra cell after the list (position == folders.size()) is the "add
 * folder" tile.
 */
public class HelpFilingAdapter extends BaseAdapter {
    /**
     * Index 0 is the header whenever the list was filled through setData, so grid position and
     * list index match for every folder cell.
     */
    private List<FolderBean> folders;

    private Context context;

    /**
     * In edit mode, ordinary folders show a selection badge and taps toggle selection instead of
     * opening the folder.
     */
    private boolean isEdit = false;
    /**
     * Membership is tested with contains and remove, so it relies on FolderBean equality.
     */
    private List<FolderBean> selectedFolders = new ArrayList<>();
    private SelectionListener selectStatusCallBack;
    /**
     * Cell edge in pixels, a third of the screen width: a 1080 px screen gives 360 by 360 cells.
     */
    private int width;
    private AbsListView.LayoutParams param;

    public void setSelectStatusCallBack(SelectionListener selectStatusCallBack) {
        this.selectStatusCallBack = selectStatusCallBack;

    }

    public HelpFilingAdapter(Context context) {
        this.context = context;
        // The field has no initializer, so this always creates an empty list, and no header exists
        // until setData runs.
        if (folders == null) {
            folders = new ArrayList<>();
        }
        width =  ScreenUtils.getScreenWidth(context) /3;
    }

    public HelpFilingAdapter(Context context, List<FolderBean> folders) {
        this(context);
        if (folders == null) {
            folders = new ArrayList<>();
        }
        // Appends a header entry to the caller's list, then keeps that same list object rather
        // than a copy.
        folders.add(setHeader());
        this.folders = folders;

    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Clears the selection and reports zero; isEdit is left as it was.
     */
    public void setCanle() {
        selectedFolders.clear();
        selectStatusCallBack.onSelectionChanged(0);
        notifyDataSetChanged();
    }

    public void setSelectAll() {
        selectedFolders.clear();
        selectedFolders.addAll(folders);
        // Drops the first copied entry, which is the header when setData built the list, so a
        // header plus 5 folders reports 5 selected.
        selectedFolders.remove(0);
        selectStatusCallBack.onSelectionChanged(selectedFolders.size());
        notifyDataSetChanged();
    }

    public void setUnSelectAll() {
        selectedFolders.clear();
        selectStatusCallBack.onSelectionChanged(selectedFolders.size());
        notifyDataSetChanged();
    }

    /**
     * Removes every folder equal to a selected one; selectedFolders itself is not cleared here.
     */
    public void deleteSelect() {
        folders.removeAll(selectedFolders);
        notifyDataSetChanged();
    }

    /**
     * 判断选择项是否为空
     */
    public FolderBean isDelete() {
        // Returns the first selected folder with a positive count, or null when nothing is
        // selected or all selected counts are 0; counts [0, 3, 2] return the folder with 3.
        FolderBean noNullFolder = null;
        for (FolderBean selectedFolder : selectedFolders) {
            if (selectedFolder.getCount() > 0) {
                noNullFolder = selectedFolder;
                break;
            }
        }
        return noNullFolder;
    }

    /**
     * Replaces the first folder whose name equals the argument's name with the argument itself, at
     * the same index; with no match nothing changes and no refresh happens.
     */
    public void setRename(FolderBean selectFiling) {
        // 遍历集合
        for (int i = 0; i < folders.size(); i++) {
            if (folders.get(i).getName().equals(selectFiling.getName())) {
                folders.remove(i);
                folders.add(i, selectFiling);
                notifyDataSetChanged();
                break;
            }
        }
    }

    private FolderBean setHeader() {
        FolderBean header = new FolderBean();
        header.set_id("system");
        header.setName("临时文件");
        return header;
    }

    /**
     * Rebuilds the existing list object in place, header first, then the given folders; null is
     * treated as empty.
     */
    public void setData(List<FolderBean> folders) {
        this.folders.clear();
        this.folders.add(setHeader());
        if (folders == null) {
            folders = new ArrayList<FolderBean>();
        }
        this.folders.addAll(folders);
        notifyDataSetChanged();
    }

    public void addData(List<FolderBean> folders) {

        if (folders == null) {
            folders = new ArrayList<FolderBean>();
        }
        this.folders.addAll(folders);
        notifyDataSetChanged();
    }

    /**
     * The new folder lands after the last entry, so it shows just before the add tile.
     */
    public void addItemDate(FolderBean folder) {
        folders.add(folder);
        notifyDataSetChanged();
    }

    /**
     * position indexes folders directly, so position 0 would remove the header.
     */
    public void deleteItemDate(int position) {
        folders.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Unlike addData this does not call notifyDataSetChanged, so the caller must refresh the grid;
     * a null list makes addAll throw.
     */
    public void addList(List<FolderBean> objects){
        folders.addAll(objects);
    }

    @Override
    public int getCount() {
        // One cell beyond the list is the add tile, so a header-only list shows 2 cells.
        return folders.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Only positions below folders.size() have a backing item; the add tile has none.
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getCount() == 0) {
            return null;
        }
        final ViewHolder viewHolder;
        // Inflated without a parent, so the square AbsListView params are set here; recycled views
        // keep them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_help_filing_grid, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Positions below folders.size() are list entries; the single position left is the add
        // tile.
        if (position < folders.size()) {
            final FolderBean folder = folders.get(position);
            if (position == 0) {
                viewHolder.ivHelpFilingCover.setImageResource(R.mipmap.ic_file_temporary);
                viewHolder.ivHelpFilingSelected.setVisibility(View.GONE);
            } else {
                viewHolder.ivHelpFilingCover.setImageResource(R.mipmap.ic_file_nomal);
                if (isEdit) {
                    viewHolder.ivHelpFilingSelected.setVisibility(View.VISIBLE);
                    // The badge is rechecked on every bind because a recycled view still shows the
                    // previous cell's image.
                    if (selectedFolders.contains(folder)) {
                        viewHolder.ivHelpFilingSelected.setImageResource(R.mipmap.ic_selected);
                    } else {
                        viewHolder.ivHelpFilingSelected.setImageResource(R.mipmap.ic_unselected);
                    }
                } else {
                    viewHolder.ivHelpFilingSelected.setVisibility(View.GONE);
                }
            }
            viewHolder.ivHelpFilingName.setText(folder.getName());
        } else {
            viewHolder.ivHelpFilingCover.setImageResource(R.mipmap.ic_add);
            viewHolder.ivHelpFilingName.setText(R.string.add_fining);
            viewHolder.ivHelpFilingSelected.setVisibility(View.GONE);
        }
        // Listeners are set on every bind because they capture this position and viewHolder; a
        // recycled view would otherwise act on its old position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 临时文件夹
                if (position == 0) {
                    if (isEdit) {
                        ToastUtils.show("不可更改");
                    } else {
                        intentAct(folders.get(position));
                    }
                } else { // 新建
                    // getCount() - 1 equals folders.size(), the add tile.
                    if (position == getCount() - 1) {
                        HelpFilingEditDialog.show(context, context.getResources().getString(R.string.add_fining), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String editName = HelpFilingEditDialog.getInputText();
                                // getInputText trims, so a null, empty or spaces-only name keeps
                                // the dialog open and sends no request.
                                if (!TextUtils.isEmpty(editName)) {
                                    HelpFilingEditDialog.dismiss(context);
                                    LoadingDialog.showLoading(context, null);

                                    // The name is read again from the dialog's static EditText,
                                    // which is still referenced after the dismiss above.
                                    MineApi.getInstance().createFolder(null, HelpFilingEditDialog.getInputText(), new ApiCallback() {
                                        @Override
                                        public void onSuccess(String jsonObject) {
                                            FolderBean folderBean = parseObject(jsonObject, FolderBean.class);
                                            // A null parse result skips the append but the
                                            // selection count is still reported.
                                            if (folderBean != null) {
                                                addItemDate(folderBean);
                                            }
                                            selectStatusCallBack.onSelectionChanged(selectedFolders.size());

                                        }

                                        @Override
                                        public void onFinish() {
                                            LoadingDialog.dismissLoading();
                                        }
                                    });
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HelpFilingEditDialog.dismiss(context);
                            }
                        });
                    } else {
                        // 点击item 编辑
                        final FolderBean folder = folders.get(position);
                        // 编辑模式
                        if (isEdit) {
                            // Toggles membership and repaints only this cell's badge instead of
                            // refreshing the whole grid.
                            if (selectedFolders.contains(folder)) {
                                selectedFolders.remove(folder);
                                viewHolder.ivHelpFilingSelected.setImageResource(R.mipmap.ic_unselected);
                            } else {
                                selectedFolders.add(folder);
                                viewHolder.ivHelpFilingSelected.setImageResource(R.mipmap.ic_selected);
                            }
                            if (selectStatusCallBack != null) {
                                selectStatusCallBack.onSelectionChanged(selectedFolders.size());
                            }
                        } else {
                            intentAct(folder);
                        }

                    }
                }
            }


        });
        // 长摁事件
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only ordinary folder cells react; returning false leaves the long press
                // unconsumed, so a click can still follow on release.
                if (position != 0 && position != getCount() - 1) {
                    selectStatusCallBack.onSelectionCleared();
                }
                return false;
            }
        });
        return convertView;
    }

    /**
     * Returns the live list, so changes made by the caller alter the adapter's selection.
     */
    public List<FolderBean> getSelectedFolders() {
        return selectedFolders;
    }

    private void intentAct(FolderBean folder){
        Intent intent = new Intent(context, HelpFileActivity.class);
        intent.putExtra("folder", folder);
        context.startActivity(intent);
    }

    /**
     * Its fields are filled by the generated binder through ButterKnife.bind, so they must not be
     * private.
     */
    static class ViewHolder {
        @Bind(R.id.iv_help_filing_cover)
        ImageView ivHelpFilingCover;
        @Bind(R.id.iv_help_filing_name)
        TextView ivHelpFilingName;
        @Bind(R.id.iv_help_filing_selected)
        ImageView ivHelpFilingSelected;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
