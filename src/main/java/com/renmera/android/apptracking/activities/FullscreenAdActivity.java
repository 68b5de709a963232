/*
 * Shows one image ad full screen, read from the launching intent, and keeps the user from leaving
 * until a countdown ends. Display, click and close events go to a single house interstitial
 * adapter held in a static field. That field is set through setHouseAdapter and is shared by every
 * instance of the activity. The remaining seconds live in timeLeft, which a CountDownTimer ticks
 * down and which is saved across recreation. A rotated screen therefore resumes the countdown
 * instead of restarting it, and does not report the display or the close a second time.
 */
package com.renmera.android.apptracking.activities;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmera.android.apptracking.ResourceIds;
import com.renmera.android.apptracking.ads.adapters.HouseInterstitialAdapter;
import com.renmera.android.apptracking.util.AdLog;
import com.renmera.android.apptracking.models.Ad;

public class FullscreenAdActivity extends Activity implements View.OnClickListener {

    // the adapter that manages this interstitial
    private static HouseInterstitialAdapter houseAdapter;
    private ImageButton closeButton;
    private ImageView adImage;
    private TextView countdownText;

    /**
     * Set only when the countdown finishes or when there is none; until then back presses are
     * swallowed.
     */
    private boolean canClose;
    private int timeLeft;
    private Ad ad;
    private CountDownTimer timer;

    public static void setHouseAdapter(HouseInterstitialAdapter houseInterstitial) {
        houseAdapter = houseInterstitial;
    }

    /**
     * The countdown text and the close button are mutually exclusive: true shows the button and
     * hides the text, false does the reverse.
     */
    private void showCloseButton(boolean makeVisible) {
        countdownText.setVisibility(makeVisible ? View.GONE : View.VISIBLE);
        closeButton.setVisibility(makeVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (canClose) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.ViewIds.close) {
            finish();
        } else {
            finish();
            if (houseAdapter != null) {
                houseAdapter.callOnClick();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int orientation = getIntent().getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setRequestedOrientation(orientation);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(ResourceIds.LayoutIds.activity_fullscreen_ad);
        ad = getIntent().getParcelableExtra("ads");

        adImage = findViewById(ResourceIds.ViewIds.image);
        adImage.setOnClickListener(this);

        countdownText = findViewById(ResourceIds.ViewIds.clock_countdown);
        closeButton = findViewById(ResourceIds.ViewIds.close);
        closeButton.setOnClickListener(this);

        Glide.with(this).load(ad.getImageUrl()).into(adImage);

        // A recreated activity resumes from the saved remaining seconds rather than the ad's full
        // countdown.
        if (savedInstanceState != null) {
            timeLeft = savedInstanceState.getInt("time_left");
        } else {
            timeLeft = ad.getCountdownSeconds();
        }

        if (timeLeft > 0) {
            showCloseButton(false);
            // The extra 1000 ms adds one tick beyond the number of seconds, so a countdown of 3
            // runs for 4 seconds before onFinish allows closing.
            timer = new CountDownTimer(timeLeft * 1000 + 1000, 1000) {
                @Override
                public void onFinish() {
                    canClose = true;
                    showCloseButton(true);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // The value is shown before it is decremented, so the saved timeLeft is the
                    // next number to display.
                    countdownText.setText(String.valueOf(timeLeft));
                    timeLeft--;

                }
            };
            timer.start();
        } else {
            canClose = true;
            showCloseButton(true);
        }

        // Only a fresh start reports the display; recreation after a configuration change does
        // not.
        if (savedInstanceState == null) {
            if (houseAdapter != null) {
                houseAdapter.callOnDisplayed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so that no tick or finish touches the views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        // Reports the close to whichever adapter was set, unless the activity is only recreated.
        if (houseAdapter != null && !isChangingConfigurations()) {
            AdLog.debug("on close house inter");
            houseAdapter.callOnClosed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // save remaining countdown seconds.
        outState.putInt("time_left", timeLeft);
    }
}
