/*
 * Holds two Hilt modules for ShopViewModel: BindsModule, installed in no component, and KeyModule,
 * installed in the activity-retained component; neither declares any bindings.
 */
package com.valsaro.shop;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

// This module provides all the dependencies required for
// ShopViewModel
@OriginatingElement(topLevelClass =ShopViewModel.class)
public final class ShopViewModel_HiltModules {
    @dagger.Module
    @InstallIn({})
    public abstract static class BindsModule {
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
    }
}
