/*
 * Connects a DialogRateMe to its three buttons. It looks up each view in the given source and
 * stores the two that have fields on the target. It routes all three clicks to the single
 * target.onViewClicked, which must tell them apart by the clicked view. The views are also kept
 * here so that unbind can detach their listeners.
 */
package com.core.imosys.ui.custom;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.picasa.vidfacevideodownloader.R;

public class DialogRateMe_ViewBinding implements Unbinder {
    private DialogRateMe target;

    private View dontAgainView;

    private View askLaterView;

    private View rateNowView;

    public DialogRateMe_ViewBinding(final DialogRateMe target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is absent, so the layout
        // must contain all three ids.
        view = Utils.findRequiredView(source, R.id.dont_again, "field 'dontAgain' and method 'onViewClicked'");
        target.dontAgain = Utils.castView(view, R.id.dont_again, "field 'dontAgain'", Button.class);
        dontAgainView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ask_later, "field 'askLater' and method 'onViewClicked'");
        target.askLater = Utils.castView(view, R.id.ask_later, "field 'askLater'", Button.class);
        askLaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The rate-now button has no field on the target; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.cmd_rate_now, "method 'onViewClicked'");
        rateNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one sets target to null.
        DialogRateMe target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dontAgain = null;
        target.askLater = null;

        dontAgainView.setOnClickListener(null);
        dontAgainView = null;
        askLaterView.setOnClickListener(null);
        askLaterView = null;
        rateNowView.setOnClickListener(null);
        rateNowView = null;
    }
}
