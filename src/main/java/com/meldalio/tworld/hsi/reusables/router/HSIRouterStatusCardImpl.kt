/*
 * Renders a router status card in Compose and exposes the router data flow and a sync call through
 * IHSIRouterStatus. showRouterStatus collects the router flow from the communication manager,
 * fires a logging callback whenever the status changes, and passes each snapshot to
 * RouterStatusCardContent. That composable shows an offline placeholder when the status is missing
 * or unknown. Otherwise it shows a gradient card with one of two illustrations: a mesh layout with
 * the router between up to two mesh devices, or a single router image. The choice depends on
 * whether the stored router type is eligible for mesh. The helper functions at the bottom map mesh
 * strength and connection flags to the drawables and strings used for icons and accessibility
 * text.
 */
package com.meldalio.tworld.hsi.reusables.router

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsiinterface.reusables.IHSIRouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterAPIType
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshStrengthStatus
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterHardwareInfo
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterMetaData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import javax.inject.Inject

/**
 * Injected implementation in which the communication manager is the only data source for all three
 * interface methods. The mesh utility, illustration utility and the router type held in
 * userDataHolder are used only to render the card.
 */
internal class HSIRouterStatusCardImpl @Inject constructor(
    private val communicationManager: IRouterCommunicationManager,
    private val meshUtil: MeshUtil,
    private val illustrationsUtility: RouterIllustrationsUtility,
    private val userDataHolder: HSIUserRouterDataHolder
) : IHSIRouterStatus {
    @Composable
    override fun observeRouterStatus(
        routerUniqueId: String,
    ): StateFlow<RouterMasterData> =
        communicationManager.observeRouter(routerUniqueId)

    /**
     * Suspends until syncRouter returns and gives back Unit. Callers therefore see refreshed
     * router data only through the observed flow, not from this call.
     */
    override suspend fun fetchRouterStatus(
        routerUniqueId: String
    ) {
        communicationManager.syncRouter(routerUniqueId, true, false)
    }

    @Composable
    override fun showRouterStatus(
        routerUniqueId: String,
        routerAPIType: RouterAPIType,
        onLogRouterStatus: (RouterMasterData, Int) -> Unit,
        onAnalyticsEventMeshLoaded: (RouterMasterData, Int) -> Unit
    ) {
        // collectAsStateWithLifecycle starts from the StateFlow's current value and pauses
        // collection while the lifecycle is below STARTED. A paused screen therefore keeps showing
        // its last snapshot.
        val routerMasterData =
            communicationManager.observeRouter(routerUniqueId).collectAsStateWithLifecycle()

        // Log again whenever the router status changes
        LaunchedEffect(key1 = routerMasterData.value.routerInfo?.routerStatus) {
            // Reads the snapshot current when the effect launches. A null routerInfo gives a null
            // key, so a change from null to any status also relaunches this effect.
            onLogRouterStatus(routerMasterData.value, routerMasterData.value.devices.size)
        }
        // Adapts the two-argument analytics callback to the suspend single-argument form the
        // content expects. The mesh count comes from the same snapshot that is passed along. The
        // router type is read from the holder on each composition.
        RouterStatusCardContent(
            routerMasterData.value,
            meshUtil,
            { onAnalyticsEventMeshLoaded(it, it.mesh.size) },
            illustrationsUtility,
            userDataHolder.routerType
        )
    }
}

/**
 * Fixed sample Router with status OK, a hardware-info entry and default metadata; every other
 * constructor argument is null.
 */
val placeholderRouter = Router(
    "My Gateway",
    RouterStatus.OK,
    RouterHardwareInfo("Sercomm"),
    null,
    null,
    RouterMetaData(),
    null
)


/**
 * Lays out a row weighted 0.3 / 0.4 / 0.3: mesh entry 1 on the left, the router banner in the
 * middle and mesh entry 0 on the right. Each side shows the main broadband icon next to the router
 * and the repeater icon on the outside. Entries beyond index 1 are never drawn, so a three-entry
 * mesh shows indices 1 and 0 only.
 */
