/*
 * Screen that only sets up its navigation bar: it shows the bar, sets a fixed title and makes the
 * back control close the activity.
 */
package com.ixrario.app.ui.activity.help.projectandcapital.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ixrario.app.ui.activity.base.activity.BaseAddFragmentActivity;

public class HelpCapitalActivity extends BaseAddFragmentActivity{

    @Override
    public Fragment createFragment() {
        return null;
    }

    @Override
    public void initView() {
        setNavStyle(View.VISIBLE);
        // The listener only finishes this activity and sets no result for the caller.
        setNavClickListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setNavTitle("扶贫资金公示");
    }
}
