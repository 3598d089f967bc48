/*
 * Lists poor households as RecyclerView rows with name, household type, helping cadre, address,
 * avatar, and visit, labor and goods counts, plus a mark shown for one solution value. wrapHolder
 * wraps the view from inflateItemView in a ViewHolder, bindItem fills it for a position, and row
 * taps go to the inherited clickListener when it is set. Each time a row is bound, the three count
 * views get a do-nothing click listener so that taps on them do not trigger the row tap.
 */
package com.ixrario.app.ui.activity.help.patrol.adpter;

import android.content.Context;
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
import com.ixrario.app.ui.model.help.patrol.FamiliesBean;
import com.ixrario.app.ui.model.poor.PoorCountsBean;

import java.util.List;

/**
 * 描述：贫困户adapter
 */

public class PatrolPoorAdapter extends SimpleRecyclerAdapter<FamiliesBean> {
    private OnItemClickListener itemClickListener;

    public PatrolPoorAdapter(Context context) {
        super(context);
    }

    /**
     * Takes an initial item list and hands it to SimpleRecyclerAdapter.
     */
    public PatrolPoorAdapter(Context context, List<FamiliesBean> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseViewHolder baseHolder, final int position) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        final FamiliesBean familiesBean = items.get(position);
        if (familiesBean != null) {
            holder.tv_patrol_name.setText(familiesBean.getName());
            // getProperty() picks the household-type label: each value from 0 to 4 maps to one
            // fixed text, and any other value sets no text in this call.
            switch (familiesBean.getProperty()) {
                case 0:
                    holder.tv_patrol_attribute.setText("贫困户属性：贫困户");
                    break;
                case 1:
                    holder.tv_patrol_attribute.setText("贫困户属性：一般贫困户");
                    break;
                case 2:
                    holder.tv_patrol_attribute.setText("贫困户属性：五保户");
                    break;
                case 3:
                    holder.tv_patrol_attribute.setText("贫困户属性：低保户");
                    break;
                case 4:
                    holder.tv_patrol_attribute.setText("贫困户属性：低保贫困户");
                    break;
                default:
                    break;
            }
            // A null helper or address is shown as an empty value after its label, so the label
            // still appears.
            holder.tv_patrol_cadre.setText("帮扶干部：" + (familiesBean.getHelper() != null ? familiesBean.getHelper() : ""));
            holder.tv_patrol_address.setText("家庭地址：" + (familiesBean.getAddress() != null ? familiesBean.getAddress() : ""));

            // The avatar uses R.mipmap.ic_user_placeholder as its placeholder, with "/wh200"
            // passed to ImageLoader2 unchanged.
            ImageLoader2.load(context, holder.iv_poor_head, familiesBean.getAvatar(), R.mipmap.ic_user_placeholder, "/wh200", null);
            PoorCountsBean counts = familiesBean.getCounts();
            // With no counts object, each count shows its label followed by 0, for example the
            // patrol_labors text followed by 0.
            if (counts != null) {
                holder.tv_visits_num.setText(context.getResources().getString(R.string.patrol_patrol_visits) + counts.getVisits());
                holder.tv_labors_num.setText(context.getResources().getString(R.string.patrol_labors) + counts.getLabors());
                holder.tv_goods_num.setText(context.getResources().getString(R.string.patrol_goods) + counts.getGoods());
            } else {
                holder.tv_visits_num.setText(context.getResources().getString(R.string.patrol_patrol_visits) + "0");
                holder.tv_labors_num.setText(context.getResources().getString(R.string.patrol_labors) + "0");
                holder.tv_goods_num.setText(context.getResources().getString(R.string.patrol_goods) + "0");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because of the null check, a tap does nothing while clickListener is null.
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position, familiesBean);
                    }
                }
            });
            // Only solution value 4 shows the policy mark, and GONE removes it from the layout
            // otherwise. Both branches run so a reused row does not keep a previous household's
            // mark.
            if (familiesBean.getSolution() == 4) {
                holder.iv_policy_marks.setVisibility(View.VISIBLE);
            } else {
                holder.iv_policy_marks.setVisibility(View.GONE);
            }
        } else {
            //占位数据
            holder.tv_patrol_attribute.setText("贫困户属性：");
            // For a null entry the labels stay but their values are empty and the counts are zero,
            // matching the text layout of a filled row.
            holder.tv_patrol_cadre.setText("帮扶干部：");
            holder.tv_patrol_address.setText("家庭地址：");
            holder.tv_visits_num.setText(context.getResources().getString(R.string.patrol_patrol_visits) + "0");
            holder.tv_labors_num.setText(context.getResources().getString(R.string.patrol_labors) + "0");
            holder.tv_goods_num.setText(context.getResources().getString(R.string.patrol_goods) + "0");
        }

        // Setting any click listener makes a view clickable. A tap on a count view is then
        // consumed there and does not reach the itemView listener set above.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        //禁用数字组件的点击事件
        holder.tv_visits_num.setOnClickListener(listener);
        holder.tv_labors_num.setOnClickListener(listener);
        holder.tv_goods_num.setOnClickListener(listener);
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_patrol_poor, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }


    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_avatar)
        ImageView iv_poor_head;
        @Bind(R.id.tv_patrol_name)
        TextView tv_patrol_name;
        @Bind(R.id.tv_patrol_attribute)
        TextView tv_patrol_attribute;
        @Bind(R.id.tv_patrol_cadre)
        TextView tv_patrol_cadre;
        @Bind(R.id.tv_patrol_address)
        TextView tv_patrol_address;
        @Bind(R.id.iv_policy_marks)
        ImageView iv_policy_marks;
        @Bind(R.id.tv_visits_num)
        TextView tv_visits_num;
        @Bind(R.id.tv_labors_num)
        TextView tv_labors_num;
        @Bind(R.id.tv_goods_num)
        TextView tv_goods_num;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The callback receives the tapped view, the bound position and that row's FamiliesBean.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, FamiliesBean familiesBean);
    }
}