@Composable
fun MeshRouterIllustration(
    data: RouterMasterData,
    deviceFriendlyName: RouterType,
    routerIllustrationsUtility: RouterIllustrationsUtility,
    onMeshStatusLoaded: suspend (RouterMasterData) -> Unit
) {
    val values = LocalTWValues.current
    val languageService = LocalLanguageService.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Second mesh device is shown left of the router, the first one to its right
        Row(
            modifier = Modifier
                .weight(0.3f, true),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Because size is at least 2 here, getOrNull(1) is never null inside this branch. The
            // UNKNOWN fallbacks below only satisfy the nullable type.
            if (data.mesh.size >= 2) {
                // The key is constant, so this runs once each time the branch enters composition
                // and not when data changes. With two or more mesh entries, only this effect
                // reports, so onMeshStatusLoaded fires once.
                LaunchedEffect(true) {
                    onMeshStatusLoaded.invoke(data)
                }
                // The repeater icon is described with the longer description string, while the
                // broadband icon below uses the short label string for the same status.
                TWIllustration(
                    illustration = getMeshSecondaryIconRes(data.mesh.getOrNull(1)),
                    modifier = Modifier.semanticModifier(
                        contentDescription = languageService.getFormattedString(
                            getMeshStatusDescriptionId(
                                meshStatus = data.mesh.getOrNull(1)?.meshStatus
                                    ?: MeshStrengthStatus.UNKNOWN
                            )
                        ),
                        mergeDescendants = false,
                        role = Role.Image
                    )
                )
                TWIllustration(
                    illustration = getMeshIconRes(data.mesh.getOrNull(1)),
                    modifier = Modifier.semanticModifier(
                        contentDescription = languageService.getFormattedString(
                            getMeshStatusLabelId(
                                meshStatus = data.mesh.getOrNull(1)?.meshStatus
                                    ?: MeshStrengthStatus.UNKNOWN
                            )
                        ),
                        mergeDescendants = false,
                        role = Role.Image
                    )
                )
            }
        }
        // Inside a Row, horizontal padding on an empty Spacer adds width on both sides, so the gap
        // is twice values.margins.medium.
        Spacer(modifier = Modifier.padding(horizontal = values.margins.medium))
        // The banner image ignores the router status and always uses the alternate banner for the
        // router type. Accessibility text comes from the semantic modifier, since the Image's own
        // contentDescription is null.
        Image(
            painter = painterResource(
                routerIllustrationsUtility.getRouterBannerAlt(
                    deviceFriendlyName
                )
            ),
            contentDescription = null,
            modifier = Modifier
                .semanticModifier(
                    contentDescription = languageService.getFormattedString(
                        when (data.routerInfo?.routerStatus
                            ?: RouterStatus.UNKNOWN) {
                            // This when has no else, so it compiles only while it covers every
                            // RouterStatus constant. Adding a constant means updating this mapping
                            // and the matching ones in RouterIllustration and
                            // RouterStatusCardContent.
                            RouterStatus.OK -> R.string.gateway_status_local_network
                            RouterStatus.OFFLINE -> R.string.gateway_status_offline
                            RouterStatus.ONLINE_POOR_CONNECTION -> R.string.gateway_status_onlineweakconnection
                            RouterStatus.UNKNOWN -> R.string.gateway_status_unknown_network
                        }
                    ),
                    mergeDescendants = false,
                    role = Role.Image
                )
                .weight(0.4f, true)
                .size(values.literals.illustrationSize)
        )
        Row(
            modifier = Modifier
                .weight(0.3f, true),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // For an empty mesh both side rows stay empty but still take their 0.3 weight, which
            // keeps the router centred, and onMeshStatusLoaded is never called. For one entry the
            // effect below reports; for two or more, the left-side effect reports.
            if (data.mesh.isNotEmpty()) {
                // Keyed on a constant, so this runs once per entry into composition and not on
                // data updates. It runs only for a single mesh entry; with two or more the
                // left-side call reports instead.
                if (data.mesh.size < 2) {
                    LaunchedEffect(true) {
                        onMeshStatusLoaded.invoke(data)
                    }
                }
                TWIllustration(
                    illustration = getMeshIconRes(data.mesh.getOrNull(0)),
                    modifier = Modifier.semanticModifier(
                        contentDescription = languageService.getFormattedString(
                            getMeshStatusLabelId(
                                meshStatus = data.mesh.getOrNull(0)?.meshStatus
                                    ?: MeshStrengthStatus.UNKNOWN
                            )
                        ),
                        mergeDescendants = false,
                        role = Role.Image
                    )
                )
                TWIllustration(
                    illustration = getMeshSecondaryIconRes(data.mesh.getOrNull(0)),
                    modifier = Modifier.semanticModifier(
                        contentDescription = languageService.getFormattedString(
                            getMeshStatusDescriptionId(
                                meshStatus = data.mesh.getOrNull(0)?.meshStatus
                                    ?: MeshStrengthStatus.UNKNOWN
                            )
                        ),
                        mergeDescendants = false,
                        role = Role.Image
                    )
                )
            }
        }
    }
}
/**
 * Chooses the image from the routerStatus parameter: OK uses the router photo, a poor connection
 * uses the alternate photo, and every other status uses the type icon. The accessibility text is
 * derived from data.routerInfo instead. In RouterStatusCardContent both come from the same
 * snapshot, so they agree there.
 */
