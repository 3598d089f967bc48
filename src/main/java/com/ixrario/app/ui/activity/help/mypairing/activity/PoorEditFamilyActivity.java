/*
 * Edits one household member. The screen reads the member and a family id from the launching
 * Intent, fills the form from the member's coded fields, and lets the user change coded values
 * through action sheets and a date picker. Each picker callback writes the chosen code both into
 * member and into the shared params map, so member must be loaded before any picker is used. At
 * submit, the typed fields, a derived relation code, changed name and ID values, and member_id are
 * added to params, which is then posted through FamilyApi.addFamilyMember. On success, the updated
 * member is returned to the caller under ADD_FAMILY_KEY with RESULT_OK.
 */
package com.ixrario.app.ui.activity.help.mypairing.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.client.FamilyApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.ui.model.help.mypairing.LastWorkBean;
import com.ixrario.app.ui.model.help.mypairing.MembersBean;
import com.ixrario.app.widget.actionsheet.ActionSheetDialog;
import com.ixrario.app.widget.DatePickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/***
 * 编辑家庭成员
 ***/

public class PoorEditFamilyActivity extends BaseRedNavActivity{

    /**
     * Holds the member's name. It is trimmed at submit, and an empty value stops submission before
     * anything is sent.
     */
    @Bind(R.id.et_poor_family_name)
    EditText et_poor_family_name;//弹出输入框

    /**
     * Shows only the gender label. The numeric code that the picker derives from the label is what
     * goes into params and member.
     */
    @Bind(R.id.et_poor_family_gender)
    TextView et_poor_family_gender;//弹出选项（1-男，2-女）
    /**
     * The label shown here is turned back into a code by relationToCode at submit, so the labels
     * written by showMember and by the picker must match that method's strings exactly.
     */
    @Bind(R.id.et_poor_family_relation)
    TextView et_poor_family_relation;//弹出选项（1-户主，2-配偶，3-之子，4-之女，5-之儿媳，6-之女婿,7-之孙子,8-之孙女,9-之外孙子,10-之外孙女,11-之父,12-之母,13-之岳父,14-之岳母,15-之公公,16-之婆婆,17-之祖父,18-之祖母,19-之外祖父,20-之外祖母,99-其他）
    /**
     * Nation is shown and sent as the label text itself, not as a code. An empty value at submit
     * is replaced with a default label.
     */
    @Bind(R.id.et_poor_add_family_national)
    TextView et_poor_add_family_national;//弹出选项
    @Bind(R.id.et_poor_add_family_health_is)
    TextView et_poor_add_family_health_is;//弹出选项（1-健康，2-长期慢性病，3-患有大病，4-残疾）
    @Bind(R.id.et_poor_add_family_labor_skills)
    TextView et_poor_add_family_labor_skills;//弹出选项（1-普通劳动力，2-技能劳动力，3-丧失劳动力，4-无劳动力）
    /**
     * Only one label is mapped in the picker and in showMember, so any choice here records code 0.
     */
    @Bind(R.id.et_poor_add_family_id_type)
    TextView et_poor_add_family_id_type;//弹出选项(0-默认身份证)
    /**
     * The trimmed ID number must be 15, 18 or 20 characters long to pass validation. It is sent
     * only when it differs from the member's stored ID.
     */
    @Bind(R.id.poor_add_family_id_num)
    EditText poor_add_family_id_num;
    /**
     * Displays the birthday through DateTimeUtils.formatIsoDate. The unformatted value from the
     * date picker is what is stored and sent.
     */
    @Bind(R.id.poor_add_family_date_birth)
    TextView poor_add_family_date_birth;
    @Bind(R.id.et_poor_add_family_politics_status)
    TextView et_poor_add_family_politics_status;//弹出选项（0-群众，1-团员，2-党员）
    @Bind(R.id.et_poor_add_family_level_education)
    TextView et_poor_add_family_level_education;//弹出选项（1-文盲或半文盲，2-小学，3-初中，4-高中，5-大专及以上，6-学龄前儿童）
    @Bind(R.id.et_poor_add_family_school_status)
    TextView et_poor_add_family_school_status;//弹出选项（1-非在校生，2-学前教育，3-小学，4-七年级，5-八年级，6-九年级,7-高中一年级,8-高中二年级,9-高中三年级,10-中职一年级,11-中职二年级,12-中职三年级,13-高职一年级,14-高职二年级,15-高职三年级,16-大专及以上）
    /**
     * Yes/no picker. The label is turned into a boolean sent under the soldier key.
     */
    @Bind(R.id.et_poor_add_family_trm_status)
    TextView et_poor_add_family_trm_status;//弹出选项（是，否）
    /**
     * Yes/no picker whose boolean is sent under the low_guarantee key.
     */
    @Bind(R.id.et_poor_add_family_low_status)
    TextView et_poor_add_family_low_status;//弹出选项（是，否）
    /**
     * The four work-detail fields are compared against the member's stored last-work record at
     * submit, and a non-empty value is sent only when it differs from the stored one.
     */
    @Bind(R.id.et_poor_add_family_work_address)
    EditText et_poor_add_family_work_address;//弹出输入框
    @Bind(R.id.et_poor_add_family_work_time)
    EditText et_poor_add_family_work_time;//弹出输入框
    @Bind(R.id.et_poor_add_family_work_name)
    EditText et_poor_add_family_work_name;//弹出输入框
    @Bind(R.id.et_poor_add_family_work_tel)
    EditText et_poor_add_family_work_tel;//弹出输入框
    /**
     * Filled from the stored last-work insurance flag, but the picker writes its choice to
     * member's own work_insurance value.
     */
    @Bind(R.id.et_poor_add_family_whether_join_insurance)
    TextView et_poor_add_family_whether_join_insurance;//是否参加保险(是，否）

