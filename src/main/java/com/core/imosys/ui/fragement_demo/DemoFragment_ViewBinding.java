/*
 * Binds and releases DemoFragment's NativeAdsView field: the constructor looks it up by id and
 * type, and unbind clears it once.
 */
package com.core.imosys.ui.fragement_demo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.core.imosys.ui.custom.NativeAdsView;
import com.picasa.vidfacevideodownloader.R;

public class DemoFragment_ViewBinding implements Unbinder {
  private DemoFragment target;

  public DemoFragment_ViewBinding(DemoFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the source view or the view is not a NativeAdsView.
    target.nativeAdsView = Utils.findRequiredViewAsType(source, R.id.nativeAdsView, "field 'nativeAdsView'", NativeAdsView.class);
  }

  @Override
  public void unbind() {
    DemoFragment target = this.target;
    // Calling unbind twice throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nativeAdsView = null;
  }
}
