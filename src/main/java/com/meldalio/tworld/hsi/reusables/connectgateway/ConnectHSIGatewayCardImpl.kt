/*
 * Shows one gateway's connection status as a card fed by a live router stream.
 * ConnectHSIGatewayCardImpl subscribes to the router manager's flow for the given id, reports
 * location and status to the caller each time the status changes, and passes the latest snapshot
 * down. ConnectHSIGatewayCardContent picks an illustration and shows a shimmer while router info
 * is loading; otherwise HSIConnectGatewayStatusCard lays out the image, the SSID and a status
 * banner. A cached router without RGM is handled apart from the others: it gets the type icon and
 * the server-issues banner whatever status it reports.
 */
package com.meldalio.tworld.hsi.reusables.connectgateway

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsi.reusables.shimmers.HSIShimmersImpl
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIShimmers
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterSourceType
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import javax.inject.Inject

/**
 * Injected implementation of IConnectHSIGatewayCard; its dependencies live in the instance, so
 * each recomposition of showGatewayCard reuses the same manager and utility.
 */
class ConnectHSIGatewayCardImpl @Inject constructor(
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    hsiShimmersUseCase: HSIShimmersImpl
) : IConnectHSIGatewayCard {
    /**
     * Kept as the interface type so the content composable depends only on IHSIShimmers, not on
     * the concrete shimmer class.
     */
    private val hsiShimmers: IHSIShimmers = hsiShimmersUseCase

    @Composable
    override fun showGatewayCard(
        routerType: RouterType,
        userRouter: UserRouter,
        routerUniqueId: String,
        routerNetworkSsid: String,
        onItemClicked: (RouterStatus) -> Unit,
        onMapDataUpdate: (latitude: String, longitude: String, routerStatus: RouterStatus) -> Unit
    ) {
        // The flow is collected only while the lifecycle is at least STARTED, and every new value
        // recomposes this function with a fresh snapshot.
        val snapshot = routerCommunicationManager.observeRouter(
            routerUniqueId
        ).collectAsStateWithLifecycle()
        // Serves only as the effect key, so a missing routerInfo and a missing status produce the
        // same null key.
        val routerStatus = snapshot.value.routerInfo?.routerStatus
        // Report the router's location and status whenever the status changes
        LaunchedEffect(routerStatus) {
            // Values are read when the effect starts; missing coordinates become empty strings and
            // a missing status becomes UNKNOWN. Because only the status is the key, moving from OK
            // to OFFLINE reports again, but a later emission that is still OFFLINE with a new
            // latitude does not.
            onMapDataUpdate(
                snapshot.value.routerInfo?.routerMetaData?.latitude ?: "",
                snapshot.value.routerInfo?.routerMetaData?.longitude ?: "",
                snapshot.value.routerInfo?.routerStatus ?: RouterStatus.UNKNOWN
            )
        }

        // The whole snapshot goes down, so any field change, not just status, redraws the content.
        ConnectHSIGatewayCardContent(
            state = snapshot.value,
            userRouter = userRouter,
            mHSIShimmers = hsiShimmers,
            onItemClicked = onItemClicked,
            routerIllustrationsUtility = routerIllustrationsUtility,
            routerType = routerType,
            routerNetworkSsid = routerNetworkSsid
        )
    }
}

@Composable
fun ConnectHSIGatewayCardContent(
    state: RouterMasterData,
    userRouter: UserRouter,
    mHSIShimmers: IHSIShimmers,
    onItemClicked: (routerStatus: RouterStatus) -> Unit,
    routerIllustrationsUtility: RouterIllustrationsUtility,
    routerType: RouterType,
    routerNetworkSsid: String
) {
    // True only when both hold; for example an RGM-enabled router with source CACHED gives false
    // and still gets a status-based illustration.
    val isCachedLocalRouter =
        !userRouter.isRGMEnabled && userRouter.sourceType == RouterSourceType.CACHED
    // The chosen drawable id is passed on as an Int and only drawn by the status card.
    val routerStatusIllustration = if (isCachedLocalRouter) {
        routerIllustrationsUtility.getRouterTypeIcon(type = routerType)
    } else {
        // Photo Badges depending on RouterStatus, will show the Generic Icon if none applicable
        when (state.routerInfo?.routerStatus) {
            RouterStatus.OK -> routerIllustrationsUtility.getRouterPhoto(routerType = routerType)
            RouterStatus.ONLINE_POOR_CONNECTION -> routerIllustrationsUtility.getRouterPhotoAlt(routerType = routerType)
            RouterStatus.OFFLINE -> routerIllustrationsUtility.getRouterBadge(routerType = routerType)
            else -> routerIllustrationsUtility.getRouterTypeIcon(type = routerType)
        }
    }
    // The loading flag wins: while it is true only the shimmer is shown, even if routerInfo still
    // holds an earlier status.
    if (state.isRouterInfoLoading) {
        mHSIShimmers.showLoadingShimmer()
    } else {
        HSIConnectGatewayStatusCard(
            routerStatusIllustration = routerStatusIllustration,
            state = state,
            isCachedLocalRouter = isCachedLocalRouter,
            routerNetworkSsid = routerNetworkSsid,
            onItemClicked = onItemClicked
        )
    }
}

