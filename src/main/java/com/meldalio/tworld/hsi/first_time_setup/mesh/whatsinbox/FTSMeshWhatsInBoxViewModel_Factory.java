/*
 * Builds FTSMeshWhatsInBoxViewModel objects for Dagger: the static newInstance hands the analytics
 * helper, cancel-dialog navigation handler and navigation manager to the view model constructor in
 * that same order and returns the result.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.whatsinbox;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSMeshWhatsInBoxViewModel_Factory implements Factory<FTSMeshWhatsInBoxViewModel> {
    @Override
    public FTSMeshWhatsInBoxViewModel get() {
        throw null;
    }

    /**
     * Keeps no state and checks no arguments, so every call creates a separate view model and any
     * null passed in reaches the constructor unchanged.
     */
    public static FTSMeshWhatsInBoxViewModel newInstance(HSIAnalyticsHelper analyticsHelper, IHSIMeshSetupCancelDialogNavHandler navigationHandler, NavigationManager navigationManager) {
        return new FTSMeshWhatsInBoxViewModel(analyticsHelper, navigationHandler, navigationManager);
    }
}
