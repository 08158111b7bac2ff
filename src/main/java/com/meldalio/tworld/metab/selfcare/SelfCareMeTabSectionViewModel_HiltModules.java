/*
 * Groups the Hilt modules for SelfCareMeTabSectionViewModel, linked to that class by
 * OriginatingElement.
 */
package com.meldalio.tworld.metab.selfcare;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(topLevelClass = SelfCareMeTabSectionViewModel.class)
public final class SelfCareMeTabSectionViewModel_HiltModules {

    /**
     * Installed in SingletonComponent, so anything declared here is shared across the application.
     */
    @dagger.Module
    @InstallIn({SingletonComponent.class})
    public static abstract class BindsModule {
    }

    /**
     * Installed in ViewModelComponent, so anything declared here lives only as long as its
     * ViewModel.
     */
    @dagger.Module
    @InstallIn({ViewModelComponent.class})
    public static final class KeyModule {
    }
}
