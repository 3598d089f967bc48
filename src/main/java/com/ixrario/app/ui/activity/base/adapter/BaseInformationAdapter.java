/*
 * Supplies a list adapter whose rows all use the item_base_information layout.
 * SimpleRecyclerAdapter.createHolder calls inflateItemView and hands the inflated row to
 * wrapHolder, which wraps it in the ViewHolder below. bindItem does nothing here, so the holder's
 * fields receive no content for a position unless it is overridden.
 */
package com.ixrario.app.ui.activity.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.BaseViewHolder;

import java.util.List;

public abstract class BaseInformationAdapter<T> extends SimpleRecyclerAdapter {
    public BaseInformationAdapter(Context context) {
        super(context);
    }

    public BaseInformationAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself; parent only
        // supplies the layout parameters.
        return inflater.inflate(R.layout.item_base_information, parent, false);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position) {

    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.iv_cover)
        public ImageView ivCover;
        @Bind(R.id.iv_title)
        public TextView tvTitle;
        @Bind(R.id.tv_agencies)
        public TextView tvAgencies;
        @Bind(R.id.tv_time)
        public TextView tvTime;
        @Bind(R.id.tv_see)
        public TextView tvSee;
        @Bind(R.id.iv_marks)
        public ImageView ivMarks;

        public ViewHolder(View view) {
            super(view);
            // Fills the six @Bind fields from view; they are null until this line runs.
            ButterKnife.bind(this, view);
        }
    }


}
