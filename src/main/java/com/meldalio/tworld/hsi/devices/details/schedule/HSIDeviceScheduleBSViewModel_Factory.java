/*
 * Creates HSIDeviceScheduleBSViewModel for Dagger. The static newInstance passes its four
 * dependencies (analytics helper, language service, user router data holder and router
 * communication manager) straight to the view model constructor in that order and returns a new
 * view model on each call.
 */
package com.meldalio.tworld.hsi.devices.details.schedule;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder;
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager;
import com.meldalio.tworld.twcore.locale.LanguageService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIDeviceScheduleBSViewModel_Factory implements Factory<HSIDeviceScheduleBSViewModel> {

    @Override
    public HSIDeviceScheduleBSViewModel get() {
        throw null;
    }

    /**
     * Takes every dependency as an argument instead of resolving it, so a caller can build the
     * view model outside the graph by passing the four objects in.
     */
    public static HSIDeviceScheduleBSViewModel newInstance(
            HSIAnalyticsHelper analyticsHelper,
            LanguageService languageService,
            HSIUserRouterDataHolder userRouterDataHolder,
            IRouterCommunicationManager routerCommunicationManager
    ) {
        return new HSIDeviceScheduleBSViewModel(
                analyticsHelper,
                languageService,
                userRouterDataHolder,
                routerCommunicationManager
        );
    }
}
