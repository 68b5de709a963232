/*
 * Connects the ten view fields of an InstagramAdapter.VHInstagram to the item view's children by
 * id, and clears them again on unbind. Each lookup goes through ButterKnife's Utils, which returns
 * the view cast to the requested class. A required view that is missing or has the wrong type
 * raises an error that names the field.
 */
package com.core.imosys.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.picasa.vidfacevideodownloader.R;
import com.santalu.aspectratioimageview.AspectRatioImageView;

public class InstagramAdapter$VHInstagram_ViewBinding implements Unbinder {
    private InstagramAdapter.VHInstagram target;

    public InstagramAdapter$VHInstagram_ViewBinding(InstagramAdapter.VHInstagram target, View source) {
        this.target = target;

        // The quoted text only labels the field in the error message when the lookup fails.
        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", AspectRatioImageView.class);
        target.viewPlayable = Utils.findRequiredViewAsType(source, R.id.view_playable, "field 'viewPlayable'", ImageView.class);
        target.viewMulti = Utils.findRequiredViewAsType(source, R.id.view_multi, "field 'viewMulti'", ImageView.class);
        target.instagramCaption = Utils.findRequiredViewAsType(source, R.id.instagram_caption, "field 'instagramCaption'", TextView.class);
        target.instagramTag = Utils.findRequiredViewAsType(source, R.id.instagram_tag, "field 'instagramTag'", TextView.class);
        target.actionMore = Utils.findRequiredViewAsType(source, R.id.action_more, "field 'actionMore'", ImageButton.class);
        target.actionRepost = Utils.findRequiredViewAsType(source, R.id.action_repost, "field 'actionRepost'", Button.class);
        target.actionDelete = Utils.findRequiredViewAsType(source, R.id.action_delete, "field 'actionDelete'", Button.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        // The id item_root maps to the field named root, which InstagramAdapter uses as the click
        // target for the whole row.
        target.root = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'root'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InstagramAdapter.VHInstagram target = this.target;
        // A second unbind on the same binding throws here instead of clearing fields a second
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops this holder's references to the row's views.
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
    }
}
