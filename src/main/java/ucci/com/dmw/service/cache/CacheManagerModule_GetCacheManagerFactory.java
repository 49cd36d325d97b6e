/*
 * Dagger factory that builds a CacheManager by calling the module's provider method with a Context
 * taken from contextProvider on every get. Preconditions.checkNotNull turns a null result into an
 * error carrying the message shown. create only wraps the constructor, and this class itself keeps
 * no instance between calls.
 */
package ucci.com.dmw.service.cache;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheManagerModule_GetCacheManagerFactory implements Factory<CacheManager> {
    private final CacheManagerModule module;

    private final Provider<Context> contextProvider;

    public CacheManagerModule_GetCacheManagerFactory(
            CacheManagerModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public CacheManager get() {
        return Preconditions.checkNotNull(
                module.getCacheManager(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CacheManager> create(
            CacheManagerModule module, Provider<Context> contextProvider) {
        return new CacheManagerModule_GetCacheManagerFactory(module, contextProvider);
    }
}
