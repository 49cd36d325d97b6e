/*
 * Dagger module providing one app-scoped NetworkUtility; the injected Context must be the App, or
 * the cast throws.
 */
package ucci.com.dmw.service;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import ucci.com.dmw.dagger.App;
import ucci.com.dmw.dagger.AppScope;

@Module
public class NetworkUtilityModule
{
    @Provides @AppScope
    public NetworkUtility getNetworkUtility(Context context)
    {
        return new NetworkUtility((App) context);
    }
}
