/*
 * Holds the whole state of the HSI overview screen as one immutable value whose fields all have
 * defaults, so a new instance describes the starting screen and changes are made by copying.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.runtime.Stable
import com.meldalio.tworld.hsi.overview.qucklinks.QuickLinksDto
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter

@Stable
data class HSIOverviewScreenState(
    val networkToShare: Network? = null,
    val quickLinkNetworkToShare: Network? = null,
    val selectedUserRouter: UserRouter? = null,
    val internetLineNumber: String = "",
    val tMobileLoginPlacementCardTop: Boolean? = true,
    val tMobileLoginCardVisibility: Boolean? = false,
    val illustrationRouterOffline: Int = R.drawable.illustration_router_2d,
    val illustrationMeshRouterOffline: Int = R.drawable.illustration_router,
    val isMeshEligible : Boolean = false,
    val isMeshOnboardedSuccessCardVisible : Boolean = false,
    val isMeshOnboardedInProgressCardVisible : Boolean = false,
    val isMeshOnboardedFailureCardVisible : Boolean = false,
    val disableAddNetworkQuickLinkWidget : Boolean = false,
    val quickLinksDtoList: List<QuickLinksDto> = emptyList()
)
