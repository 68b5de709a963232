/*
 * Saves and reads app data in one Realm file. Posts are InstagramEntity records with UrlEntity
 * file lists, downloads are FacebookEntity records, and AppSettings and PreferenceEntity each hold
 * one settings record. savePost and saveTag turn parsed responses into entities inside
 * executeTransaction, and lookups return them as models through toModel. Every method that writes
 * catches its exceptions, so a failed write never reaches the caller. Most of them print the
 * trace, but setDontShowAgain and markAsDone drop it. A Realm instance is bound to the thread that
 * opened it.
 */
package com.core.imosys.data.realm2;

import android.content.Context;
import android.text.TextUtils;

import com.core.imosys.data.network.model.Edge;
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

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

/**
 * Each instance holds one Realm for its lifetime, and getRealm hands out that same one; reads use it
 * directly.
 */
public class RealmDataSource implements DataSource {

    private final Realm realm;

    public RealmDataSource(Context context) {
        // Realm.init has to run before any configuration or instance is built.
        Realm.init(context);
        // database file name and schema version 1
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .name("acmesoft.realm")
                .schemaVersion(1L)
                .build();
        // Also makes this configuration the process default, so Realm.getDefaultInstance elsewhere
        // opens the same file.
        Realm.setDefaultConfiguration(realmConfig);
        // Opens the Realm on the constructing thread. This class never closes it.
        realm = Realm.getInstance(realmConfig);
    }

    /**
     * Static alternative to the constructor that builds a new RealmDataSource on each call.
     */
    public static RealmDataSource create(Context context) {
        return new RealmDataSource(context);
    }

