/*
 * Builds FTSCaptureQRCodeViewModel objects for Dagger: the static newInstance forwards the
 * analytics helper, navigation manager, local router communication manager and FTSDelegate to the
 * view model constructor in exactly that order and returns the new object.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.captureqrcode;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate;
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSCaptureQRCodeViewModel_Factory implements Factory<FTSCaptureQRCodeViewModel> {
    @Override
    public FTSCaptureQRCodeViewModel get() {
        throw null;
    }

    /**
     * Argument order must match the constructor, since the order here differs from the mesh
     * factories; nothing is cached or checked, so each call yields a distinct view model and nulls
     * pass straight through.
     */
    public static FTSCaptureQRCodeViewModel newInstance(HSIAnalyticsHelper analyticsHelper, NavigationManager navigationManager, ILocalRouterCommunicationManager localRouterCommunicationManager, FTSDelegate ftsDelegate) {
        return new FTSCaptureQRCodeViewModel(analyticsHelper, navigationManager, localRouterCommunicationManager, ftsDelegate);
    }
}
