/*
 * Lists government units as RecyclerView rows, each showing the unit name and six labelled counts
 * from its CaderCountsBean. wrapHolder builds a ViewHolder around the view inflated by
 * inflateItemView, and bindItem fills it for one position. Tapping a row opens
 * UnitCadresListActivity with the unit's id and name in a Bundle.
 */
package com.ixrario.app.ui.activity.help.patrol.adpter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.patrol.activity.UnitCadresListActivity;
import com.ixrario.app.ui.model.help.patrol.CaderCountsBean;
import com.ixrario.app.ui.model.help.patrol.GovernmentsBean;

/**
 * 描述：委办局adapter
 */

public class PatrolHelpCadreAdapter extends SimpleRecyclerAdapter<GovernmentsBean> {
    public PatrolHelpCadreAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        // A null entry is skipped entirely: this call sets no text and no click listener on the
        // row.
        final GovernmentsBean governmentsBean = items.get(position);
        if (governmentsBean != null) {
            holder.tv_company_name.setText(governmentsBean.getName());
            CaderCountsBean cadre = governmentsBean.getCounts();
            if (cadre != null) {
                // Each count line is a string-resource label followed by the number and a unit
                // character. For example, getHelpers() of 3 gives the patrol_helpers text followed
                // by 3人.
                holder.tv_help_cadres.setText(context.getResources().getString(R.string.patrol_helpers) + cadre.getHelpers() + "人");
                holder.tv_help_num.setText(context.getResources().getString(R.string.patrol_families) + cadre.getFamilies() + "户");
                holder.tv_visit_num.setText(context.getResources().getString(R.string.patrol_patrol_visits) + cadre.getVisits() + "次");
                holder.tv_goods_num.setText(context.getResources().getString(R.string.patrol_goods) + cadre.getGoods() + "件");
                holder.tv_produces.setText(context.getResources().getString(R.string.patrol_labors) + cadre.getLabors() + "次");
                // tv_labors shows the getShares() count after the patrol_produces label, with 项 as
                // the unit.
                holder.tv_labors.setText(context.getResources().getString(R.string.patrol_produces) + cadre.getShares() + "项");
            } else {
                // With no counts, each line shows only its label, with no number or unit, so a
                // reused row loses the previous unit's figures.
                holder.tv_help_cadres.setText(context.getResources().getString(R.string.patrol_helpers));
                holder.tv_help_num.setText(context.getResources().getString(R.string.patrol_families));
                holder.tv_visit_num.setText(context.getResources().getString(R.string.patrol_patrol_visits));
                holder.tv_goods_num.setText(context.getResources().getString(R.string.patrol_goods));
                holder.tv_produces.setText(context.getResources().getString(R.string.patrol_labors));
                holder.tv_labors.setText(context.getResources().getString(R.string.patrol_produces));
            }

            // The listener captures the governmentsBean from this bind, so a tap opens the unit
            // shown at that time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The unit's id and name travel under the keys govern_id and govern_name;
                    // renaming a key changes what the opened page receives.
                    bundle.putString("govern_id", governmentsBean.get_id());
                    bundle.putString("govern_name", governmentsBean.getName());
                    // 页面跳转附带参数
                    ActivityStack.startPageWithBundle(bundle, context, UnitCadresListActivity.class);
                }
            });
        }
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_patrol_help_cadre, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }


    /**
     * Holds the name view and six count views of one row. ButterKnife.bind in the constructor
     * fills them before bindItem uses them.
     */
    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_company_name)
        TextView tv_company_name;
        @Bind(R.id.tv_help_cadres)
        TextView tv_help_cadres;
        @Bind(R.id.tv_help_num)
        TextView tv_help_num;
        @Bind(R.id.tv_visit_num)
        TextView tv_visit_num;
        @Bind(R.id.tv_goods_num)
        TextView tv_goods_num;
        @Bind(R.id.tv_produces)
        TextView tv_produces;
        @Bind(R.id.tv_labors)
        TextView tv_labors;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
