/*
 * Shows help cadres and poor households as two fixed tabs over a ViewPager, with a year picker in
 * the header that applies to both tabs. initView creates both fragments and builds the title and
 * fragment lists in the same order, so page 0 is the cadre tab and page 1 the poor tab. A page
 * listener stores the selected index in currentPosition. The header button opens an action sheet
 * of years from R.array.year, and a new year updates the button text and is passed to both
 * fragments through setYear.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.patrol.fragment.PatrolHelpCadreFragment;
import com.ixrario.app.ui.activity.help.patrol.fragment.PatrolPoorFragment;
import com.ixrario.app.ui.adapter.TabFragmentAdapter;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.widget.actionsheet.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 帮扶干部/贫困户 分页，可按年份切换
 */
public class PatrolActivity extends BaseRedNavActivity implements View.OnClickListener{
    /**
     * Used only in the fallback branches of the year picker, each of which sets just the current
     * tab's fragment.
     */
    public static final String DEFAULT_YEAR = "2017";
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private PatrolHelpCadreFragment helpCadreFragment;
    private PatrolPoorFragment poorFragment;
    private TabFragmentAdapter pagerAdapter;
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    /**
     * Starts at 0 to match the first page shown and changes only in onPageSelected.
     */
    private int currentPosition;

    @Override
    public int getLayoutId() {
        // The layout must contain the tablayout and viewpager ids that the @Bind fields require.
        return R.layout.activity_help_jobs;
    }


    @Override
    public void setupHeader() {
        setNavStyle(View.VISIBLE);
        setTitleText(getResources().getString(R.string.patrol));
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
        // The label starts as "2017年", the same year as DEFAULT_YEAR.
        setRightButton("2017年", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the button is clicked, before the sheet opens, and compared with the
                // picked year plus "年".
                final String titleText = getCurrentYear();
                ActionSheetDialog.showSelection(new ArrayList(), context, R.string.select_year, R.array.year, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View dialogMenu, int row, Object itemData) {
                        ActionSheetBean backBean = (ActionSheetBean) itemData;
                        // The text is updated before the comparison. Example: with the header at
                        // "2018年", picking "2018" gives "2018年", equal, so a toast shows and the
                        // sheet stays open, since hideSheet is only in the else branch. Picking
                        // "2019" closes the sheet and sends "2019" to both fragments.
                        updateRightText(backBean.getName() + "年");
                        if (titleText.equals(backBean.getName() + "年")) {
                            ToastUtils.showToast("请勿选择同一年");
                        } else {
                            ActionSheetDialog.hideSheet();
                            // The case numbers follow the list order built in initView; with a
                            // picked year both cases set both fragments, and they differ only in
                            // which fragment gets the fallback.
                            switch (currentPosition) {
                                case 0://榜扶干部
                                    if (backBean != null) {
                                        helpCadreFragment.setYear(backBean.getName());
                                        // The header's year is both tabs' year.
                                        poorFragment.setYear(backBean.getName());
                                    } else {
                                        helpCadreFragment.setYear(DEFAULT_YEAR);
                                    }
                                    break;
                                case 1://贫困户
                                    if (backBean != null) {
                                        poorFragment.setYear(backBean.getName());
                                        helpCadreFragment.setYear(backBean.getName());
                                    } else {
                                        poorFragment.setYear(DEFAULT_YEAR);
                                    }
                                    break;
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        helpCadreFragment = PatrolHelpCadreFragment.newInstance();
        poorFragment = PatrolPoorFragment.newInstance();
        tabTitles.add(getResources().getString(R.string.patrol_help_cadre));
        tabTitles.add(getResources().getString(R.string.patrol_poor));
        tabFragments.add(helpCadreFragment);
        tabFragments.add(poorFragment);
        // Titles and fragments are passed as parallel lists, so their order must stay in step with
        // the switch cases in setupHeader.
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), tabTitles, tabFragments);
        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);
        tablayout.setTabsFromPagerAdapter(pagerAdapter);
        // MODE_FIXED shows both tabs at once across the strip instead of letting them scroll.
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
