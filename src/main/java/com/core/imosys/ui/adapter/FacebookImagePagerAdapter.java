/*
 * Shows one local media file from a single FacebookModel as a one-page pager. instantiateItem
 * builds that page: it inflates the layout, loads the model's path into the thumbnail with Glide,
 * adds the view to the container and returns the view itself as the page key. isViewFromObject
 * matches on that key, and destroyItem removes the view. Tapping the page opens the same file in a
 * full-screen image viewer unless the model is a video.
 */
package com.core.imosys.ui.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.core.imosys.data.network.model.FacebookModel;
import com.core.imosys.ui.base.BaseActivity;
import com.picasa.vidfacevideodownloader.R;
import com.santalu.aspectratioimageview.AspectRatioImageView;
import com.stfalcon.frescoimageviewer.ImageViewer;

public class FacebookImagePagerAdapter extends PagerAdapter {

    private FacebookModel model;
    private LayoutInflater inflater;
    private BaseActivity context;

    public FacebookImagePagerAdapter(BaseActivity context, FacebookModel model) {
        this.context = context;
        this.model = model;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public Parcelable saveState() {
        // Returning null stores nothing for this adapter when the pager saves its state, and
        // restoreState ignores what it is given.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        // Passing false stops the inflater from attaching the view, because addView below attaches
        // it once while the container still supplies the layout params.
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);
        assert imageLayout != null;
        final AspectRatioImageView thumbnail = imageLayout.findViewById(R.id.thumbnail);
        final ImageView viewPlayable = imageLayout.findViewById(R.id.view_playable);

        Glide.with(context).load("file:///" + model.getPath()).into(thumbnail);

        view.addView(imageLayout, 0);

        // Images open in the full-screen viewer; videos are not handled here
        imageLayout.setOnClickListener(v -> {
            if (!model.isVideo()) {
                new ImageViewer.Builder<>(context, new String[]{"file:///" + model.getPath()}).setStartPosition(0).show();
            }
        });

        return imageLayout;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so the match is true only
        // for that view.
        return view.equals(object);
    }

    @Override
    public int getCount() {
        return 1;
    }

}
