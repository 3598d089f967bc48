/*
 * Displays a list of HelpersBean entries in a RecyclerView, one row per cadre, by filling in
 * SimpleRecyclerAdapter's hooks. inflateItemView creates a row from item_unit_cadres_list.
 * wrapHolder wraps that row in a ViewHolder, whose ButterKnife binding fills its view fields, and
 * bindItem then writes name, sex, avatar, unit, post and six pairing counts from
 * items.get(position). Taps on the six count views go to the OnCadreItemClickListener set through
 * setOnItemClickListener. That listener is read when a tap happens, so it can be set before or
 * after rows are bound.
 */
package com.ixrario.app.ui.activity.help.patrol.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.help.patrol.GovernmentBean;
import com.ixrario.app.ui.model.help.patrol.HelpersBean;
import com.ixrario.app.ui.model.help.patrol.UnitCadresListCountsBean;

import java.util.List;

public class UnitCadresListAdapter extends SimpleRecyclerAdapter<HelpersBean> {
    /**
     * Stays null until setOnItemClickListener is called; while it is null, taps on count views do
     * nothing.
     */
    private OnCadreItemClickListener itemClickListener;

    public UnitCadresListAdapter(Context context) {
        super(context);
    }

    public UnitCadresListAdapter(Context context, List<HelpersBean> helpers) {
        super(context, helpers);
    }

    @Override
    protected void bindItem(BaseViewHolder baseHolder, final int position) {
        // The cast holds because wrapHolder is the only place holders are created, and it always
        // returns this adapter's ViewHolder.
        ViewHolder holder = (ViewHolder) baseHolder;
        final HelpersBean cadre = items.get(position);
        // For a null item nothing is written, so a recycled row keeps whatever it showed for its
        // previous item.
        if (cadre != null) {
            /** 名字 */
            holder.tv_cadre_name.setText(TextUtils.isEmpty(cadre.getName()) ? "" : cadre.getName());
            /** 性别 */
            switch (cadre.getSex()) {
                // Sex code 1 shows male and 2 shows female. Case -1 and every other value show the
                // same "not set" text, so -1 has no behaviour of its own.
                case -1:
                    holder.tv_cadre_sex.setText("性别：未设定");
                    break;
                case 1:
                    holder.tv_cadre_sex.setText("性别：男");
                    break;
                case 2:
                    holder.tv_cadre_sex.setText("性别：女");
                    break;
                default:
                    holder.tv_cadre_sex.setText("性别：未设定");
                    break;
            }
            /** 头像 */
            ImageLoader2.load(context, holder.iv_cadre_head, cadre.getAvatar(), R.mipmap.ic_user_placeholder, "/wh200", null);
            /** 单位 */
            GovernmentBean government = cadre.getGovernment();
            // getGovernment() is used without a null check, so every item must carry a government
            // object. An empty or null name or title shows the "none yet" text instead of an empty
            // value.
            holder.tv_cadre_unit.setText(TextUtils.isEmpty(government.getName()) ? "单位：暂无" : "单位：" + government.getName());
            /** 职位 */
            holder.tv_cadre_post.setText(TextUtils.isEmpty(government.getTitle()) ? "职位：暂无" : "职位：" + government.getTitle());

            /** 结对统计 */
            UnitCadresListCountsBean counts = cadre.getCounts();
            // Each count label is the string resource followed by the number. For example, 3
            // families shows the patrol_families text with "3" appended.
            if (counts != null) {
                holder.tv_families_num.setText(context.getResources().getString(R.string.patrol_families) + counts.getFamilies());
                holder.tv_visits_num.setText(context.getResources().getString(R.string.patrol_patrol_visits) + counts.getVisits());
                holder.tv_secrets_num.setText(context.getResources().getString(R.string.secrets_record) + counts.getSecrets());
                holder.tv_goods_num.setText(context.getResources().getString(R.string.patrol_goods) + counts.getGoods());
                // The produces view is filled from counts.getShares(), not from a getter named
                // after produces.
                holder.tv_produces_num.setText(context.getResources().getString(R.string.patrol_produces) + counts.getShares());
                holder.tv_labors_num.setText(context.getResources().getString(R.string.patrol_labors) + counts.getLabors());

                // One listener object is shared by all six count views of this row; it hands the tapped
                // view to the screen's listener, which opens that count's list.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position and cadre are captured as final at bind time. The listener gets
                        // the tapped view, so the caller tells which count was tapped from the
                        // view's id.
                        if (itemClickListener != null) itemClickListener.onItemClick(v, position, cadre);
                    }
                };
                holder.tv_families_num.setOnClickListener(clickListener);
                holder.tv_visits_num.setOnClickListener(clickListener);
                holder.tv_secrets_num.setOnClickListener(clickListener);
                holder.tv_goods_num.setOnClickListener(clickListener);
                holder.tv_produces_num.setOnClickListener(clickListener);
                holder.tv_labors_num.setOnClickListener(clickListener);

            }else {
                // Rows without counts show "0" for all six labels.
                holder.tv_families_num.setText(context.getResources().getString(R.string.patrol_families) + "0");
                holder.tv_visits_num.setText(context.getResources().getString(R.string.patrol_patrol_visits) + "0");
                holder.tv_secrets_num.setText(context.getResources().getString(R.string.secrets_record) + "0");
                holder.tv_goods_num.setText(context.getResources().getString(R.string.patrol_goods) + "0");
                holder.tv_produces_num.setText(context.getResources().getString(R.string.patrol_produces) + "0");
                holder.tv_labors_num.setText(context.getResources().getString(R.string.patrol_labors) + "0");
                // Listeners are cleared because holders are recycled. A row that earlier showed an
                // item with counts would otherwise keep that item's listener and report the wrong
                // cadre.
                holder.tv_families_num.setOnClickListener(null);
                holder.tv_visits_num.setOnClickListener(null);
                holder.tv_secrets_num.setOnClickListener(null);
                holder.tv_goods_num.setOnClickListener(null);
                holder.tv_produces_num.setOnClickListener(null);
                holder.tv_labors_num.setOnClickListener(null);
            }
        }
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the row itself.
        return this.inflater.inflate(R.layout.item_unit_cadres_list, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View converView) {
        return new ViewHolder(converView);
    }

    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_cadre_head)
        ImageView iv_cadre_head;
        @Bind(R.id.tv_cadre_name)
        TextView tv_cadre_name;
        @Bind(R.id.tv_cadre_sex)
        TextView tv_cadre_sex;
        @Bind(R.id.tv_cadre_unit)
        TextView tv_cadre_unit;
        @Bind(R.id.tv_cadre_post)
        TextView tv_cadre_post;
        @Bind(R.id.tv_families_num)
        TextView tv_families_num;
        @Bind(R.id.tv_visits_num)
        TextView tv_visits_num;
        @Bind(R.id.tv_secrets_num)
        TextView tv_secrets_num;
        @Bind(R.id.tv_goods_num)
        TextView tv_goods_num;
        @Bind(R.id.tv_produces_num)
        TextView tv_produces_num;
        @Bind(R.id.tv_labors_num)
        TextView tv_labors_num;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the ViewBinder, so every view field is set before bindItem reads them.
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Can be replaced at any time, and passing null turns off count taps. Rows already bound pick
     * up the new listener on their next tap.
     */
    public void setOnItemClickListener(OnCadreItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The view argument is the tapped count TextView, position is the row position at bind time,
     * and the last argument is that row's item.
     */
    public interface OnCadreItemClickListener {
        void onItemClick(View view, int position, HelpersBean helpersBean);
    }
}
