/*
 * Connects a download row's fourteen views to the matching fields of its holder, looking each one
 * up by id in the inflated row and casting it to the field's type. The constructor needs a row
 * inflated from a layout that has every id, since each lookup fails when a view is missing or has
 * another type. unbind later clears the holder's reference to each view and can run only once.
 */
package com.core.imosys.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.picasa.vidfacevideodownloader.R;
import com.santalu.aspectratioimageview.AspectRatioImageView;

public class DownloadListAdapter$VHInstagram_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private DownloadListAdapter.VHInstagram target;

  public DownloadListAdapter$VHInstagram_ViewBinding(
      DownloadListAdapter.VHInstagram target,
      View source) {
    this.target = target;

    // The quoted field name is used only to name the field in the error thrown when a lookup
    // fails.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'",
        AspectRatioImageView.class);
    target.viewPlayable = Utils.findRequiredViewAsType(source, R.id.view_playable,
        "field 'viewPlayable'", ImageView.class);
    target.viewMulti = Utils.findRequiredViewAsType(source, R.id.view_multi, "field 'viewMulti'",
        ImageView.class);
    target.instagramCaption = Utils.findRequiredViewAsType(source, R.id.instagram_caption,
        "field 'instagramCaption'", TextView.class);
    target.instagramTag = Utils.findRequiredViewAsType(source, R.id.instagram_tag,
        "field 'instagramTag'", TextView.class);
    target.actionMore = Utils.findRequiredViewAsType(source, R.id.action_more, "field 'actionMore'",
        ImageButton.class);
    target.actionRepost = Utils.findRequiredViewAsType(source, R.id.action_repost,
        "field 'actionRepost'", Button.class);
    target.actionDelete = Utils.findRequiredViewAsType(source, R.id.action_delete,
        "field 'actionDelete'", Button.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox,
        "field 'checkBox'", CheckBox.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'root'",
        LinearLayout.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress,
        "field 'layoutProgress'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar,
        "field 'progressBar'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text,
        "field 'progressText'", TextView.class);
    target.cmdReload = Utils.findRequiredViewAsType(source, R.id.cmd_reload, "field 'cmdReload'",
        ImageView.class);
  }

  @Override
  public void unbind() {
    DownloadListAdapter.VHInstagram target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second call hits the check above and throws rather
    // than clearing twice.
    this.target = null;

    // Every field set in the constructor is cleared, so the holder no longer references the row's
    // views after unbind.
    target.thumbnail = null;
    target.viewPlayable = null;
    target.viewMulti = null;
    target.instagramCaption = null;
    target.instagramTag = null;
    target.actionMore = null;
    target.actionRepost = null;
    target.actionDelete = null;
    target.checkBox = null;
    target.root = null;
    target.layoutProgress = null;
    target.progressBar = null;
    target.progressText = null;
    target.cmdReload = null;
  }
}
