/*
 * Shows the splash layout, waits two seconds, then opens the main screen and closes itself. setUp
 * injects the presenter and attaches this view to it. onDestroy drops the pending task and
 * detaches the presenter.
 */
package com.core.imosys.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import com.core.imosys.ui.base.BaseActivity;
import com.core.imosys.ui.main.MainActivity;
import com.renmera.android.apptracking.ads.NativeAdManager;
import com.picasa.vidfacevideodownloader.R;

public class SplashActivity extends BaseActivity implements SplashView {

    /**
     * Package-private, not private, so the members injector in this package can assign it
     * directly.
     */
    SplashPresenter<SplashView> presenter;
    private Handler handler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void setUp() {
        // Injection must come first: presenter stays null until this call, so onAttach on the next
        // line depends on this order.
        getActivityComponent().inject(this);
        presenter.onAttach(this);
        setUnbinder(ButterKnife.bind(this));
    }

    @Override
    protected void setupViews() {
        // Open the main screen after a short delay
        handler = new Handler();
        handler.postDelayed(() -> {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Finishing removes the splash from the back stack, so Back from the main screen does
            // not return here.
            finish();
        }, 2000L);
    }

    @Override
    public void showNativeAds(NativeAdManager nativeAdManager) {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // A splash left before the delay opens nothing.
        handler.removeCallbacksAndMessages(null);
        presenter.onDetach();
        super.onDestroy();
    }
}
