/*
 * Callbacks the player presenter makes on its view: after a delete, and to start playback.
 */
package com.core.imosys.exoplayer;

import com.core.imosys.ui.base.BaseView;

public interface PlayerMvpView extends BaseView {

  void onItemDeleted();

  void playVideo();
}