    /**
     * Reads caption, display URL, video flag and a hashtag comment from the first post page of the
     * response. It then upserts them as one InstagramEntity built with url.
     */
    public void savePost(InstagramResponse response, String url) {
        try {
            realm.executeTransaction(realm -> {
                // Only the first post page is read. An empty page list throws inside the
                // transaction, Realm cancels the transaction, and the catch below prints the
                // error, so nothing is written.
                EdgeMediaToCaption edgeMediaToCaption = response.getEntryData().getPostPage().get(0).getGraphql()
                        .getShortcodeMedia().getEdgeMediaToCaption();
                // The caption is the text of the first caption edge, or the empty string when
                // there are no caption edges.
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
                // A missing comment section leaves tag empty. Otherwise the loop stops at the
                // first non-empty comment containing '#'. For example, with comments 'nice',
                // '#sun' and '#sea', the tag is '#sun'.
                if (edgeMediaToComment != null) {
                    for (Edge edge : edgeMediaToComment.getEdges()) {
                        Node node = edge.getNode();
                        if (!TextUtils.isEmpty(node.getText()) && node.getText().contains("#")) {
                            tag = node.getText();
                            break;
                        }
                    }
                }

                InstagramEntity entity = new InstagramEntity(url, caption, tag, displayUrl);
                // The video flag is written through updateLiked. removeMediaEdge later overwrites
                // it with the primary flag of the first file entry that remains.
                entity.updateLiked(isVideo);
                // copyToRealmOrUpdate overwrites an existing record with the same primary key
                // instead of adding a second one.
                realm.copyToRealmOrUpdate(entity);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a FacebookEntity for the tag's original URL only when none exists yet. An existing
     * record is left as it is, so repeated calls for the same URL keep the first name and picture.
     */
    public void saveTag(Tag tag, String displayUrl) {
        try {
        FacebookEntity repeat = realm.where(FacebookEntity.class)
                .equalTo("url", tag.getOriginalUrl())
                .findFirst();

        if (repeat == null){
            realm.executeTransaction(realm -> {
                FacebookEntity entity = new FacebookEntity();
                // Maps the tag's original URL to url, its path to the name, and its video flag
                // through withPrivate. The displayUrl argument becomes the picture URL.
                entity.withUrl(tag.getOriginalUrl())
                        .withName(tag.getPath())
                        .withPrivate(tag.isIs_video())
                        .withPictureUrl(displayUrl);
                realm.copyToRealmOrUpdate(entity);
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
            realm.executeTransaction(realm -> {
                InstagramEntity instagramEntity = realm.where(InstagramEntity.class)
                        .equalTo("originalUrl", originalUrl)
                        .findFirst();
                if (instagramEntity != null){

                    // Only the first entry whose text equals fileName is removed, and removing it
                    // lowers the stored count by one. The break right after remove is needed
                    // because the same list is being iterated.
                    for (UrlEntity urlEntity : instagramEntity.getUrls()){
                        if (urlEntity.getUrlText().equals(fileName)){
                            instagramEntity.updateLikeCount(instagramEntity
                                    .getLikeCountValue() - 1);
                            instagramEntity.getUrls().remove(urlEntity);
                            break;
                        }
                    }
                    if (instagramEntity.getUrls() == null || instagramEntity.getUrls().size() == 0){
                        instagramEntity.deleteFromRealm();
                    }else {
                        instagramEntity.updateImageUrl("file:///"+instagramEntity
                                .getUrls().get(0).getUrlText());
                        instagramEntity.updateLiked(instagramEntity
                                .getUrls().get(0)
                                .isPrimary());
                        realm.copyToRealmOrUpdate(instagramEntity);
                    }
                }

            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void deleteFacebookModels(ArrayList<String> urls){
        try {
            realm.executeTransaction(realm -> {
                // All urls are handled in one transaction. Urls without a record are skipped, and
                // an empty list changes nothing.
                for (String url : urls){
                    FacebookEntity entity = realm.where(FacebookEntity.class)
                            .equalTo("url", url)
                            .findFirst();
                    if (entity != null){
                        entity.deleteFromRealm();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets hasPhoto on the record for url inside one transaction. A url with no record changes
     * nothing.
     */
    public void updateStatusByUrl(boolean hasPhoto, String url){
        try {
        realm.executeTransaction(realm -> {
            FacebookEntity entity = realm.where(FacebookEntity.class)
                    .equalTo("url", url)
                    .findFirst();
            if (entity != null){
                entity.withHasPhoto(hasPhoto);
                realm.copyToRealmOrUpdate(entity);
            }
        });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the saved post's isVideoValue. The result is false both when no post is saved and
     * when the saved post's flag is false, so a post being present does not by itself give true.
     */
    public boolean isCached(String url){
        InstagramEntity entity = realm.where(InstagramEntity.class)
                .equalTo("originalUrl", url)
                .findFirst();
        if (entity != null){
            return entity.isVideoValue();
        }else {
            return false;
        }
    }

    @Override
    public InstagramModel getInstagramModel(String url){
        InstagramEntity entity = realm.where(InstagramEntity.class)
                .equalTo("originalUrl", url)
                .findFirst();
        if (entity != null){
            return entity.toModel();
        }else {
            return null;
        }
    }

    @Override
    public void setForceLogout(boolean isRemove) {
        try {
            // The record is fetched before the transaction. This writes through updateEnabled, the same
            // record whose isEnabled isFirstLaunch returns.
            AppSettings settings = realm.where(AppSettings.class)
                    .findFirst();
            realm.executeTransaction(realm -> {
                settings.updateEnabled(isRemove);
                realm.copyToRealmOrUpdate(settings);
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public FacebookModel getFacebookModel(String url) {
        FacebookEntity entity = realm.where(FacebookEntity.class)
                .equalTo("url", url)
                .findFirst();
        if (entity != null){
            return entity.toModel();
        }else {
            return null;
        }
    }

    @Override
    public void setDontShowAgain(boolean dontShowAgain) {
        try {
            realm.executeTransaction(realm -> {
                PreferenceEntity entity = realm.where(PreferenceEntity.class)
                        .findFirst();
                entity.updateEnabled(dontShowAgain);
                realm.copyToRealmOrUpdate(entity);
            });
        }catch (Exception e){
        }
    }

    @Override
    public void deleteFacebookModel(String url) {
        try {
            realm.executeTransaction(realm -> {
                FacebookEntity entity = realm.where(FacebookEntity.class)
                        .equalTo("url", url)
                        .findFirst();
                if (entity != null){
                    entity.deleteFromRealm();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public Realm getRealm() {
        return realm;
    }

    /**
     * Marks the record for url active and clears its hasPhoto flag in one transaction. The lookup
     * runs first, so an unknown url opens no transaction. Any failure is swallowed without
     * printing.
     */
    public void markAsDone(String url){
        try {
            FacebookEntity entity = realm.where(FacebookEntity.class)
                    .equalTo("url", url)
                    .findFirst();
            if (entity != null){
                realm.executeTransaction(realm -> {
                    entity.withActive(true);
                    entity.withHasPhoto(false);
                    realm.copyToRealmOrUpdate(entity);
                });
            }
        }catch (Exception e){
        }
    }

    @Override
    public boolean isAdsEnabled() {
        try {
            AppSettings settings = realm.where(AppSettings.class)
                    .findFirst();
            if (settings == null){
                realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(new AppSettings()));
                return true;
            }else {
                return settings.isEnabled();
            }
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public ArrayList<FacebookModel> getFacebookModels() {
        RealmResults<FacebookEntity> entities = realm.where(FacebookEntity.class)
                .findAll()
                .sort("date", Sort.DESCENDING);

       ArrayList<FacebookModel> models = new ArrayList<>();

       for (FacebookEntity entity : entities) {
           models.add(entity.toModel());
       }

       return models;
    }

    @Override
    public boolean getDontShowAgain() {
        try {
            PreferenceEntity entity = realm.where(PreferenceEntity.class)
                    .findFirst();
            if (entity == null){
                realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(new PreferenceEntity(false)));
                return false;
            }else {
                return entity.isEnabled();
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
}
