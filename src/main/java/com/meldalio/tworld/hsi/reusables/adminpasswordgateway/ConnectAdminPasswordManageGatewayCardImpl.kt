/*
 * Provides a Compose card that asks the user to set a gateway admin password. The singleton
 * implementation subscribes to the router's master data by id and passes the latest value,
 * together with the type, name and click callback, to a stateless content composable. The content
 * shows the router-type illustration in a circle next to the network name and an
 * admin-password-needed status banner. Tapping the card invokes the callback.
 */
package com.meldalio.tworld.hsi.reusables.adminpasswordgateway

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIAdminPasswordCard
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import javax.inject.Inject
import javax.inject.Singleton
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.banners.TWGatewayStatusBanner
import com.meldalio.tworld.reusables.banners.TWGatewayStatusBannerType
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.buttonTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * A single shared instance holds only injected dependencies, so every call site renders from the
 * same communication manager.
 */
@Singleton
class ConnectAdminPasswordManageGatewayCardImpl @Inject constructor(
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility
) : IConnectHSIAdminPasswordCard {

    @Composable
    override fun showAdminPasswordCard(
        routerType: RouterType, routerName: String, routerId: String, onAdminPasswordClicked: () -> Unit
    ) {
        // The no-argument collectAsStateWithLifecycle overload needs a StateFlow for its initial
        // value. Collection runs only while the lifecycle is at least STARTED, and each new
        // emission recomposes the card.
        val routerMasterData = routerCommunicationManager.observeRouter(routerId)
            .collectAsStateWithLifecycle().value
        ConnectHSISetupAdminPasswordCardContent(
            state = routerMasterData,
            routerType = routerType,
            routerName = routerName,
            routerIllustrationsUtility = routerIllustrationsUtility,
            onItemClicked = onAdminPasswordClicked,
        )
    }
}

/**
 * Takes already-resolved data instead of flows, so it can be rendered with any RouterMasterData
 * value.
 */
@Composable
fun ConnectHSISetupAdminPasswordCardContent(
    state: RouterMasterData,
    routerType: RouterType,
    routerName: String,
    routerIllustrationsUtility: RouterIllustrationsUtility,
    onItemClicked : () -> Unit
) {
    // These composition locals must be provided by an enclosing theme and language setup, or these
    // reads fail or fall back to their defaults.
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours
    val languageService = LocalLanguageService.current
    val paddings = values.paddings

    // Modifiers apply in order, so because clickable comes after padding, the outer padding is not
    // part of the tap area.
    TWCard(modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = paddings.large, vertical = paddings.small)
        .clickable(onClick = onItemClicked),
        content = {
            val literals = values.literals
            val margins = values.margins

            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddings.xLargeAlt),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
            ) {
                // Image section
                Box(
                    modifier = Modifier
                        .size(literals.illustrationSize)
                        .clip(shape = CircleShape)
                        .background(colours.imageBackGround.background)
                        .align(Alignment.CenterVertically),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The illustration is the same size as the circular box, so the clip above
                    // crops it to a circle.
                    TWIllustration(
                        modifier = Modifier
                            .width(literals.illustrationSize)
                            .height(literals.illustrationSize),
                        illustration = routerIllustrationsUtility.getRouterTypeIcon(
                            routerType
                        ))

                }
                // The fixed-size image comes first, so the column after this gap fills only the
                // width that is left.
                Spacer(modifier = Modifier.width(margins.default))
                // Example of the fallback: with no networks, getOrNull(0) gives null, and with an
                // SSID of "" takeIf gives null, so both cases show routerName. Any non-empty first
                // SSID is shown instead.
                Column(modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Falls back to the router name when the first network has no SSID
                    TWText(
                        text = state.networks
                            .getOrNull(0)?.ssid.takeIf { !it.isNullOrEmpty() }
                            ?: routerName,
                        textStyle = buttonTextStyle,
                        modifier = Modifier.semanticModifier(
                            testTag = "hsi_overview_label_network_ssid_",
                        )
                    )

                    // Spacing between the name and the banner.
                    Spacer(modifier = Modifier.height(margins.small))

                    // The banner text is a string resource resolved through the current language
                    // service, so it follows the app locale rather than the system one.
                    TWGatewayStatusBanner(text = languageService.getFormattedString(
                        key = R.string.hsi_site_setup_admin_password_description),
                        type = TWGatewayStatusBannerType.ADMIN_PASSWORD_NEEDED)
                }
            }
        })
}
