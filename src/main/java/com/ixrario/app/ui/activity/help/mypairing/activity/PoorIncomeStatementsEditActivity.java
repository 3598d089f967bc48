/*
 * Shows a form of fourteen income amounts for one family, prefilled from an EarningBean passed in
 * the intent, and sends the edited values to the server. setup reads the earning and family id
 * extras and wires the back and 完成 buttons, and fillFields copies the bean's values into the
 * fields. Pressing 完成 runs submitForm, which collects the non-empty fields under the API's keys
 * and calls FamilyApi.updateEarning. On success the activity returns RESULT_OK to its caller and
 * closes through ActivityStack.
 */
package com.ixrario.app.ui.activity.help.mypairing.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.FamilyApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.help.mypairing.EarningBean;

import java.util.HashMap;

public class PoorIncomeStatementsEditActivity extends BaseRedNavActivity {

    /**
     * These fields are package-private so that PoorIncomeStatementsEditActivity$$ViewBinder can
     * assign them. Each id must exist in activity_poor_income_statements_edit, or binding fails.
     */
    @Bind(R.id.tv_poor_income_wage)
    EditText tv_poor_income_wage;

    @Bind(R.id.tv_poor_income_business)
    EditText tv_poor_income_business;

    @Bind(R.id.tv_poor_income_fiscal)
    EditText tv_poor_income_fiscal;

    @Bind(R.id.tv_poor_income_transfer)
    EditText tv_poor_income_transfer;

    @Bind(R.id.tv_poor_income_family_planning)
    EditText tv_poor_income_family_planning;

    @Bind(R.id.tv_poor_income_low)
    EditText tv_poor_income_low;

    @Bind(R.id.tv_poor_income_five_guarantees)
    EditText tv_poor_income_five_guarantees;

    @Bind(R.id.tv_poor_income_provide_aged)
    EditText tv_poor_income_provide_aged;

    @Bind(R.id.tv_poor_income_eco_compensation)
    EditText tv_poor_income_eco_compensation;

    @Bind(R.id.tv_poor_income_other)
    EditText tv_poor_income_other;

    @Bind(R.id.tv_poor_income_year)
    EditText tv_poor_income_year;

    @Bind(R.id.tv_poor_income_production)
    EditText tv_poor_income_production;

    @Bind(R.id.tv_poor_income_pure)
    EditText tv_poor_income_pure;

    @Bind(R.id.tv_poor_income_per_capita)
    EditText tv_poor_income_per_capita;

    /**
     * Read once in setup. It is null when the caller passes no "earning" extra, and then
     * fillFields leaves the fields untouched.
     */
    private EarningBean earning;
    /**
     * Target of the update; when it is null or empty, submitForm sends nothing.
     */
    private String familyId;

