/*
 * Shows house banner ads. loadBanner builds one clickable ImageView, then either picks a random ad
 * from a class-wide inventory cached for up to an hour or starts a shared fetch of that inventory.
 * The static inventory, its flags and the listener list are shared by every banner instance, so
 * one fetch serves all registered banners, and each is called back when it ends. loadRandomAd
 * loads the chosen image through Glide on the main thread, reports an impression and arms a
 * one-minute timer that repeats the cycle. pause and resume cancel and re-arm that timer, and
 * internalDestroy stops it and unregisters the instance.
 */
package com.renmera.android.apptracking.ads.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renmera.android.apptracking.ads.core.adapters.BannerAdapter;
import com.renmera.android.apptracking.models.Ad;
import com.renmera.android.apptracking.models.AdProvider;
import com.renmera.android.apptracking.network.ApiClient;
import com.renmera.android.apptracking.responses.AdsResponse;
import com.renmera.android.apptracking.responses.BaseResponse;
import com.renmera.android.apptracking.util.AdUtils;
import com.renmera.android.apptracking.util.AdLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements HouseInventoryListener so the shared fetch in loadInventory can call each waiting
 * banner back.
 */
public class HouseBannerAdapter extends BannerAdapter implements View.OnClickListener, HouseInventoryListener
{
    /**
     * Filtered ads from the last successful fetch, shared by all banner instances; null until then
     * and possibly empty if every ad was filtered out.
     */
    private static Ad[] inventory;
    /**
     * inventoryReady stays true after the first good response; inventoryLoading is set while a
     * fetch is in flight so a second caller does not start another one.
     */
    private static boolean inventoryReady, inventoryLoading;
    /**
     * Instances registered here are called back after every response, even one with a non-zero
     * code, and after a network error.
     */
    private static List<HouseInventoryListener> listeners = new ArrayList<>();

    /**
     * Time of the last good fetch in milliseconds; loadBanner fetches again once more than an hour
     * has passed.
     */
    private static long lastLoadTime;

    /**
     * The pending one-shot refresh, or null when none is armed.
     */
    private Timer refreshTimer;
    /**
     * Set while an image is loading so loadRandomAd does not start a second, overlapping load.
     */
    private boolean imageLoading;
    private boolean destroyed;
    private ImageView imageView;
    private Ad currentAd;
    private Random random = new Random();
    /**
     * Images shown since the last cap reset; the refresh task stops loading new images at five.
     */
    private int impressionCount;

    public HouseBannerAdapter(Context context)
    {
        super(context);
    }

    @Override
    public View loadBanner(AdProvider provider, Map<String, Object> data)
    {
        // Built once and reused, so every loadBanner call returns the same view instance.
        if (imageView == null)
        {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(this);
        }

        // 3600000 ms is one hour: an inventory fetched 30 minutes ago is reused, one fetched 61
        // minutes ago triggers a new fetch.
        if (inventoryReady && System.currentTimeMillis() - lastLoadTime <= 3600000L)
        {
            loadRandomAd();
        }
        else
        {
            loadInventory(getContext());
        }

        // Registering after the load call still catches a fetch in flight, since the listener list
        // is only copied when the fetch finishes; on the cached path this banner also hears later
        // fetches started by other banners.
        addListener(this);

        return imageView;
    }

    @Override
    protected void internalDestroy()
    {
        // Set first so an image that finishes loading after destruction does not arm a new
        // refresh.
        destroyed = true;
        cancelRefresh();
        removeListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Taps before the first image is shown do nothing.
        if (currentAd != null)
        {
            String url = currentAd.getClickUrl();
            // Opens the ad's click URL in whatever app handles ACTION_VIEW, then reports the
            // click.
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
            getContext().startActivity(intent);
            reportClick(currentAd.getId());
        }
    }

    /**
     * Stops the pending refresh; the current image stays on screen.
     */
    public void pause()
    {
        cancelRefresh();
    }

    /**
     * Arms a refresh one minute out, replacing any pending one.
     */
    public void resume()
    {
        scheduleRefresh();
    }

    @Override
    public void onInventoryLoaded()
    {
        // Only a banner whose view is attached to a parent picks a new ad; a detached one ignores
        // the fetch.
        if (imageView.getParent() != null)
        {
            loadRandomAd();
        }
    }

    @Override
    public void onInventoryFailed()
    {
        // A banner already showing an ad keeps it.
        if (currentAd == null)
        {
            notifyFailed(1);
        }
    }

