/*
 * Dagger module providing one app-scoped CacheManager, whose constructor creates the cache
 * directory under the app's files directory.
 */
package ucci.com.dmw.service.cache;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import ucci.com.dmw.dagger.AppScope;

@Module
public class CacheManagerModule
{

    private final String TAG = "CacheManagerModule";

    @Provides @AppScope
    CacheManager getCacheManager(Context context)
    {
        return new CacheManager(context);
    }
}
