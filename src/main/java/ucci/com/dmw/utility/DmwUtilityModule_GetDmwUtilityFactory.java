/*
 * Dagger factory that supplies DmwUtility by delegating each get() to the module's getDmwUtility()
 * provider. A null result is rejected by Preconditions.checkNotNull, which throws with the
 * non-@Nullable message. create() only wraps a module in a new factory.
 */
package ucci.com.dmw.utility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DmwUtilityModule_GetDmwUtilityFactory implements Factory<DmwUtility> {
    private final DmwUtilityModule module;

    public DmwUtilityModule_GetDmwUtilityFactory(DmwUtilityModule dmwUtilityModule) {
        this.module = dmwUtilityModule;
    }

    @Override
    public DmwUtility get() {
        return Preconditions.checkNotNull(this.module.getDmwUtility(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DmwUtility> create(DmwUtilityModule dmwUtilityModule) {
        return new DmwUtilityModule_GetDmwUtilityFactory(dmwUtilityModule);
    }
}