    /**
     * Class-level lock so concurrent callers see inventoryLoading consistently and at most one
     * fetch is issued; a caller arriving mid-fetch returns at once and waits for its listener
     * callback.
     */
    private static synchronized void loadInventory(final Context context)
    {
        if (!inventoryLoading)
        {
            inventoryLoading = true;
            ApiClient.getInstance(context).fetchAds(10, 2, new Response.Listener<AdsResponse>()
            {
                @Override
                public void onResponse(AdsResponse response)
                {
                    inventoryLoading = false;
                    // A non-zero error or missing result leaves the previous inventory in place,
                    // yet listeners are still told it loaded, so they reuse old data or fail with
                    // code 2 when none exists.
                    if (response.getError() == 0 && response.getResult() != null)
                    {
                        List<Ad> available = new ArrayList<>();
                        for (Ad ad : response.getResult())
                        {
                            //check ad target
                            String target = ad.getTarget();
                            // Ads with an empty target, or a target app that is already installed,
                            // are dropped.
                            if (!TextUtils.isEmpty(target) && !AdUtils.isAppInstalled(context, target))
                            {
                                available.add(ad);
                            }
                        }

                        // toArray fills the pre-sized array and returns it.
                        inventory = new Ad[available.size()];
                        inventory = available.toArray(inventory);
                        inventoryReady = true;
                        lastLoadTime = System.currentTimeMillis();
                    }

                    // Iterates a copy so a listener that adds or removes itself during its
                    // callback does not disturb the loop.
                    for (HouseInventoryListener listener : new ArrayList<>(listeners))
                    {
                        listener.onInventoryLoaded();
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Waiting listeners are told, so that their loads fail with code 1 (network).
                    inventoryLoading = false;
                    for (HouseInventoryListener listener : new ArrayList<>(listeners))
                    {
                        listener.onInventoryFailed();
                    }
                }
            });
        }
    }

    private static void addListener(HouseInventoryListener listener)
    {
        // The contains check keeps each instance registered once, so repeated loadBanner calls do
        // not cause duplicate callbacks.
        if (!listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    private static void removeListener(HouseInventoryListener listener)
    {
        if (listeners.contains(listener))
        {
            listeners.remove(listener);
        }
    }

    /**
     * Sends the click report and ignores both its result and any error.
     */
    private void reportClick(int adid)
    {
        ApiClient.getInstance(getContext()).reportClicks(adid, new Response.Listener<BaseResponse>()
        {
            @Override
            public void onResponse(BaseResponse response)
            {

            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {

            }
        });
    }

    private void reportImpression(int adid)
    {
        ApiClient.getInstance(getContext()).reportImpressions(adid, new Response.Listener<BaseResponse>()
        {
            @Override
            public void onResponse(BaseResponse response)
            {

            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {

            }
        });
    }

    /**
     * Locks this instance and uses imageLoading so calls from the refresh timer thread and from a
     * fetch callback start at most one image load.
     */
    private synchronized void loadRandomAd()
    {
        if (!imageLoading)
        {
            imageLoading = true;

            if (inventory != null && inventory.length > 0)
            {
                // Uniform pick; the same ad can be chosen twice in a row.
                int index = random.nextInt(inventory.length);
                final Ad ad = inventory[index];
                final String url = ad.getImageUrl();
                //pick a random one
                //here we need to create the image on the main thread
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // Glide requests are started on the main looper, so the work is posted there
                // whatever thread calls in, including the Timer thread.
                mainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Context context = getContext();
                        // Skips the load when the context is an Activity that is already
                        // destroyed; isDestroyed exists only from API 17, so older versions always
                        // load.
                        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !((Activity) context).isDestroyed())
                        {
                            // Glide decodes the image to a 320 by 50 pixel target before handing
                            // it over.
                            Glide.with(context).load(url).into(new SimpleTarget<Drawable>(320, 50)
                            {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation)
                                {
                                    AdLog.log("onResource ready");
                                    // Animated drawables such as GIFs do not play until started.
                                    if (resource instanceof Animatable)
                                    {
                                        ((Animatable) resource).start();
                                    }
                                    currentAd = ad;
                                    imageView.setImageDrawable(resource);
                                    notifyLoaded();
                                    imageLoading = false;
                                    impressionCount++;
                                    // Reported only after the image is set in the view, once per
                                    // displayed image.
                                    reportImpression(currentAd.getId());
                                    // Each displayed image arms the next refresh one minute later,
                                    // unless the adapter was destroyed while the image loaded.
                                    if (!destroyed)
                                    {
                                        scheduleRefresh();
                                    }
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable)
                                {
                                    super.onLoadFailed(errorDrawable);
                                    AdLog.log("onResource failed");
                                    // Image failures send code 3 and arm no refresh, so the banner
                                    // keeps any earlier image until the next load.
                                    notifyFailed(3);
                                    imageLoading = false;
                                }
                            });
                        }
                    }
                });
            }
            else
            {
                // Code 2 is sent when no ad is available, either because nothing was fetched yet
                // or because the filter left the inventory empty.
                imageLoading = false;
                notifyFailed(2);
            }
        }
    }

    // shows another ad every minute; after five impressions reports a failure instead
    private void scheduleRefresh()
    {
        // Cancelling first keeps at most one timer per banner.
        cancelRefresh();
        // A Timer runs its task on its own background thread, not on the main thread.
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // The count is reset with the failure, so a later loadBanner or resume starts a
                // fresh run of five images.
                if (impressionCount >= 5)
                {
                    notifyFailed(3);
                    impressionCount = 0;
                }
                else
                {
                    loadRandomAd();
                }
            }
        }, 60000L);
    }

    private void cancelRefresh()
    {
        if (refreshTimer != null)
        {
            // cancel drops the scheduled task and ends the timer's thread.
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

}
