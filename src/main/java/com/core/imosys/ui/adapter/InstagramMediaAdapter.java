/*
 * Lists every media entry of one InstagramModel, one row per entry. Local images load through
 * Universal Image Loader and videos play in a list-mode player. getItemCount comes from getTotal,
 * while getItemViewType and onBindViewHolder index getmUrls, so the two must agree in size.
 * onCreateViewHolder picks the video or image layout from the type code, and onBindViewHolder
 * checks the same is-video flag again before casting the holder.
 */
package com.core.imosys.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.core.imosys.data.network.model.InstagramModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.picasa.vidfacevideodownloader.R;

public class InstagramMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private InstagramModel model;
    private Context context;

    public InstagramMediaAdapter(InstagramModel model, Context context) {
        this.model = model;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
            viewHolder = new VideoViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
            viewHolder = new ImageViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return model.getTotal();
    }

    // 1 = video, 0 = image
    @Override
    public int getItemViewType(int position) {
        // For example, an entry whose isIs_video is true gets the video layout in
        // onCreateViewHolder.
        return model.getmUrls().get(position).isIs_video() ? 1 : 0;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        JZVideoPlayerStandard videoPlayer;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoPlayer = itemView.findViewById(R.id.videoplayer);
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The flag checked here is the one getItemViewType used, so each cast matches the holder
        // that was created.
        if (!model.getmUrls().get(position).isIs_video()) {
            ImageViewHolder vh = (ImageViewHolder) holder;
            ImageLoader.getInstance().displayImage("file:///" + model.getmUrls().get(position).getUrl(), vh.imageView);
        } else {
            VideoViewHolder vh = (VideoViewHolder) holder;
            // The player gets the URL without a prefix and in list-window mode, with the caption
            // as its title.
            vh.videoPlayer.setUp(model.getmUrls().get(position).getUrl(), JZVideoPlayer.SCREEN_WINDOW_LIST, model.getCaption());
            // Records this row's index on the player.
            vh.videoPlayer.positionInList = position;
            ImageLoader.getInstance().displayImage("file:///" + model.getmUrls().get(position).getUrl(), vh.videoPlayer.thumbImageView);
        }

    }
}
