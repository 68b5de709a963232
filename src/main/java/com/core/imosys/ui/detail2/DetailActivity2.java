/*
 * Shows one stored Facebook model as swipeable image pages, with the save button shown or hidden
 * by an intent extra. setUp injects and attaches the presenter, which looks the model up by the
 * URL extra and calls back showContent to fill the pager. Page selections are then reported back
 * to the presenter. On destroy the presenter may trigger an interstitial through
 * showInterstitialAd before it detaches.
 */
package com.core.imosys.ui.detail2;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.imosys.data.network.model.FacebookModel;
import com.core.imosys.ui.adapter.FacebookImagePagerAdapter;
import com.core.imosys.ui.base.BaseActivity;
import com.renmera.android.apptracking.ads.InterstitialListener;
import com.renmera.android.apptracking.ads.InterstitialManager;
import com.renmera.android.apptracking.ads.NativeAdManager;
import com.picasa.vidfacevideodownloader.R;

public class DetailActivity2 extends BaseActivity implements DetailMvpView{

    @BindView(R.id.viewpaper)
    ViewPager viewpaper;
    @BindView(R.id.pageIndex)
    TextView pageIndex;
    @BindView(R.id.action_save)
    ImageButton actionSave;

    /**
     * Set by DetailActivity2_MembersInjector when setUp calls inject, and null before that.
     */
    DetailMvpPresenter<DetailMvpView> presenter;
    /**
     * Index of the selected pager page, starting at the first page and updated by the page
     * listener.
     */
    private int currentPage = 0;

    @Override
    protected void setupViews() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showNativeAds(NativeAdManager nativeAd) {

    }

    /**
     * Loads an interstitial and shows it once loaded, subject to showIfDue.
     * The local is final so the listener can reach it.
     */
    @Override
    public void showInterstitialAd() {
        // Uses the application context, since this can run from onDestroy while the activity is
        // going away.
        final InterstitialManager interstitialManager = new InterstitialManager(getApplicationContext());
        interstitialManager.loadAds();
        interstitialManager.setListener(new InterstitialListener() {
            @Override
            public void onAdLoaded() {
                interstitialManager.showIfDue();
            }

            @Override
            public void onNoAdAvailable() {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdClicked() {

            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The ad check comes before onDetach, while the presenter still holds this view to call
        // showInterstitialAd on.
        presenter.loadAdsIfEnabled();
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_2;
    }

    @Override
    public void setUp() {
        // Injection and binding must come before onAttach and the extras below, since those steps
        // use presenter and actionSave.
        getActivityComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.onAttach(this);

        // An absent URL extra gives null, and a missing download flag gives false, which hides the
        // save button; DownloadFragment.onFileClick always sends false.
        String fbUrl = getIntent().getStringExtra("EXTRA_INSTAGRAM_URL");
        boolean allowDownload = getIntent().getBooleanExtra("EXTRA_ALLOW_DOWNLOAD", false);
        actionSave.setVisibility(allowDownload ? View.VISIBLE : View.GONE);
        // Calls back showContent directly, and only when a model exists for the URL; otherwise the
        // pager is left without an adapter.
        presenter.loadFacebookModel(fbUrl);

    }

    @Override
    public void showContent(FacebookModel item) {
        viewpaper.setAdapter(new FacebookImagePagerAdapter(this, item));
        // Reports the starting page, since the listener added below only fires on later
        // selections.
        presenter.onPageChanged(currentPage, this);
        viewpaper.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                presenter.onPageChanged(currentPage, DetailActivity2.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick(R.id.action_back)
    public void onViewClicked() {
        finish();
    }
}
