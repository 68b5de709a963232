/*
 * Pages through a list of GuideItem entries, one page per entry in list order, so getCount follows
 * the list size. For each position, instantiateItem inflates the guide layout, adds it to the
 * container and fills in the entry's id, message and image resource. The returned view is also the
 * page key, which isViewFromObject compares by identity and destroyItem removes.
 */
package com.core.imosys.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.imosys.data.network.model.GuideItem;
import com.core.imosys.ui.base.BaseActivity;
import com.picasa.vidfacevideodownloader.R;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

    private List<GuideItem> guides;
    private BaseActivity activity;

    public GuidePagerAdapter(BaseActivity activity, List<GuideItem> guides) {
        this.activity = activity;
        this.guides = guides;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager passes only positions below getCount, so this get stays in range as long as
        // the list is not changed behind the adapter.
        GuideItem guide = guides.get(position);
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        View view = layoutInflater.inflate(R.layout.layout_guide, null);
        TextView guideId = view.findViewById(R.id.guide_id);
        TextView guideMessage = view.findViewById(R.id.guide_message);
        ImageView guideImage = view.findViewById(R.id.guide_image);

        container.addView(view, 0);

        // Adding an empty string makes the id a String, so the CharSequence overload of setText is
        // used rather than the int overload, which treats its argument as a resource id.
        guideId.setText(guide.getId() + "");
        guideMessage.setText(guide.getMessage());
        guideImage.setImageResource(guide.getmImageId());

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return guides.size();
    }

}
