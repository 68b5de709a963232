/*
 * Binds the ad slot's card view from an inflated row into its holder's adsRoot field, failing if
 * that view is missing or is not a CardView; unbind later clears it, and can run only once.
 */
package com.core.imosys.ui.adapter;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.picasa.vidfacevideodownloader.R;

public class DownloadListAdapter$AdsViewHolder_ViewBinding implements Unbinder {
  private DownloadListAdapter.AdsViewHolder target;

  public DownloadListAdapter$AdsViewHolder_ViewBinding(DownloadListAdapter.AdsViewHolder target,
      View source) {
    this.target = target;

    target.adsRoot = Utils.findRequiredViewAsType(source, R.id.ads_root, "field 'adsRoot'",
        CardView.class);
  }

  @Override
  public void unbind() {
    DownloadListAdapter.AdsViewHolder target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adsRoot = null;
  }
}
