/*
 * Shows the members of a poor family's household as list rows, using the item_add_family_member
 * layout, which also carries delete and edit icons. SimpleRecyclerAdapter inflates rows through
 * inflateItemView, wraps them in a ViewHolder whose views ButterKnife binds, and calls bindItem
 * for each position. bindItem writes the ID card, name, sex and relation much as
 * PoorFamilyMemberAdapter does, and picks a background for the delete icon from the relation. It
 * then hides both icons, so these rows are display-only and have no click handling.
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
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.help.mypairing.MembersBean;

import java.util.List;

public class PoorFamilyMemberShowAdapter extends SimpleRecyclerAdapter<MembersBean> {
    public static final String EDITOR_MEMBER="EDITORMEMBER";

    public PoorFamilyMemberShowAdapter(Context context) {
        super(context);
    }

    public PoorFamilyMemberShowAdapter(Context context, List<MembersBean> newList) {
        super(context, newList);
    }

    /**
     * Takes the member at position from the inherited items list. When that member is null it
     * returns without changing the holder, so a recycled row keeps the text of the member it
     * showed before.
     */
    @Override
    protected void bindItem(BaseViewHolder baseHolder, int position) {

        ViewHolder holder = (ViewHolder) baseHolder;
        MembersBean bean = items.get(position);
        if (bean == null) {
            return;
        }

        // The ID card and name go to the views exactly as returned, without the empty-string
        // fallback that PoorFamilyMemberAdapter applies.
        holder.tv_member_id.setText(bean.getId_card());
        holder.tv_member_name.setText(bean.getName());
        int sex = bean.getSex();

        // Codes 1 and 2 match PoorFamilyMemberAdapter. Any other code, including 0, leaves the sex
        // blank here.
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

     int relation = bean.getRelation();
        // Relation codes 1 to 20 get the same labels as in PoorFamilyMemberAdapter, and 99 or any
        // other code, for example 0, shows 其他. Only code 1, the household head, gets the
        // iv_nomer_del background on the delete icon. Every other code, listed or not, gets
        // selector_add_member_del, so a rebound row swaps its icon when its member changes between
        // head and non-head.
        switch (relation) {
            case 1:
                holder.tv_member_relation.setText("户主");
                // The drawable is fetched through the adapter's context on each bind, and this
                // case is the only one that uses iv_nomer_del.
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.iv_nomer_del));
                break;
            case 2:
                holder.tv_member_relation.setText("配偶");
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                break;
            case 3:
                holder.tv_member_relation.setText("之子");
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));


                break;
            case 4:
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                holder.tv_member_relation.setText("之女");
                break;
            case 5:
                holder.tv_member_relation.setText("之儿媳");
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                break;
            case 6:
                holder.tv_member_relation.setText("之女婿");
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                break;
            case 7:
                holder.tv_member_relation.setText("之孙子");
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                break;
            case 8:
                holder.tv_member_relation.setText("之孙女");
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                break;
            case 9:
                holder.tv_member_relation.setText("之外孙子");
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                break;
            case 10:
                holder.tv_member_relation.setText("之外孙女");
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                break;
            case 11:
                holder.tv_member_relation.setText("之父");
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                break;

            case 12:
                holder.tv_member_relation.setText("之母");
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                break;
            case 13:
                holder.tv_member_relation.setText("之岳父");
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                break;
            case 14:
                holder.tv_member_relation.setText("之岳母");
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                break;
            case 15:
                holder.tv_member_relation.setText("之公公");
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                break;
            case 16:
                holder.tv_member_relation.setText("之婆婆");
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                break;
            case 17:
                holder.tv_member_relation.setText("之祖父");
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                break;
            case 18:
                holder.tv_member_relation.setText("之祖母");
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                break;
            case 19:
                holder.tv_member_relation.setText("之外祖父");
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                break;
            case 20:
                holder.tv_member_relation.setText("之外祖母");
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                break;

            case 99:
                holder.tv_member_relation.setText("其他");
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                break;
            default:
                holder.tv_member_relation.setText("其他");
                holder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                break;
        }

        // Both icons are hidden for every row, after the switch has run. The delete background
        // chosen above only shows if iv_member_del is made visible again. Because this runs on
        // every bind, a recycled row never keeps its icons shown.
        holder.iv_member_editor.setVisibility(View.GONE);
        holder.iv_member_del.setVisibility(View.GONE);

    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row itself while the parent still
        // supplies layout parameters.
        return inflater.inflate(R.layout.item_add_family_member, parent, false);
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
        @Bind(R.id.iv_member_del)
        ImageView iv_member_del;
        @Bind(R.id.iv_member_editor)
        ImageView iv_member_editor;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns its argument unchanged, null included.
     */
    public String identity(String identity) {
        return identity;
    }
}
