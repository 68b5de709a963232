/*
 * Binds and releases DemoActivity's container field: the constructor looks up the FrameLayout by
 * id and type, and unbind clears it once.
 */
package com.core.imosys.ui.fragement_demo;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.picasa.vidfacevideodownloader.R;

public class DemoActivity_ViewBinding implements Unbinder {
  private DemoActivity target;

  public DemoActivity_ViewBinding(DemoActivity target, View source) {
    this.target = target;

    // Throws if the container id is missing from the source view or is not a FrameLayout.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DemoActivity target = this.target;
    // A second unbind throws here, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