    /**
     * This map is replaced on each press of 完成, so it holds only the fields that are non-empty
     * at that press.
     */
    private HashMap<String,Object> formData=new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_poor_income_statements_edit;
    }

    @Override
    public void setup() {
        super.setup();
        // The keys "earning" and "framilyId" must match exactly what the starting caller puts in
        // the intent. A mismatch yields null, and the screen then has no data or no update target.
        earning = (EarningBean) getIntent().getSerializableExtra("earning");
        familyId = getIntent().getStringExtra("framilyId");

        setLeftVisibility(View.VISIBLE);
        setNavTitle("编辑收入报表");
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finishActivity((Activity) context);
            }
        });
        setRightButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitForm();

            }
        });
    }

    /**
     * Each field is sent as the raw String typed, with no parsing or range check. Blank fields are
     * skipped rather than sent empty. For example, with only wage set to 1200 the map is just
     * {salary=1200}, and clearing a prefilled field drops its key from the request.
     */
    private void submitForm() {
        formData = new HashMap<>();

        String string = tv_poor_income_wage.getText().toString();
        if (!TextUtils.isEmpty(string)){
            // Key names differ from the field names. Each key pairs with the EarningBean getter
            // used for the same field in fillFields, for example wage with salary and getSalary.
            formData.put("salary",string);
        }
        String string1 = tv_poor_income_business.getText().toString();
        if (!TextUtils.isEmpty(string1)){
            formData.put("produces",string1);
        }
        String string2 = tv_poor_income_fiscal.getText().toString();
        if (!TextUtils.isEmpty(string2)){
            formData.put("finance",string2);
        }
        String string3 = tv_poor_income_transfer.getText().toString();
        if (!TextUtils.isEmpty(string3)){
            formData.put("metastatic",string3);
        }
        String string4 = tv_poor_income_family_planning.getText().toString();
        if (!TextUtils.isEmpty(string4)){
            formData.put("procreate",string4);
        }
        String string5 = tv_poor_income_low.getText().toString();
        if (!TextUtils.isEmpty(string5)){
            formData.put("low_guarantee",string5);
        }
        String string6 = tv_poor_income_five_guarantees.getText().toString();
        if (!TextUtils.isEmpty(string6)){
            formData.put("five_guarantees",string6);
        }
        String string7 = tv_poor_income_provide_aged.getText().toString();
        if (!TextUtils.isEmpty(string7)){
            formData.put("pension",string7);
        }
        String string8 = tv_poor_income_eco_compensation.getText().toString();
        if (!TextUtils.isEmpty(string8)){
            formData.put("ecology",string8);
        }
        String string9 = tv_poor_income_other.getText().toString();
        if (!TextUtils.isEmpty(string9)){
            formData.put("other_meta",string9);
        }
        String string10 = tv_poor_income_year.getText().toString();
        if (!TextUtils.isEmpty(string10)){
            formData.put("year_income",string10);
        }
        String string11 = tv_poor_income_production.getText().toString();
        if (!TextUtils.isEmpty(string11)){
            formData.put("produces_outcome",string11);
        }
        String string12 = tv_poor_income_pure.getText().toString();
        if (!TextUtils.isEmpty(string12)){
            formData.put("pure_income",string12);
        }
        String string13 = tv_poor_income_per_capita.getText().toString();
        if (!TextUtils.isEmpty(string13)){
            formData.put("avg_income",string13);
        }

        // With no familyId the method ends here, with no request and no message, and the screen
        // stays open.
        if (!TextUtils.isEmpty(familyId)){
            FamilyApi.getInstance().updateEarning(familyId, formData, new ApiCallback() {
                @Override
                public void onSuccess(String t) {
                    // The result intent carries no data; RESULT_OK only tells the caller that the
                    // update succeeded.
                    Intent intent=new Intent();

                    setResult(RESULT_OK,intent);
                    ActivityStack.getInstance().finishActivity((Activity) context);
                }
            });
        }

    }

    @Override
    public void fillFields() {
        if (null != earning) {
            tv_poor_income_wage.setText(""+ FormatUtils.formatDecimal(earning.getSalary()));
            tv_poor_income_business.setText(""+FormatUtils.formatDecimal(earning.getProduces()));
            tv_poor_income_fiscal.setText(""+FormatUtils.formatDecimal(earning.getFinance()));
            tv_poor_income_transfer.setText(""+FormatUtils.formatDecimal(earning.getMetastatic()));
            tv_poor_income_family_planning.setText(""+FormatUtils.formatDecimal(earning.getProcreate()));
            tv_poor_income_low.setText(""+FormatUtils.formatDecimal(earning.getLow_guarantee()));
            tv_poor_income_five_guarantees.setText(""+FormatUtils.formatDecimal(earning.getFive_guarantees()));
            tv_poor_income_provide_aged.setText(""+FormatUtils.formatDecimal(earning.getPension()));
            tv_poor_income_eco_compensation.setText(""+FormatUtils.formatDecimal(earning.getEcology()));
            tv_poor_income_other.setText(""+FormatUtils.formatDecimal(earning.getOther_meta()));
            tv_poor_income_year.setText(""+FormatUtils.formatDecimal(earning.getYear_income()));
            tv_poor_income_production.setText(""+FormatUtils.formatDecimal(earning.getProduces_outcome()));
            tv_poor_income_pure.setText(""+FormatUtils.formatDecimal(earning.getPure_income()));
            tv_poor_income_per_capita.setText(""+FormatUtils.formatDecimal(earning.getAvg_income()));
        }
    }

    @Override
    public void loadData() {

    }
}
