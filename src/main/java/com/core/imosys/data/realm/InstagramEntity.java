package com.core.imosys.data.realm;

import com.core.imosys.data.network.model.InstagramModel;
import com.core.imosys.data.network.model.UrlModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored Instagram media item. The named methods forward to the single-letter accessors declared
 * on this class.
 */
public class InstagramEntity extends RealmObject implements i {
    private String mediaId;
    private String caption;
    private String code;
    private String imageUrl;
    private RealmList<UrlEntity> urls;
    private boolean isVideo;
    private int likeCount;
    private boolean isLiked;

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public void c(String caption) {
        this.caption = caption;
    }

    @Override
    public String g() {
        return this.mediaId;
    }

    @Override
    public String h() {
        return this.caption;
    }

    @Override
    public boolean l() {
        return isVideo;
    }

    @Override
    public String j() {
        return this.imageUrl;
    }

    @Override
    public String i() {
        return this.code;
    }

    @Override
    public boolean n() {
        return isLiked;
    }

    @Override
    public RealmList k() {
        return this.urls;
    }

    @Override
    public void b(boolean video) {
        isVideo = video;
    }

    @Override
    public void e(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void d(String code) {
        this.code = code;
    }

    @Override
    public int m() {
        return likeCount;
    }

    @Override
    public void c(boolean liked) {
        isLiked = liked;
    }

    @Override
    public void b(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Builds the model from the stored fields, then copies each stored url into a new UrlModel, so
     * the model gets a plain ArrayList. urls must be non-null, because the loop iterates it
     * directly.
     */
    public InstagramModel toModel() {
        InstagramModel model = new InstagramModel(g(), h(), i(), j(), l(), m(), n());
        List<UrlModel> list = new ArrayList<>();
        for (UrlEntity url : (RealmList<UrlEntity>) k()) {
            list.add(new UrlModel(url.getUrlText(), url.isPrimary()));
        }
        model.setmUrls(list);
        return model;
    }

    /**
     * Starts as not a video with zero likes. urls stays unset and isLiked keeps its default of
     * false.
     */
    public InstagramEntity(String mediaId, String caption, String code, String imageUrl) {
        setMediaId(mediaId);
        c(caption);
        d(code);
        e(imageUrl);
        b(false);
        b(0);
    }

    /**
     * Leaves every field at its default, including a null urls list, which toModel cannot iterate.
     */
    public InstagramEntity() {
    }

    public RealmList<UrlEntity> getUrls() {
        return k();
    }

    public void updateLiked(boolean liked) {
        c(liked);
    }

    public String getMediaIdValue() {
        return g();
    }

    public boolean isVideoValue() {
        return l();
    }

    public String getCaptionValue() {
        return h();
    }

    public int getLikeCountValue() {
        return m();
    }

    public void updateLikeCount(int likeCount) {
        b(likeCount);
    }

    public void updateImageUrl(String imageUrl) {
        e(imageUrl);
    }


}
