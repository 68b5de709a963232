/*
 * Backs a RecyclerView list of download rows mixed with ad-slot rows, all held in one shared list
 * of wrappers whose content flag decides the row type. Outside code feeds download events through
 * handleStatus. For most events it finds the matching content row by URL, updates its flags or
 * progress and refreshes that row; a new download goes to the top instead, and addNewItem may add
 * a slot row and shifts slots to keep their places. Native ads arrive through addNativeAd and fill
 * the first empty slot. Each content row's buttons report taps to the ActionListener or share the
 * file, and selection mode shows checkboxes whose state getCheckedUrls collects.
 */
package com.core.imosys.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.imosys.data.network.model.FacebookModel;
import com.core.imosys.data.network.model.WrapFacebookModel;
import com.core.imosys.util.AppConstants;
import com.core.imosys.util.ShareUtils;
import com.renmera.android.apptracking.ads.NativeAdManager;
import com.renmera.android.apptracking.ads.nativead.render.AdRenderRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.picasa.vidfacevideodownloader.R;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;

public class DownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * View type codes returned by getItemViewType and switched on in onCreateViewHolder: content
   * rows are POST, slot rows holding an ad are AD, and slot rows without one are EMPTY.
   */
  private static final int AD_ITEM_TYPE = 1;
  private static final int POST_ITEM_TYPE = 0;
  private static final int EMPTY_ITEM_TYPE = 2;

  private Context context;
  /**
   * The caller's list itself, not a copy; every position passed to the notify calls and read back
   * through getAdapterPosition indexes this list.
   */
  private ArrayList<WrapFacebookModel> items;
  /**
   * Used only by updateProgress to reach a bound row directly; while it is null, progress changes
   * fall back to notifyItemChanged.
   */
  private RecyclerView recyclerView;
  private ActionListener listener;
  /**
   * When true, rows show checkboxes and hide the delete button and, on downloaded rows, the repost
   * and more buttons.
   */
  private boolean selectionMode = false;
  /**
   * Every ad passed to addNativeAd, kept even if no slot took it; addNewItem puts the last one
   * into each new slot.
   */
  private ArrayList<NativeAdManager> nativeAds = new ArrayList<>();

  public void setRecyclerView(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  /**
   * Dispatches a download event for the row whose content URL matches post: 1 marks it downloaded,
   * redraws the whole list and shows a toast, 2 marks an error, 3 pushes progress, 4 inserts post
   * at the top, and 5 clears both flags. Any other status is ignored.
   */
  public void handleStatus(WrapFacebookModel post, int status) {
    switch (status) {
      case 1:
        markDownloaded(post);
        notifyDataSetChanged();
        Toast.makeText(context, R.string.download_complete, Toast.LENGTH_SHORT).show();
        break;
      case 2:
        markError(post);
        break;
      case 3:
        updateProgress(post);
        break;
      case 4:
        addNewItem(post);
        break;
      case 5:
        resetItemState(post);
        break;
    }
  }

  /**
   * Fills the first slot row that has no ad yet, leaving later slots empty. If no row qualifies,
   * insertPosition stays 0 and row 0 is refreshed.
   */
  public void addNativeAd(NativeAdManager nativeAd) {
    Log.e("AddNativeAds","AddNativeAds");
    this.nativeAds.add(nativeAd);
    int insertPosition = 0;
    for (int i = 0; i < items.size(); i++) {
      WrapFacebookModel item = items.get(i);
      if (!item.isContent() && item.getNativeAd() == null) {
        insertPosition = i;
        items.get(insertPosition).setNativeAd(nativeAd);
        break;
      }
    }
    notifyItemChanged(insertPosition);
  }

  /**
   * Callbacks fired from a content row's taps: opening files and videos for downloaded rows, retry
   * for failed ones, and delete just before the row is removed here.
   */
  public interface ActionListener {

    void onVideoClick(FacebookModel post);

    void onFileClick(String path);

    void onRetry(String url, boolean isVideo);

    void onDeleteItem(String url);
  }

  /**
   * Every content row starts checked, so getCheckedUrls returns all URLs until a checkbox or
   * checkAll clears one.
   */
  public DownloadListAdapter(Context ct, ArrayList<WrapFacebookModel> items,
      ActionListener listener) {
    this.context = ct;
    this.items = items;
    for (WrapFacebookModel item : this.items) {
      if (item.isContent()) {
        item.getFacebookModel().setCheck(true);
      }
    }
    this.listener = listener;
  }

  /**
   * Clears the downloaded and error flags on post, then copies the now-false error flag onto the
   * first content row with the same URL and refreshes it. The listed row may be a different object
   * from post, so the flag is copied across.
   */
  private void resetItemState(WrapFacebookModel item) {
    item.getFacebookModel().setDownloaded(false);
    item.getFacebookModel().setError(false);
    int position = 0;
    for (WrapFacebookModel model : items) {
      if (model.isContent() && model.getFacebookModel().getUrl().equals(item.getFacebookModel().getUrl())) {
        items.get(position).getFacebookModel().setError(item.getFacebookModel().isError());
        notifyItemChanged(position);
        break;
      }
      position++;
    }
  }

  /**
   * Same lookup as resetItemState, but it sets the error flag, so onBindViewHolder shows the
   * reload icon instead of the progress layout.
   */
  private void markError(WrapFacebookModel item) {
    item.getFacebookModel().setDownloaded(false);
    item.getFacebookModel().setError(true);
    int position = 0;
    for (WrapFacebookModel model : items) {
      if (model.isContent() && model.getFacebookModel().getUrl().equals(item.getFacebookModel().getUrl())) {
        items.get(position).getFacebookModel().setError(item.getFacebookModel().isError());
        notifyItemChanged(position);
        break;
      }
      position++;
    }
  }

  /**
   * Counts every addNewItem call for the life of this adapter; removals never lower it, so slot
   * timing follows inserts, not list size.
   */
  private int insertCount = 0;

  /**
   * Puts a new download at index 0, checked by default, then may add an ad slot and moves existing
   * slots so they keep their places.
   */
  private void addNewItem(WrapFacebookModel item) {
    insertCount++;
    item.getFacebookModel().setCheck(true);
    items.add(0, item);
    notifyItemInserted(0);
    int size = items.size();

    // Every adInterval-th insert adds a slot row at adInterval * pos, holding the newest ad if
    // there is one. With adInterval 5, the 10th insert gives pos 2 and a slot at index 10, skipped
    // when the list has 10 rows or fewer. Both % and / need adInterval to be nonzero.
    if (insertCount % AppConstants.adInterval == 0) {
      int pos = insertCount / AppConstants.adInterval;
      // A skipped slot still leaves the slot shift below to run.
      if (AppConstants.adInterval * pos < size) {
        WrapFacebookModel slot = new WrapFacebookModel(null,
            nativeAds.size() > 0 ? nativeAds.get(nativeAds.size() - 1) : null, false);
        items.add(AppConstants.adInterval * pos, slot);
        notifyItemInserted(AppConstants.adInterval * pos);
      }
    }

    // Inserting at 0 pushed every slot row down by one; swapping each slot with the row above it
    // moves it back, so a slot at 5 goes to 6 on insert and returns to 5 here. The slot just added
    // is moved as well, from 10 to 9 in the example above. counter > 0 keeps counter - 1 in range,
    // and set leaves the size unchanged, so the for-each loop can go on.
    int counter = 0;
    for (WrapFacebookModel model : items) {
      if (!model.isContent() && counter > 0) {
        WrapFacebookModel preItem = items.get(counter - 1);
        items.set(counter - 1, model);
        items.set(counter, preItem);
        notifyItemChanged(counter);
        notifyItemChanged(counter - 1);
      }
      counter++;
    }
  }

  /**
   * Sets downloaded on post and on the first content row with the same URL, then refreshes that
   * row; handleStatus also redraws the whole list afterwards.
   */
  private void markDownloaded(WrapFacebookModel item) {
    item.getFacebookModel().setDownloaded(true);
    int position = 0;
    for (WrapFacebookModel model : items) {
      if (model.isContent() && model.getFacebookModel().getUrl().equals(item.getFacebookModel().getUrl())) {
        items.get(position).getFacebookModel().setDownloaded(true);
        notifyItemChanged(position);
        break;
      }
      position++;
    }
  }

  /**
   * Copies post's progress onto the first content row with its URL and clears that row's error
   * flag, then tries to write the new value into the visible row's views directly.
   */
  private void updateProgress(WrapFacebookModel item) {
    item.getFacebookModel().setDownloaded(false);
    item.getFacebookModel().setError(false);
    int position = 0;
    for (WrapFacebookModel model : items) {
      if (model.isContent() && model.getFacebookModel().getUrl().equals(item.getFacebookModel().getUrl())) {
        items.get(position).getFacebookModel().setProgress(item.getFacebookModel().getProgress());
        items.get(position).getFacebookModel().setError(false);
        break;
      }
      position++;
    }
    if (recyclerView != null) {
      // findViewHolderForLayoutPosition returns null when the row is not laid out, and the cast
      // fails on a non-content holder; either exception lands in the catch, which falls back to a
      // normal rebind.
      try {
        VHInstagram holder =
            (VHInstagram) recyclerView.findViewHolderForLayoutPosition(position);
        String percent = String.format(context.getString(R.string.format_pecent),
            item.getFacebookModel().getProgress());
        holder.progressText.setText(percent + "%");
        holder.progressBar.setProgress(item.getFacebookModel().getProgress());
      } catch (Exception e) {
        notifyItemChanged(position);
      }
    } else {
      notifyItemChanged(position);
    }
  }

  /**
   * Collects the URLs of checked content rows in list order; slot rows are skipped.
   */
  public ArrayList<String> getCheckedUrls() {
    ArrayList<String> list = new ArrayList<>();
    for (WrapFacebookModel model : items) {
      if (model.isContent() && model.getFacebookModel().isCheck()) {
        list.add(model.getFacebookModel().getUrl());
      }
    }
    return list;
  }

  /**
   * For each URL, removes only the first content row that matches; a URL with no match removes
   * nothing. Breaking right after the removal stops the for-each iterator before it runs past the
   * change.
   */
  public void removeItemsByUrl(ArrayList<String> listUrl) {
    for (String url : listUrl) {
      int position = 0;
      for (WrapFacebookModel model : items) {
        if (model.isContent() && model.getFacebookModel().getUrl().equals(url)) {
          items.remove(position);
          notifyItemRemoved(position);
          break;
        }
        position++;
      }
    }
  }

  /**
   * Leaving selection mode rechecks every content row, restoring the all-checked default from the
   * constructor; either way the whole list is redrawn.
   */
  public void setSelectionMode(boolean selectionMode) {
    this.selectionMode = selectionMode;
    if (!this.selectionMode) {
      for (WrapFacebookModel model : items) {
        if (model.isContent()) {
          model.getFacebookModel().setCheck(true);
        }
      }
    }
    notifyDataSetChanged();
  }

  /**
   * Drops every slot row, with or without an ad, leaving only downloads; nativeAds and insertCount
   * stay as they are.
   */
  public void removeNonContentItems() {
    ArrayList<Integer> arr = new ArrayList<>();
    int index = 0;
    for (WrapFacebookModel item : items) {
      if (!item.isContent()){
        arr.add(index);
      }
      index++;

    }
    // remove from the end so earlier removals don't shift the remaining indices
    for (int k = arr.size() - 1; k >= 0; k--) {
      int pos = arr.get(k);
      items.remove(pos);
      notifyItemRemoved(pos);
    }
  }

  /**
   * Sets every content row's check to isCheck; the change shows only in selection mode, where the
   * checkboxes are visible.
   */
  public void checkAll(boolean isCheck) {
    for (WrapFacebookModel model : items) {
      if (model.isContent()) {
        model.getFacebookModel().setCheck(isCheck);
      }
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Content rows get POST; a slot row becomes AD only once addNativeAd or addNewItem has given it
   * an ad, and is EMPTY otherwise.
   */
  @Override public int getItemViewType(int position) {
    return items.get(position).isContent() ? POST_ITEM_TYPE
        : !items.get(position).isContent() && items.get(position).getNativeAd() != null
            ? AD_ITEM_TYPE
            : EMPTY_ITEM_TYPE;
  }

  /**
   * A downloaded content row shows a thumbnail loaded from the saved file, and one still
   * downloading shows a gray placeholder with progress; the error check after that picks between
   * the progress layout and the reload icon. Empty rows bind nothing.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    WrapFacebookModel row = items.get(position);
    if (row.isContent()) {
      VHInstagram viewHolder = (VHInstagram) holder;
      FacebookModel content = row.getFacebookModel();
      viewHolder.instagramCaption.setText(content.getTitle());
      if (content.isDownloaded()) {
        viewHolder.thumbnail.setVisibility(View.VISIBLE);
        // The image is loaded from the local path through a file URI prefix, so getPath must hold
        // a filesystem path.
        ImageLoader.getInstance().displayImage("file:///" + content.getPath(), viewHolder.thumbnail);
        viewHolder.viewPlayable.setVisibility(content.isVideo() ? View.VISIBLE : View.GONE);
        viewHolder.actionRepost.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
        viewHolder.actionMore.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
        viewHolder.layoutProgress.setVisibility(View.GONE);
      } else {
        viewHolder.thumbnail.setVisibility(View.GONE);
        viewHolder.thumbnail.setBackgroundColor(
            context.getResources().getColor(R.color.gray));
        viewHolder.viewPlayable.setVisibility(View.GONE);
        viewHolder.actionRepost.setVisibility(View.GONE);
        viewHolder.actionMore.setVisibility(View.GONE);
        viewHolder.progressBar.setProgress(content.getProgress());
        String percent =
            String.format(context.getString(R.string.format_pecent), content.getProgress());
        viewHolder.progressText.setText(percent + "%");
      }

      // The error state applies only while the row is not downloaded: a failed row hides progress
      // and shows reload, and a root tap on it becomes onRetry.
      if (content.isError() && !content.isDownloaded()) {
        viewHolder.layoutProgress.setVisibility(View.GONE);
        viewHolder.cmdReload.setVisibility(View.VISIBLE);
      } else {
        if (!content.isDownloaded()) {
          viewHolder.layoutProgress.setVisibility(View.VISIBLE);
        }
        viewHolder.cmdReload.setVisibility(View.GONE);
      }
      viewHolder.actionDelete.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
      viewHolder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
      viewHolder.checkBox.setChecked(content.isCheck());
    } else if(holder instanceof  AdsViewHolder) {
      AdsViewHolder viewHolder = (AdsViewHolder) holder;
      NativeAdManager nativeAd = row.getNativeAd();
      // The ad is rendered fresh on each bind, and old child views are cleared first so a reused
      // card holds only one ad; a null render leaves the card empty.
      if (row.getNativeAd() == null) {
        viewHolder.adsRoot.setVisibility(View.GONE);
      } else {
        viewHolder.adsRoot.removeAllViews();
        AdRenderRequest adsRequest =
            new AdRenderRequest.Builder(R.layout.layout_native_ads).setTitleId(R.id.ads_title)
                .setIconId(R.id.ads_icon).setInstallId(R.id.ads_install).build();
        View view = nativeAd.render(adsRequest);
        if (view != null) {
          viewHolder.adsRoot.addView(view);
        }
      }
    }
  }

  /**
   * Inflates the layout matching getItemViewType; any type other than POST and AD, including
   * EMPTY, gets the empty layout.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    if (viewType == POST_ITEM_TYPE) {
      View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_instagram, parent, false);
      viewHolder = new DownloadListAdapter.VHInstagram(view);
    } else if (viewType == AD_ITEM_TYPE) {
      View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_native_ads, parent, false);
      viewHolder = new DownloadListAdapter.AdsViewHolder(view);
    }else{
      View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty, parent, false);
      viewHolder = new DownloadListAdapter.EmptyViewHolder(view);
    }
    return viewHolder;
  }

  /**
   * Card holder for slot rows that carry an ad; ButterKnife binds the card into adsRoot.
   */
  class AdsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ads_root) CardView adsRoot;

    public AdsViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Holder for slot rows with no ad; it has no bound views, and onBindViewHolder leaves it as
   * inflated.
   */
  class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Holder for one download row. Its click handlers read the row again through getAdapterPosition
   * on each tap, so they follow the row after inserts, removals and slot swaps.
   */
  class VHInstagram extends RecyclerView.ViewHolder {
    @BindView(R.id.thumbnail) AspectRatioImageView thumbnail;
    @BindView(R.id.view_playable) ImageView viewPlayable;
    @BindView(R.id.view_multi) ImageView viewMulti;
    @BindView(R.id.instagram_caption) TextView instagramCaption;
    @BindView(R.id.instagram_tag) TextView instagramTag;
    @BindView(R.id.action_more) ImageButton actionMore;
    @BindView(R.id.action_repost) Button actionRepost;
    @BindView(R.id.action_delete) Button actionDelete;
    @BindView(R.id.checkbox) CheckBox checkBox;
    @BindView(R.id.item_root) LinearLayout root;
    @BindView(R.id.layout_progress) FrameLayout layoutProgress;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.progress_text) TextView progressText;
    @BindView(R.id.cmd_reload) ImageView cmdReload;

    public VHInstagram(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // The bar works on a 0 to 100 scale, matching the percent text written by onBindViewHolder
      // and updateProgress.
      progressBar.setSecondaryProgress(100);
      progressBar.setMax(100);
      progressBar.setProgressDrawable(
          context.getResources().getDrawable(R.drawable.circular));

      // The popup's copy action puts the row's URL on the clipboard; the post action passes the
      // saved file's URI to ShareUtils.shareToApp with a MIME type chosen by isVideo.
      actionMore.setOnClickListener(v -> {
        PopupMenu popupMenu = new PopupMenu(context, v);
        popupMenu.setOnMenuItemClickListener(item -> {
          int adapterPosition = getAdapterPosition();
          WrapFacebookModel model = items.get(adapterPosition);
          switch (item.getItemId()) {
            case R.id.pop_action_copyurl:
              ShareUtils.copyToClipboard(model.getFacebookModel().getUrl(), context);
              return true;
            case R.id.pop_action_postinsta:
              ShareUtils.shareToApp(context,
                  model.getFacebookModel().isVideo() ? "video/*" : "image/jpeg",
                  ShareUtils.getFileUri(context, model.getFacebookModel().getPath()), "");
              return true;
          }
          return false;
        });
        popupMenu.inflate(R.menu.menu_facebook);
        popupMenu.show();
      });

      // Repost runs only when a listener is set, though the share itself goes through
      // shareContent, not the listener.
      actionRepost.setOnClickListener(v -> {
        if (listener != null) {
          WrapFacebookModel post = items.get(getAdapterPosition());
          shareContent(post.getFacebookModel(), context);
        }
      });

      // Tells the listener first, then drops the row here; a stale position such as NO_POSITION
      // (-1) throws in items.get and is only logged.
      actionDelete.setOnClickListener(v -> {
        if (listener != null) {
          try {
            int adapterPosition = getAdapterPosition();
            WrapFacebookModel post = items.get(adapterPosition);
            listener.onDeleteItem(post.getFacebookModel().getUrl());
            items.remove(adapterPosition);
            notifyItemRemoved(adapterPosition);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });

      // Downloaded images go to onFileClick, downloaded videos to onVideoClick, and failed rows to
      // onRetry; a row still in progress ignores the tap. onFileClick receives the URL, not the
      // path.
      root.setOnClickListener(v -> {
        if (listener != null) {
          int adapterPosition = getAdapterPosition();
          WrapFacebookModel post = items.get(adapterPosition);
          if (post.getFacebookModel().isDownloaded() && !post.getFacebookModel().isVideo()) {
            listener.onFileClick(post.getFacebookModel().getUrl());
          } else if (post.getFacebookModel().isDownloaded() && post.getFacebookModel().isVideo()) {
            listener.onVideoClick(post.getFacebookModel());
          } else if (post.isContent() && post.getFacebookModel().isError()) {
            listener.onRetry(post.getFacebookModel().getUrl(), post.getFacebookModel().isVideo());
          }
        }
      });
      // Writes the box's new state straight into the model without a refresh, since the box
      // already shows it.
      checkBox.setOnClickListener(v -> {
        int adapterPosition = getAdapterPosition();
        WrapFacebookModel item = items.get(adapterPosition);
        item.getFacebookModel().setCheck(checkBox.isChecked());
        Log.e("VVV","VVV");
      });
    }
  }

  /**
   * Shares the saved file through the system chooser and grants read access to its URI so the
   * receiving app can open it; the MIME type follows isVideo.
   */
  private void shareContent(FacebookModel post, Context context) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    Uri uri = ShareUtils.getFileUri(context, post.getPath());
    if (post.isVideo()) {
      intent.setType("video/*");
    } else {
      intent.setType("image/jpeg");
    }
    intent.putExtra(Intent.EXTRA_STREAM, uri);
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    this.context.startActivity(
        Intent.createChooser(intent, this.context.getString(R.string.share_content_title)));
  }
}
