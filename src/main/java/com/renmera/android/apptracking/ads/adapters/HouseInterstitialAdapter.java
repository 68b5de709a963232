/*
 * Serves full-screen house ads. internalLoadAd either picks from a class-wide inventory cached for
 * an hour or starts a shared fetch, and the ad counts as loaded once Glide has fetched its image.
 * show launches FullscreenAdActivity with the chosen ad and an orientation matched to the host
 * activity, handing this adapter over through a static setter. The public callOnDisplayed,
 * callOnClick and callOnClosed methods forward display, click and close events, reporting the
 * impression on display and the click on a tap. The static inventory, flags and listener list
 * belong to this class alone, so interstitials fetch their own inventory apart from banners and
 * native ads.
 */
package com.renmera.android.apptracking.ads.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renmera.android.apptracking.activities.FullscreenAdActivity;
import com.renmera.android.apptracking.ads.core.adapters.InterstitialAd;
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

/**
 * The listener callbacks come from the shared fetch in loadInventory.
 */
public class HouseInterstitialAdapter extends InterstitialAd implements HouseInventoryListener
{
    /**
     * Shared by every interstitial instance; null until the first good response and possibly empty
     * after filtering.
     */
    private static Ad[] inventory;
    private static boolean inventoryReady, inventoryLoading;
    /**
     * Instances waiting on a fetch; each is called back on both success and network error.
     */
    private static List<HouseInventoryListener> listeners = new ArrayList<>();

    /**
     * Time of the last good fetch; a cache more than an hour old is fetched again.
     */
    private static long lastLoadTime;

    /**
     * Set while an image loads, so a second call does not start an overlapping load.
     */
    private boolean imageLoading;

    private final Random random = new Random();

    /**
     * True once the image for currentAd has loaded; cleared at the start of each load, so isLoaded
     * reports false until a new image arrives.
     */
    private boolean adReady;
    private Ad currentAd;

    public HouseInterstitialAdapter(Context context)
    {
        super(context);
    }

    @Override
    public void show()
    {
        // Without a loaded ad, show does nothing and no callback fires.
        if (currentAd != null)
        {
            int orientation = resolveOrientation(currentAd);
            Intent intent = new Intent(getContext(), FullscreenAdActivity.class);
            intent.putExtra("orientation", orientation);
            intent.putExtra("ads", currentAd);
            // NEW_TASK is required when starting an activity from a context that is not an
            // Activity, such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The adapter itself is not put into the intent; the activity reaches it through this
            // static setter.
            FullscreenAdActivity.setHouseAdapter(this);
            getContext().startActivity(intent);
        }
    }

    /**
     * Opens the click URL through ACTION_VIEW in a new task and reports the click; it does nothing
     * before an ad is loaded.
     */
    public void callOnClick()
    {
        if (currentAd != null)
        {
            String url = currentAd.getClickUrl();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            reportClick(currentAd.getId());
        }
    }

    /**
     * The impression is reported here, when the ad is displayed, not when its image loads.
     */
    public void callOnDisplayed()
    {
        notifyDisplayed();
        if (currentAd != null)
        {
            reportImpression(currentAd.getId());
        }
    }

    public void callOnClosed()
    {
        notifyClosed();
    }

    /**
     * Keeps the ad's orientation unless the host activity requested its reverse variant, which is
     * then used instead. Example: an ad in portrait on a host in reverse portrait gives reverse
     * portrait, while a landscape ad on a portrait host stays landscape.
     */
    private int resolveOrientation(Ad ad)
    {
        int orientation = ad.getOrientation();

        Context context = getContext();
        // A context that is not an Activity has no requested orientation, so the ad's value is
        // returned unchanged.
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            int requestOrientation = activity.getRequestedOrientation();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && requestOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
            {
                orientation = requestOrientation;
            }

            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && requestOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
            {
                orientation = requestOrientation;
            }
        }

