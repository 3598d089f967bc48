/*
 * Collects one household member's details on a form and submits them through
 * FamilyApi.addFamilyMember. Each picker row opens an ActionSheetDialog or DatePickerDialog; its
 * callback writes the chosen label into the row and a coded value into the shared params map.
 * Typed fields are read only when the toolbar's right button calls saveFamilyMember. That method
 * checks name, gender, id number and birth date in turn, fills in defaults and optional work
 * fields, and on success returns RESULT_OK and closes the screen. Because params outlives each
 * pick, choosing the same row again overwrites its earlier value.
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
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.FamilyApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.ui.model.help.mypairing.MembersBean;
import com.ixrario.app.widget.DatePickerDialog;
import com.ixrario.app.widget.actionsheet.ActionSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 添加贫困家庭成员
 */
public class PoorAddFamilyActivity extends BaseRedNavActivity {

    /**
     * Intent extra key read in initViews for the family id; the caller must put the id under this
     * same key, or nothing will be submitted.
     */
    private static final String FAMILY_ID_EXTRA = "FAMILY_ID_KEY";

    /**
     * These fields are filled by the generated ViewBinder, so they stay package-visible and must
     * keep these names and types; EditText fields are typed into, TextView fields are filled by
     * pickers.
     */
    @Bind(R.id.et_poor_family_name)
    EditText et_poor_family_name;
    @Bind(R.id.et_poor_family_gender)
    TextView et_poor_family_gender;
    @Bind(R.id.et_poor_family_relation)
    TextView et_poor_family_relation;
    @Bind(R.id.et_poor_add_family_national)
    TextView et_poor_add_family_national;
    @Bind(R.id.et_poor_add_family_health_is)
    TextView et_poor_add_family_health_is;
    @Bind(R.id.et_poor_add_family_labor_skills)
    TextView et_poor_add_family_labor_skills;
    @Bind(R.id.et_poor_add_family_id_type)
    TextView et_poor_add_family_id_type;
    @Bind(R.id.poor_add_family_id_num)
    EditText poor_add_family_id_num;
    @Bind(R.id.poor_add_family_date_birth)
    TextView poor_add_family_date_birth;
    @Bind(R.id.et_poor_add_family_politics_status)
    TextView et_poor_add_family_politics_status;
    @Bind(R.id.et_poor_add_family_level_education)
    TextView et_poor_add_family_level_education;
    @Bind(R.id.et_poor_add_family_school_status)
    TextView et_poor_add_family_school_status;
    @Bind(R.id.et_poor_add_family_trm_status)
    TextView et_poor_add_family_trm_status;
    @Bind(R.id.et_poor_add_family_low_status)
    TextView et_poor_add_family_low_status;
    @Bind(R.id.et_poor_add_family_work_address)
    EditText et_poor_add_family_work_address;
    @Bind(R.id.et_poor_add_family_work_time)
    EditText et_poor_add_family_work_time;
    @Bind(R.id.et_poor_add_family_work_name)
    EditText et_poor_add_family_work_name;
    @Bind(R.id.et_poor_add_family_work_tel)
    EditText et_poor_add_family_work_tel;
    @Bind(R.id.et_poor_add_family_whether_join_insurance)
    TextView et_poor_add_family_whether_join_insurance;

    /**
     * Only getLast_work is called on this object, and its return value is not used.
     */
    private MembersBean member = new MembersBean();
    /**
     * Read once in initViews; an empty or null value makes saveFamilyMember return without sending
     * anything.
     */
    private String familyId;
    /**
     * Request body built up over the activity's life: picker callbacks put coded values as the
     * user chooses them, and saveFamilyMember adds defaults, typed fields and identity fields
     * before sending the whole map.
     */
    private Map<String, Object> params = new HashMap<>();


