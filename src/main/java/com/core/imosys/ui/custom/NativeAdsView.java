/*
 * Custom view that inflates the native ad layout into itself, binds its views and keeps the card
 * hidden at the start. setData clears the card and asks the NativeAdManager to render an ad into
 * the same layout, with the title, icon and install view ids. The card is shown only when a
 * rendered view comes back.
 */
package com.core.imosys.ui.custom;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.picasa.vidfacevideodownloader.R;
import com.renmera.android.apptracking.ads.NativeAdManager;
import com.renmera.android.apptracking.ads.nativead.render.AdRenderRequest;

/**
 * A native ad card: hidden until setData renders the manager's ad into its root.
 */
public class NativeAdsView extends FrameLayout {

    @BindView(R.id.ads_icon) ImageView adsIcon;
    @BindView(R.id.ads_title) TextView adsTitle;
    @BindView(R.id.ads_install) Button adsInstall;
    @BindView(R.id.ads_root) CardView adsRoot;

    public NativeAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_native_ads, this, true);
        ButterKnife.bind(this);
        // Hidden at the start, so an empty card takes no space until setData renders an ad.
        adsRoot.setVisibility(View.GONE);
    }

    /**
     * Replaces the card's content with the manager's current ad, as the list's ad rows do.
     */
    public void setData(NativeAdManager nativeAdManager) {
        // Cleared first so repeated calls replace the ad instead of stacking them.
        adsRoot.removeAllViews();
        View view = nativeAdManager.render(
                new AdRenderRequest.Builder(R.layout.layout_native_ads).setTitleId(R.id.ads_title)
                        .setIconId(R.id.ads_icon).setInstallId(R.id.ads_install).build());
        // A null view means nothing was rendered; the card is then left empty and keeps whatever
        // visibility it had before.
        if (view != null) {
            adsRoot.addView(view);
            adsRoot.setVisibility(View.VISIBLE);
        }
    }
}
