/*
 * Drives the inbox-contents setup step. It parses the router type from the navigation arguments
 * and stores it in the shared FTS delegate. It then picks the box illustration from the type the
 * delegate holds. The state starts from createInitialState, init replaces it once through
 * updateState, and a screen-view analytics event follows.
 */
package com.meldalio.tworld.hsi.first_time_setup.inbox_contents

import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.routersdkinterface.R
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSInboxContentsViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val ftsDelegate: FTSDelegate,
    val navigationManager: NavigationManager,
    savedStateHandle: SavedStateHandle,
    val routerIllustrationsUtility: RouterIllustrationsUtility,
) : HSIBaseViewModel<FTSInboxContentsEvent, FTSInboxContentsScreenState>(
    hsiAnalyticsHelper,
    "Here's what's in the box",
    "First Time Setup Classic",
) {
    // Null when the navigation argument is missing or not a known router type
    val routerType: RouterType? =
        try {
            RouterType.valueOf(savedStateHandle["routerType"] ?: "")
        } catch (e: Exception) {
            null
        }

    /**
     * The delegate is cleared and given the new type only when parsing succeeded, so a missing or
     * unknown argument leaves the delegate's previous type in place for the illustration lookup.
     */
    init {
        routerType?.let {
            ftsDelegate.clear()
            ftsDelegate.setRouterType(routerType)
        }
        this.updateState {
            routerType?.let {
                ftsDelegate.clear()
                ftsDelegate.setRouterType(it)
            }
            // This reads the delegate rather than the parsed value: TMO_G4AR and G4SE map to
            // box_2405, KVD21 and SAGEMCOM map to box_5135, and NOKIA maps to box_5315. With no
            // else branch, a new RouterType stops compilation here.
            val illustration = when (ftsDelegate.routerType) {
                RouterType.ARCADYAN_TMO_G4AR,
                RouterType.SERCOMM_TMO_G4SE,
                -> R.drawable.t_pro_ftd_box_2405

                RouterType.ARCADYAN_KVD21,
                RouterType.SAGEMCOM,
                -> R.drawable.t_pro_ftd_box_5135

                RouterType.NOKIA -> R.drawable.t_pro_ftd_box_5315
            }
            FTSInboxContentsScreenState(
                illustrationToShow = illustration
            )
        }
        // Logged once per view model instance, whether or not a router type was parsed.
        trackEvent(
            "Setup Device-Device Setup Initiated",
            "Screen",
            "Here's what's in the box"
        )
    }

    /**
     * Same drawable as the KVD21 and SAGEMCOM branch.
     */
    override fun createInitialState(): FTSInboxContentsScreenState {
        return FTSInboxContentsScreenState(
            illustrationToShow = R.drawable.t_pro_ftd_box_5135
        )
    }
}
