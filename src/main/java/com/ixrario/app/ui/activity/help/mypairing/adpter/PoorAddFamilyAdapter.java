/*
 * Lists household members (MembersBean) in rows that show an ID card number, name, sex label and
 * relation label, each row with edit and delete icons. SimpleRecyclerAdapter holds items, context,
 * inflater and clickListener. inflateItemView and wrapHolder create rows and ButterKnife-bound
 * holders, and bindItem fills them. Both icons report taps through the inherited item click
 * listener with the same position and member. Relation code 1 gets a different delete-icon
 * background from every other relation code.
 */
package com.ixrario.app.ui.activity.help.mypairing.adpter;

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

public class PoorAddFamilyAdapter extends SimpleRecyclerAdapter<MembersBean> {


    public static final String EDITOR_MEMBER_KEY = "EDITORMEMBER";

    /**
     * Creates the adapter without an initial list; what items holds in that case is decided by
     * SimpleRecyclerAdapter.
     */
    public PoorAddFamilyAdapter(Context context) {
        super(context);
    }

    /**
     * Starts the adapter with the given list as its items.
     */
    public PoorAddFamilyAdapter(Context context, List<MembersBean> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        // The cast holds because wrapHolder only ever creates this adapter's ViewHolder.
        ViewHolder realHolder = (ViewHolder) holder;
        // member and position are final so the two click listeners below can capture them.
        final MembersBean member = items.get(position);
        // A null member skips binding, so a reused holder keeps the previous row's text,
        // background and listeners.
        if (member != null) {
            realHolder.tv_member_id.setText(member.getId_card());
            realHolder.tv_member_name.setText(member.getName());
            // Sex code 1 shows the male label and 2 the female label. Every other code leaves it
            // blank.
            switch (member.getSex()) {
                case 1:
                    realHolder.tv_member_sex.setText("男");
                    break;
                case 2:
                    realHolder.tv_member_sex.setText("女");
                    break;
                default:
                    realHolder.tv_member_sex.setText("");
                    break;
            }

            // Relation code 1 gets the iv_nomer_del background on the delete icon, and every other
            // code gets selector_add_member_del. Every branch sets both the label and the
            // background, so a reused holder never keeps the previous row's values.
            switch (member.getRelation()) {
                case 1:
                    realHolder.tv_member_relation.setText("户主");
                    // Only this branch uses a different delete-icon background. The delete
                    // listener below is still attached, so a tap on this icon is still reported.
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.iv_nomer_del));
                    break;
                case 2:
                    realHolder.tv_member_relation.setText("配偶");
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    break;
                case 3:
                    realHolder.tv_member_relation.setText("之子");
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    break;
                case 4:
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    realHolder.tv_member_relation.setText("之女");
                    break;
                case 5:
                    realHolder.tv_member_relation.setText("之儿媳");
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    break;
                case 6:
                    realHolder.tv_member_relation.setText("之女婿");
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    break;
                case 7:
                    realHolder.tv_member_relation.setText("之孙子");
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    break;
                case 8:
                    realHolder.tv_member_relation.setText("之孙女");
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    break;
                case 9:
                    realHolder.tv_member_relation.setText("之外孙子");
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    break;
                case 10:
                    realHolder.tv_member_relation.setText("之外孙女");
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    break;
                case 11:
                    realHolder.tv_member_relation.setText("之父");
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    break;
                case 12:
                    realHolder.tv_member_relation.setText("之母");
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    break;
                case 13:
                    realHolder.tv_member_relation.setText("之岳父");
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    break;
                case 14:
                    realHolder.tv_member_relation.setText("之岳母");
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    break;
                case 15:
                    realHolder.tv_member_relation.setText("之公公");
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    break;
                case 16:
                    realHolder.tv_member_relation.setText("之婆婆");
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    break;
                case 17:
                    realHolder.tv_member_relation.setText("之祖父");
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    break;
                case 18:
                    realHolder.tv_member_relation.setText("之祖母");
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    break;
                case 19:
                    realHolder.tv_member_relation.setText("之外祖父");
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    break;
                case 20:
                    realHolder.tv_member_relation.setText("之外祖母");
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    break;
                case 99:
                    realHolder.tv_member_relation.setText("其他");
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    break;
                // Any code without its own case, for example 0 or 21, shows the same label and
                // background as code 99.
                default:
                    realHolder.tv_member_relation.setText("其他");
                    realHolder.iv_member_del.setBackground(context.getResources().getDrawable(R.drawable.selector_add_member_del));
                    break;
            }

            // Editor Button Listener

            realHolder.iv_member_editor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit and delete icons both report the same position and member, so the
                    // listener tells the two actions apart by the view passed as v.
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position, member);
                    }
                }
            });

            // Del  Button listener

            realHolder.iv_member_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // member is the object captured at bind time, not a fresh read from items, so
                    // it matches the list as it was when the row was last bound.
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position, member);
                    }
                }
            });


        }


    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // Rows use item_add_family_member. attachToRoot is false because RecyclerView attaches the
        // row itself.
        return inflater.inflate(R.layout.item_add_family_member, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        // bindItem casts every holder to ViewHolder, so this must keep returning that type.
        return new ViewHolder(itemView);
    }


    /**
     * Non-static, so each holder belongs to an adapter instance. The constructor binds the six
     * annotated views through ButterKnife, and a missing id fails there when the row is created.
     */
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
     * Returns its argument unchanged, including null.
     */
    public String echo(String text) {
        return text;
    }

}
