/*
 * Checks that writes made through separate RealmDataSource instances, one of them on a worker
 * thread, reach the DataManager's Realm and fire its change listener once for each committed
 * write. The count in told climbs 1, 3, 4: one for the save, two for the status update and the
 * done mark, one for the delete. Each count is read only after the main looper is idled, because
 * that is when the main-thread Realm delivers its notifications.
 */
package com.core.imosys.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.core.imosys.ApplicationImpl;
import com.core.imosys.data.network.model.FacebookModel;
import com.core.imosys.data.network.model.Tag;
import com.core.imosys.data.realm2.RealmDataSource;

import io.realm.RealmChangeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class RealmDataSourceTest {

    @Test
    public void serviceSavesOnItsThreadAndTheComponentsSourceSeesChangesAndTellsListeners() throws Exception {
        ApplicationImpl app = (ApplicationImpl) RuntimeEnvironment.getApplication();
        DataManager dm = app.getAppComponent().getDataManager();
        AtomicInteger told = new AtomicInteger();
        RealmChangeListener<io.realm.Realm> listener = realm -> told.incrementAndGet();
        dm.getRealm().addChangeListener(listener);
        String url = "http://media.example/v.mp4";

        // The download service opens its own source on its worker thread.
        Thread worker = new Thread(() -> RealmDataSource.create(app).saveTag(new Tag(url, "/d/v.mp4", true), "Title"));
        worker.start();
        // join makes sure the worker's write has been committed before the main looper is drained.
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, told.get());
        FacebookModel saved = dm.getFacebookModel(url);
        assertEquals("/d/v.mp4", saved.getPath());
        assertEquals("Title", saved.getTitle());
        assertTrue(saved.isVideo());
        assertFalse(saved.isDownloaded());
        assertFalse(saved.isError());

        // updateStatusByUrl with true sets the error flag; markAsDone then sets downloaded and
        // clears error, as the next asserts show.
        RealmDataSource.create(app).updateStatusByUrl(true, url);
        assertTrue(dm.getFacebookModel(url).isError());
        RealmDataSource.create(app).markAsDone(url);
        assertTrue(dm.getFacebookModel(url).isDownloaded());
        assertFalse(dm.getFacebookModel(url).isError());
        shadowOf(Looper.getMainLooper()).idle();
        // Two writes since the last idle raise the count from 1 to 3, one notification each.
        assertEquals(3, told.get());

        dm.deleteFacebookModel(url);
        // Reading through a new source confirms that the delete made through the DataManager
        // reached the shared store.
        assertNull(RealmDataSource.create(app).getFacebookModel(url));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, told.get());
    }
}
