/*
 * Shows the detail of one labor record: the worker's photo, title, sex, age, education, salary and
 * work area, four tag checkboxes, the linked poor family with its average income, a list of extra
 * images and an employed marker. afterBind reads the record id from the "item_job_id" intent extra
 * and sets the title and back button, initData sizes the header photo, and initListeners starts
 * the request through loadLaborInfo when an id is present. The reply is parsed into LaborBeanInfo,
 * kept in laborInfo and pushed into the views by bindLaborInfo. Parts of the reply that are null
 * are skipped, and those views keep their layout text.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.activity.BaseRedNav2Activity;
import com.ixrario.app.ui.model.my.job.AvgIncomeBean;
import com.ixrario.app.ui.model.my.job.FamilyBean;
import com.ixrario.app.ui.model.ImageBean;
import com.ixrario.app.ui.model.my.job.LaborBean;
import com.ixrario.app.ui.model.my.job.LaborBeanInfo;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.ixrario.app.widget.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PoorMigrantWorkersActivity extends BaseRedNav2Activity {

    @Bind(R.id.root_layout)
    RelativeLayout rootLayout;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_worker)
    TextView tv_worker;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_salary)
    TextView tv_salary;
    @Bind(R.id.tv_age)
    TextView tv_age;
    @Bind(R.id.tv_edu)
    TextView tv_edu;
    @Bind(R.id.tv_work_area)
    TextView tv_work_area;
    @Bind(R.id.cb_my_job_the_bag_eats)
    CheckBox cb_my_job_the_bag_eats;
    @Bind(R.id.cb_my_job_wrap)
    CheckBox cb_my_job_wrap;
    @Bind(R.id.cb_my_job_five)
    CheckBox cb_my_job_five;
    @Bind(R.id.cb_my_job_a_gold)
    CheckBox cb_my_job_a_gold;
    @Bind(R.id.iv_photo)
    ImageView iv_photo;
    @Bind(R.id.iv_avatar)
    ImageView iv_poor_photo;
    @Bind(R.id.tv_poor_name)
    TextView tv_poor_name;
    @Bind(R.id.tv_help_name)
    TextView tv_help_name;
    @Bind(R.id.tv_member_count)
    TextView tv_member_count;
    @Bind(R.id.tv_property)
    TextView tv_property;
    @Bind(R.id.tv_reason)
    TextView tv_reason;
    @Bind(R.id.tv_year)
    TextView tv_year;
    @Bind(R.id.tv_rmb)
    TextView tv_rmb;
    @Bind(R.id.tv_poor_address)
    TextView tv_poor_address;
    @Bind(R.id.tv_detail)
    TextView tv_detail;
    @Bind(R.id.rv_migrant_workers)
    EmptyRecyclerView rv_migrant_workers;
    @Bind(R.id.iv_already_employed)
    ImageView iv_already_employed;
    /**
     * Holds this activity as the Context used for the loading dialog, toasts, image loading and
     * the image list adapter.
     */
    BaseRedNav2Activity activity;

    // 就业情况的JobId
    private String jobId;
    /**
     * Last parsed server reply; onSuccess sets it just before bindLaborInfo reads it.
     */
    private LaborBeanInfo laborInfo;
    private boolean loadFlag;
    //照片
    private List<ImageBean> images;

    @Override
    public int getLayoutId() {
        return R.layout.activity_poor_migrant_workers;
    }

    @Override
    public void afterBind() {
        // Set before the other steps so that later code using activity as its Context does not see
        // null.
        activity = this;
        // jobId is null when the extra is absent; initListeners then sends no request and the
        // views keep their layout defaults.
        jobId = getIntent().getStringExtra("item_job_id");
        setTitleText(getResources().getString(R.string.my_job_migrant_workers));
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2(PoorMigrantWorkersActivity.this);
            }
        });
    }

    @Override
    public void initData() {
        //手机的宽度来设置高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_photo
                .getLayoutParams();
        // Gives the header photo a height of 0.5625 times the screen width, so a 1080 px wide
        // screen yields 1080 * 0.5625 = 607.5, truncated to 607 px. The cast requires iv_photo to
        // sit inside a LinearLayout.
        params.height = (int) (ScreenUtils.getScreenWidth(activity) * 0.5625f);
        iv_photo.setLayoutParams(params);

        UiUtils.focusView(iv_photo);

        // The list does no nested scrolling of its own, so scrolling is handled by the enclosing
        // layout.
        rv_migrant_workers.setNestedScrollingEnabled(false);

    }

    @Override
    public void initListeners() {
        // Loading starts only when an id came in with the intent.
        if (null != jobId) {
            loadLaborInfo(jobId);
        }
    }

    private void loadLaborInfo(String laborId) {
        if (null != laborId) {
            // The dialog is shown only once a request is about to be sent; onFinish is where it is
            // dismissed again.
            LoadingDialog.showLoading(activity, null);
            RegionApi.getInstance().getLaborDetail(laborId,
                    new ApiCallback() {
                        @Override
                        public void onFinish() {
                            LoadingDialog.dismissLoading();
                        }

                        @Override
                        public void onSuccess(String responseString) {
                            // The parsed reply is stored and then bound; bindLaborInfo first calls
                            // getLabor on it.
                            laborInfo = parseObject(responseString, LaborBeanInfo.class);
                            bindLaborInfo(laborInfo);
                        }

                        @Override
                        public void onFailure(int errno, String strMsg) {
                            // Shows the message from the failure callback as a short toast; the
                            // views are left unchanged.
                            Toast.makeText(activity, strMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    private void bindLaborInfo(LaborBeanInfo laborInfo) {
        // When the reply has no labor object nothing is bound, including the family and image
        // sections, which are read from it.
        LaborBean laborBean = laborInfo.getLabor();
        if (null != laborBean) {
            // The "/x800" value is passed to ImageLoader2 together with the photo url, and the
            // image list items use the same value; the family avatar passes "/wh200" instead.
            ImageLoader2.load(activity, iv_photo, laborBean.getPhoto(), R.color.btn_list_click_bg, "/x800",
                    null);
            tv_title.setText(laborBean.getTitle());
            tv_worker.setText(laborBean.getWorker());
            tv_detail.setText(laborBean.getDetail());
            // Maps sex codes -1, 1 and 2 to labels; any other code leaves tv_sex as it was.
            switch (laborBean.getSex()) {
                case -1:
                    tv_sex.setText("未设定");
                    break;
                case 1:
                    tv_sex.setText("男");
                    break;
                case 2:
                    tv_sex.setText("女");
                    break;
            }
            tv_age.setText(String.valueOf(laborBean.getAge()));
            // The salary is run through FormatUtils.formatDecimal and wrapped with a currency sign
            // before it and a per-month suffix after it.
            tv_salary.setText("¥" + FormatUtils.formatDecimal(laborBean.getSalary()) + "/月");
            tv_work_area.setText(laborBean.getWork_area());
            // Maps education codes 0 to 5 to labels; any other code leaves tv_edu unchanged.
            switch (laborBean.getEdu()) {
                case 0:
                    tv_edu.setText("文盲或半文盲");
                    break;
                case 1:
                    tv_edu.setText("小学");
                    break;
                case 2:
                    tv_edu.setText("中学");
                    break;
                case 3:
                    tv_edu.setText("初中");
                    break;
                case 4:
                    tv_edu.setText("高中或职高");
                    break;
                case 5:
                    tv_edu.setText("大专及以上");
                    break;
            }
            // All four boxes are cleared first, so after a rebind only the tags in this reply are
            // checked.
            cb_my_job_the_bag_eats.setChecked(false);
            cb_my_job_wrap.setChecked(false);
            cb_my_job_five.setChecked(false);
            cb_my_job_a_gold.setChecked(false);
            // getTags must return a list here, because isEmpty is called on it directly.
            List<Integer> tags = laborBean.getTags();
            if (!tags.isEmpty()) {
                // Tag codes 0 to 3 map to the four boxes in order. For example, tags [1, 3] check
                // cb_my_job_wrap and cb_my_job_a_gold. Repeated codes re-check the same box, and
                // other codes are ignored.
                for (Integer i : tags) {
                    switch (i) {
                        case 0:
                            cb_my_job_the_bag_eats.setChecked(true);
                            break;
                        case 1:
                            cb_my_job_wrap.setChecked(true);
                            break;
                        case 2:
                            cb_my_job_five.setChecked(true);
                            break;
                        case 3:
                            cb_my_job_a_gold.setChecked(true);
                            break;
                    }
                }
            }
            FamilyBean familyBean = laborBean.getFamily();
            // The family section is filled only when the labor has a family attached.
            if (null != familyBean) {
                ImageLoader2.load(activity, iv_poor_photo, familyBean.getAvatar(), R.color.btn_list_click_bg, "/wh200",
                        null);
                tv_poor_name.setText(familyBean.getName());
                tv_help_name.setText(familyBean.getHelp_name());
                // The member count gets a unit suffix appended, so 4 shows as "4人".
                tv_member_count.setText(familyBean.getMember_count() + "人");
                tv_poor_address.setText(familyBean.getAddress());
                // Property codes 0 to 4 and cause codes 0 to 11 each map to a fixed label; a code
                // outside those ranges leaves its view unchanged.
                switch (familyBean.getProperty()) {
                    case 0:
                        tv_property.setText("贫困户");
                        break;
                    case 1:
                        tv_property.setText("一般贫困户");
                        break;
                    case 2:
                        tv_property.setText("五保户");
                        break;
                    case 3:
                        tv_property.setText("低保户");
                        break;
                    case 4:
                        tv_property.setText("低保贫困户");
                        break;
                }
                switch (familyBean.getCause()) {
                    case 0:
                        tv_reason.setText("其他");
                        break;
                    case 1:
                        tv_reason.setText("因病");
                        break;
                    case 2:
                        tv_reason.setText("因学");
                        break;
                    case 3:
                        tv_reason.setText("因残");
                        break;
                    case 4:
                        tv_reason.setText("因灾");
                        break;
                    case 5:
                        tv_reason.setText("缺土地");
                        break;
                    case 6:
                        tv_reason.setText("缺水");
                        break;
                    case 7:
                        tv_reason.setText("缺资金");
                        break;
                    case 8:
                        tv_reason.setText("缺劳力");
                        break;
                    case 9:
                        tv_reason.setText("缺技术");
                        break;
                    case 10:
                        tv_reason.setText("交通条件落后");
                        break;
                    case 11:
                        tv_reason.setText("自身发展动力不足");
                        break;
                }

            }
            // Average income is read only through an existing family; when there is no family, or
            // no income data, tv_year and tv_rmb keep their layout text.
            AvgIncomeBean avg_income = null != familyBean ? familyBean.getAvg_income() : null;
            if (null != avg_income) {
                tv_year.setText(avg_income.getYear() + "年人均收入");
                tv_rmb.setText(FormatUtils.formatDecimal
                        (avg_income.getRmb()) + "元");
            }
            // The images are kept in a field and the list is given a layout manager and adapter
            // only when at least one image exists; otherwise the list is left without an adapter.
            images = laborBean.getImages();
            if (null != images && !images.isEmpty()) {
                rv_migrant_workers.setLayoutManager(new LinearLayoutManager(activity));
                rv_migrant_workers.setAdapter(new CommonAdapter<ImageBean>(activity,
                        R.layout.item_migrant_workers, images) {
                    @Override
                    protected void convert(ViewHolder holder, ImageBean imagesBean, int position) {
                        if (null != imagesBean) {
                            ImageView iv = holder.getView(R.id.item_migrant_workers);
                            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) iv
                                    .getLayoutParams();
                            params.height = (int) (ScreenUtils.getScreenWidth (mContext)
                                    /imagesBean.getRatio());
                            params.width = ScreenUtils.getScreenWidth(mContext);
                            iv.setLayoutParams(params);
                            ImageLoader2.load(activity, iv, imagesBean.getUrl(), R.color.btn_list_click_bg, "/x800",
                                    null);
                        }
                    }
                });
            }

            // The employed marker is shown when the labor is flagged as worked and removed from
            // the layout otherwise.
            if (laborBean.isWorked()) {
                iv_already_employed.setVisibility(View.VISIBLE);
            } else {
                iv_already_employed.setVisibility(View.GONE);
            }

        }
    }
}
