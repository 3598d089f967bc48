/*
 * Turns ArticleBean items into item_talent rows showing a cover image, title, publish time,
 * publishing agency and view count. Row taps are passed to the click listener held by
 * SimpleRecyclerAdapter. inflateItemView creates each row and wrapHolder wraps it in ViewHolder,
 * whose fields ButterKnife binds. bindItem then fills those fields from the item at the given
 * position of items.
 */
package com.ixrario.app.ui.activity.help.talent.adapter;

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
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.information.ArticleBean;

public class TalentAdapter extends SimpleRecyclerAdapter<ArticleBean> {

    public TalentAdapter(Context context) {
        super(context);
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only provides layout params, and RecyclerView attaches
        // the row itself.
        return inflater.inflate(R.layout.item_talent, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(BaseViewHolder baseHolder, final int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        ArticleBean item = items.get(position);
        if (item == null) return;

        String iconUrl = item.getCover();
        // The user placeholder image is shown while the cover loads or when it cannot be loaded.
        ImageLoader2.load(context, holder.iv_party_cover, iconUrl, R.mipmap.ic_user_placeholder, "/wh200", null);

        String title = item.getTitle();
        // A null or empty title shows as blank text instead of the word null.
        holder.iv_party_title.setText(TextUtils.isEmpty(title) ? "" : title);

        long timed = item.getTimed();
        // The timed value is formatted by DateTimeUtils.formatIsoDate and placed after the
        // publish-time label.
        holder.tv_party_time.setText("发布时间：" + DateTimeUtils.formatIsoDate(timed));

        ArticleBean.GovBean gov = item.getGov();
        if (gov != null) {
            String govName = gov.getName();
            // A missing agency or an empty agency name both show the "暂无" placeholder after the
            // label.
            holder.tv_party_agencies.setText(TextUtils.isEmpty(govName) ? "发布单位：暂无" : "发布单位：" + govName);
        } else {
            holder.tv_party_agencies.setText("发布单位：暂无");
        }

        int view = item.getViews();
        // Appending an empty string turns the int count into text; 0 shows as "0".
        holder.tv_info_see.setText(view + "");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(v, position, items.get(position));
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.iv_party_cover) ImageView iv_party_cover;
        @Bind(R.id.iv_party_title) TextView iv_party_title;
        @Bind(R.id.tv_party_agencies) TextView tv_party_agencies;
        @Bind(R.id.tv_party_time) TextView tv_party_time;
        @Bind(R.id.tv_info_see) TextView tv_info_see;   // 游览量

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
