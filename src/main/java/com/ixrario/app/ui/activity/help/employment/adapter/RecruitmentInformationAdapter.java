/*
 * Shows EmploysBean job postings as rows of item_recruitment_information, each with an image,
 * title, enterprise line, date and four tag check boxes. A tap on a row opens
 * RecruitMentInfoActivity with the posting's id. The base adapter takes the row from
 * inflateItemView and the holder from wrapHolder, and fills each position through bindItem. Unlike
 * the LaborsBean lists, the enterprise name comes from a nested EnterpriseBean.
 */
package com.ixrario.app.ui.activity.help.employment.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.employment.activity.RecruitMentInfoActivity;
import com.ixrario.app.ui.model.help.employment.EmploysBean;
import com.ixrario.app.ui.model.help.employment.EnterpriseBean;

import java.util.List;

public class RecruitmentInformationAdapter extends SimpleRecyclerAdapter<EmploysBean> {


    /**
     * Bundle key under which the posting id is handed to RecruitMentInfoActivity; it differs from
     * the key the LaborsBean adapters use.
     */
    private static final String EMPLOYS_ID_KEY = "EMPLOYS_ID";

    public RecruitmentInformationAdapter(Context context) {
        super(context);
    }

    public RecruitmentInformationAdapter(Context context, List<EmploysBean> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null posting binds nothing and a tap on it does nothing, so the row keeps what its
        // views last showed.
        final EmploysBean employsBean = items.get(position);

        if (employsBean != null) {
            // Uses the same default image resource and "/x400" argument as the other two adapters.
            ImageLoader2.load(context, viewHolder.iv_jobw_cover, employsBean.getImage(), R.mipmap.ic_default, "/x400", null);

            viewHolder.tv_job_title.setText(employsBean.getTitle());
            EnterpriseBean enterpriseBean = employsBean.getEnterprise();
            // An absent enterprise or an empty name leaves only the label.
            String enterpriseName = enterpriseBean == null ? null : enterpriseBean.getName();
            // With the name "abc", the line reads the prefix followed directly by "abc", with no
            // separator added.
            viewHolder.tv_enterprise.setText("招聘企业：" + (TextUtils.isEmpty(enterpriseName) ? "" : enterpriseName));
            viewHolder.tv_release_time.setText(DateTimeUtils.formatDotDate(employsBean.getTimed()));

            // Boxes are reset before the tags are applied, since a reused holder would otherwise
            // keep ticks from another posting.
            viewHolder.cb_job_the_bag_eats.setChecked(false);
            viewHolder.cb_job_wrap.setChecked(false);
            viewHolder.cb_job_five.setChecked(false);
            viewHolder.cb_a_gold.setChecked(false);
            List<Integer> list = employsBean.getTags();
            if (!list.isEmpty()) {
                // Tags [3] on their own tick only cb_a_gold. Values outside 0 to 3 are skipped,
                // and repeats change nothing.
                for (Integer integer : list) {
                    switch (integer) {
                        case 0:// 包吃
                            viewHolder.cb_job_the_bag_eats.setChecked(true);
                            break;
                        case 1:// 包住
                            viewHolder.cb_job_wrap.setChecked(true);
                            break;
                        case 2:// 五险
                            viewHolder.cb_job_five.setChecked(true);
                            break;
                        case 3:
                            viewHolder.cb_a_gold.setChecked(true);
                            break;
                    }
                }
            }
        }
        // The listener is set on every bind, including for a null posting, so a reused row never
        // keeps a listener pointing at an earlier posting.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(employsBean != null && !TextUtils.isEmpty(employsBean.get_id())){
                    Bundle bundle = new Bundle();
                    bundle.putString(EMPLOYS_ID_KEY,employsBean.get_id());
                    ActivityStack.startPageWithBundle(bundle,context,RecruitMentInfoActivity.class);
                }
            }
        });


    }


    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_recruitment_information,parent,false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }


    public class ViewHolder extends BaseViewHolder  {

        @Bind(R.id.iv_jobw_cover)
        ImageView iv_jobw_cover;

        @Bind(R.id.tv_job_title)
        TextView tv_job_title;

        @Bind(R.id.tv_enterprise)
        TextView tv_enterprise;

        @Bind(R.id.tv_release_times)
        TextView tv_release_time;


        @Bind(R.id.cb_job_the_bag_eats)
        CheckBox cb_job_the_bag_eats;
        @Bind(R.id.cb_job_wrap)
        CheckBox cb_job_wrap;
        @Bind(R.id.cb_job_five)
        CheckBox cb_job_five;
        @Bind(R.id.cb_a_gold)
        CheckBox cb_a_gold;



        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind hands this holder and its row to
            // RecruitmentInformationAdapter$ViewHolder$$ViewBinder, which fills every @Bind field
            // before the constructor returns.
            ButterKnife.bind(this, view);
        }

    }
}
