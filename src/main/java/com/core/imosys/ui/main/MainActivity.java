/*
 * Hosts the main screen: a drawer menu, a two-tab pager (FACEBOOK and HISTORY) and a toolbar of
 * actions for ad removal, logout, select-all and delete. It is the view half of an MVP pair.
 * Button, menu, tab, back and result events go to the injected MainPresenter, which calls back
 * through the MainView methods to toggle visibilities, show the rate dialog, open the store or
 * guide, or close the screen. Download-list selection is relayed to a DownloadFragmentContract,
 * and first-tab back presses to a BackPressHandler. Both are registered later through setters and
 * may be null.
 */
package com.core.imosys.ui.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.imosys.ui.adapter.MainPagerAdapter;
import com.core.imosys.ui.base.BaseActivity;
import com.core.imosys.ui.custom.DialogRateMe;
import com.core.imosys.ui.download.DownloadFragmentContract;
import com.core.imosys.ui.facebook.BackPressHandler;
import com.core.imosys.ui.guide.GuidActivity;
import com.renmera.android.apptracking.ads.NativeAdManager;
import com.picasa.vidfacevideodownloader.R;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, DialogRateMe.RateMeListener, MainView {

    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.layout_control)
    LinearLayout layoutControl;
    @BindView(R.id.layout_delete)
    LinearLayout layoutDelete;
    @BindView(R.id.action_selectall)
    CheckBox mSelectAll;
    @BindView(R.id.action_remove_ads)
    ImageButton actionRemoveAds;
    @BindView(R.id.action_delete)
    ImageButton actionDelete;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.action_instagram)
    ImageButton actionInstagram;
    /**
     * Package-private so the injector can assign it. It is null until setUp runs injection.
     */
    MainPresenter<MainView> presenter;

    /**
     * True for two seconds after a back press reaches handleBackPress. A second press inside that
     * window exits.
     */
    private boolean exitPending;
    private MainPagerAdapter pagerAdapter;
    /**
     * Registered by the download list through setDownloadListener. Until then it is null, so each
     * use is null-checked.
     */
    private DownloadFragmentContract downloadListener;
    /**
     * Index of the selected tab, where 0 is FACEBOOK. onBackPressed reads it to decide whether the
     * BackPressHandler gets the press first.
     */
    private int currentTab = 0;
    private DialogRateMe rateMeDialog;
    private BackPressHandler facebookHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    private void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    @OnClick({R.id.action_instagram, R.id.drawer_menu_iv, R.id.action_remove_ads, R.id.action_selectall, R.id.action_real_delete, R.id.action_cancel, R.id.action_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The Instagram action button asks for logout confirmation.
            case R.id.action_instagram:
                showLogoutDialog();
                break;
            case R.id.drawer_menu_iv:
                if (drawerLayout.isDrawerOpen(Gravity.START))
                    drawerLayout.closeDrawer(Gravity.START);
                else
                    drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.action_remove_ads:
                presenter.purchaseRemoveAds(this);
                break;
            case R.id.action_selectall:
                // The click has already toggled the checkbox, so its new state is what reaches the
                // download list.
                notifyDownloadSelection(mSelectAll.isChecked());
                break;
            case R.id.action_real_delete:
                // The list drops its selected items itself before the presenter is told to delete,
                // and the presenter gets null instead of a file list.
                if (downloadListener != null) {
                    downloadListener.deleteSelected();
                }
                presenter.deleteFiles(null);
                break;

            case R.id.action_cancel:
                presenter.cancelSelection();
                break;
            case R.id.action_delete:
                // setChecked does not fire the click listener, so this only ticks the box. The
                // list is switched into select mode below but is not told to select everything.
                mSelectAll.setChecked(true);
                presenter.selectForDelete();
                if (downloadListener != null) {
                    downloadListener.setSelectMode(true);
                }
                break;
        }
    }

    private void showLogoutDialog() {
        // The Material alert theme exists only from API 21, so older devices use the default
        // dialog theme.
        AlertDialog.Builder alertDialog = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert) : new AlertDialog.Builder(this);
        alertDialog.setTitle("Logout");
        alertDialog.setMessage("Are you sure you want to logout ?");
        alertDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                presenter.logout();
            }
        });
        // Choosing no only lets the dialog dismiss itself.
        alertDialog.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.show();
    }

    @Override
    public void setControlVisibility(int visibility) {
        layoutControl.setVisibility(visibility);
    }

    public void setDownloadListener(DownloadFragmentContract listener) {
        downloadListener = listener;
    }

    public void setFacebookHelper(BackPressHandler helper) {
        facebookHelper = helper;
    }

    @Override
    public void onRateLater(boolean dontAskAgain, boolean closeApp) {
        presenter.handleRateMe(closeApp, dontAskAgain, false);
    }

    @Override
    public void showNativeAds(NativeAdManager adManager) {

    }

    @Override
    public void setDeleteLayoutVisibility(int visibility) {
        layoutDelete.setVisibility(visibility);
    }

    @Override
    public void openAppStore(String packageName) {
        try {
            // Tries the store app's market scheme first. If no activity can handle it, the
            // ActivityNotFoundException branch opens the store's web page for the same package.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void onRateNow(boolean closeApp) {
        presenter.handleRateMe(closeApp, false, true);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showRateMe(boolean fromBack) {
        rateMeDialog.show(fromBack);
    }

    @Override
    public void handleBackPress() {
        // Double-press-to-exit. The first press arms exitPending and shows a toast, and a press
        // within 2000 ms runs the default back behaviour. For example, presses at 0 ms and 1500 ms
        // exit, while presses at 0 ms and 2500 ms just show the toast twice.
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, R.string.double_click_to_exit, Toast.LENGTH_SHORT).show();
            // The Handler is created on the UI thread, so the reset runs on that thread too, in
            // order with the back presses.
            new Handler().postDelayed(() -> exitPending = false, 2000);
        }
    }

    @Override
    public void setRemoveAdsVisibility(int visibility) {
        actionRemoveAds.setVisibility(visibility);
    }

    @Override
    public void setDownloadSelectAll(boolean checked) {
        // Forwards the flag to setSelectMode and is ignored until a download list has registered.
        if (downloadListener != null) {
            downloadListener.setSelectMode(checked);
        }
    }

    @Override
    public void setDeleteVisibility(int visibility) {
        actionDelete.setVisibility(visibility);
    }

    public void notifyDownloadSelection(boolean selectAll) {
        if (downloadListener != null) {
            downloadListener.selectAll(selectAll);
        }
    }

    @Override
    public void setInstagramVisibility(int visibility) {
        actionInstagram.setVisibility(visibility);
    }

    @Override
    public void openGuide() {
        startActivity(new Intent(this, GuidActivity.class));
    }

    public void onTabChanged(int position) {
        presenter.loadTab(position);
    }

    @Override
    public void setUp() {
        // Injection must come first because presenter is null until then, and onAttach is its
        // first use.
        getActivityComponent().inject(this);
        presenter.onAttach(this);
        setUnbinder(ButterKnife.bind(this));
    }

    @Override
    protected void setupViews() {
        navView.setNavigationItemSelectedListener(this);
        rateMeDialog = new DialogRateMe(this);
        rateMeDialog.setListener(this);
        // Write permission is requested with code 1001, the code onRequestPermissionsResult
        // checks.
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        }
        tabLayout.addTab(tabLayout.newTab().setText("FACEBOOK"));
        tabLayout.addTab(tabLayout.newTab().setText("HISTORY"));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // getTabCount returns 2 only because both tabs were added just above, so the tabs must
        // exist before the adapter is built.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        pager.setAdapter(pagerAdapter);
        // Two listeners keep the pager and tabs in step. Swiping updates the tab strip, and
        // selecting a tab moves the pager, records the index and reports it to the presenter.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
                currentTab = tab.getPosition();
                onTabChanged(currentTab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tab 0 was selected when it was added, before the listener existed, so the starting tab
        // is reported here explicitly.
        onTabChanged(currentTab);
        // The presenter gets the activity again, this time typed as BaseActivity, in addition to
        // the MainView passed to onAttach in setUp.
        presenter.attachView(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1009 reaches the presenter, together with the result code and returned
        // intent.
        if (requestCode == 1009) {
            presenter.handleActivityResult(data, resultCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Priority order: an open drawer closes first. On tab 0 the BackPressHandler may consume
        // the press by returning true, and only if it does not does the presenter decide. On any
        // other tab the presenter decides directly.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (currentTab == 0) {
            if (facebookHelper != null) {
                if (!facebookHelper.handleBackPress()) {
                    presenter.handleBack();
                }
            }
        } else {
            presenter.handleBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
        presenter.detachView();
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Each drawer entry is delegated to the presenter. For any item the drawer then closes,
        // and returning true shows the item as selected.
        switch (item.getItemId()) {
            case R.id.nav_facebook:
                presenter.openFacebook();
                break;
            case R.id.nav_instagram:
                presenter.openInstagram(this);
                break;
            case R.id.nav_rateme:
                presenter.openRateMe(false);
                break;
            case R.id.nav_tutorial:
                presenter.showTutorial();
                break;
        }

        closeDrawer();
        return true;
    }

    @Override
    public void showRateMe() {
        // The no-argument form always opens the dialog as if from a back press.
        rateMeDialog.show(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                }
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
