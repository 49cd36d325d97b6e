/*
 * Dagger module that provides a new, argument-free DmwUtility under AppScope.
 */
package ucci.com.dmw.utility;

import dagger.Module;
import dagger.Provides;

import ucci.com.dmw.dagger.AppScope;

@Module
public class DmwUtilityModule
{
    @Provides @AppScope
    public DmwUtility getDmwUtility()
    {
        return new DmwUtility();
    }
}
