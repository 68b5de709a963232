/*
 * Renders a list of WrapInstagramModel entries in a RecyclerView, where each entry is a content
 * item, a native ad or an empty placeholder. getItemViewType chooses the row kind from the
 * wrapper, and onCreateViewHolder inflates the matching layout and holder. onBindViewHolder fills
 * content rows from the wrapped InstagramModel, or renders the ad into the ad card. Row buttons
 * look up their entry by adapter position at click time. They then pass its original URL to the
 * ClickListener, or act locally through the clipboard, a toast or a share chooser. The
 * selectionMode flag switches content rows between showing a checkbox and showing the action
 * buttons.
 */
package com.core.imosys.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.imosys.data.network.model.InstagramModel;
import com.core.imosys.data.network.model.WrapInstagramModel;
import com.core.imosys.util.ShareUtils;
import com.renmera.android.apptracking.ads.NativeAdManager;
import com.renmera.android.apptracking.ads.nativead.render.AdRenderRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.picasa.vidfacevideodownloader.R;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;

public class InstagramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * List shared with the caller, which the adapter indexes on every bind and click but never
     * adds to or removes from.
     */
    private ArrayList<WrapInstagramModel> models;
    private Context context;
    /**
     * Read on every bind. When it is true the checkbox is shown and the delete, repost and more
     * buttons are hidden, and rows change only when they are bound again.
     */
    private boolean selectionMode;
    private ClipboardManager clipboard;
    private ClickListener listener;

    public InstagramAdapter(Context context, ArrayList<WrapInstagramModel> models, ClickListener listener) {
        this.context = context;
        this.models = models;
        this.listener = listener;
        // Fetched once here and reused by every copyToClipboard call.
        this.clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        // Any other code, which getItemViewType returns as 2, gets the empty layout and a holder
        // that binds nothing.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_instagram, parent, false);
            viewHolder = new VHInstagram(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_native_ads, parent, false);
            viewHolder = new AdsViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty, parent, false);
            viewHolder = new EmptyViewHolder(view);
        }

        return viewHolder;

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    // 0 = content item, 1 = native ad, 2 = empty placeholder
    @Override
    public int getItemViewType(int position) {
        // For example, an entry with isContent false and a null native ad gives 2, and the same
        // entry with an ad gives 1.
        return models.get(position).isContent() ? 0 : !models.get(position).isContent() && models.get(position).getNativeAd() != null ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        WrapInstagramModel model = models.get(position);

        // This branches on the model, not the holder class, so the cast holds only because
        // getItemViewType sent content entries to a VHInstagram.
        if (model.isContent()) {
            VHInstagram vhInstagram = (VHInstagram) viewHolder;
            InstagramModel instagramModel = model.getInstagramModel();
            ImageLoader.getInstance().displayImage(instagramModel.getThumbnail(), vhInstagram.thumbnail);
            vhInstagram.instagramCaption.setText(instagramModel.getCaption());
            vhInstagram.instagramTag.setText(instagramModel.getTag());
            vhInstagram.viewPlayable.setVisibility(instagramModel.isVideo() ? View.VISIBLE : View.GONE);
            // getTotal is the media count, which InstagramMediaAdapter also uses as its row count:
            // 3 shows the multi-media marker and 1 hides it.
            vhInstagram.viewMulti.setVisibility(instagramModel.getTotal() > 1 ? View.VISIBLE : View.GONE);
            vhInstagram.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            // The tick is reset from the model on every bind, so a recycled holder does not keep
            // the previous row's state.
            vhInstagram.checkBox.setChecked(instagramModel.isCheck());
            vhInstagram.actionDelete.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
            vhInstagram.actionRepost.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
            vhInstagram.actionMore.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
        } else if (viewHolder instanceof AdsViewHolder) {
            AdsViewHolder adsViewHolder = (AdsViewHolder) viewHolder;
            NativeAdManager adManager = model.getNativeAd();

            // This branch is reached only if the ad becomes null after the row was typed as an ad,
            // and it hides the card.
            if (model.getNativeAd() == null) {
                adsViewHolder.adsRoot.setVisibility(View.GONE);
            } else {
                // Clearing the card first keeps a recycled card from holding an earlier ad view
                // next to the new one.
                adsViewHolder.adsRoot.removeAllViews();

                // The request names the ad layout and the ids of its title, icon and install views
                // for the ad manager to fill, and a null result leaves the card empty.
                View view = adManager.render(
                        new AdRenderRequest.Builder(R.layout.layout_native_ads)
                                .setTitleId(R.id.ads_title)
                                .setIconId(R.id.ads_icon)
                                .setInstallId(R.id.ads_install)
                                .build()
                );

                if (view != null)
                    adsViewHolder.adsRoot.addView(view);
            }
        }

    }

    /**
     * Holds one content row's views, with listeners set once in the constructor. Each listener
     * looks up its entry by getAdapterPosition when clicked, so it follows the row through
     * recycling.
     */
    class VHInstagram extends RecyclerView.ViewHolder {

        @BindView(R.id.thumbnail)
        AspectRatioImageView thumbnail;
        @BindView(R.id.view_playable)
        ImageView viewPlayable;
        @BindView(R.id.view_multi)
        ImageView viewMulti;
        @BindView(R.id.instagram_caption)
        TextView instagramCaption;
        @BindView(R.id.instagram_tag)
        TextView instagramTag;
        @BindView(R.id.action_more)
        ImageButton actionMore;
        @BindView(R.id.action_repost)
        Button actionRepost;
        @BindView(R.id.action_delete)
        Button actionDelete;
        @BindView(R.id.checkbox)
        CheckBox checkBox;
        @BindView(R.id.item_root)
        LinearLayout root;

        public VHInstagram(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            actionMore.setOnClickListener(v -> {
                PopupMenu popupMenu = new PopupMenu(context, v);
                popupMenu.setOnMenuItemClickListener(menuItem -> {
                    // The position is read when a menu item is picked, not when the menu opens.
                    int adapterPosition = getAdapterPosition();
                    WrapInstagramModel model = models.get(adapterPosition);
                    boolean handle = false;
                    switch (menuItem.getItemId()) {
                        case R.id.pop_action_copyall:
                            ShareUtils.shareCaption(context, model.getInstagramModel());
                            showToast(context.getString(R.string.just_copy_to_clip));
                            handle = true;
                            break;

                        case R.id.pop_action_copytag:
                            // An empty caption and a caption with nothing left after
                            // restoreSeparators each get their own toast.
                            if (!TextUtils.isEmpty(model.getInstagramModel().getCaption())) {
                                String s = ShareUtils.restoreSeparators(model.getInstagramModel().getCaption());
                                if (!TextUtils.isEmpty(s)) {
                                    copyToClipboard(s);
                                    showToast(context.getString(R.string.just_copy_to_clip));
                                } else {
                                    showToast(context.getString(R.string.no_tag_copy));
                                }
                            } else {
                                showToast(context.getString(R.string.no_content_to_copy));
                            }
                            handle = true;
                            break;

                        case R.id.pop_action_copyurl:
                            copyToClipboard(model.getInstagramModel().getOriginalUrl());
                            showToast(context.getString(R.string.just_copy_to_clip));
                            handle = true;
                            break;

                        case R.id.pop_action_share:
                            shareModel(model.getInstagramModel());
                            handle = true;
                            break;
                    }
                    // Unknown item ids return false, so the menu treats the click as not handled.
                    return handle;
                });
                popupMenu.inflate(R.menu.item_menu);
                popupMenu.show();
            });

            // Repost, delete and row clicks all pass the entry's original URL to the listener, and
            // they do nothing when no listener was given.
            actionRepost.setOnClickListener(v -> {
                if (listener != null) {
                    int adapterPosition = getAdapterPosition();
                    WrapInstagramModel model = models.get(adapterPosition);
                    listener.onRepost(model.getInstagramModel().getOriginalUrl());
                }
            });

            actionDelete.setOnClickListener(v -> {
                if (listener != null) {
                    int adapterPosition = getAdapterPosition();
                    WrapInstagramModel model = models.get(adapterPosition);
                    listener.onDelete(model.getInstagramModel().getOriginalUrl());
                }
            });

            root.setOnClickListener(v -> {
                if (listener != null) {
                    int adapterPosition = getAdapterPosition();
                    WrapInstagramModel model = models.get(adapterPosition);
                    listener.onItemClick(model.getInstagramModel().getOriginalUrl());
                }
            });

            // Writes the tick back into the model, because onBindViewHolder resets the box from
            // isCheck.
            checkBox.setOnClickListener(v -> {
                WrapInstagramModel model = models.get(getAdapterPosition());
                model.getInstagramModel().setCheck(checkBox.isChecked());
            });
        }

    }

    private void shareModel(InstagramModel item) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        String filePath = "file:///" + item.getmUrls().get(0).getUrl();
        Uri uri = Uri.parse(filePath);
        shareIntent.setType(item.isVideo() ? "video/*" : "image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_content_title)));
    }

    /**
     * adsRoot is the card that onBindViewHolder empties and then refills with the rendered ad
     * view.
     */
    class AdsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ads_icon)
        AspectRatioImageView adsIcon;
        @BindView(R.id.ads_title)
        TextView adsTitle;
        @BindView(R.id.ads_install)
        Button adsInstall;
        @BindView(R.id.ads_root)
        CardView adsRoot;

        public AdsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(AdsViewHolder.this, itemView);
        }
    }

    /**
     * Used for entries that are neither content nor an ad, and it binds no views.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each callback receives the original URL of the row's InstagramModel, not the wrapper or its
     * position.
     */
    public interface ClickListener {
        void onItemClick(String url);

        void onRepost(String url);

        void onDelete(String url);
    }

    private void copyToClipboard(String text) {
        // The app name string is the clip's label, and text is the content copied.
        ClipData clip = ClipData.newPlainText(context.getString(R.string.app_name), text);
        clipboard.setPrimaryClip(clip);
    }

    private void showToast(String message) {
        // Every message in this adapter uses the long duration.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

}
