package com.core.imosys.exoplayer;

import android.content.Context;
import android.view.View;

import com.core.imosys.ui.base.MvpPresenter;

/**
 * Player screen actions; V is the view this presenter drives.
 */
public interface PlayerPresenter<V extends PlayerMvpView>
    extends MvpPresenter<V> {

  void shareVideo(Context context);

  void showMoreMenu(Context context, View view);

  void shareWithCaption(Context context);

  void onPrepare();

  /**
   * Hands over the played file and looks up the stored post for postUrl; true when there is one.
   */
  boolean setMedia(String fileUrl, String postUrl);
}
