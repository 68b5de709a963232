/*
 * Supplies house native ads. internalLoadAd picks a random ad from a class-wide inventory cached
 * for an hour, or starts a shared fetch whose end calls back every registered instance. An ad
 * counts as loaded once Glide has fetched its main image. render then inflates the caller's layout
 * and fills the title, body, image and icon views that the request names, wiring taps to onClick,
 * which opens the click URL and reports the click. The inventory, flags and listener list are
 * static, shared by all native instances but separate from the banner and interstitial ones.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renmera.android.apptracking.ads.core.adapters.NativeAd;
import com.renmera.android.apptracking.ads.nativead.render.AdRenderRequest;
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

public class HouseNativeAdapter extends NativeAd implements View.OnClickListener, HouseInventoryListener
{
    /**
     * Shared by every native instance; null before the first good response and possibly empty
     * after filtering.
     */
    private static Ad[] inventory;
    private static boolean inventoryReady, inventoryLoading;
    /**
     * Instances waiting on a fetch, called back on success and on network error.
     */
    private static List<HouseInventoryListener> listeners = new ArrayList<>();

    private static long lastLoadTime;

    /**
     * Set while an image loads so calls cannot overlap.
     */
    private boolean imageLoading;

    private final Random random = new Random();

    /**
     * Set once an image loads and not reset by internalLoadAd, so after its first success the
     * instance ignores later fetch callbacks.
     */
    private boolean adReady;
    private Ad currentAd;

    public HouseNativeAdapter(Context context)
    {
        super(context);
    }

    @Override
    protected void internalDestroy()
    {
        // Only unregisters; the shared inventory is kept.
        removeListener(this);
    }

    @Override
    protected void internalLoadAd(AdProvider provider, Map<String, Object> data)
    {
        // 3600000 ms is one hour: a fresher cache is reused, an older one is fetched again.
        if (inventoryReady && System.currentTimeMillis() - lastLoadTime <= 3600000L)
        {
            loadRandomAd();
        }
        else
        {
            loadInventory(getContext());
        }

        // Added on both paths, so fetches started by other native instances also reach this one.
        addListener(this);
    }

    @Override
    public boolean isAdLoaded()
    {
        return adReady;
    }

    @Override
    public void onClick(View v)
    {
        // Taps before an ad is loaded are ignored.
        if (currentAd != null)
        {
            String url = currentAd.getClickUrl();
            // Opens the click URL through ACTION_VIEW, then reports the click.
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
            getContext().startActivity(intent);
            reportClick(currentAd.getId());
        }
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
     * Returns null when no ad is loaded. Each view id in the request is optional, and a layout
     * lacking one just leaves that part out.
     */
    @Override
    public View render(AdRenderRequest request)
    {
        View view = null;
        if (currentAd != null)
        {
            // Inflated without a parent, so the caller must attach the view, and the root's layout
            // params from the XML are not applied.
            view = LayoutInflater.from(getContext()).inflate(request.layoutId, null);
            ImageView imgView = view.findViewById(request.imageViewId);
            ImageView iconImgView = view.findViewById(request.iconViewId);
            TextView tvTitle = view.findViewById(request.titleViewId);
            TextView tvBody = view.findViewById(request.bodyViewId);

            if (tvTitle != null)
            {
                tvTitle.setText(currentAd.getTitle());
            }

            if (imgView != null)
            {
                // The main image is loaded again here, straight into the view; the drawable
                // fetched in loadRandomAd is not kept.
                Glide.with(getContext()).load(currentAd.getImageUrl()).into(imgView);
                // The title gets no click listener; the image, icon and body do.
                imgView.setOnClickListener(this);
            }

            if (iconImgView != null)
            {
                Glide.with(getContext()).load(currentAd.getIconUrl()).into(iconImgView);
                iconImgView.setOnClickListener(this);
            }

            if (tvBody != null)
            {
                tvBody.setText(currentAd.getDescription());
                tvBody.setOnClickListener(this);
            }

            // Each render call reports one impression, so rendering the same ad twice reports
            // twice.
            reportImpression(currentAd.getId());
        }

        return view;
    }

    /**
     * Class-level lock so concurrent callers start at most one fetch; a caller arriving mid-fetch
     * just waits for its callback.
     */
    private static synchronized void loadInventory(final Context context)
    {
        if (!inventoryLoading)
        {
            inventoryLoading = true;
            ApiClient.getInstance(context).fetchAds(10, 64, new Response.Listener<AdsResponse>()
            {
                @Override
                public void onResponse(AdsResponse response)
                {
                    inventoryLoading = false;
                    // A non-zero error or missing result keeps the old inventory, and listeners
                    // still get onInventoryLoaded, so they reuse it or fail with code 2.
                    if (response.getError() == 0 && response.getResult() != null)
                    {
                        List<Ad> available = new ArrayList<>();
                        for (Ad ad : response.getResult())
                        {
                            //check ad target
                            String target = ad.getTarget();
                            // Ads with an empty target, or one whose app is already installed, are
                            // dropped; the array can end up empty.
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

                    // Iterating a copy lets callbacks register or unregister safely during the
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
        // The contains check keeps each instance registered once.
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
     * Locks this instance and uses imageLoading so only one image load runs at a time.
     */
    private synchronized void loadRandomAd()
    {
        if (!imageLoading)
        {
            imageLoading = true;

            if (inventory != null && inventory.length > 0)
            {
                int index = random.nextInt(inventory.length);
                final Ad ad = inventory[index];
                final String url = ad.getImageUrl();

                //pick a random one
                //here we need to create the image on the main thread
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // Glide requests are started on the main thread, so the load is posted to the main
                // looper.
                mainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Context context = getContext();
                        // A destroyed host Activity is skipped; isDestroyed needs API 17, so
                        // earlier versions always load.
                        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !((Activity) context).isDestroyed())
                        {
                            // Decoded at 320 by 50 pixels. The drawable serves only to confirm
                            // that the image can be fetched, since render loads it again.
                            Glide.with(context).load(url).into(new SimpleTarget<Drawable>(320, 50)
                            {
                                @Override
                                public void onResourceReady(Drawable drawable, Transition<? super Drawable> animation)
                                {
                                    AdLog.log("onResource ready");
                                    if (drawable instanceof Animatable)
                                    {
                                        ((Animatable) drawable).start();
                                    }
                                    currentAd = ad;
                                    // adReady is set before notifyAdLoaded so callbacks see
                                    // isAdLoaded as true and can call render at once.
                                    adReady = true;
                                    imageLoading = false;
                                    notifyAdLoaded();
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable)
                                {
                                    super.onLoadFailed(errorDrawable);
                                    AdLog.log("onResource failed");
                                    // The flag is cleared before notifying, so a listener can
                                    // start another load from within the failure callback.
                                    imageLoading = false;
                                    notifyFailed(3);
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
