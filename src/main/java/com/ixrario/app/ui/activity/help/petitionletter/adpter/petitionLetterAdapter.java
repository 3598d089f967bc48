/*
 * Recycler adapter that shows ArticleBean items as rows. inflateItemView creates a row from
 * item_petition_letter, and wrapHolder wraps it in a ViewHolder that binds its four TextViews.
 * bindItem then fills those views from the bean at the position and gives the row a click handler.
 * The handler passes the row, its position and its bean to the clickListener. The fields items,
 * inflater and clickListener come from SimpleRecyclerAdapter.
 */
package com.ixrario.app.ui.activity.help.petitionletter.adpter;

import android.content.Context;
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

public class petitionLetterAdapter extends SimpleRecyclerAdapter<ArticleBean> {

    public petitionLetterAdapter(Context context) {
        super(context);
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return inflater.inflate(R.layout.item_petition_letter, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        final ArticleBean bean = items.get(position);

        // A null bean skips all text updates, so a recycled row keeps the previous item's text,
        // but it still gets a click handler that passes null.
        if (bean != null){
            String title = bean.getTitle();
            long timed = bean.getTimed();
            int views = bean.getViews();

            // Maps a null title to an empty string, so setText never receives null.
            vh.iv_title.setText(title == null || title.isEmpty()?"":title);
            vh.tv_time.setText(""+ DateTimeUtils.formatIsoDate(timed));
            vh.tv_see.setText(""+views);


            ArticleBean.GovBean gov = bean.getGov();
            if (gov != null){
                String name = gov.getName();
                // Every branch sets the unit text, even when the gov or its name is missing, so a
                // recycled row never shows another article's unit.
                vh.tv_unit.setText(name==null?"":""+name);
            } else {
                vh.tv_unit.setText("");
            }
        }


        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row view, the position this row was bound with and the same bean that
                // filled it.
                clickListener.onItemClick(v, position, bean);
            }
        });
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.iv_title)
        TextView iv_title;
        @Bind(R.id.tv_unit)
        TextView tv_unit;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_see)
        TextView tv_see;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