@Composable
fun RouterIllustration(
    data: RouterMasterData,
    routerStatus: RouterStatus,
    routerIllustrationsUtility: RouterIllustrationsUtility,
    deviceFriendlyName: RouterType
) {
    val languageService = LocalLanguageService.current
    val values = LocalTWValues.current
    // FillHeight scales the image to the fixed illustration height and lets its width follow the
    // aspect ratio.
    Image(
        painter = painterResource(
            when (routerStatus) {
                RouterStatus.OK -> routerIllustrationsUtility.getRouterPhoto(
                    deviceFriendlyName
                )

                RouterStatus.ONLINE_POOR_CONNECTION -> routerIllustrationsUtility.getRouterPhotoAlt(
                    deviceFriendlyName
                )

                else -> routerIllustrationsUtility.getRouterTypeIcon(deviceFriendlyName)
            }
        ),
        contentDescription = null,
        modifier = Modifier
            .semanticModifier(
                contentDescription = languageService.getFormattedString(
                    when (data.routerInfo?.routerStatus
                        ?: RouterStatus.UNKNOWN) {
                        RouterStatus.OK -> R.string.gateway_status_local_network
                        RouterStatus.OFFLINE -> R.string.gateway_status_offline
                        RouterStatus.ONLINE_POOR_CONNECTION -> R.string.gateway_status_onlineweakconnection
                        RouterStatus.UNKNOWN -> R.string.gateway_status_unknown_network
                    }
                ),
                mergeDescendants = false,
                role = Role.Image
            )
            .height(values.literals.illustrationSize),
        contentScale = ContentScale.FillHeight
    )
}
/**
 * With the default null meshUtil, the mesh check below is never true, so the single-router
 * illustration is always shown and onMeshStatusLoaded is never invoked.
 */
