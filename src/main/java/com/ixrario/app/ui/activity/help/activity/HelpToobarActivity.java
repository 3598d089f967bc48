/*
 * Shows one of four help screens, chosen by the "type" string extra, by placing the matching
 * fragment into the fragment_help_notice container of the activity_help_notice layout. Each
 * fragment is created with newInstance(1), and loadData has nothing to load.
 */
package com.ixrario.app.ui.activity.help.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.mypairing.fragment.MyPairFragment;
import com.ixrario.app.ui.activity.help.myvisit.fragment.HelpMyVisitFragment;
import com.ixrario.app.ui.activity.help.notice.fragment.HelpNoticeFragment;
import com.ixrario.app.ui.activity.my.visitrecording.fragment.MyVisitFragment;

public class HelpToobarActivity extends BaseRedNavActivity implements View.OnClickListener{
    //定义fragment对像
    private Fragment currentFragment;
    private String type;
    private FragmentManager fragmentManager;
    private android.support.v4.app.FragmentTransaction fragmentTransaction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_notice;
    }

    @Override
    public void initViews() {
        type = getIntent().getStringExtra("type");
            // The intent must carry a non-null "type" extra, because a switch on a null String
            // throws NullPointerException; any other value leaves currentFragment null.
            switch (type) {
                case "notice":
                    currentFragment = HelpNoticeFragment.newInstance(1);
                    break;
                //配对
                case "twin":
                    currentFragment = MyPairFragment.newInstance(1);
                    break;
                case "visits":
                    currentFragment = HelpMyVisitFragment.newInstance(1);
                    break;
                case "visit":
                    currentFragment = MyVisitFragment.newInstance(1);
                    break;
            }
        // Unknown types skip the transaction, so the container stays empty rather than failing.
        if (currentFragment != null) {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            // replace removes whatever fragment already sits in the container before adding the
            // new one.
            fragmentTransaction.replace(R.id.fragment_help_notice, currentFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void loadData() {

    }

}
