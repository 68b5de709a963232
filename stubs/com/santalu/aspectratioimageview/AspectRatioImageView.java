// Stand-in for santalu's com.santalu.aspectratioimageview.AspectRatioImageView (not served here): an
// ImageView that keeps the aspect ratio given by the layout attributes app:ari_ratio (float) and
// app:ari_aspect ("width": height = width * ratio, the default; "height": width = height * ratio). Without a
// ratio it is a plain ImageView.
package com.santalu.aspectratioimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private final float ratio;
    private final boolean byHeight;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            ratio = attrs.getAttributeFloatValue(NS, "ari_ratio", 0f);
            String aspect = attrs.getAttributeValue(NS, "ari_aspect");
            byHeight = "height".equals(aspect) || "1".equals(aspect);
        } else {
            ratio = 0f;
            byHeight = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio <= 0f) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (byHeight) {
            width = (int) (height * ratio);
        } else {
            height = (int) (width * ratio);
        }
        setMeasuredDimension(width, height);
    }
}
