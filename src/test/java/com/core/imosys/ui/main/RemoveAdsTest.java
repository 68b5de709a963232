/*
 * Robolectric tests for the remove-ads purchase flow, run either with no store or with Store bound
 * in place of the billing service. They check the toast shown when no store is bound, when there
 * is no network, and when billing is not supported. They also check the request code of the buy
 * intent the activity launches. Only a purchase result whose developer payload matches the stored
 * one turns ads off and hides the button.
 */
package com.core.imosys.ui.main;

import static com.core.imosys.ui.main.MainScreenTest.dm;
import static com.core.imosys.ui.main.MainScreenTest.idle;
import static com.core.imosys.ui.main.MainScreenTest.press;
import static com.core.imosys.ui.main.MainScreenTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import com.android.vending.billing.IInAppBillingService;
import com.core.imosys.host.Host;
import com.picasa.vidfacevideodownloader.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    /** This test's own store: answers for the one SKU and remembers the payload it was handed. */
    static class Store extends IInAppBillingService.Stub {
        /**
         * Set by the test before each press and returned unchanged by isBillingSupported: 0 lets
         * the purchase go ahead, 3 gives the in_app_support toast.
         */
        volatile int supported;
        volatile String payload;

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return supported;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
            Bundle details = new Bundle();
            // Response code 0 with one remove_ads entry is the details answer the activity gets.
            details.putInt("RESPONSE_CODE", 0);
            details.putStringArrayList("DETAILS_LIST",
                    new ArrayList<>(Collections.singletonList("{\"productId\":\"remove_ads\",\"price\":\"$1\"}")));
            return details;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            // Kept so the test can compare it with the payload held by the DataManager.
            this.payload = payload;
            Bundle buy = new Bundle();
            buy.putInt("RESPONSE_CODE", 0);
            // The buy intent's action is "buy." plus the SKU, so the launched request can be told
            // apart.
            buy.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent("buy." + sku), PendingIntent.FLAG_IMMUTABLE));
            return buy;
        }
    }

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Reading the ads setting and forcing logout leave remove-ads visible, as it is on a fresh
        // start.
        dm().isAdsEnabled();
        dm().setForceLogout(true);
    }

    @Test
    public void removeAdsNeedsTheStoreAndTheNetwork() {
        Host.noStore();
        MainActivity main = start();
        // With no store bound, the press only toasts service_not_ready.
        press(main.findViewById(R.id.action_remove_ads));
        assertEquals(main.getString(R.string.service_not_ready), ShadowToast.getTextOfLatestToast());

        Application app = RuntimeEnvironment.getApplication();
        // With no active network the press toasts error_network and launches no intent sender.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        press(main.findViewById(R.id.action_remove_ads));
        assertEquals(main.getString(R.string.error_network), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getLastIntentSenderRequest());
    }

    @Test
    public void purchaseWithTheStoredPayloadTurnsAdsOff() throws Exception {
        Store store = new Store();
        // Binds this action and package to Store, so the activity's billing connection reaches the
        // fake.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "Billing"), store);
        MainActivity main = start();
        View removeAds = main.findViewById(R.id.action_remove_ads);

        store.supported = 3;
        press(removeAds);
        assertEquals(main.getString(R.string.in_app_support), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getLastIntentSenderRequest());

        // Once billing reports supported, the buy intent is launched with request code 1009 and
        // carries the stored developer payload.
        store.supported = 0;
        press(removeAds);
        ShadowActivity.IntentSenderRequest request = shadowOf(main).getLastIntentSenderRequest();
        assertNotNull(request);
        assertEquals(1009, request.requestCode);
        assertEquals(dm().getDevPayload(), store.payload);

        // A result whose payload differs from the stored one is ignored: ads stay on and the
        // button stays visible.
        shadowOf(main).callOnActivityResult(1009, Activity.RESULT_OK, purchase("someone-else"));
        idle();
        assertTrue(dm().isAdsEnabled());
        assertEquals(View.VISIBLE, removeAds.getVisibility());

        // A matching payload shows the thanks toast, turns ads off and hides remove-ads.
        shadowOf(main).callOnActivityResult(1009, Activity.RESULT_OK, purchase(store.payload));
        idle();
        assertEquals(main.getString(R.string.thanks_update_pro), ShadowToast.getTextOfLatestToast());
        assertFalse(dm().isAdsEnabled());
        assertEquals(View.GONE, removeAds.getVisibility());
    }

    private static Intent purchase(String payload) throws Exception {
        // Builds the purchase result the activity parses: response code 0, the purchase JSON and
        // an empty signature.
        JSONObject data = new JSONObject().put("productId", "remove_ads").put("developerPayload", payload)
                .put("purchaseToken", "token");
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data.toString())
                .putExtra("INAPP_DATA_SIGNATURE", "");
    }
}
