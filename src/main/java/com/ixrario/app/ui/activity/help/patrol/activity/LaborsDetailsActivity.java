/*
 * Shows one labor record loaded from the server by id, together with the household it belongs to,
 * that household's yearly income figure and a list of photos. afterBind picks the id and a mode
 * flag from the launching intent. initData sizes the header photo, and initListeners starts the
 * load. loadLabor requests the record through RegionApi, parses the JSON into LaborBeanInfo and
 * hands it to showLabor, which maps numeric codes to text and fills the bound views. The editWork
 * flag is updated by the edit result handler and returned to the caller when the screen closes
 * through the back key, or through the back button when not in mode.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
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

/**
 * 劳动力详情页
 */
public class LaborsDetailsActivity extends BaseRedNav2Activity {

    private static final int REQUEST_CREATE = 1;
    /**
     * This request code is the only one that onActivityResult acts on.
     */
    private static final int REQUEST_EDIT = 2;
    /**
     * This is the extra key under which an edit result carries the id to reload.
     */
    private static final String RELEASE_RESPONSE_KEY = "RELEASERESPONSE_KEY";
    /**
     * Set to this in afterBind. initData, loadLabor and showLabor use it as their Context, so they
     * rely on afterBind having run first.
     */
    BaseRedNav2Activity activity;
    /**
     * Stays null when the chosen intent extra is absent, and then initListeners loads nothing.
     */
    private String jobId;
    /**
     * 是否编辑了劳动力信息
     */
    private boolean editWork;
    @Bind(R.id.root_layout)
    RelativeLayout rootLayout;
    @Bind(R.id.iv_photo)
    ImageView iv_photo;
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
    /**
     * Holds the photo list of the last shown record; the adapter built in showLabor reads from
     * this list.
     */
    private List<ImageBean> images;
    @Bind(R.id.iv_already_employed)
    ImageView iv_already_employed;

