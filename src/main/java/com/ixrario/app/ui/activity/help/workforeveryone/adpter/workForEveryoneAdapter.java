/*
 * Fills list rows with exposure items. bindItem takes the ExposuresBean at the position from the
 * inherited items list and copies its image URLs into ImageBean objects for the picture layout. It
 * then writes the title, formatted publish time, view count and a handled or unhandled status, and
 * sends row clicks to the inherited clickListener. inflateItemView supplies the row layout, and
 * wrapHolder wraps it in a ViewHolder whose constructor binds the views through ButterKnife, so
 * the fields are set before bindItem reads them.
 */
package com.ixrario.app.ui.activity.help.workforeveryone.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.share.widget.SharePicturesLayout;
import com.ixrario.app.ui.model.ImageBean;
import com.ixrario.app.ui.model.help.workForEveryone.ExposuresBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 帮忙-人人 Page Adpter
 */
public class workForEveryoneAdapter extends SimpleRecyclerAdapter<ExposuresBean> {

    public workForEveryoneAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        // A null item skips all binding, so the row's views keep whatever they showed before and
        // get no new click listener.
        final ExposuresBean item = items.get(position);
        if (item != null) {
            //标题
            String title = item.getContent();

            //状态
            boolean isHandle = item.isDisposaled();

            //图片
            List<String> imageList = item.getImages();
            // getImages must not return null, since size() is called on it without a check; an
            // empty list passes an empty imgList to setImages.
            List<ImageBean> imgList = new ArrayList<>();
            for (int i = 0; i < imageList.size(); i++) {
                ImageBean imageBean = new ImageBean();
                imageBean.setUrl(imageList.get(i));
                imgList.add(imageBean);

            }
            //设置图片
            mHolder.layoutRefImages.setImages(imgList);

            //查看次数
            int views = item.getViews();


            // A null or empty title is shown as an empty string rather than left unset.
            mHolder.tv_title.setText(TextUtils.isEmpty(title) ? "" : title);
            mHolder.tv_tiem.setText("发布时间：" + DateTimeUtils.formatIsoDate(item.getTimed()));
            // Concatenating with "" turns the int into text, so 12 views show as "12".
            mHolder.tv_look_num.setText(views + "");
            //设置颜色
            mHolder.tv_status.setTextColor(context.getResources().getColor(R.color.important_red));
            // isDisposaled true shows "已处理" in green; false shows "未处理" in red.
            if (isHandle) {
                mHolder.tv_status.setText("已处理");
                mHolder.tv_status.setTextColor(context.getResources().getColor(R.color.green));
            } else {
                mHolder.tv_status.setText("未处理");
                mHolder.tv_status.setTextColor(context.getResources().getColor(R.color.important_red));
            }


            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and item are the final values captured at bind time, and
                    // clickListener must be set before a row is tapped because it is called
                    // without a null check.
                    clickListener.onItemClick(v, position, item);
                }
            });
        }
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_work_talk, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_look_num)
        TextView tv_look_num;
        @Bind(R.id.tv_tiem)
        TextView tv_tiem;
        @Bind(R.id.tv_status)
        TextView tv_status;
        @Bind(R.id.layout_ref_images)
        SharePicturesLayout layoutRefImages;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means every holder that wrapHolder returns already has
            // its five views filled in.
            ButterKnife.bind(this, itemView);
        }
    }
}
