/*
 * Application that builds the process-wide objects in onCreate: first a StateManager over its own
 * preferences, then DmwUtility, NetworkUtility and CacheManager, each made once by calling get()
 * on its module's generated Dagger factory. Later code reads them through the getters, which
 * return null if called before onCreate has run.
 */
package ucci.com.dmw.dagger;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

import ucci.com.dmw.service.NetworkUtility;
import ucci.com.dmw.service.NetworkUtilityModule;
import ucci.com.dmw.service.NetworkUtilityModule_GetNetworkUtilityFactory;
import ucci.com.dmw.service.cache.CacheManager;
import ucci.com.dmw.service.cache.CacheManagerModule;
import ucci.com.dmw.service.cache.CacheManagerModule_GetCacheManagerFactory;
import ucci.com.dmw.state.StateManager;
import ucci.com.dmw.utility.DmwUtility;
import ucci.com.dmw.utility.DmwUtilityModule;
import ucci.com.dmw.utility.DmwUtilityModule_GetDmwUtilityFactory;

/**
 * The Application: makes the app-scoped objects once, through the Dagger factories, with itself
 * as the Context they are given.
 */
public class App extends Application {

    private StateManager stateManager;
    private DmwUtility dmwUtility;
    private NetworkUtility networkUtility;
    private CacheManager cacheManager;

    @Override
    public void onCreate() {
        super.onCreate();

        stateManager = new StateManager(this);

        // The Context provider simply returns this App, so the network and cache objects are built
        // on the application context.
        Provider<Context> contextProvider = () -> this;
        // DmwUtility's factory takes no context; each factory is given a new module instance of
        // its own.
        dmwUtility = DmwUtilityModule_GetDmwUtilityFactory.create(new DmwUtilityModule()).get();
        networkUtility = NetworkUtilityModule_GetNetworkUtilityFactory.create(new NetworkUtilityModule(), contextProvider).get();
        cacheManager = CacheManagerModule_GetCacheManagerFactory.create(new CacheManagerModule(), contextProvider).get();
    }

    public StateManager getStateManager() {
        return stateManager;
    }

    public DmwUtility getDmwUtility() {
        return dmwUtility;
    }

    public NetworkUtility getNetworkUtility() {
        return networkUtility;
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }
}
