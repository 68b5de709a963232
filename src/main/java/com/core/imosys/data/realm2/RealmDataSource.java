package com.core.imosys.data.realm2;

import android.content.Context;
import android.text.TextUtils;

import com.core.imosys.data.network.model.EdgMediaToComment;
import com.core.imosys.data.network.model.EdgeMediaToCaption;
import com.core.imosys.data.network.model.FacebookModel;
import com.core.imosys.data.network.model.InstagramModel;
import com.core.imosys.data.network.model.InstagramResponse;
import com.core.imosys.data.network.model.Node;
import com.core.imosys.data.network.model.Tag;
import com.core.imosys.data.realm.AppSettings;
import com.core.imosys.data.realm.FacebookEntity;
import com.core.imosys.data.realm.InstagramEntity;
import com.core.imosys.data.realm.PreferenceEntity;
import com.core.imosys.data.realm.UrlEntity;

import io.realm.Sort;
import io.realm.p;
import io.realm.r;
import io.realm.x;

import java.util.ArrayList;

/**
 * Each instance holds one p for its lifetime, and getRealm hands out that same one; reads use it
 * directly.
 */
public class RealmDataSource implements DataSource {

    private final p realm;

    public RealmDataSource(Context context) {
        // Called first, before the configuration below is built and passed on.
        p.a(context);
        // database file name and schema version 1
        r realmConfig = new r.a()
                .a("acmesoft.realm")
                .a(1L)
                .a();
        p.c(realmConfig);
        realm = p.b(realmConfig);
    }

    public static RealmDataSource create(Context context) {
        return new RealmDataSource(context);
    }

