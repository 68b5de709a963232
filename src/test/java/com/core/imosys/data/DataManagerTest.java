/*
 * Exercises the DataManager taken from the app's component: its two switches, and the order and
 * deletion of the stored download list. setUp first deletes every url the list holds, so each test
 * starts from an empty list whatever earlier tests left. save writes through a fresh
 * RealmDataSource, the way the download service does, while urls reads the rows back through the
 * DataManager, so each check spans both sources.
 */
package com.core.imosys.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.core.imosys.ApplicationImpl;
import com.core.imosys.data.network.model.FacebookModel;
import com.core.imosys.data.network.model.Tag;
import com.core.imosys.data.realm2.RealmDataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    private ApplicationImpl app;
    private DataManager dm;

    @Before
    public void setUp() {
        app = (ApplicationImpl) RuntimeEnvironment.getApplication();
        dm = app.getAppComponent().getDataManager();
        dm.deleteFacebookModels(urls());
    }

    private void save(String url) throws InterruptedException {
        RealmDataSource.create(app).saveTag(new Tag(url, "/d/" + url, false), url);
        // Spacing saves 2 ms apart keeps them from sharing a millisecond, so the order checked
        // below follows save order: a, b, c, d come back as d, c, b, a.
        Thread.sleep(2);
    }

    private ArrayList<String> urls() {
        ArrayList<String> urls = new ArrayList<>();
        for (FacebookModel m : dm.getFacebookModels()) {
            urls.add(m.getUrl());
        }
        return urls;
    }

    @Test
    public void forceLogoutFlagAndAdsSwitchAreSeparate() {
        assertTrue(dm.isAdsEnabled());
        assertFalse(dm.isForceLogout());
        // setForceLogout2 drives only isForceLogout and setForceLogout drives only isAdsEnabled,
        // so after each flip the other flag is checked as unchanged.
        dm.setForceLogout2(true);
        assertTrue(dm.isForceLogout());
        assertTrue(dm.isAdsEnabled());

        // A verified purchase (MainPresenterImpl.handleActivityResult) turns ads off.
        dm.setForceLogout(false);
        assertFalse(dm.isAdsEnabled());
        assertTrue(dm.isForceLogout());
        dm.setForceLogout2(false);
        assertFalse(dm.isForceLogout());
        assertFalse(dm.isAdsEnabled());
        // true given to setForceLogout turns ads back on, the state the first assertions expect.
        dm.setForceLogout(true);
        assertTrue(dm.isAdsEnabled());
    }

    @Test
    public void downloadsNewestFirstDeletedOneOrSeveral() throws InterruptedException {
        for (String url : Arrays.asList("a", "b", "c", "d")) {
            save(url);
        }
        assertEquals(Arrays.asList("d", "c", "b", "a"), urls());
        // Saving a known url again keeps its place.
        save("a");
        assertEquals(Arrays.asList("d", "c", "b", "a"), urls());

        dm.deleteFacebookModel("c");
        // Deleting an unknown url changes nothing, so the list loses only c.
        dm.deleteFacebookModel("unknown");
        assertEquals(Arrays.asList("d", "b", "a"), urls());
        // An empty list deletes nothing; the mixed list below then removes the known d and a,
        // ignores unknown, and leaves only b.
        dm.deleteFacebookModels(new ArrayList<>(Collections.emptyList()));
        assertEquals(Arrays.asList("d", "b", "a"), urls());
        dm.deleteFacebookModels(new ArrayList<>(Arrays.asList("d", "unknown", "a")));
        assertEquals(Collections.singletonList("b"), urls());
        // A deleted url reads back as null rather than as a stale model.
        assertNull(dm.getFacebookModel("a"));
    }
}
