package com.core.imosys.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.picasa.vidfacevideodownloader.R;

/**
 * Asks the user to rate the app. Every button closes the dialog and answers through the listener,
 * which also learns whether the dialog was opened by the back press.
 */
public class DialogRateMe extends Dialog {
    @BindView(R.id.dont_again)
    Button dontAgain;
    @BindView(R.id.ask_later)
    Button askLater;

    private RateMeListener listener;
    /**
     * True when the back press opened the dialog, so the app closes after any button.
     */
    private boolean fromBack;

    public DialogRateMe(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate_me);
        ButterKnife.bind(this);
    }

    public void setListener(RateMeListener listener) {
        this.listener = listener;
    }

    public void show(boolean fromBack) {
        this.fromBack = fromBack;
        show();
    }

    @OnClick({R.id.dont_again, R.id.ask_later, R.id.cmd_rate_now})
    public void onViewClicked(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.cmd_rate_now:
                listener.onRateNow(fromBack);
                break;
            case R.id.dont_again:
                listener.onRateLater(true, fromBack);
                break;
            case R.id.ask_later:
                listener.onRateLater(false, fromBack);
                break;
        }
    }

    public interface RateMeListener {
        /**
         * Ask later or don't ask again (stored when dontAskAgain is true); closeApp when the back
         * press opened the dialog.
         */
        void onRateLater(boolean dontAskAgain, boolean closeApp);

        /**
         * Rate now: opens the store page; closeApp when the back press opened the dialog.
         */
        void onRateNow(boolean closeApp);
    }
}