/**
 * Holds no state of its own; everything it shows comes from its parameters, and taps go back
 * through onItemClicked.
 */
@Composable
fun HSIConnectGatewayStatusCard(
    routerStatusIllustration: Int,
    state: RouterMasterData,
    isCachedLocalRouter: Boolean,
    routerNetworkSsid: String,
    onItemClicked: (routerStatus: RouterStatus) -> Unit
) {
    // These composition locals are read here, so this function must run inside a composition that
    // provides them.
    val languageService = LocalLanguageService.current
    val twColors = LocalTWTheme.current.currentColours
    val twDimens = LocalTWValues.current
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = twDimens.paddings.large,
                vertical = twDimens.paddings.small
            )
            .clickable {
                // The status comes from the state passed in at the last composition; with no
                // routerInfo the caller gets UNKNOWN.
                onItemClicked(
                    state.routerInfo?.routerStatus
                        ?: RouterStatus.UNKNOWN
                )
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = twDimens.paddings.xLarge)
        ) {
            // The circular background is sized by imageHeight while the illustration inside uses
            // illustrationSize, so the two sizes can differ and the circle clips anything larger.
            Box(
                modifier = Modifier
                    .size(twDimens.literals.imageHeight)
                    .clip(CircleShape)
                    .background(twColors.imageBackGround.background)
                    .align(Alignment.CenterVertically)
            ) {
                TWIllustration(
                    modifier = Modifier
                        .width(twDimens.literals.illustrationSize)
                        .height(twDimens.literals.illustrationSize),
                    illustration = routerStatusIllustration
                )
            }
            Spacer(modifier = Modifier.width(twDimens.margins.default))
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Displays the SSID given by the caller, not a value read from the router state.
                TWText(
                    modifier = Modifier.semanticModifier(
                        tag = "hsi_overview_label_network_ssid_"
                    ),
                    text = routerNetworkSsid,
                    textStyle = buttonTextStyle
                )
                Spacer(modifier = Modifier.height(twDimens.margins.small))
                // For a cached router without RGM this branch replaces the status switch entirely,
                // showing the same banner type and string id used for UNKNOWN.
                if (isCachedLocalRouter) {
                    TWGatewayStatusBanner(
                        type = TWGatewayStatusBannerType.SERVER_ISSUES,
                        text = languageService.getFormattedString(
                            2132019711
                        )
                    )
                } else
                    when (state.routerInfo?.routerStatus ?: RouterStatus.UNKNOWN) {
                        // Each known status maps to its own banner type and string id; the status
                        // was already turned to UNKNOWN when routerInfo or its status is null.
                        RouterStatus.OK ->
                            TWGatewayStatusBanner(
                                type = TWGatewayStatusBannerType.ONLINE,
                                text = languageService.getFormattedString(
                                    2132019709
                                )
                            )
                        RouterStatus.OFFLINE ->
                            TWGatewayStatusBanner(
                                type = TWGatewayStatusBannerType.OFFLINE,
                                text = languageService.getFormattedString(
                                    2132019708
                                )
                            )
                        RouterStatus.ONLINE_POOR_CONNECTION ->
                            TWGatewayStatusBanner(
                                type = TWGatewayStatusBannerType.POOR_SIGNAL,
                                text = languageService.getFormattedString(
                                    2132019710
                                )
                            )
                        // Reached both for an explicit UNKNOWN and for missing router info, so an
                        // absent reading looks the same as server issues.
                        RouterStatus.UNKNOWN ->
                            TWGatewayStatusBanner(
                                type = TWGatewayStatusBannerType.SERVER_ISSUES,
                                text = languageService.getFormattedString(
                                    2132019711
                                )
                            )
                        else -> Unit
                    }
            }
        }
    }
}
