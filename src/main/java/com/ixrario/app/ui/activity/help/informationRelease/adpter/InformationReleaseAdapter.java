/*
 * Shows a list of articles, one row per ArticleBean, using the row layout item_petition_letter.
 * wrapHolder creates a ViewHolder, which binds its fields when it is constructed. bindItem fills
 * in the title, publish time, view count and issuing unit from the item at the row's position, and
 * hands clicks to the base class's clickListener.
 */
package com.ixrario.app.ui.activity.help.informationRelease.adpter;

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
import com.ixrario.app.ui.model.information.ArticleBean;

public class InformationReleaseAdapter extends SimpleRecyclerAdapter<ArticleBean> {

    public InformationReleaseAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null item leaves the row's text untouched but still gets a click listener, which then
        // passes null as the article.
        final ArticleBean article = items.get(position);
        if (article != null) {
            String title = article.getTitle();
            long timed = article.getTimed();
            int views = article.getViews();
            viewHolder.iv_title.setText(TextUtils.isEmpty(title) ? "" : title);
            // Unlike on the detail screen, a zero timestamp is still formatted here.
            viewHolder.tv_time.setText(DateTimeUtils.formatIsoDate(timed));
            viewHolder.tv_see.setText(views + "");
            ArticleBean.GovBean gov = article.getGov();
            if (gov != null) {
                String name = gov.getName();
                // The unit is blanked rather than hidden, because a recycled row would otherwise
                // keep the previous item's text.
                viewHolder.tv_unit.setText(TextUtils.isEmpty(name) ? "" : name);
            } else {
                viewHolder.tv_unit.setText("");
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position, article);
            }
        });
    }


    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_petition_letter, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_title)
        TextView iv_title;
        @Bind(R.id.tv_unit)
        TextView tv_unit;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_see)
        TextView tv_see;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means every holder has its views set before bindItem
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