@Composable
fun RouterStatusCardContent(
    data: RouterMasterData,
    meshUtil: MeshUtil? = null,
    onMeshStatusLoaded: suspend (RouterMasterData) -> Unit,
    routerIllustrationsUtility: RouterIllustrationsUtility,
    deviceFriendlyName: RouterType
) {

    val values = LocalTWValues.current
    val languageService = LocalLanguageService.current
    val twTheme = LocalTWTheme.current

    // A missing routerInfo is treated as UNKNOWN, so a snapshot without router info lands in the
    // placeholder branch.
    val routerStatus = data.routerInfo?.routerStatus ?: RouterStatus.UNKNOWN
    // The placeholder branch has no gradient, no router illustration and no mesh reporting. It
    // shows a tertiary surface with the offline image at 70% width and a combined overline
    // caption.
    if (routerStatus == RouterStatus.UNKNOWN) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(twTheme.currentColours().surface.tertiary),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(modifier = Modifier.height(values.paddings.extraLarge))
                TWIllustration(
                    illustration = R.drawable.img_id_011__state_offline,
                    modifier = Modifier.fillMaxWidth(0.7f),
                    optionalContentScale = ContentScale.FillWidth
                )
                Spacer(modifier = Modifier.height(values.paddings.small))
                // Two separately localized strings are joined with one space. Their order is fixed
                // here and does not follow the locale.
                TWText(
                    text = languageService.getFormattedString(R.string.overline_offline)
                            + " " + languageService.getFormattedString(R.string.overline_outages),
                    modifier = Modifier.fillMaxWidth(),
                    color = twTheme.currentColours().text.secondary,
                    textStyle = getOverlineTextStyle(),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(values.paddings.extraLarge))
            }
        }
    } else {
        // UNKNOWN is handled by the branch above, so the else arm is reached by no status here and
        // only completes the when expression.
        val gradientColours = when (routerStatus) {
            RouterStatus.OK -> twTheme.currentColours().hsiOverviewRouterStatus.ok
            RouterStatus.OFFLINE -> twTheme.currentColours().hsiOverviewRouterStatus.offline
            RouterStatus.ONLINE_POOR_CONNECTION -> twTheme.currentColours().hsiOverviewRouterStatus.onlinePoorConnection
            else -> {
                twTheme.currentColours().hsiOverviewRouterStatus.unknown
            }
        }
        // The colour list for the status is spread evenly from top to bottom of the area the brush
        // is drawn into.
        val gradient = Brush.verticalGradient(gradientColours)
        Column {
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                contentAlignment = Alignment.Center
            ) {
                // matchParentSize sizes the canvas to the Box after the Column has measured it.
                // The gradient therefore fits the content height, and because it is drawn first it
                // sits behind the content.
                Canvas(modifier = Modifier.fillMaxWidth().matchParentSize()) {
                    drawRect(brush = gradient)
                }
                Column(
                    modifier = Modifier.fillMaxWidth().padding(all = values.paddings.large),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // The comparison with true treats a null meshUtil the same as a router type
                    // that is not eligible for mesh.
                    if (meshUtil?.isEligibleForMesh(deviceFriendlyName) == true) {
                        MeshRouterIllustration(data, deviceFriendlyName, routerIllustrationsUtility, onMeshStatusLoaded)
                    } else {
                        RouterIllustration(data, routerStatus, routerIllustrationsUtility, deviceFriendlyName)
                    }
                    Spacer(modifier = Modifier.height(values.paddings.large))
                    // The visible text is the longer subtext for the status, while screen readers
                    // get the shorter status title from the semantic modifier below.
                    TWText(
                        text = when (routerStatus) {
                            RouterStatus.OK -> languageService.getFormattedString(R.string.gateway_status_local_network_subtext)
                            RouterStatus.OFFLINE -> languageService.getFormattedString(R.string.gateway_status_offline_subtext)
                            RouterStatus.ONLINE_POOR_CONNECTION -> languageService.getFormattedString(R.string.gateway_status_onlineweakconnection_subtext_s)
                            // Present only to keep the when exhaustive; UNKNOWN is filtered out
                            // before this branch, so this text is never shown.
                            RouterStatus.UNKNOWN -> ""
                        },
                        modifier = Modifier.fillMaxWidth().semanticModifier(
                            contentDescription = languageService.getFormattedString(
                                when (data.routerInfo?.routerStatus
                                    ?: RouterStatus.UNKNOWN) {
                                    RouterStatus.OK -> R.string.gateway_status_local_network
                                    RouterStatus.OFFLINE -> R.string.gateway_status_offline
                                    RouterStatus.ONLINE_POOR_CONNECTION -> R.string.gateway_status_onlineweakconnection
                                    RouterStatus.UNKNOWN -> R.string.gateway_status_unknown_network
                                }
                            ),
                            testTag = "hsi_overview_label_router_status",
                            mergeDescendants = false
                        ),
                        color = twTheme.currentColours().hsiOverviewRouterStatus.tintColor,
                        textStyle = getCaptionAltTextStyle(),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }

}


/**
 * NO_SIGNAL and UNKNOWN share the no-connection label, so a status that could not be read is
 * announced as no connection.
 */
fun getMeshStatusLabelId(meshStatus: MeshStrengthStatus): Int {
    return when (meshStatus) {
        MeshStrengthStatus.OK -> R.string.mesh_good_connection
        MeshStrengthStatus.ONLINE_POOR_CONNECTION -> R.string.mesh_moderate_connection
        MeshStrengthStatus.NO_SIGNAL -> R.string.mesh_no_connection
        MeshStrengthStatus.UNKNOWN -> R.string.mesh_no_connection
    }
}

/**
 * A null entry, or one not in a connected state, gets the switched-off icon. A connected entry
 * whose Wi-Fi flag is not true gets the standard icon whatever its strength. For example,
 * connected with Wi-Fi false and NO_SIGNAL still gives the standard icon. Only a connected entry
 * on Wi-Fi is mapped by strength.
 */
fun getMeshIconRes(meshUIData: MeshUIData?): Int {
    if(meshUIData?.isInConnectedState == true){
        // meshUIData is smart-cast to non-null after the check above. A null Wi-Fi flag fails the
        // comparison with true and falls through to the standard icon.
        if(meshUIData.isWifiConnected == true){
            return when(meshUIData.meshStatus){
                MeshStrengthStatus.OK -> R.drawable.ic_26_broadband_standard
                MeshStrengthStatus.ONLINE_POOR_CONNECTION -> R.drawable.ic_in_flight
                MeshStrengthStatus.NO_SIGNAL -> R.drawable.ic_26_broadband_switchoff
                MeshStrengthStatus.UNKNOWN -> R.drawable.ic_26_broadband_switchoff
            }
        } else {
            return R.drawable.ic_26_broadband_standard
        }
    } else {
        return R.drawable.ic_26_broadband_switchoff
    }
}

/**
 * Follows the same decision order as getMeshIconRes but returns repeater drawables. A null or
 * disconnected entry is inactive, a connected entry without Wi-Fi is the plain repeater, and a
 * Wi-Fi entry is mapped by strength.
 */
fun getMeshSecondaryIconRes(meshUIData: MeshUIData?): Int {
    if(meshUIData?.isInConnectedState == true){
        if(meshUIData.isWifiConnected == true){
            return when(meshUIData.meshStatus){
                MeshStrengthStatus.OK -> R.drawable.ic_repeater
                MeshStrengthStatus.ONLINE_POOR_CONNECTION -> R.drawable.ic_repeater_alt
                MeshStrengthStatus.NO_SIGNAL -> R.drawable.ic_repeater_inactive
                MeshStrengthStatus.UNKNOWN -> R.drawable.ic_repeater_inactive
            }
        } else {
            return R.drawable.ic_repeater
        }
    } else {
        return R.drawable.ic_repeater_inactive
    }
}

/**
 * Longer counterpart of getMeshStatusLabelId. It likewise folds UNKNOWN into the no-connection
 * description.
 */
fun getMeshStatusDescriptionId(meshStatus: MeshStrengthStatus): Int {
    return when (meshStatus) {
        MeshStrengthStatus.OK -> R.string.mesh_good_connection_desc
        MeshStrengthStatus.ONLINE_POOR_CONNECTION -> R.string.mesh_moderate_connection_desc
        MeshStrengthStatus.NO_SIGNAL -> R.string.mesh_no_connection_desc
        MeshStrengthStatus.UNKNOWN -> R.string.mesh_no_connection_desc
    }
}