        return orientation;
    }

    @Override
    public boolean isLoaded()
    {
        return adReady;
    }

    @Override
    protected void internalDestroy()
    {
        // Only unregisters this instance; the cached inventory stays for the others.
        removeListener(this);
    }

    @Override
    protected void internalLoadAd(AdProvider provider, Map<String, Object> data)
    {
        // Cleared first so an earlier ad is not reported loaded while a new one is fetched;
        // currentAd still points at the old ad, so show can still launch it.
        adReady = false;
        // A cache under 3600000 ms, one hour, is reused; an older one is fetched again.
        if (inventoryReady && System.currentTimeMillis() - lastLoadTime <= 3600000L)
        {
            loadRandomAd();
        }
        else
        {
            loadInventory(getContext());
        }

        // Added on both paths, so this instance also hears fetches started later by other
        // interstitials; onInventoryLoaded ignores them once adReady is true.
        addListener(this);
    }

    @Override
    public void onInventoryLoaded()
    {
        if (!adReady)
        {
            loadRandomAd();
        }
    }

    @Override
    public void onInventoryFailed()
    {
        // A ready ad does not fail on a later fetch.
        if (!adReady)
        {
            notifyFailed(1);
        }
    }

    /**
     * Class-level lock so concurrent callers start at most one fetch; a caller arriving during a
     * fetch returns at once and waits for its callback.
     */
    private static synchronized void loadInventory(final Context context)
    {
        if (!inventoryLoading)
        {
            inventoryLoading = true;
            ApiClient.getInstance(context).fetchAds(10, 4, new Response.Listener<AdsResponse>()
            {
                @Override
                public void onResponse(AdsResponse response)
                {
                    inventoryLoading = false;
                    // On a non-zero error or a missing result the old inventory stays and
                    // listeners still get onInventoryLoaded, so they reuse it or fail with code 2.
                    if (response.getError() == 0 && response.getResult() != null)
                    {
                        List<Ad> available = new ArrayList<>();
                        for (Ad ad : response.getResult())
                        {
                            //check ad target
                            String target = ad.getTarget();
                            // Ads with an empty target, or one whose app is already installed, are
                            // left out; the result can be empty.
                            if (!TextUtils.isEmpty(target) && !AdUtils.isAppInstalled(context, target))
                            {
                                available.add(ad);
                            }
                        }

                        inventory = new Ad[available.size()];
                        inventory = available.toArray(inventory);
                        inventoryReady = true;
                        lastLoadTime = System.currentTimeMillis();
                    }

                    // Iterating a copy lets callbacks register or unregister without breaking the
                    // loop.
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
        // The contains check keeps each instance in the list once.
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

    private void loadRandomAd()
    {
        // imageLoading blocks a second call while a load runs; only Glide's callbacks or the
        // empty-inventory branch clear it.
        if (!imageLoading)
        {
            imageLoading = true;

            if (inventory != null && inventory.length > 0)
            {
                int index = random.nextInt(inventory.length);
                final Ad ad = inventory[index];
                final String url = ad.getImageUrl();
                AdLog.log("inters image url:" + url);
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // Glide requests are started on the main thread, so the load is posted to the main
                // looper.
                mainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Context context = getContext();
                        // A destroyed host Activity is skipped; the check needs API 17, so earlier
                        // versions always load.
                        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !((Activity) context).isDestroyed())
                        {
                            // With no size given, the target loads the image at its original size.
                            Glide.with(context).load(url).into(new SimpleTarget<Drawable>()
                            {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation)
                                {
                                    AdLog.log("onFull Image ready");
                                    currentAd = ad;
                                    // adReady is set before notifyLoaded so a listener that calls
                                    // isLoaded or show from that callback sees the ad as ready.
                                    adReady = true;
                                    imageLoading = false;
                                    notifyLoaded();
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable)
                                {
                                    super.onLoadFailed(errorDrawable);
                                    AdLog.log("onResource failed");
                                    // Image failures send code 3, and adReady stays false.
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
                // Code 2 is sent when nothing was fetched yet or the filter left no ad.
                imageLoading = false;
                notifyFailed(2);
            }
        }
    }
}
