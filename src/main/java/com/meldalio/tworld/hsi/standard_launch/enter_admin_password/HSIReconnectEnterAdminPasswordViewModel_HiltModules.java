/*
 * Hilt module holders tied by @OriginatingElement to HSIReconnectEnterAdminPasswordViewModel: one
 * module is installed in the singleton component, the other in the activity-retained component.
 */
package com.meldalio.tworld.hsi.standard_launch.enter_admin_password;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HSIReconnectEnterAdminPasswordViewModel.class
)
public final class HSIReconnectEnterAdminPasswordViewModel_HiltModules {
    /**
     * Abstract module installed in SingletonComponent; it declares no bindings in this body.
     */
    @Module
    @InstallIn({SingletonComponent.class})
    public abstract static class BindsModule {
    }

    /**
     * Module installed in ActivityRetainedComponent; it declares no provider methods in this body.
     */
    @Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
    }
}
