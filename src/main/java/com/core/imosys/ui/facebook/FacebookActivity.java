/*
 * Activity hosting a drawer, a tab strip with FACEBOOK and DOWNLOAD tabs, a pager and action-bar
 * controls, all bound with ButterKnife in setUp. The back key first closes an open drawer, then
 * goes to backHandler if one is set, and otherwise does the default back action. A click on the
 * navigation view toggles the same drawer. Ads and data loading do nothing here.
 */
package com.core.imosys.ui.facebook;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.imosys.ui.base.BaseActivity;
import com.renmera.android.apptracking.ads.NativeAdManager;
import com.picasa.vidfacevideodownloader.R;

public class FacebookActivity extends BaseActivity {
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.action_bar)
    RelativeLayout actionBar;
    @BindView(R.id.action_cancel)
    ImageButton actionCancel;
    @BindView(R.id.layout_control)
    LinearLayout layoutControl;
    @BindView(R.id.action_selectall)
    CheckBox actionSelectall;
    @BindView(R.id.action_remove_ads)
    ImageButton actionRemoveAds;
    @BindView(R.id.action_instagram)
    ImageButton actionInstagram;
    @BindView(R.id.action_delete)
    ImageButton actionDelete;
    @BindView(R.id.layout_delete)
    LinearLayout layoutDelete;
    @BindView(R.id.action_real_delete)
    ImageButton actionRealDelete;


    @Override
    public void showNativeAds(NativeAdManager adManager) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_facebook;
    }

    @Override
    public void setUp() {
        // The BindView fields stay null until this bind, so any code that touches them must run
        // after setUp.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupViews() {
        // Tabs carry only text here; GRAVITY_FILL spreads them across the full width of the strip.
        tabLayout.addTab(tabLayout.newTab().setText("FACEBOOK"));
        tabLayout.addTab(tabLayout.newTab().setText("DOWNLOAD"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Takes back presses when it is set and the drawer is closed.
     */
    private BackPressHandler backHandler;

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (backHandler != null) {
            backHandler.handleBackPress();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.nav_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nav_view:
                // Works with GravityCompat.START, so the layout must place the drawer at the start
                // edge; otherwise openDrawer throws for lack of a drawer there.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                break;
        }
    }
}
