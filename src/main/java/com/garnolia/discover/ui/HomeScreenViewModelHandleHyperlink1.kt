/*
 * Handles a tap on a hyperlink inside a home-screen module. It dismisses any snackbar, hands the
 * URL to the navigation manager as a deep link, and then logs the click with impression info built
 * from the module type and the resolved link type. The first String argument is ignored; only the
 * action text and URL are used.
 */
package com.garnolia.discover.ui

import android.net.Uri
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.valsaro.core.model.components.BaseComponent
import com.garnolia.discover.analytics.buildImpressionAttributes
import java.util.Locale

class HomeScreenViewModelHandleHyperlink1(
    private val viewModel: HomeScreenViewModel,
    private val module: BaseComponent,
    private val isPrizeModule: Boolean?
) : Function3<String, String, String, Unit> {
    override fun invoke(
        ignored: String,
        actionText: String,
        url: String
    ) {
        viewModel.dismissSnackbar()
        viewModel.navigationManager.handleDeepLink(uri = Uri.parse(url))
        val homeScreenModuleType = module.getModuleType()
        val linkType = viewModel.navigationManager.resolveLinkType(url = url)
        val clickType = "LINK".lowercase(Locale.ROOT)
        // This same info object feeds both the general interaction log and the prize carousel log
        // below.
        val baseImpressionInfo = BaseImpressionInfo(
            screenName = "Tuesdays",
            actionText = actionText,
            moduleType = homeScreenModuleType,
            linkType = linkType,
            clickType = clickType
        )
        viewModel.logInteraction(
            info = baseImpressionInfo,
            loggingData = module.getLoggingData(),
            impressionAttributes = buildImpressionAttributes(module),
            journeyType = "Offer Interaction"
        )
        // Prize logging runs only when isPrizeModule is exactly true, so null behaves like false.
        if (isPrizeModule == true) {
            viewModel.logMqttCarouselLinkInteraction("Prizes-Link Interaction", baseImpressionInfo, module)
        }
    }

}
