/*
 * Builds FTSScanQRCodePermissionDeniedViewModel objects for Dagger: the static newInstance passes
 * only an analytics helper and a navigation manager to the view model constructor, in that order.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.permissiondenied;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSScanQRCodePermissionDeniedViewModel_Factory implements Factory<FTSScanQRCodePermissionDeniedViewModel> {
    @Override
    public FTSScanQRCodePermissionDeniedViewModel get() {
        throw null;
    }

    /**
     * Stateless and unchecked: each call creates its own view model, and a null argument is handed
     * on to the constructor as is.
     */
    public static FTSScanQRCodePermissionDeniedViewModel newInstance(HSIAnalyticsHelper analyticsHelper, NavigationManager navigationManager) {
        return new FTSScanQRCodePermissionDeniedViewModel(analyticsHelper, navigationManager);
    }
}
