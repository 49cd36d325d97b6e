/*
 * Robolectric tests for the network check and the file cache manager held by the app. Cache files
 * are paths under a UserCache folder in the app's files directory, named from a prefix and an id.
 * Objects are written, read back, and deleted one by one or all at once, and a missing file reads
 * as null.
 */
package ucci.com.dmw.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import ucci.com.dmw.dagger.App;
import ucci.com.dmw.service.cache.CacheManager;
import ucci.com.dmw.service.cache.CacheManager.CacheFile;
import ucci.com.dmw.service.cache.CacheManager.CacheFilePrefix;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void theConnectionCheckIsFalseWithNoNetwork() {
        // A null active network is how the shadow connectivity manager reports being offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(app.getNetworkUtility().hasActiveInternetConnection());
    }

    @Test
    public void theCacheSavesReadsAndDeletesObjects() {
        CacheManager cache = app.getCacheManager();
        CacheFile coverage = cache.getNewFile(CacheFilePrefix.Coverage, "123");
        CacheFile history = cache.getNewFile(CacheFilePrefix.History, "123");
        // Prefix Coverage with id 123 gives UserCache/Coverage_123. The comparison holds because
        // the cache file is compared as a File path.
        assertEquals(new File(new File(app.getFilesDir(), "UserCache"), "Coverage_123"), coverage);

        cache.saveToCache(coverage, "plan A");
        // The int is boxed to Integer 42, which is what the later read must equal.
        cache.saveToCache(history, 42);
        assertEquals("plan A", cache.readFromCache(coverage));

        cache.deleteFileFromCache(coverage);
        assertNull(cache.readFromCache(coverage));
        assertEquals(42, cache.readFromCache(history));

        cache.deleteUserCache();
        assertNull(cache.readFromCache(history));
        // Clearing the whole cache removes the files but keeps the folder.
        assertTrue(new File(app.getFilesDir(), "UserCache").isDirectory());
    }

    @Test
    public void missingCacheFilesReadAsNullAndDeleteQuietly() {
        CacheManager cache = app.getCacheManager();
        CacheFile missing = cache.getNewFile(CacheFilePrefix.Content, "none");
        assertNull(cache.readFromCache(missing));
        cache.deleteFileFromCache(missing);
        assertFalse(missing.exists());
    }
}