    /**
     * Keeps the last parsed response. It is replaced on every successful load, including reloads
     * after an edit.
     */
    private LaborBeanInfo laborInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_labors_details;
    }

    @Override
    public void afterBind() {
        activity = this;
        // 从不同列表页传值
        final boolean isMode ;
        // The flag decides which extra holds the id, whether editWork is taken from the intent,
        // and how the back button behaves. When it is false, editWork starts as false.
        isMode = getIntent().getBooleanExtra("isMode", false);
        if(isMode){
            jobId = getIntent().getStringExtra("release_id");
            editWork = getIntent().getBooleanExtra("editWork", false);// 是否编辑过
        }else{
            jobId = getIntent().getStringExtra("item_job_id");
        }

        setTitleText(getResources().getString(R.string.my_job_migrant_workers));
        // 设置返回按钮行为
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isMode is captured as a final local, so the listener sees the value read when
                // the activity started. In mode the screen closes without setting a result.
                if(isMode){
                    ActivityStack.getInstance().finish2(LaborsDetailsActivity.this);
                }else{
                    Intent intent = new Intent();
                    // This path returns RESULT_OK with the current editWork value, so the caller
                    // learns whether the record was edited while this screen was open.
                    intent.putExtra("editWork", editWork);// 向上携带数据，以做判断
                    setResult(RESULT_OK, intent);
                    ActivityStack.getInstance().finish2(LaborsDetailsActivity.this);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The cast holds only while iv_photo's parent is a LinearLayout. The height is set to
        // 0.5625 of the screen width, a 16:9 box; for example, a width of 1080 gives 607.5, which
        // is truncated to 607.
        final LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) iv_photo.getLayoutParams();
        imageParams.height = (int) (ScreenUtils.getScreenWidth(activity) * 0.5625f);
        iv_photo.setLayoutParams(imageParams);
        UiUtils.focusView(iv_photo);
        // Nested scrolling is turned off for the photo list.
        rv_migrant_workers.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListeners() {
        if (jobId != null) {
            loadLabor(jobId);
        }
    }

    // 查看贫困户劳动力详情
    private void loadLabor(String id) {
        // A null id makes no request and shows no dialog.
        if (id != null) {
            // The dialog is dismissed in onFinish. A failure shows its message in a toast.
            LoadingDialog.showLoading(activity, null);
            RegionApi.getInstance().getLaborDetail(id, new ApiCallback() {
                @Override
                public void onFinish() {
                    LoadingDialog.dismissLoading();
                }

                @Override
                public void onSuccess(String response) {
                    // The result is stored in laborInfo and then shown. Fields missing from the
                    // JSON come through as whatever the model's getters return for an unset value.
                    laborInfo = fromJson(response, LaborBeanInfo.class);
                    showLabor(laborInfo);
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void showLabor(LaborBeanInfo laborsInfo) {
        // When the record has no labor part, the whole method does nothing and the views keep
        // their earlier contents.
        LaborBean laborsBean = laborsInfo.getLabor();
        if (laborsBean != null) {
            ImageLoader2.load(activity, iv_photo, laborsBean.getPhoto(), R.color.btn_list_click_bg, "/x800", null);
            tv_title.setText(laborsBean.getTitle());
            tv_worker.setText(laborsBean.getWorker());
            tv_detail.setText(laborsBean.getDetail());
            // Codes -1, 1 and 2 map to unset, male and female. Any other code leaves the text view
            // unchanged.
            switch (laborsBean.getSex()) {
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
            tv_age.setText(laborsBean.getAge() + "");
            tv_salary.setText("¥" + (FormatUtils.formatDecimal(laborsBean.getSalary())) + "/月");
            tv_work_area.setText(laborsBean.getWork_area());
            // Codes 0 to 5 map to education levels, and 4 and 5 show the same text. Codes outside
            // 0 to 5 leave the previous text.
            switch (laborsBean.getEdu()) {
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
                    tv_edu.setText("高中或职高");
                    break;
                case 4:
                    tv_edu.setText("大专及以上");
                    break;
                case 5:
                    tv_edu.setText("大专及以上");
                    break;
            }
            // 先清除所有标签的选中状态
            cb_my_job_the_bag_eats.setChecked(false);
            cb_my_job_wrap.setChecked(false);
            cb_my_job_five.setChecked(false);
            cb_my_job_a_gold.setChecked(false);
            List<Integer> tags = laborsBean.getTags();
            if (!tags.isEmpty()) {
                for (int tag : tags) {
                    switch (tag) {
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
            FamilyBean familiesBean = laborsBean.getFamily();
            if (familiesBean != null) {
                // The image loader gets a different suffix string here than for the labor photos.
                // Both suffixes are passed through unchanged.
                ImageLoader2.load(activity, iv_poor_photo, familiesBean.getAvatar(), R.color.btn_list_click_bg, "/wh200", null);
                tv_poor_name.setText(familiesBean.getName());
                tv_help_name.setText(familiesBean.getHelp_name());
                tv_member_count.setText(familiesBean.getMember_count() + "人");
                tv_poor_address.setText(familiesBean.getAddress());
                // Codes 0 to 4 pick the household category text; other codes leave the view as it
                // was.
                switch (familiesBean.getProperty()) {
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
                // Codes 0 to 11 pick the cause text, with 0 meaning other. Any value outside that
                // range leaves the previous text.
                switch (familiesBean.getCause()) {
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
            // Income is read only through the family, so a missing family also skips the income
            // rows. For example, year 2018 and 3500 shown as "2018年人均收入" and the formatted amount
            // followed by "元".
            AvgIncomeBean avg_incomeBean = familiesBean != null ? familiesBean.getAvg_income() : null;
            if (avg_incomeBean != null) {
                tv_year.setText(avg_incomeBean.getYear() + "年人均收入");
                tv_rmb.setText(FormatUtils.formatDecimal(avg_incomeBean.getRmb()) + "元");
            }
            images = laborsBean.getImages();
            // A new layout manager and adapter are set only when there are photos. With no photos,
            // the list keeps whatever adapter it already had.
            if (images != null && !images.isEmpty()) {
                rv_migrant_workers.setLayoutManager(new LinearLayoutManager(activity));

                rv_migrant_workers.setAdapter(new CommonAdapter<ImageBean>(activity, R.layout.item_migrant_workers, images) {

                    @Override
                    protected void convert(ViewHolder holder, ImageBean s, int position) {
                        if (s != null) {
                            ImageView imageView = holder.getView(R.id.item_migrant_workers);
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) imageView.getLayoutParams();
                            // Each photo fills the screen width, and its height is width divided
                            // by the image's ratio (width over height). For example, a width of
                            // 1080 and a ratio of 1.5 give a height of 720. The cast requires the
                            // ImageView to be the item layout's root view.
                            layoutParams.height = (int) (ScreenUtils.getScreenWidth(mContext) / s.getRatio());
                            layoutParams.width = ScreenUtils.getScreenWidth(mContext);
                            imageView.setLayoutParams(layoutParams);
                            ImageLoader2.load(activity, imageView, s.getUrl(), R.color.btn_list_click_bg, "/x800", null);
                        }
                    }
                });
            }
            // 是否已被雇佣
            if (laborsBean.isWorked()) {
                iv_already_employed.setVisibility(View.VISIBLE);
            } else {
                iv_already_employed.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data, for REQUEST_EDIT, is handled. Cancelled results and other
        // request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                case REQUEST_EDIT:
                    editWork = data.getBooleanExtra("editWork", false);// 是否编辑过
                    String id = data.getStringExtra(RELEASE_RESPONSE_KEY);
                    // The record is reloaded with the id returned by the editor. jobId itself is
                    // left as it was.
                    if (!TextUtils.isEmpty(id)) {
                        loadLabor(id);
                    }
                    break;
            }
        }
    }

    /**
     * 监听返回键，
     * 拦截，添加传值
     *
     * @param keyCode 键码
     * @param event   事件
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always sets RESULT_OK with editWork, whatever the mode. This differs from
        // the back button, which skips the result in mode.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("editWork", editWork);// 向上携带数据，以做判断
            setResult(RESULT_OK, intent);
            ActivityStack.getInstance().finish2(LaborsDetailsActivity.this);
        }
        // false is returned for every key, and super.onKeyDown is never called.
        return false;
    }
}
