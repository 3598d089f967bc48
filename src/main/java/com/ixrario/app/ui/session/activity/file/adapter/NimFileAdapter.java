/*
 * Shows files as rows with a type icon, name, size and time, and lets the user tick up to five of
 * them. bindItem fills each row from the FileBean at its position and attaches a click listener
 * that toggles that bean in selectedFiles. The tick state outlives view recycling because each
 * bind redraws it from that list. Callers read the choice through getSelectedFiles.
 */
package com.ixrario.app.ui.session.activity.file.adapter;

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
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.help.filing.FileBean;

import java.util.ArrayList;
import java.util.List;

public class NimFileAdapter extends SimpleRecyclerAdapter<FileBean>{
    public NimFileAdapter(Context context) {
        super(context);
    }

    public NimFileAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position) {
       final ViewHolder viewHolder = (ViewHolder) holder;
       final FileBean fileBean = items.get(position);
        // The default label sits before case 0 and has no break, so a type not listed here, such
        // as 7 or -1, falls into case 0 and shows the generic file icon.
        switch (fileBean.getType()){
            default:
            case 0:viewHolder.ivHelpFolderCover.setImageResource(R.mipmap.ic_file_type_other);break;
            case 1:viewHolder.ivHelpFolderCover.setImageResource(R.mipmap.ic_file_type_word);break;
            case 2:viewHolder.ivHelpFolderCover.setImageResource(R.mipmap.ic_file_type_excel);break;
            case 3:viewHolder.ivHelpFolderCover.setImageResource(R.mipmap.ic_file_type_ppt);break;
            case 4:viewHolder.ivHelpFolderCover.setImageResource(R.mipmap.ic_file_type_zip);break;
            case 5:viewHolder.ivHelpFolderCover.setImageResource(R.mipmap.ic_file_type_pic);break;
            case 6:viewHolder.ivHelpFolderCover.setImageResource(R.mipmap.ic_file_type_video);break;
            case 8:viewHolder.ivHelpFolderCover.setImageResource(R.mipmap.ic_file_type_music);break;
            case 9:viewHolder.ivHelpFolderCover.setImageResource(R.mipmap.ic_file_type_txt);break;
        }
        // A null or empty filename gives an empty title.
        viewHolder.ivHelpFolderTitle.setText(TextUtils.isEmpty(fileBean.getFilename())?"":fileBean.getFilename());
        // A size of 0 shows an empty size text.
        if(fileBean.getSize() != 0){
            viewHolder.tvHelpFolderSize.setText(FormatUtils.formatFileSize(fileBean.getSize()));
        }else{
            viewHolder.tvHelpFolderSize.setText("");
        }
        // getTimed must hold a decimal long, or parseLong throws NumberFormatException. A value of
        // 0 shows an empty time text.
        if(Long.parseLong(fileBean.getTimed()) != 0){
            viewHolder.tvHelpFolderTime.setText(DateTimeUtils.formatChineseDate(Long.parseLong(fileBean.getTimed())));
        }else{
            viewHolder.tvHelpFolderTime.setText("");
        }
        // Visibility is set again on every bind, so a recycled row always shows the tick slot.
        viewHolder.ivHelpFolderState.setVisibility(View.VISIBLE);
        // Membership uses List.contains, so it depends on FileBean's equals; redrawing from
        // selectedFiles here keeps a reused row from showing the previous item's tick.
        if(selectedFiles.contains(fileBean)){
            viewHolder.ivHelpFolderState.setImageResource(R.mipmap.ic_selected);
        }else{
            viewHolder.ivHelpFolderState.setImageResource(R.mipmap.ic_unselected);
        }
        // The listener captures this row's bean and holder; a tap removes a selected bean or adds
        // an unselected one, and only the tapped row's tick is redrawn, without notifying the
        // adapter.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectedFiles.contains(fileBean)){
                    selectedFiles.remove(fileBean);
                    viewHolder.ivHelpFolderState.setImageResource(R.mipmap.ic_unselected);
                }else{
                    // Adding is refused once five beans are held, with a toast saying at most five
                    // can be chosen; removal has no limit, so the list never grows past five.
                    if(selectedFiles.size() >= 5){
                        UiUtils.showToast("最多只能选择5个");
                        return;
                    }
                    selectedFiles.add(fileBean);
                    viewHolder.ivHelpFolderState.setImageResource(R.mipmap.ic_selected);
                }
            }
        });
    }

    /**
     * attachToRoot is false because a RecyclerView attaches item views itself; the parent only
     * supplies layout params.
     */
    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_help_folder, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new ViewHolder(view);
    }


    /**
     * Beans ticked by the user, in tap order; it starts empty for each adapter, and
     * getSelectedFiles hands out this same list, so changes by the caller affect later binds.
     */
    private List<FileBean> selectedFiles = new ArrayList<>();
    public List<FileBean> getSelectedFiles() {
        return selectedFiles;
    }


    /** Item ViewHolder */
    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_visit_time)        ImageView ivHelpFolderCover;
        @Bind(R.id.iv_help_folder_title) TextView ivHelpFolderTitle;
        @Bind(R.id.tv_help_folder_size)  TextView tvHelpFolderSize;
        @Bind(R.id.tv_help_folder_time)  TextView tvHelpFolderTime;
        @Bind(R.id.iv_help_folder_state) ImageView ivHelpFolderState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
