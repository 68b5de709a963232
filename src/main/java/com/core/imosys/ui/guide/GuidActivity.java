/*
 * Shows a three-page swipeable introduction, where each page pairs a text string with a drawable,
 * a dot indicator follows the current page, and a skip button closes the screen. BaseActivity
 * supplies the lifecycle hooks. setUp binds the views, and setupViews then fills the pager. The ad
 * and data hooks do nothing.
 */
package com.core.imosys.ui.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.imosys.data.network.model.GuideItem;
import com.core.imosys.ui.adapter.GuidePagerAdapter;
import com.core.imosys.ui.base.BaseActivity;
import com.renmera.android.apptracking.ads.NativeAdManager;
import com.picasa.vidfacevideodownloader.R;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class GuidActivity extends BaseActivity {
    @BindView(R.id.viwpaper)
    ViewPager viwpaper;
    @BindView(R.id.indicator)
    CircleIndicator guidePagerIndicator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tutorial;
    }

    @Override
    public void showNativeAds(NativeAdManager adManager) {

    }

    @Override
    public void setUp() {
        // Fills viwpaper and guidePagerIndicator and hooks up the skip button. setupViews
        // dereferences both fields, so binding has to happen before it runs.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.cmd_skip)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void setupViews() {
        // The list order is the page order. Each item carries a position counting from 1, a
        // caption and an image.
        List<GuideItem> data = new ArrayList<>();
        data.add(new GuideItem(1, getString(R.string.guide_2), R.drawable.intro_1));
        data.add(new GuideItem(2, getString(R.string.guide_3), R.drawable.intro_2));
        data.add(new GuideItem(3, getString(R.string.guide_4), R.drawable.intro_3));
        viwpaper.setAdapter(new GuidePagerAdapter(this, data));
        // The indicator is attached after the adapter is set, so it can read the page count, 3,
        // from the pager.
        guidePagerIndicator.setViewPager(viwpaper);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
