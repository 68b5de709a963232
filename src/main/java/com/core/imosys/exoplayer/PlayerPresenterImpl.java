/*
 * Presenter for the player screen, working on one local video file and the stored post it came
 * from. setMedia must run first: it records the file path and looks up the post, and both share
 * actions and the popup menu read these afterwards. Sharing turns the path into a Uri through
 * ShareUtils, while the menu copies caption text, copies hashtags or deletes the record, reporting
 * each outcome through the view.
 */
package com.core.imosys.exoplayer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;

import com.core.imosys.data.DataManager;
import com.core.imosys.data.network.model.InstagramModel;
import com.core.imosys.ui.base.BasePresenter;
import com.core.imosys.util.ShareUtils;
import com.picasa.vidfacevideodownloader.R;

public class PlayerPresenterImpl<V extends PlayerMvpView> extends BasePresenter<V>
    implements PlayerPresenter<V> {

  /**
   * Null when setMedia found no stored post for the given URL.
   */
  private InstagramModel item;
  private String fileUrl;

  public PlayerPresenterImpl(DataManager dataManager,
                             io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    super(dataManager, compositeDisposable);
  }

  @Override
  public void onPrepare() {
    // Playback starts by itself only while the data manager reports ads enabled.
    if (getDataManager().isAdsEnabled()) {
      getView().playVideo();
    }
  }

  @Override
  public boolean setMedia(String fileUrl, String postUrl) {
    // The path is kept even when the lookup below finds nothing.
    this.fileUrl = fileUrl;
    item = getDataManager().getInstagramModel(postUrl);
    return item != null;
  }

  @Override
  public void shareVideo(Context context) {
    // Shares only the file, with a generic video MIME type and the Uri passed on as a string.
    ShareUtils.shareFile(context, "video/*", ShareUtils.getFileUri(context, fileUrl).toString());
  }

  @Override
  public void showMoreMenu(Context context, View anchor) {
    PopupMenu popup = new PopupMenu(context, anchor);
    // The lambda parameter shadows the item field, so the post is reached as this.item
    // throughout.
    popup.setOnMenuItemClickListener(item -> {
      // Returning true marks an entry as handled; any id not listed here falls through to false.
      switch (item.getItemId()) {
        case R.id.pop_action_copyall:
          ShareUtils.shareCaption(context, this.item);
          // onError is also how success messages reach the user here.
          getView().onError(R.string.just_copy_to_clip);
          return true;
        case R.id.pop_action_copytag:
          // Three outcomes: no caption, a caption without hashtags, or hashtags copied to the
          // clipboard.
          if (!TextUtils.isEmpty(this.item.getCaption())) {
            String temp = ShareUtils.extractHashtags(this.item.getCaption());
            if (!TextUtils.isEmpty(temp)) {
              ShareUtils.copyToClipboard(temp, context);
              getView().onError(R.string.just_copy_to_clip);
            } else {
              getView().onError(R.string.no_tag_copy);
            }
          } else {
            getView().onError(R.string.no_content_to_copy);
          }
          return true;
        case R.id.pop_action_delete:
          // The record is removed by post URL and local path first, and only then is the view
          // notified.
          getDataManager().removeMediaEdge(this.item.getOriginalUrl(), fileUrl);
          getView().onItemDeleted();
          return true;
      }
      return false;
    });
    // The menu is inflated after the listener is set and before show, so it appears with its
    // entries.
    popup.inflate(R.menu.item_sub_menu);
    popup.show();
  }

  @Override
  public void shareWithCaption(Context context) {
    // Unlike shareVideo, this attaches the caption text.
    ShareUtils.shareToApp(context, "video/*", ShareUtils.getFileUri(context, fileUrl),
            item.getCaption());
  }
}
