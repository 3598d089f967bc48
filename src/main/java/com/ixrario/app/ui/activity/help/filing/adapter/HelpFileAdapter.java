/*
 * A recycler adapter that shows file entries with a type icon, name, formatted size and date, plus
 * a multi-select edit mode. The editMode flag and the selectedFiles list are shared by binding,
 * row clicks and the public selection methods. A click in edit mode toggles an entry in
 * selectedFiles and reports the new count to the SelectionListener, while selectAll,
 * clearSelection and exitEditMode reset the list and redraw every row. The listener is called
 * without a null check, so it must be set before any of these run.
 */
package com.ixrario.app.ui.activity.help.filing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.dialog.SelectionListener;
import com.ixrario.app.ui.model.help.filing.FileBean;

import java.util.ArrayList;
import java.util.List;

public class HelpFileAdapter extends SimpleRecyclerAdapter<FileBean> {

    /**
     * Membership checks use the list's contains and remove, so selection depends on how FileBean
     * defines equality.
     */
    private List<FileBean> selectedFiles = new ArrayList<>();

    /**
     * When true, rows show a check icon and clicks toggle selection; when false, the icon is
     * hidden and clicks do nothing.
     */
    private boolean editMode;

    private SelectionListener selectionListener;

    public HelpFileAdapter(Context context) {
        super(context);
    }

    public HelpFileAdapter(Context context, List list) {
        super(context, list);
    }


    /**
     * The same listener receives both selection counts and long-press notifications.
     */
    public void setLongClickListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * A full rebind is needed because every row's check icon must appear or disappear.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Copies every current item, so the reported count equals items.size(); with 12 items the
     * listener receives 12.
     */
    public void selectAll() {
        selectedFiles.clear();
        selectedFiles.addAll(items);
        selectionListener.onSelectionChanged(selectedFiles.size());
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedFiles.clear();
        selectionListener.onSelectionChanged(selectedFiles.size());
        notifyDataSetChanged();
    }

    /**
     * Reports 0 directly, because the list has just been emptied.
     */
    public void exitEditMode() {
        editMode = false;
        selectedFiles.clear();
        selectionListener.onSelectionChanged(0);
        notifyDataSetChanged();
    }

    /**
     * Only the first item whose id matches gets a change notification, with the file as payload.
     * The stored list entry itself is not replaced.
     */
    public void updateItem(FileBean file) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).get_id().equals(file.get_id())) {
                notifyItemChanged(i, file);
                break;
            }
        }
    }

    /**
     * Removal matches by equality. selectedFiles keeps its entries afterward, so getSelectedFiles
     * still returns them until the selection is cleared.
     */
    public void deleteSelected() {
        items.removeAll(selectedFiles);
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position) {
        // The cast holds because wrapHolder always creates this adapter's ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;
        final FileBean file = items.get(position);
        // 绑定条目数据制定UI
        switch (file.getType()) {
            // Type codes 1 to 9 each pick their own icon. Code 0 and any code outside 0 to 9 both
            // fall back to the generic icon.
            case 0:
                viewHolder.ivHelpFolderCover.setImageResource(R.mipmap.ic_file_type_other);
                break;
            case 1:
                viewHolder.ivHelpFolderCover.setImageResource(R.mipmap.ic_file_type_word);
                break;
            case 2:
                viewHolder.ivHelpFolderCover.setImageResource(R.mipmap.ic_file_type_excel);
                break;
            case 3:
                viewHolder.ivHelpFolderCover.setImageResource(R.mipmap.ic_file_type_ppt);
                break;
            case 4:
                viewHolder.ivHelpFolderCover.setImageResource(R.mipmap.ic_file_type_zip);
                break;
            case 5:
                viewHolder.ivHelpFolderCover.setImageResource(R.mipmap.ic_file_type_pic);
                break;
            case 6:
                viewHolder.ivHelpFolderCover.setImageResource(R.mipmap.ic_file_type_video);
                break;
            case 7:
                viewHolder.ivHelpFolderCover.setImageResource(R.mipmap.ic_file_type_pdf);
                break;
            case 8:
                viewHolder.ivHelpFolderCover.setImageResource(R.mipmap.ic_file_type_music);
                break;
            case 9:
                viewHolder.ivHelpFolderCover.setImageResource(R.mipmap.ic_file_type_txt);
                break;
            default:
                viewHolder.ivHelpFolderCover.setImageResource(R.mipmap.ic_file_type_other);
                break;
        }
        // A null or empty name shows as blank text instead of failing.
        viewHolder.ivHelpFolderTitle.setText(TextUtils.isEmpty(file.getFilename()) ? "" : file.getFilename());
        // A size of 0 leaves the field blank rather than showing a formatted zero.
        if (file.getSize() != 0) {
            viewHolder.tvHelpFolderSize.setText(FormatUtils.formatFileSize(file.getSize()));
        } else {
            viewHolder.tvHelpFolderSize.setText("");
        }
        // getTimed must hold a decimal long, or parseLong throws while binding. A value of 0 means
        // no time and leaves the field blank.
        if (Long.parseLong(file.getTimed()) != 0) {
            viewHolder.tvHelpFolderTime.setText(DateTimeUtils.formatChineseDate(Long.parseLong(file.getTimed())));
        } else {
            viewHolder.tvHelpFolderTime.setText("");
        }
        // The icon reflects selection at bind time; clicks afterward change it in place without a
        // rebind.
        if (editMode) {
            viewHolder.ivHelpFolderState.setVisibility(View.VISIBLE);
            if (selectedFiles.contains(file)) {
                viewHolder.ivHelpFolderState.setImageResource(R.mipmap.ic_selected);
            } else {
                viewHolder.ivHelpFolderState.setImageResource(R.mipmap.ic_unselected);
            }
        } else {
            viewHolder.ivHelpFolderState.setVisibility(View.GONE);
        }

        // The listener captures this row's file and holder. In edit mode it flips membership, sets
        // only this row's icon, and reports the count; with two selected, tapping an unselected
        // row reports 3.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    if (selectedFiles.contains(file)) {
                        selectedFiles.remove(file);
                        viewHolder.ivHelpFolderState.setImageResource(R.mipmap.ic_unselected);
                    } else {
                        selectedFiles.add(file);
                        viewHolder.ivHelpFolderState.setImageResource(R.mipmap.ic_selected);
                    }
                    selectionListener.onSelectionChanged(selectedFiles.size());
                }
            }
        });

        // Returning false leaves the long press unconsumed, so Android may still deliver a click
        // when the finger lifts.
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                selectionListener.onSelectionCleared();
                return false;
            }
        });
    }


    /**
     * ButterKnife fills the annotated fields through the generated binder when the constructor
     * calls bind.
     */
    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_visit_time)
        ImageView ivHelpFolderCover;
        @Bind(R.id.iv_help_folder_title)
        TextView ivHelpFolderTitle;
        @Bind(R.id.tv_help_folder_size)
        TextView tvHelpFolderSize;
        @Bind(R.id.tv_help_folder_time)
        TextView tvHelpFolderTime;
        @Bind(R.id.iv_help_folder_state)
        ImageView ivHelpFolderState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // Passing the parent without attaching it lets the layout's own size parameters apply; the
        // RecyclerView adds the view itself.
        return inflater.inflate(R.layout.item_help_folder, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Returns the live list, so changes made by the caller alter the adapter's selection state.
     */
    public List<FileBean> getSelectedFiles() {
        return selectedFiles;
    }
}
