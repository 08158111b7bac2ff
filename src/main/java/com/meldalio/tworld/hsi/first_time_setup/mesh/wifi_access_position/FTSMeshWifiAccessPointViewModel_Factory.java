/*
 * Builds FTSMeshWifiAccessPointViewModel objects for Dagger: the static newInstance takes the
 * analytics helper, cancel-dialog navigation handler and navigation manager and passes them, in
 * that order, to the view model constructor.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.wifi_access_position;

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
public final class FTSMeshWifiAccessPointViewModel_Factory implements Factory<FTSMeshWifiAccessPointViewModel> {
    @Override
    public FTSMeshWifiAccessPointViewModel get() {
        throw null;
    }

    /**
     * Holds no state and does no validation, so each call returns a fresh view model and null
     * arguments are forwarded to the constructor as they are.
     */
    public static FTSMeshWifiAccessPointViewModel newInstance(HSIAnalyticsHelper analyticsHelper, IHSIMeshSetupCancelDialogNavHandler navigationHandler, NavigationManager navigationManager) {
        return new FTSMeshWifiAccessPointViewModel(analyticsHelper, navigationHandler, navigationManager);
    }
}
