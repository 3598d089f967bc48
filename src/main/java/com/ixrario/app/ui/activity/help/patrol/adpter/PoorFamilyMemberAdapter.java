/*
 * Shows each household member of a poor family's patrol record as a read-only row in a
 * RecyclerView list. SimpleRecyclerAdapter inflates item_family_member through inflateItemView and
 * wraps it with wrapHolder in a ViewHolder whose fields ButterKnife fills. It then calls bindItem
 * for each position, which writes the member's ID card, name, sex and relation to the household
 * head. Taps on the row's tv_look view are passed, with the position and member, to the inherited
 * clickListener.
 */
package com.ixrario.app.ui.activity.help.patrol.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.help.mypairing.MembersBean;

import java.util.List;

/**
 *贫困户巡查记录查看家庭信息
 */

public class PoorFamilyMemberAdapter extends SimpleRecyclerAdapter<MembersBean> {
    public static final String EDITOR_MEMBER = "EDITORMEMBER";

    public PoorFamilyMemberAdapter(Context context) {
        super(context);
    }

    public PoorFamilyMemberAdapter(Context context, List<MembersBean> newList) {
        super(context, newList);
    }

    /**
     * Reads the member from the inherited items list. When that entry is null it returns before
     * touching the holder, so a recycled row keeps whatever text it showed last.
     */
    @Override
    protected void bindItem(BaseViewHolder baseHolder, final int position) {

        ViewHolder holder = (ViewHolder) baseHolder;
        final MembersBean bean = items.get(position);
        if (bean == null) {
            return;
        }

//身份证
        String id_card = !TextUtils.isEmpty(bean.getId_card()) ? bean.getId_card() : "";
        // A null or empty ID card becomes an empty string, so the field is cleared rather than
        // keeping a recycled row's value. The name below is handled the same way.
        holder.tv_member_id.setText(id_card);
//        姓名

        String name = !TextUtils.isEmpty(bean.getName()) ? bean.getName() : "";
        holder.tv_member_name.setText(name);
//        性别
        int sex = bean.getSex();
        // Sex code 1 shows 男 and 2 shows 女. Any other code, 0 included, blanks the field.
        switch (sex){
            case 1:
                holder.tv_member_sex.setText("男");
                break;
            case 2:
                holder.tv_member_sex.setText("女");
                break;
            default:
                holder.tv_member_sex.setText("");
                break;
        }
//        与户主关系
        int relation = bean.getRelation();

        // Relation codes 1 through 20 each map to one label, with 1 as 户主. Code 99 and every
        // unlisted code, such as 0 or 21, fall back to 其他.
        switch (relation) {
            case 1:
                holder.tv_member_relation.setText("户主");
                break;
            case 2:
                holder.tv_member_relation.setText("配偶");
                break;
            case 3:
                holder.tv_member_relation.setText("之子");
                break;
            case 4:
                holder.tv_member_relation.setText("之女");
                break;
            case 5:
                holder.tv_member_relation.setText("之儿媳");
                break;
            case 6:
                holder.tv_member_relation.setText("之女婿");
                break;
            case 7:
                holder.tv_member_relation.setText("之孙子");
                break;
            case 8:
                holder.tv_member_relation.setText("之孙女");
                break;
            case 9:
                holder.tv_member_relation.setText("之外孙子");
                break;
            case 10:
                holder.tv_member_relation.setText("之外孙女");
                break;
            case 11:
                holder.tv_member_relation.setText("之父");
                break;

            case 12:
                holder.tv_member_relation.setText("之母");
                break;
            case 13:
                holder.tv_member_relation.setText("之岳父");
                break;
            case 14:
                holder.tv_member_relation.setText("之岳母");
                break;
            case 15:
                holder.tv_member_relation.setText("之公公");
                break;
            case 16:
                holder.tv_member_relation.setText("之婆婆");
                break;
            case 17:
                holder.tv_member_relation.setText("之祖父");
                break;
            case 18:
                holder.tv_member_relation.setText("之祖母");
                break;
            case 19:
                holder.tv_member_relation.setText("之外祖父");
                break;
            case 20:
                holder.tv_member_relation.setText("之外祖母");
                break;

            case 99:
                holder.tv_member_relation.setText("其他");
                break;
            default:
                holder.tv_member_relation.setText("其他");
                break;
        }

        // A new listener is set on every bind and replaces the one a recycled row had. It captures
        // this bind's position and bean, so a tap reports the item the row showed when it was last
        // bound. Nothing happens when no clickListener has been set.
        holder.tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.onItemClick(v,position,bean);
                }

            }
        });

    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent supplies layout parameters while the RecyclerView
        // adds the view itself.
        return inflater.inflate(R.layout.item_family_member, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_member_name)
        TextView tv_member_name;
        @Bind(R.id.tv_member_sex)
        TextView tv_member_sex;
        @Bind(R.id.tv_member_id)
        TextView tv_member_id;
        @Bind(R.id.tv_member_relation)
        TextView tv_member_relation;
        @Bind(R.id.tv_look)
        TextView tv_look;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
