/*
 * Connects the four view fields of an InstagramAdapter.AdsViewHolder to the item view's children
 * with matching ids, and clears them again. Each lookup goes through ButterKnife's Utils, which
 * checks the view's type and fails when a required view is missing.
 */
package com.core.imosys.ui.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.picasa.vidfacevideodownloader.R;
import com.santalu.aspectratioimageview.AspectRatioImageView;

public class InstagramAdapter$AdsViewHolder_ViewBinding implements Unbinder {
    private InstagramAdapter.AdsViewHolder target;

    public InstagramAdapter$AdsViewHolder_ViewBinding(InstagramAdapter.AdsViewHolder target, View source) {
        this.target = target;

        target.adsIcon = Utils.findRequiredViewAsType(source, R.id.ads_icon, "field 'adsIcon'", AspectRatioImageView.class);
        target.adsTitle = Utils.findRequiredViewAsType(source, R.id.ads_title, "field 'adsTitle'", TextView.class);
        target.adsInstall = Utils.findRequiredViewAsType(source, R.id.ads_install, "field 'adsInstall'", Button.class);
        target.adsRoot = Utils.findRequiredViewAsType(source, R.id.ads_root, "field 'adsRoot'", CardView.class);
    }

    @Override
    public void unbind() {
        InstagramAdapter.AdsViewHolder target = this.target;
        // unbind works only once per binding, and a second call ends up here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind call fails the check above.
        this.target = null;

        target.adsIcon = null;
        target.adsTitle = null;
        target.adsInstall = null;
        target.adsRoot = null;
    }
}
