/*
 * Looks up the four views of a native ad layout in the source view and stores them in the target's
 * fields; unbind clears those fields. Each lookup fails if its id is missing or the view is not of
 * the stated type.
 */
package com.core.imosys.ui.custom;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.picasa.vidfacevideodownloader.R;

public class NativeAdsView_ViewBinding implements Unbinder {
    private NativeAdsView target;

    public NativeAdsView_ViewBinding(NativeAdsView target, View source) {
        this.target = target;

        // Lookups run in this order, so if one id is missing binding stops and the later fields
        // are left unset.
        target.adsIcon = Utils.findRequiredViewAsType(source, R.id.ads_icon, "field 'adsIcon'", ImageView.class);
        target.adsTitle = Utils.findRequiredViewAsType(source, R.id.ads_title, "field 'adsTitle'", TextView.class);
        target.adsInstall = Utils.findRequiredViewAsType(source, R.id.ads_install, "field 'adsInstall'", Button.class);
        target.adsRoot = Utils.findRequiredViewAsType(source, R.id.ads_root, "field 'adsRoot'", CardView.class);
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws, since the first call sets target to null.
        NativeAdsView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.adsIcon = null;
        target.adsTitle = null;
        target.adsInstall = null;
        target.adsRoot = null;
    }
}