    /**
     * Intent extra holding the family id. Without a non-empty value, submitForm never sends a
     * request.
     */
    private static final String FAMILY_ID_EXTRA_KEY = "FAMILY_ID_KEY";
    /**
     * Intent extra holding the serialized member to edit. It is read once in initData.
     */
    private static final String EDIT_MEMBER_KEY = "EDITORMEMBER";

    /**
     * Result extra under which the updated member is returned to the launching screen on success.
     */
    public static final String ADD_FAMILY_KEY = "ADDFAMILY";

    /**
     * Submit proceeds to the network call only when this is non-empty.
     */
    private String familyId;
    /**
     * Loaded from the Intent and then changed in place by every picker callback and by a
     * successful submit. The same object is returned as the result, so it carries all of those
     * changes.
     */
    private MembersBean member;//编辑的时候初始化UI获取的

    /**
     * The id list must match the views the binder wires to onClick. An id that is present here but
     * has no case below does nothing when tapped.
     */
    @OnClick({R.id.et_poor_family_gender, R.id.et_poor_family_relation, R.id.et_poor_add_family_national, R.id.et_poor_add_family_health_is,
            R.id.et_poor_add_family_labor_skills, R.id.et_poor_add_family_id_type, R.id.poor_add_family_date_birth,
            R.id.et_poor_add_family_politics_status, R.id.et_poor_add_family_level_education, R.id.et_poor_add_family_school_status, R.id.et_poor_add_family_trm_status, R.id.et_poor_add_family_low_status, R.id.et_poor_add_family_whether_join_insurance})
    @Override
    public void onClick(View v) {

        // A fresh list is built on each tap and handed to showSelection together with the
        // string-array resource for that picker.
        ArrayList<ActionSheetBean> data = new ArrayList<>();
        switch (v.getId()) {
            case R.id.et_poor_family_gender:
                // If the tapped label matches neither case, the code stays at its initial 1.
                ActionSheetDialog.showSelection(data, context, R.string.poor_family_gender_et_hint, R.array.sex, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, Object o) {
                        ActionSheetBean bean = (ActionSheetBean) o;
                        int code = 1;
                        switch (bean.getName()) {
                            case "男":
                                code = 1;
                                break;
                            case "女":
                                code = 2;
                                break;
                        }
                        et_poor_family_gender.setText(bean.getName());
                        // member and params receive the same code, so the returned member matches
                        // what was submitted.
                        member.setSex(code);
                        params.put("sex", code);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.et_poor_family_relation:
                // A member whose relation is 1 cannot have it changed. Tapping shows a toast
                // instead of the picker, so an existing household head keeps code 1.
                if(member!=null&&member.getRelation()==1){
                    ToastUtils.show("户主不能更改此选项");
                }else{
                    ActionSheetDialog.showSelection(data, context, R.string.poor_family_relation_et_hint, R.array.poor_relation, new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position, Object o) {
                            ActionSheetBean bean = (ActionSheetBean) o;
                            int code = 1;
                            // Maps the label to the same codes as relationToCode, and an unmatched
                            // label falls to 99. For example, picking the twelfth entry in the
                            // table stores 12.
                            switch (bean.getName()) {
                                case "户主":
                                    code = 1;
                                    break;
                                case "配偶":
                                    code = 2;
                                    break;
                                case "之子":
                                    code = 3;
                                    break;
                                case "之女":
                                    code = 4;
                                    break;
                                case "之儿媳":
                                    code = 5;
                                    break;
                                case "之女婿":
                                    code = 6;
                                    break;
                                case "之孙子":
                                    code = 7;
                                    break;
                                case "之孙女":
                                    code = 8;
                                    break;
                                case "之外孙子":
                                    code = 9;
                                    break;
                                case "之外孙女":
                                    code = 10;
                                    break;
                                case "之父":
                                    code = 11;
                                    break;
                                case "之母":
                                    code = 12;
                                    break;
                                case "之岳父":
                                    code = 13;
                                    break;
                                case "之岳母":
                                    code = 14;
                                    break;
                                case "之公公":
                                    code = 15;
                                    break;
                                case "之婆婆":
                                    code = 16;
                                    break;
                                case "之祖父":
                                    code = 17;
                                    break;
                                case "之祖母":
                                    code = 18;
                                    break;
                                case "之外祖父":
                                    code = 19;
                                    break;
                                case "之外祖母":
                                    code = 20;
                                    break;
                                case "其他":
                                    code = 99;
                                    break;
                                default:
                                    code = 99;
                                    break;
                            }
                            et_poor_family_relation.setText(bean.getName());
                            // This value is overwritten at submit, where relation is recomputed
                            // from the displayed label. Both paths give the same code because the
                            // mapping tables agree.
                            params.put("relation", code);
                            member.setRelation(code);
                            ActionSheetDialog.hideSheet();
                        }
                    });
                }
                break;
            case R.id.et_poor_add_family_national:
                ActionSheetDialog.showSelection(data, context, R.string.poor_add_family_national_et_hint, R.array.ethnic, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, Object o) {
                        ActionSheetBean bean = (ActionSheetBean) o;
                        et_poor_add_family_national.setText(bean.getName());
                        // Nation is stored and sent as the chosen label string, unlike the coded
                        // pickers.
                        params.put("nation", bean.getName());
                        member.setNation(bean.getName());
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.et_poor_add_family_health_is:
                ActionSheetDialog.showSelection(data, context, R.string.poor_add_family_health_is_et_hint, R.array.health_situation, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, Object o) {
                        ActionSheetBean bean = (ActionSheetBean) o;
                        // An unmatched label leaves the health code at 1.
                        int code = 1;
                        switch (bean.getName()) {
                            case "健康":
                                code = 1;
                                break;
                            case "长期慢性病":
                                code = 2;
                                break;
                            case "患有大病":
                                code = 3;
                                break;
                            case "残疾":
                                code = 4;
                                break;
                        }
                        et_poor_add_family_health_is.setText(bean.getName());
                        params.put("health", code);
                        member.setHealth(code);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.et_poor_add_family_labor_skills:
                ActionSheetDialog.showSelection(data, context, R.string.poor_add_family_labor_skills_et_hint, R.array.labor_skills, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, Object o) {
                        ActionSheetBean bean = (ActionSheetBean) o;
                        int code = 1;
                        switch (bean.getName()) {
                            case "普通劳动力":
                                code = 1;
                                break;
                            case "技能劳动力":
                                code = 2;
                                break;
                            case "丧失劳动力":
                                code = 3;
                                break;
                            case "无劳动力":
                                code = 4;
                                break;
                        }
                        et_poor_add_family_labor_skills.setText(bean.getName());
                        params.put("skill", code);
                        member.setSkill(code);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.et_poor_add_family_id_type:
                ActionSheetDialog.showSelection(data, context, R.string.poor_add_family_id_type_et_hint, R.array.id_type, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, Object o) {
                        ActionSheetBean bean = (ActionSheetBean) o;
                        // With a single mapped label and an initial value of 0, the id_type code
                        // is 0 whatever is chosen.
                        int code = 0;
                        switch (bean.getName()) {
                            case "身份证":
                                code = 0;
                                break;
                        }
                        et_poor_add_family_id_type.setText(bean.getName());
                        params.put("id_type", code);
                        member.setId_type(code);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;

            case R.id.poor_add_family_date_birth:
                DatePickerDialog.showDatePicker(context, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same getSelectedTime value feeds the display, params and member, and
                        // only the display copy is formatted. The confirm handler reads it before
                        // dismissDialog.
                        poor_add_family_date_birth.setText(DateTimeUtils.formatIsoDate(DatePickerDialog.getSelectedTime()));
                        params.put("birthday", DatePickerDialog.getSelectedTime());
                        member.setBirthday(DatePickerDialog.getSelectedTime());
                        DatePickerDialog.dismissDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the picker, so params and member keep any earlier
                        // birthday.
                        DatePickerDialog.dismissDialog();
                    }
                });
                break;
            case R.id.et_poor_add_family_politics_status:
                ActionSheetDialog.showSelection(data, context, R.string.poor_add_family_politics_status_et_hint, R.array.politics_status, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, Object o) {
                        ActionSheetBean bean = (ActionSheetBean) o;
                        // An unmatched politics label leaves the code at 0, the same as the first
                        // option.
                        int code = 0;
                        switch (bean.getName()) {
                            case "群众":
                                code = 0;
                                break;
                            case "团员":
                                code = 1;
                                break;
                            case "党员":
                                code = 2;
                                break;
                        }
                        et_poor_add_family_politics_status.setText(bean.getName());
                        params.put("polity", code);
                        member.setPolity(code);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.et_poor_add_family_level_education:
                ActionSheetDialog.showSelection(data, context, R.string.poor_add_family_level_education_et_hint, R.array.standard_culture, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, Object o) {
                        ActionSheetBean bean = (ActionSheetBean) o;
                        // Education codes run from 1 to 6, and an unmatched label keeps 1.
                        int code = 1;
                        switch (bean.getName()) {
                            case "文盲或半文盲":
                                code = 1;
                                break;
                            case "小学":
                                code = 2;
                                break;
                            case "初中":
                                code = 3;
                                break;
                            case "高中":
                                code = 4;
                                break;
                            case "大专及以上":
                                code = 5;
                                break;
                            case "学龄前儿童":
                                code = 6;
                                break;
                        }
                        et_poor_add_family_level_education.setText(bean.getName());
                        params.put("edu", code);
                        member.setEdu(code);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.et_poor_add_family_school_status:
                ActionSheetDialog.showSelection(data, context, R.string.poor_add_family_school_status_et_hint, R.array.school_status, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, Object o) {
                        ActionSheetBean bean = (ActionSheetBean) o;
                        // School codes form a separate table from education, so the same label can
                        // give different codes. The "大专及以上" label is 5 in the education picker but
                        // 16 here.
                        int code = 1;
                        switch (bean.getName()) {
                            case "非在校生":
                                code = 1;
                                break;
                            case "学前教育":
                                code = 2;
                                break;
                            case "小学":
                                code = 3;
                                break;
                            case "七年级":
                                code = 4;
                                break;
                            case "八年级":
                                code = 5;
                                break;
                            case "九年级":
                                code = 6;
                                break;
                            case "高中一年级":
                                code = 7;
                                break;
                            case "高中二年级":
                                code = 8;
                                break;
                            case "高中三年级":
                                code = 9;
                                break;
                            case "中职一年级":
                                code = 10;
                                break;
                            case "中职二年级":
                                code = 11;
                                break;
                            case "中职三年级":
                                code = 12;
                                break;
                            case "高职一年级":
                                code = 13;
                                break;
                            case "高职二年级":
                                code = 14;
                                break;
                            case "高职三年级":
                                code = 15;
                                break;
                            case "大专及以上":
                                code = 16;
                                break;
                        }
                        et_poor_add_family_school_status.setText(bean.getName());
                        params.put("school", code);
                        member.setSchool(code);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.et_poor_add_family_trm_status:
                ActionSheetDialog.showSelection(data, context, R.string.poor_add_family_trm_status_et_hint, R.array.general_whether, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, Object o) {
                        ActionSheetBean bean = (ActionSheetBean) o;
                        // Only the label "是" gives true, and every other label gives false.
                        boolean code = false;
                        if(bean.getName().equals("是")){
                            code = true;
                        }else{
                            code = false;
                        }
                        et_poor_add_family_trm_status.setText(bean.getName());
                        // Sent under the soldier key, and showMember reads the same value back
                        // through isSoldier.
                        params.put("soldier",code);
                        member.setSoldier(code);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.et_poor_add_family_low_status:
                ActionSheetDialog.showSelection(data, context, R.string.poor_add_family_low_status_et_hint, R.array.general_whether, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, Object o) {
                        ActionSheetBean bean = (ActionSheetBean) o;
                        boolean code = false;
                        if(bean.getName().equals("是")){
                            code = true;
                        }else{
                            code = false;
                        }
                        et_poor_add_family_low_status.setText(bean.getName());
                        // Sent under the low_guarantee key, and read back in showMember through
                        // isLow_guarantee.
                        params.put("low_guarantee", code);
                        member.setLow_guarantee(code);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.et_poor_add_family_whether_join_insurance:
                ActionSheetDialog.showSelection(data, context, R.string.poor_add_family_whether_join_insurance_et_hint, R.array.general_whether, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, Object o) {
                        ActionSheetBean bean = (ActionSheetBean) o;
                        boolean code = false;
                        if(bean.getName().equals("是")){
                            code = true;
                        }else{
                            code = false;
                        }
                        et_poor_add_family_whether_join_insurance.setText(bean.getName());
                        // Stored on member as work_insurance, while showMember fills this view
                        // from the last-work record's own insurance flag.
                        params.put("work_insurance", code);
                        member.setWork_insurance(code);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_poor_add_family;
    }

    @Override
    public void initData() {
        // The member is null when the extra is absent. In that case showMember is skipped and the
        // form keeps its layout defaults.
        member = (MembersBean) getIntent().getSerializableExtra(EDIT_MEMBER_KEY);
        familyId = getIntent().getStringExtra(FAMILY_ID_EXTRA_KEY);
        if(member!=null){
            showMember(member);
        }

        setLeftIcon(View.VISIBLE);
        // The back button removes this screen through ActivityStack instead of setting a result,
        // so the caller receives no updated member.
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭编辑
                ActivityStack.getInstance().finishActivity((Activity) context);
            }
        });

        setNavTitle(getResources().getString(R.string.toolbar_poor_edit_member_title));
        // The toolbar's right-hand text is the submit action, and each tap runs the full
        // validation and submit sequence again.
        setRightText(getResources().getString(R.string.toolbar_poor_editing_right), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
    }

    /**
     * Nothing to register here, because click handling is wired by the view binder and the toolbar
     * callbacks are set in initData.
     */
    @Override
    public void initListeners() {

    }

    /**
     * Created once with the activity and never cleared. Entries from earlier picker choices or
     * failed submits remain, and a retry sends them again.
     */
    private Map<String, Object> params = new HashMap();

    /**
     * Validation runs in a fixed order: name, then ID presence, then ID length. The first failure
     * shows a toast and ends the method with nothing sent.
     */
    private void submitForm() {
        String name = et_poor_family_name.getText().toString().trim();
        String idNum = poor_add_family_id_num.getText().toString().trim();
        String workAddress = et_poor_add_family_work_address.getText().toString().trim();
        String workTime = et_poor_add_family_work_time.getText().toString().trim();
        String workName = et_poor_add_family_work_name.getText().toString().trim();
        String workTel = et_poor_add_family_work_tel.getText().toString().trim();
        String nation = et_poor_add_family_national.getText().toString().trim();
        // Both the name and ID checks use trimmed text, so a value of only spaces counts as empty.
        if(TextUtils.isEmpty(name)){
            Toast.makeText(context, "请输入姓名", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(idNum)){
            Toast.makeText(context, "请输入身份证号码", Toast.LENGTH_SHORT).show();
        }else if(idNum.length()!=15 & idNum.length()!=18 & idNum.length()!=20){
            Toast.makeText(context,"请输入有效的身份证号码",Toast.LENGTH_SHORT).show();
        }else {
            // A blank nation label is sent as the default label. Otherwise, whatever the nation
            // picker placed in params, if anything, is kept.
            if (TextUtils.isEmpty(nation))
                params.put("nation", "汉族");
            String relation = et_poor_family_relation.getText().toString().trim();
            // The relation is always recomputed from the visible label. An empty label sends 99,
            // and any other label goes through relationToCode.
            if(TextUtils.isEmpty(relation))
                params.put("relation", 99);
            else
                params.put("relation", relationToCode(relation));

            // The work fields are compared against this stored record, and member must be present
            // for the read.
            LastWorkBean last_work  = member.getLast_work();
            // A non-empty address is sent when nothing is stored or when it differs from the
            // stored value. An empty address is always sent, so clearing the field reaches the
            // server. For example, stored "A" with typed "A" sends nothing, while typed "" sends
            // an empty string.
            if(!TextUtils.isEmpty(workAddress)){
                if(last_work == null || TextUtils.isEmpty(last_work.getAddress())){
                    params.put("work_address", workAddress);
                }else if (!last_work.getAddress().equals(workAddress)) {
                    params.put("work_address", workAddress);
                }
            }else{
                params.put("work_address", workAddress);
            }
            // Work duration follows the same rule as the address: a changed or new non-empty value
            // is sent, and an empty value is always sent.
            if(!TextUtils.isEmpty(workTime)){
                if(last_work == null || TextUtils.isEmpty(last_work.getDuration())){
                    params.put("work_duration", workTime);
                }else if(!last_work.getDuration().equals(workTime)){
                    params.put("work_duration", workTime);
                }
            }else{
                params.put("work_duration", workTime);
            }

            // The workplace name uses the same rule and is compared against the stored ent_name.
            if(!TextUtils.isEmpty(workName)){
                if(last_work == null || TextUtils.isEmpty(last_work.getEnt_name())){
                    params.put("work_ent_name", workName);
                }else if(!last_work.getEnt_name().equals(workName)){
                    params.put("work_ent_name", workName);
                }
            }else{
                params.put("work_ent_name", workName);
            }

            // The workplace phone uses the same rule and is compared against the stored ent_tel.
            if(!TextUtils.isEmpty(workTel)){
                if(last_work == null || TextUtils.isEmpty(last_work.getEnt_tel())){
                    params.put("work_ent_tel", workTel);
                }else if(!last_work.getEnt_tel().equals(workTel)){
                    params.put("work_ent_tel", workTel);
                }
            }else{
                params.put("work_ent_tel", workTel);
            }

            // With no family id, the method stops after filling params, with no request and no
            // message.
            if (!TextUtils.isEmpty(familyId)) {
                if(member!=null){
                    // Name and ID card go out only when they differ from the loaded member.
                    // member_id is always sent so the server can identify which record is being
                    // edited.
                    if(!member.getName().equals(name)){
                        params.put("name", name);
                    }
                    if(!member.getId_card().equals(idNum)){
                        params.put("id_card", idNum);
                    }
                    params.put("member_id", member.get_id());
                }

                // The network check happens before showing the loading state, so an offline tap
                // gives only a toast and leaves params as built.
                if(NetUtils.isNetworkConnected()){
                    showLoading("正在提交");
                    // onFinish hides the loading indicator. On failure the screen stays open with
                    // the form intact.
                    FamilyApi.getInstance().addFamilyMember(familyId, params, new ApiCallback() {
                        @Override
                        public void onFinish() {
                            hideLoading();
                        }

                        @Override
                        public void onSuccess(String data) {
                            // The returned member carries the picker changes and the typed fields.
                            member.setName(name);
                            // These updates are applied only after the server accepts the request,
                            // so a failed submit leaves the member's stored name, ID and work
                            // record unchanged.
                            member.setId_card(idNum);
                            // A new work record is created when none was stored. Its insurance
                            // flag is left untouched here.
                            LastWorkBean work = last_work == null ? new LastWorkBean() : last_work;
                            work.setAddress(workAddress);
                            work.setDuration(workTime);
                            work.setEnt_name(workName);
                            work.setEnt_tel(workTel);
                            member.setLast_work(work);
                            Intent mIntent = new Intent();
                            // The whole member, including picker changes made earlier, is returned
                            // under ADD_FAMILY_KEY, and finish closes the screen.
                            mIntent.putExtra(ADD_FAMILY_KEY, member);
                            setResult(RESULT_OK, mIntent);
                            finish();
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            // Shows the server's message when there is one, and a generic failure
                            // text otherwise.
                            UiUtils.showToast(TextUtils.isEmpty(strMsg) ? "提交失败" : strMsg);

                        }
                    });
                }else{
                    UiUtils.showToast("网络连接失败，请检查网络设置");
                }
            }
        }
    }

    /**
     * Turns each stored code into its label using the same tables as the pickers. Codes outside a
     * table blank the view through default, except sex and id_type, which have no default and so
     * keep the layout text.
     */
    private void showMember(MembersBean member) {
        et_poor_family_name.setText(member.getName());
        switch (member.getSex()){
            case 1:
                et_poor_family_gender.setText("男");
                break;
            case 2:
                et_poor_family_gender.setText("女");
                break;
        }
        switch (member.getRelation()){
            case 1:
                et_poor_family_relation.setText("户主");
                break;
            case 2:
                et_poor_family_relation.setText("配偶");
                break;
            case 3:
                et_poor_family_relation.setText("之子");
                break;
            case 4:
                et_poor_family_relation.setText("之女");
                break;
            case 5:
                et_poor_family_relation.setText("之儿媳");
                break;
            case 6:
                et_poor_family_relation.setText("之女婿");
                break;
            case 7:
                et_poor_family_relation.setText("之孙子");
                break;
            case 8:
                et_poor_family_relation.setText("之孙女");
                break;
            case 9:
                et_poor_family_relation.setText("之外孙子");
                break;
            case 10:
                et_poor_family_relation.setText("之外孙女");
                break;
            case 11:
                et_poor_family_relation.setText("之父");
                break;
            case 12:
                et_poor_family_relation.setText("之母");
                break;
            case 13:
                et_poor_family_relation.setText("之岳父");
                break;
            case 14:
                et_poor_family_relation.setText("之岳母");
                break;
            case 15:
                et_poor_family_relation.setText("之公公");
                break;
            case 16:
                et_poor_family_relation.setText("之婆婆");
                break;
            case 17:
                et_poor_family_relation.setText("之祖父");
                break;
            case 18:
                et_poor_family_relation.setText("之祖母");
                break;
            case 19:
                et_poor_family_relation.setText("之外祖父");
                break;
            case 20:
                et_poor_family_relation.setText("之外祖母");
                break;
            case 99:
                et_poor_family_relation.setText("其他");
                break;
            default:
                et_poor_family_relation.setText("");
                break;
        }
        // Nation is shown as stored, matching how the picker saves it as text.
        et_poor_add_family_national.setText(member.getNation());
        switch (member.getHealth()){
            case 1:
                et_poor_add_family_health_is.setText("健康");
                break;
            case 2:
                et_poor_add_family_health_is.setText("长期慢性病");
                break;
            case 3:
                et_poor_add_family_health_is.setText("患有大病");
                break;
            case 4:
                et_poor_add_family_health_is.setText("残疾");
                break;
            default:
                et_poor_add_family_health_is.setText("");
                break;
        }
        switch (member.getSkill()){
            case 1:
                et_poor_add_family_labor_skills.setText("普通劳动力");
                break;
            case 2:
                et_poor_add_family_labor_skills.setText("技能劳动力");
                break;
            case 3:
                et_poor_add_family_labor_skills.setText("丧失劳动力");
                break;
            case 4:
                et_poor_add_family_labor_skills.setText("无劳动力");
                break;
            default:
                et_poor_add_family_labor_skills.setText("");
                break;
        }
        switch (member.getId_type()){
            case 0:
                et_poor_add_family_id_type.setText("身份证");
                break;
        }
        poor_add_family_id_num.setText(member.getId_card());
        // The birthday is formatted for display only, and the stored value is kept in member
        // unchanged.
        poor_add_family_date_birth.setText(DateTimeUtils.formatIsoDate(member.getBirthday()));
        switch (member.getPolity()){
            case 0:
                et_poor_add_family_politics_status.setText("群众");
                break;
            case 1:
                et_poor_add_family_politics_status.setText("团员");
                break;
            case 2:
                et_poor_add_family_politics_status.setText("党员");
                break;
            default:
                et_poor_add_family_politics_status.setText("");
                break;
        }
        switch (member.getEdu()){
            case 1:
                et_poor_add_family_level_education.setText("文盲或半文盲");
                break;
            case 2:
                et_poor_add_family_level_education.setText("小学");
                break;
            case 3:
                et_poor_add_family_level_education.setText("初中");
                break;
            case 4:
                et_poor_add_family_level_education.setText("高中");
                break;
            case 5:
                et_poor_add_family_level_education.setText("大专及以上");
                break;
            case 6:
                et_poor_add_family_level_education.setText("学龄前儿童");
                break;
            default:
                et_poor_add_family_level_education.setText("");
                break;
        }
        switch (member.getSchool()){
            case 1:
                et_poor_add_family_school_status.setText("非在校生");
                break;
            case 2:
                et_poor_add_family_school_status.setText("学前教育");
                break;
            case 3:
                et_poor_add_family_school_status.setText("小学");
                break;
            case 4:
                et_poor_add_family_school_status.setText("七年级");
                break;
            case 5:
                et_poor_add_family_school_status.setText("八年级");
                break;
            case 6:
                et_poor_add_family_school_status.setText("九年级");
                break;
            case 7:
                et_poor_add_family_school_status.setText("高中一年级");
                break;
            case 8:
                et_poor_add_family_school_status.setText("高中二年级");
                break;
            case 9:
                et_poor_add_family_school_status.setText("高中三年级");
                break;
            case 10:
                et_poor_add_family_school_status.setText("中职一年级");
                break;
            case 11:
                et_poor_add_family_school_status.setText("中职二年级");
                break;
            case 12:
                et_poor_add_family_school_status.setText("中职三年级");
                break;
            case 13:
                et_poor_add_family_school_status.setText("高职一年级");
                break;
            case 14:
                et_poor_add_family_school_status.setText("高职二年级");
                break;
            case 15:
                et_poor_add_family_school_status.setText("高职三年级");
                break;
            case 16:
                et_poor_add_family_school_status.setText("大专及以上");
                break;
            default:
                et_poor_add_family_school_status.setText("");
                break;
        }
        // The two yes/no flags always show one of the two labels, since a boolean has no unset
        // state here.
        if(member.isSoldier()){
            et_poor_add_family_trm_status.setText("是");
        }else{
            et_poor_add_family_trm_status.setText("否");
        }
        if(member.isLow_guarantee()){
            et_poor_add_family_low_status.setText("是");
        }else{
            et_poor_add_family_low_status.setText("否");
        }
        LastWorkBean last_work  = member.getLast_work();
        // The work fields and the insurance view are filled only when a work record exists.
        // Otherwise they keep their layout defaults.
        if (last_work != null){
            et_poor_add_family_work_address.setText(last_work.getAddress());
            et_poor_add_family_work_time.setText(last_work.getDuration());
            et_poor_add_family_work_name.setText(last_work.getEnt_name());
            et_poor_add_family_work_tel.setText(last_work.getEnt_tel());
            if(last_work.isInsurance()){
                et_poor_add_family_whether_join_insurance.setText("是");
            }else{
                et_poor_add_family_whether_join_insurance.setText("否");
            }
        }
    }

    /**
     * Inverse of the relation table in showMember, checking labels in code order. Any unmatched
     * string, null included, returns 99, and the initial 1 is always overwritten. For example, the
     * label for code 12 returns 12, and an unknown label returns 99.
     */
    public int relationToCode(String relations) {
        int code = 1;
        if ("户主".equals(relations)) {
            code = 1;
        } else if ("配偶".equals(relations)) {
            code = 2;
        } else if ("之子".equals(relations)) {
            code = 3;
        } else if ("之女".equals(relations)) {
            code = 4;
        } else if ("之儿媳".equals(relations)) {
            code = 5;
        } else if ("之女婿".equals(relations)) {
            code = 6;
        } else if ("之孙子".equals(relations)) {
            code = 7;
        } else if ("之孙女".equals(relations)) {
            code = 8;
        } else if ("之外孙子".equals(relations)) {
            code = 9;
        } else if ("之外孙女".equals(relations)) {
            code = 10;
        } else if ("之父".equals(relations)) {
            code = 11;
        } else if ("之母".equals(relations)) {
            code = 12;
        } else if ("之岳父".equals(relations)) {
            code = 13;
        } else if ("之岳母".equals(relations)) {
            code = 14;
        } else if ("之公公".equals(relations)) {
            code = 15;
        } else if ("之婆婆".equals(relations)) {
            code = 16;
        } else if ("之祖父".equals(relations)) {
            code = 17;
        } else if ("之祖母".equals(relations)) {
            code = 18;
        } else if ("之外祖父".equals(relations)) {
            code = 19;
        } else if ("之外祖母".equals(relations)) {
            code = 20;
        } else {
            code = 99;
        }
        return code;
    }
}
