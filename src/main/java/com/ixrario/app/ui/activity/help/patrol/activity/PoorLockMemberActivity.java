/*
 * Shows one household member's details as read-only text. initData reads a MembersBean from the
 * launching intent under "members_info", then sets up the back button and the title.
 * fillMemberInfo turns the bean's numeric codes and boolean flags into display labels in the
 * TextViews that the generated ViewBinder fills. member is the only state the two methods share,
 * so the views stay as the layout defines them if fillMemberInfo runs while member is null. Each
 * coded field falls back to a fixed label for unknown values, except sex, which falls back to
 * blank.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.help.mypairing.LastWorkBean;
import com.ixrario.app.ui.model.help.mypairing.MembersBean;

public class PoorLockMemberActivity extends BaseRedNavActivity {
    @Bind(R.id.et_poor_family_name)
    TextView et_poor_family_name;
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
    TextView poor_add_family_id_num;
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
    TextView et_poor_add_family_work_address;
    @Bind(R.id.et_poor_add_family_work_time)
    TextView et_poor_add_family_work_time;
    @Bind(R.id.et_poor_add_family_work_name)
    TextView et_poor_add_family_work_name;
    @Bind(R.id.et_poor_add_family_work_tel)
    TextView et_poor_add_family_work_tel;
    @Bind(R.id.et_poor_add_family_whether_join_insurance)
    TextView et_poor_add_family_whether_join_insurance;
    /**
     * Deserialized from the intent. It is null when the caller put no "members_info" extra, and
     * the cast throws ClassCastException if the extra holds some other Serializable type.
     */
    private MembersBean member;
    @Override
    public int getLayoutId() {
        // The inflated layout must contain all nineteen ids that the binder requires, or binding
        // throws before any data is shown.
        return R.layout.activity_poor_lock_member;
    }
    @Override
    public void initData() {
        super.initData();
        // The key must match the one used by whatever starts this activity; with any other key
        // getSerializableExtra returns null and nothing is filled.
        member = (MembersBean) getIntent().getSerializableExtra("members_info");
        setLeftButtonVisibility(View.VISIBLE);
        // The back button closes this screen through ActivityStack.finish2 rather than calling
        // finish directly. The cast requires context to refer to an Activity instance, otherwise
        // the click throws ClassCastException.
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
        setNavTitle("家庭成员信息");
    }
    /**
     * Left empty because every bound view only displays text; the back button's listener is
     * already attached in initData.
     */
    @Override
    public void initListener() {

    }
    @Override
    public void fillMemberInfo() {

        // A single null check guards all the writes below, so a missing member leaves every field
        // untouched rather than cleared.
        if (member != null) {
            // Name, nation and ID number are shown as the bean returns them, while every other
            // field goes through a code table or a flag check.
            et_poor_family_name.setText(member.getName());
            // 1 gives "男" and 2 gives "女". Code 0 and any other value leave the sex blank.
            switch (member.getSex()){
                case 1:
                    et_poor_family_gender.setText("男");
                    break;
                case 2:
                    et_poor_family_gender.setText("女");
                    break;
                default:
                    et_poor_family_gender.setText("");
                    break;
            }
            // Codes 1 through 20 each have their own label. Code 99 and every other value,
            // including 0 and negatives, all show "其他", so the explicit 99 case gives the same
            // text as default. For example, 21 shows "其他".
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
                    et_poor_family_relation.setText("其他");
                    break;


            }
            et_poor_add_family_national.setText(member.getNation());
            // Codes 1 to 4 have labels, and default shows the same text as code 1. An unset 0
            // therefore reads exactly like an explicit 1, and the screen cannot tell the two
            // apart.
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
                    et_poor_add_family_health_is.setText("健康");
                    break;

            }
            // Same shape as health: codes 1 to 4 have labels, and any other value, such as 0 or 5,
            // shows the label of code 1.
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
                    et_poor_add_family_labor_skills.setText("普通劳动力");
                    break;

            }
            // Both branches set the same label, so this field shows "身份证" whatever id_type holds.
            // A new ID type needs its own case before it can display differently.
            switch (member.getId_type()){
                case 0:
                    et_poor_add_family_id_type.setText("身份证");
                    break;
                default:
                    et_poor_add_family_id_type.setText("身份证");
                    break;

            }
            poor_add_family_id_num.setText(member.getId_card());
            // Birthday is the only value passed through DateTimeUtils.formatIsoDate before
            // display, so the shown date format depends entirely on that helper.
            poor_add_family_date_birth.setText(DateTimeUtils.formatIsoDate(member.getBirthday()));
            // This table starts at 0, unlike the tables around it that start at 1. Default repeats
            // the label of 0, so for example 3 shows "群众".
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
                    et_poor_add_family_politics_status.setText("群众");
                    break;

            }
            // Codes 1 to 6 have labels. 0 or any value above 6 falls back to the text of code 1.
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
                    et_poor_add_family_level_education.setText("文盲或半文盲");
                    break;

            }
            // Codes 1 to 16 have labels, and default repeats code 1. For example, 0 or 17 both
            // show "非在校生", which is the same as an explicit 1.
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
                    et_poor_add_family_school_status.setText("非在校生");
                    break;



            }
            // The two flags here show "是" or "不是", while the insurance flag below uses "是" or "否"
            // for its negative, so the wording differs between these views.
            if (member.isSoldier()) {
                et_poor_add_family_trm_status.setText("是");
            }else{
                et_poor_add_family_trm_status.setText("不是");

            }
            if(member.isLow_guarantee()){
                et_poor_add_family_low_status.setText("是");
            }else {
                et_poor_add_family_low_status.setText("不是");
            }
            // The last work record is a nested bean that may be null. When it is present its four
            // text values are copied and its insurance flag is turned into a label. When it is
            // absent the four work text views are set to empty strings instead of reading from the
            // missing bean.
            LastWorkBean last_work = member.getLast_work();
            if(last_work!=null){
                et_poor_add_family_work_address.setText(last_work.getAddress());
                et_poor_add_family_work_time.setText(last_work.getDuration());
                et_poor_add_family_work_name.setText(last_work.getEnt_name());
                et_poor_add_family_work_tel.setText(last_work.getEnt_tel());
                if(last_work.isInsurance()){
                    et_poor_add_family_whether_join_insurance.setText("是");
                }else {
                    et_poor_add_family_whether_join_insurance.setText("否");
                }
            }else{
                et_poor_add_family_work_address.setText("");
                et_poor_add_family_work_time.setText("");
                et_poor_add_family_work_name.setText("");
                et_poor_add_family_work_tel.setText("");
            }
        }
    }
}
