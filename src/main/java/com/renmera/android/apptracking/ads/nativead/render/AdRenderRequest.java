package com.renmera.android.apptracking.ads.nativead.render;

/**
 * The layout a native ad is rendered into and the ids of its views; an id left at 0 names no
 * view.
 */
public class AdRenderRequest {

    public final int layoutId;
    public final int titleViewId;
    public final int iconViewId;
    public final int imageViewId;
    public final int bodyViewId;
    public final int installViewId;

    private AdRenderRequest(Builder builder) {
        layoutId = builder.layoutId;
        titleViewId = builder.titleViewId;
        iconViewId = builder.iconViewId;
        // No caller names an image or body view yet.
        imageViewId = 0;
        bodyViewId = 0;
        installViewId = builder.installViewId;
    }

    public static class Builder {
        private final int layoutId;
        private int titleViewId;
        private int iconViewId;
        private int installViewId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder setTitleId(int titleViewId) {
            this.titleViewId = titleViewId;
            return this;
        }

        public Builder setIconId(int iconViewId) {
            this.iconViewId = iconViewId;
            return this;
        }

        public Builder setInstallId(int installViewId) {
            this.installViewId = installViewId;
            return this;
        }

        public AdRenderRequest build() {
            return new AdRenderRequest(this);
        }
    }
}