    /**
     * Reads only the first post page. Exceptions reaching the catch are printed and swallowed, so
     * the caller cannot tell whether anything was saved.
     */
    public void savePost(InstagramResponse response, String url) {
        try {
            realm.a(realm -> {
                EdgeMediaToCaption edgeMediaToCaption = response.getEntryData().getPostPage().get(0).getGraphql()
                        .getShortcodeMedia().getEdgeMediaToCaption();
                // Caption is empty when there are no caption edges.
                String caption = edgeMediaToCaption.getEdges().size() > 0 ? edgeMediaToCaption.getEdges().get(0).getNode()
                        .getText() : "";
                String displayUrl = response.getEntryData().getPostPage().get(0).getGraphql()
                        .getShortcodeMedia().getDisplayUrl();
                boolean isVideo = response.getEntryData().getPostPage().get(0).getGraphql()
                        .getShortcodeMedia().getIsVideo();
                EdgMediaToComment edgeMediaToComment = response
                        .getEntryData()
                        .getPostPage()
                        .get(0)
                        .getGraphql()
                        .getShortcodeMedia().getEdge_media_to_comment();
                // first comment containing a hashtag
                String tag = "";
                if (edgeMediaToComment != null) {
                    for (Node node : edgeMediaToComment.getEdges()) {
                        if (!TextUtils.isEmpty(node.getText()) && node.getText().contains("#")) {
                            // Keeps the whole comment text, not just the hashtag. The tag stays
                            // empty when no comment has '#' or the comment object is null.
                            tag = node.getText();
                            break;
                        }
                    }
                }

                InstagramEntity entity = new InstagramEntity(url, caption, tag, displayUrl);
                // updateLiked receives the post's video flag.
                entity.updateLiked(isVideo);
                realm.b(entity);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveTag(Tag tag, String displayUrl) {
        try {
        // The lookup runs before and outside the lambda. An existing record for this url is left
        // unchanged, so its display url is not refreshed.
        FacebookEntity repeat = realm.a(FacebookEntity.class)
                .a("url", tag.getOriginalUrl())
                .b();

        if (repeat == null){
            realm.a(realm -> {
                FacebookEntity entity = new FacebookEntity();
                entity.withUserId(tag.getOriginalUrl())
                        .withName(tag.getPath())
                        .withPrivate(tag.isIs_video())
                        .withPictureUrl(displayUrl);
                realm.b(entity);
            });
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // removes the matching file entry; the post itself is deleted once no entries remain
    @Override
    public void removeMediaEdge(String originalUrl, String fileName) {
        try {
            realm.a(realm -> {
                InstagramEntity instagramEntity = realm.a(InstagramEntity.class)
                        .a("originalUrl", originalUrl)
                        .b();
                if (instagramEntity != null){

                    // Only the first entry matching fileName is removed, and the like count drops
                    // by one for it. With no match, neither changes.
                    for (UrlEntity urlEntity : instagramEntity.getUrls()){
                        if (urlEntity.getUrlText().equals(fileName)){
                            instagramEntity.updateLikeCount(instagramEntity
                                    .getLikeCountValue() - 1);
                            instagramEntity.getUrls().remove(urlEntity);
                            break;
                        }
                    }
                    if (instagramEntity.getUrls() == null || instagramEntity.getUrls().size() == 0){
                        instagramEntity.p();
                    }else {
                        instagramEntity.updateImageUrl("file:///"+instagramEntity
                                .getUrls().b(0).getUrlText());
                        instagramEntity.updateLiked(instagramEntity
                                .getUrls().b(0)
                                .isPrimary());
                        realm.b(instagramEntity);
                    }
                }

            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void deleteDownloads(ArrayList<String> urls){
        try {
            realm.a(realm -> {
                // All urls are handled in one realm.a call. Urls without a record are skipped, and
                // an empty list changes nothing.
                for (String url : urls){
                    FacebookEntity entity = realm.a(FacebookEntity.class)
                            .a("url", url)
                            .b();
                    if (entity != null){
                        entity.p();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void updateStatusByUrl(boolean hasPhoto, String url){
        try {
        realm.a(realm -> {
            FacebookEntity entity = realm.a(FacebookEntity.class)
                    .a("url", url)
                    .b();
            // Unknown url: nothing is written.
            if (entity != null){
                entity.withHasPhoto(hasPhoto);
                realm.b(entity);
            }
        });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean isCached(String url){
        InstagramEntity entity = realm.a(InstagramEntity.class)
                .a("originalUrl", url)
                .b();
        if (entity != null){
            // Returns the stored isVideoValue, not mere presence; false when no entity has this
            // url.
            return entity.isVideoValue();
        }else {
            return false;
        }
    }

    @Override
    public InstagramModel getInstagramModel(String url){
        InstagramEntity entity = realm.a(InstagramEntity.class)
                .a("originalUrl", url)
                .b();
        // Null when the url was never saved; callers must check.
        if (entity != null){
            return entity.toModel();
        }else {
            return null;
        }
    }

    @Override
    public void setForceLogout(boolean isRemove) {
        try {
            // The record is fetched before realm.a. This writes through updateEnabled, the same
            // record whose isEnabled isFirstLaunch returns.
            AppSettings settings = realm.a(AppSettings.class)
                    .b();
            realm.a(realm -> {
                settings.updateEnabled(isRemove);
                realm.b(settings);
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public FacebookModel getFacebookModel(String url) {
        FacebookEntity entity = realm.a(FacebookEntity.class)
                .a("url", url)
                .b();
        if (entity != null){
            return entity.toModel();
        }else {
            return null;
        }
    }

    @Override
    public void setDontShowAgain(boolean isShow) {
        try {
            realm.a(realm -> {
                PreferenceEntity entity = realm.a(PreferenceEntity.class)
                        .b();
                // Relies on the PreferenceEntity record already existing; getDontShowAgain creates
                // it on first read. Exceptions here are dropped without printing.
                entity.updateEnabled(isShow);
                realm.b(entity);
            });
        }catch (Exception e){
        }
    }

    @Override
    public void removeFacebookModel(String url) {
        try {
            realm.a(realm -> {
                FacebookEntity entity = realm.a(FacebookEntity.class)
                        .a("url", url)
                        .b();
                // Unknown url: nothing is removed.
                if (entity != null){
                    entity.p();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public p getRealm() {
        return realm;
    }

    public void markAsDone(String url){
        try {
            FacebookEntity entity = realm.a(FacebookEntity.class)
                    .a("url", url)
                    .b();
            // Only a known url is updated: active becomes true and hasPhoto false. Failures are
            // dropped without printing.
            if (entity != null){
                realm.a(realm -> {
                    entity.withActive(true);
                    entity.withHasPhoto(false);
                    realm.b(entity);
                });
            }
        }catch (Exception e){
        }
    }

    @Override
    public boolean isFirstLaunch() {
        try {
            AppSettings settings = realm.a(AppSettings.class)
                    .b();
            // The first call finds no AppSettings, inserts a default one and reports true. Later
            // calls return its isEnabled, which setForceLogout changes.
            if (settings == null){
                realm.a(realm -> realm.b(new AppSettings()));
                return true;
            }else {
                return settings.isEnabled();
            }
        }catch (Exception e){
            e.printStackTrace();
            // On error, the launch counts as a first launch.
            return true;
        }
    }

    @Override
    public ArrayList<FacebookModel> getFacebookModels() {
        // Newest first by the "date" field.
        x<FacebookEntity> entities = realm.a(FacebookEntity.class)
                .a()
                .a("date", Sort.DESCENDING);

       // The list holds FacebookModel objects built by toModel, not the query results; it is empty
       // when nothing is stored.
       ArrayList<FacebookModel> models = new ArrayList<>();

       for (FacebookEntity entity : entities) {
           models.add(entity.toModel());
       }

       return models;
    }

    @Override
    public boolean getDontShowAgain() {
        try {
            PreferenceEntity entity = realm.a(PreferenceEntity.class)
                    .b();
            if (entity == null){
                // The first read creates the record with false and returns false; setDontShowAgain
                // depends on this record existing.
                realm.a(realm -> realm.b(new PreferenceEntity(false)));
                return false;
            }else {
                return entity.isEnabled();
            }
        }catch (Exception e){
            e.printStackTrace();
            // Errors read as false.
            return false;
        }
    }
}
