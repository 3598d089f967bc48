/*
 * Sets up only the header for a household's commodity release page, using the FamiliesBean passed
 * in the intent extra "FAMILIESBEAN"; the list screen comes from BasePtrActivity.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.model.help.patrol.FamiliesBean;

public class PoorCommodityReleaseActivity extends BasePtrActivity {

    @Override
    public void setupHeader() {
        super.setupHeader();
        FamiliesBean hPoorFamilies = (FamiliesBean)getIntent().getSerializableExtra("FAMILIESBEAN");
        if (hPoorFamilies != null) {
            String name = hPoorFamilies.getName();
            hPoorFamilies.get_id();
            // Example: a name "X" gives "X家商品发布" and an empty name gives "商品发布"; with no extra, no
            // title is set here.
            setTitleText(TextUtils.isEmpty(name) ? "商品发布" : name + "家商品发布");
        }
        setNavStyle(View.VISIBLE);
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }
}
