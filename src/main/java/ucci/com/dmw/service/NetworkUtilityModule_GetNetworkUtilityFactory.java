/*
 * Dagger factory that builds a NetworkUtility by calling the module's provider method with a
 * Context taken from contextProvider on every get. Preconditions.checkNotNull turns a null result
 * into an error carrying the message shown. create only wraps the constructor, and this class
 * itself keeps no instance between calls.
 */
package ucci.com.dmw.service;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkUtilityModule_GetNetworkUtilityFactory implements Factory<NetworkUtility> {
    private final NetworkUtilityModule module;

    private final Provider<Context> contextProvider;

    public NetworkUtilityModule_GetNetworkUtilityFactory(
            NetworkUtilityModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public NetworkUtility get() {
        return Preconditions.checkNotNull(
                module.getNetworkUtility(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NetworkUtility> create(
            NetworkUtilityModule module, Provider<Context> contextProvider) {
        return new NetworkUtilityModule_GetNetworkUtilityFactory(module, contextProvider);
    }
}