    /**
     * All 13 picker rows share this handler; each case opens its own dialog, and every callback
     * sets the row's visible text and the matching params key before hiding the sheet.
     */
    @Override
    @OnClick({R.id.et_poor_family_gender, R.id.et_poor_family_relation,
            R.id.et_poor_add_family_national, R.id.et_poor_add_family_health_is,
            R.id.et_poor_add_family_labor_skills, R.id.et_poor_add_family_id_type,
            R.id.poor_add_family_date_birth, R.id.et_poor_add_family_politics_status,
            R.id.et_poor_add_family_level_education, R.id.et_poor_add_family_school_status,
            R.id.et_poor_add_family_trm_status, R.id.et_poor_add_family_low_status,
            R.id.et_poor_add_family_whether_join_insurance})
    public void onClick(View view) {
        // A new empty list is created for each click and handed to showSelection together with the
        // string-array resource for that picker.
        ArrayList<ActionSheetBean> sheets = new ArrayList<>();
        switch (view.getId()) {

            case R.id.et_poor_family_gender:
                ActionSheetDialog.showSelection(sheets, context, R.string.poor_family_gender_et_hint, R.array.sex, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object data) {
                        ActionSheetBean bean = (ActionSheetBean) data;
                        // Starts at 1, so a label matching neither case still stores 1; for
                        // example, choosing "女" stores 2 and "男" stores 1.
                        int sex = 1;
                        // A switch on a String compares with equals, so a label must match the
                        // array entry exactly, including any whitespace, to get its code.
                        switch (bean.getName()) {
                            case "女":
                                sex = 2;
                                break;
                            case "男":
                                sex = 1;
                        }
                        et_poor_family_gender.setText(bean.getName());
                        // Setting the row text and the sex param in the same callback keeps them
                        // in step; saveFamilyMember checks only the text to decide whether gender
                        // was chosen.
                        params.put("sex", sex);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.et_poor_family_relation:
                ActionSheetDialog.showSelection(sheets, context, R.string.poor_family_relation_et_hint, R.array.poor_relation, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object data) {
                        ActionSheetBean bean = (ActionSheetBean) data;
                        // Each listed label maps to a code from 1 to 20, for example "之子" gives 3;
                        // any other label falls to the default branch.
                        int relation = 1;
                        switch (bean.getName()) {
                            case "户主":
                                relation = 1;
                                break;
                            case "配偶":
                                relation = 2;
                                break;
                            case "之子":
                                relation = 3;
                                break;
                            case "之女":
                                relation = 4;
                                break;
                            case "之儿媳":
                                relation = 5;
                                break;
                            case "之女婿":
                                relation = 6;
                                break;
                            case "之孙子":
                                relation = 7;
                                break;
                            case "之孙女":
                                relation = 8;
                                break;
                            case "之外孙子":
                                relation = 9;
                                break;
                            case "之外孙女":
                                relation = 10;
                                break;
                            case "之父":
                                relation = 11;
                                break;
                            case "之母":
                                relation = 12;
                                break;
                            case "之岳父":
                                relation = 13;
                                break;
                            case "之岳母":
                                relation = 14;
                                break;
                            case "之公公":
                                relation = 15;
                                break;
                            case "之婆婆":
                                relation = 16;
                                break;
                            case "之祖父":
                                relation = 17;
                                break;
                            case "之祖母":
                                relation = 18;
                                break;
                            case "之外祖父":
                                relation = 19;
                                break;
                            case "之外祖母":
                                relation = 20;
                                break;
                            // Unlisted labels get 99, the same value saveFamilyMember uses when no
                            // relation was chosen at all.
                            default:
                                relation = 99;
                                break;
                        }

                        et_poor_family_relation.setText(bean.getName());
                        // This value replaces any relation put by an earlier pick, since map keys
                        // are unique.
                        params.put("relation", relation);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.et_poor_add_family_national:
                ActionSheetDialog.showSelection(sheets, context, R.string.poor_add_family_national_et_hint, R.array.ethnic, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object data) {
                        ActionSheetBean bean = (ActionSheetBean) data;
                        et_poor_add_family_national.setText(bean.getName());
                        // Nation is sent as the label text itself, not as a code, so the ethnic
                        // array's entries are what the server receives.
                        params.put("nation", bean.getName());
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.et_poor_add_family_health_is:
                ActionSheetDialog.showSelection(sheets, context, R.string.poor_add_family_health_is_et_hint, R.array.health_situation, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object data) {
                        ActionSheetBean bean = (ActionSheetBean) data;
                        // No default branch: a label outside the four cases keeps the starting
                        // value 1, for example "健康" gives 1 and "残疾" gives 4.
                        int health = 1;
                        switch (bean.getName()) {
                            case "健康":
                                health = 1;
                                break;
                            case "长期慢性病":
                                health = 2;
                                break;
                            case "患有大病":
                                health = 3;
                                break;
                            case "残疾":
                                health = 4;
                        }

                        et_poor_add_family_health_is.setText(bean.getName());
                        params.put("health", health);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.et_poor_add_family_labor_skills:
                ActionSheetDialog.showSelection(sheets, context, R.string.poor_add_family_labor_skills_et_hint, R.array.labor_skills, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object data) {
                        ActionSheetBean bean = (ActionSheetBean) data;
                        // As with health, an unmatched label keeps 1; "技能劳动力" gives 2.
                        int skill = 1;
                        switch (bean.getName()) {
                            case "普通劳动力":
                                skill = 1;
                                break;
                            case "技能劳动力":
                                skill = 2;
                                break;
                            case "丧失劳动力":
                                skill = 3;
                                break;
                            case "无劳动力":
                                skill = 4;
                        }

                        et_poor_add_family_labor_skills.setText(bean.getName());
                        params.put("skill", skill);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.et_poor_add_family_id_type:
                ActionSheetDialog.showSelection(sheets, context, R.string.poor_add_family_id_type_et_hint, R.array.id_type, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object data) {
                        ActionSheetBean bean = (ActionSheetBean) data;
                        // Both branches set 0, so every label in the id_type array is sent as 0
                        // while the row shows the chosen text.
                        int idType = 0;
                        switch (bean.getName()){
                            case "身份证":
                                idType = 0;
                                break;
                            default:
                                idType = 0;
                        }
                        et_poor_add_family_id_type.setText(bean.getName());
                        params.put("id_type", idType);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.poor_add_family_date_birth:
                // 时间选择器
                DatePickerDialog.showDatePicker(context, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row shows the date as formatted by DateTimeUtils.formatIsoDate, and
                        // saveFamilyMember only checks that this text is non-empty.
                        poor_add_family_date_birth.setText(DateTimeUtils.formatIsoDate(DatePickerDialog.getSelectedTime()));
                        // The raw value from getSelectedTime is stored, not the formatted text,
                        // and it is read before dismissDialog is called.
                        params.put("birthday", DatePickerDialog.getSelectedTime());
                        DatePickerDialog.dismissDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerDialog.dismissDialog();
                    }
                });
                break;
            case R.id.et_poor_add_family_politics_status:
                ActionSheetDialog.showSelection(sheets, context, R.string.poor_add_family_politics_status_et_hint, R.array.politics_status, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object data) {
                        ActionSheetBean bean = (ActionSheetBean) data;
                        // Unmatched labels keep 0, the same code as "群众"; "党员" gives 2.
                        int type = 0;
                        switch (bean.getName()) {
                            case "群众":
                                type = 0;
                                break;
                            case "团员":
                                type = 1;
                                break;
                            case "党员":
                                type = 2;
                                break;
                        }

                        et_poor_add_family_politics_status.setText(bean.getName());
                        params.put("polity", type);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.et_poor_add_family_level_education:
                ActionSheetDialog.showSelection(sheets, context, R.string.poor_add_family_level_education_et_hint, R.array.standard_culture, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object data) {
                        ActionSheetBean bean = (ActionSheetBean) data;
                        // Codes run from 1 to 6 in the order listed, and an unmatched label keeps
                        // 1.
                        int type = 1;
                        switch (bean.getName()) {
                            case "文盲或半文盲":
                                type = 1;
                                break;
                            case "小学":
                                type = 2;
                                break;
                            case "初中":
                                type = 3;
                                break;
                            case "高中":
                                type = 4;
                                break;
                            case "大专及以上":
                                type = 5;
                                break;
                            case "学龄前儿童":
                                type = 6;
                                break;
                        }

                        et_poor_add_family_level_education.setText(bean.getName());
                        params.put("edu", type);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.et_poor_add_family_school_status:
                ActionSheetDialog.showSelection(sheets, context, R.string.poor_add_family_school_status_et_hint, R.array.school_status, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object data) {
                        ActionSheetBean bean = (ActionSheetBean) data;
                        // The same label can map to different codes under different keys: "小学"
                        // gives 3 here but 2 for edu, and "大专及以上" gives 16 here but 5 for edu.
                        int type = 1;
                        switch (bean.getName()) {
                            case "非在校生":
                                type = 1;
                                break;
                            case "学前教育":
                                type = 2;
                                break;
                            case "小学":
                                type = 3;
                                break;
                            case "七年级":
                                type = 4;
                                break;
                            case "八年级":
                                type = 5;
                                break;
                            case "九年级":
                                type = 6;
                                break;
                            case "高中一年级":
                                type = 7;
                                break;
                            case "高中二年级":
                                type = 8;
                                break;
                            case "高中三年级":
                                type = 9;
                                break;
                            case "中职一年级":
                                type = 10;
                                break;
                            case "中职二年级":
                                type = 11;
                                break;
                            case "中职三年级":
                                type = 12;
                                break;
                            case "高职一年级":
                                type = 13;
                                break;
                            case "高职二年级":
                                type = 14;
                                break;
                            case "高职三年级":
                                type = 15;
                                break;
                            case "大专及以上":
                                type = 16;
                                break;
                        }

                        et_poor_add_family_school_status.setText(bean.getName());
                        params.put("school", type);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.et_poor_add_family_trm_status:
                ActionSheetDialog.showSelection(sheets, context, R.string.poor_add_family_trm_status_et_hint, R.array.general_whether, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object data) {
                        ActionSheetBean bean = (ActionSheetBean) data;
                        // Only an exact "是" gives true; every other label in general_whether gives
                        // false.
                        boolean isSoldier = false;
                        if (bean.getName().equals("是")) {
                            isSoldier = true;
                        } else {
                            isSoldier = false;
                        }

                        et_poor_add_family_trm_status.setText(bean.getName());
                        // Stored as a Boolean, unlike the integer codes used by the other pickers.
                        params.put("soldier", isSoldier);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.et_poor_add_family_low_status:
                ActionSheetDialog.showSelection(sheets, context, R.string.poor_add_family_low_status_et_hint, R.array.general_whether, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object data) {
                        ActionSheetBean bean = (ActionSheetBean) data;
                        boolean isLowSoldier = false;
                        if (bean.getName().equals("是")) {
                            isLowSoldier = true;
                        } else {
                            isLowSoldier = false;
                        }

                        et_poor_add_family_low_status.setText(bean.getName());
                        // Uses the same general_whether array and yes test as the row above, but
                        // writes to its own key.
                        params.put("low_guarantee", isLowSoldier);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.et_poor_add_family_whether_join_insurance:
                ActionSheetDialog.showSelection(sheets, context, R.string.poor_add_family_whether_join_insurance_et_hint, R.array.general_whether, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object data) {
                        ActionSheetBean bean = (ActionSheetBean) data;
                        boolean isJoinInsurance = false;
                        if (bean.getName().equals("是")) {
                            isJoinInsurance = true;
                        } else {
                            isJoinInsurance = false;
                        }

                        et_poor_add_family_whether_join_insurance.setText(bean.getName());
                        // The last of the three yes/no pickers; if this row is never chosen,
                        // work_insurance is not in params at save time.
                        params.put("work_insurance", isJoinInsurance);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // The activity's content layout, which must contain every id the ViewBinder looks up.
        return R.layout.activity_poor_add_family;
    }

    @Override
    public void initViews() {

        // Read before the toolbar is set up, so familyId is already set when the right button can
        // call saveFamilyMember.
        familyId = getIntent().getStringExtra(FAMILY_ID_EXTRA);

        setToolbarStyle(View.VISIBLE);
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the screen through ActivityStack and sets no result.
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

        setToolbarTitle(getResources().getString(R.string.toolbar_poor_add_member_title));
        // The right toolbar button is the only path that calls saveFamilyMember.
        setRightButton(getResources().getString(R.string.toolbar_poor_editing_right), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveFamilyMember();
            }
        });
    }

    /**
     * Reads all rows, stops at the first failed check with a toast, then adds defaults and
     * optional fields to params, and sends the request only when familyId is non-empty.
     */
    private void saveFamilyMember() {
        String name = et_poor_family_name.getText().toString().trim();
        String cardId = poor_add_family_id_num.getText().toString().trim();

        String jobDescribe = et_poor_add_family_work_address.getText().toString().trim();
        String exitDate = et_poor_add_family_work_time.getText().toString().trim();
        String jobCompany = et_poor_add_family_work_name.getText().toString().trim();
        String jobPhone = et_poor_add_family_work_tel.getText().toString().trim();
        String nationalStr = et_poor_add_family_national.getText().toString().trim();
        String birthday = poor_add_family_date_birth.getText().toString().trim();
        String gender = et_poor_family_gender.getText().toString().trim();

        // The checks run in a fixed order (name, gender, id number, birth date), so the user sees
        // one message at a time, for the first field that fails.
        if(TextUtils.isEmpty(name)){
            Toast.makeText(context, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(gender)){
            Toast.makeText(context, "请选择性别", Toast.LENGTH_SHORT).show();
            return;
        }

        // Rejects only empty or short input: 17 characters fail, while 18 or more pass, since
        // there is no upper limit or format check.
        if(TextUtils.isEmpty(cardId) || cardId.length()<18){
            Toast.makeText(context, "请输入有效的身份证号码", Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(birthday)){
            Toast.makeText(context, "请选择出生日期", Toast.LENGTH_SHORT).show();
            return;
        }

        // The check uses the row text, not params, so "汉族" is sent only when no nation was picked;
        // otherwise the picked value in params stays.
        if(TextUtils.isEmpty(nationalStr)){
            params.put("nation", "汉族");
        }

        // An unpicked relation row sends 99, matching the code for labels that no relation case
        // lists.
        if (TextUtils.isEmpty(et_poor_family_relation.getText().toString().trim())){
            params.put("relation", 99);
        }

        member.getLast_work();

        // Each work field is added only when non-blank after trimming, so an empty field leaves
        // its key out of the request.
        if(!TextUtils.isEmpty(jobDescribe)){
            params.put("work_address", jobDescribe);
        }

        if(!TextUtils.isEmpty(exitDate)){
            params.put("work_duration", exitDate);
        }

        if(!TextUtils.isEmpty(jobCompany)){
            params.put("work_ent_name", jobCompany);
        }

        if(!TextUtils.isEmpty(jobPhone)){
            params.put("work_ent_tel", jobPhone);
        }
        // When familyId is empty or null, the method returns without a request or message, and the
        // params built above stay in the map.
        if(!TextUtils.isEmpty(familyId)){
            // name and id_card are put only here, right before the call, so they always carry the
            // values that were just checked.
            params.put("member_id", "");
            params.put("name", name);
            params.put("id_card", cardId);
            // addFamilyMember takes familyId separately from the map; only onSuccess is overridden
            // here.
            FamilyApi.getInstance().addFamilyMember(familyId, params, new ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    // An empty Intent with RESULT_OK returns to any activity that started this one
                    // for a result, and then the screen closes.
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Left empty: all setup is done in initViews and the ViewBinder.
     */
    @Override
    public void afterViews() {

    }
}
