/*
 * Shows the Me tab root inside a bottom-bar scaffold and picks one of three bodies from the state:
 * unauthenticated, authenticated, or not eligible for account access. The screen keeps no state of
 * its own, and every user and lifecycle signal leaves through the single onEvent callback. Each
 * time the screen resumes, it sends OnScreenShow and UpdateScamShieldStatus.
 */
package com.meldalio.tworld.metab.root.ui

import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.repeatOnLifecycle

import com.meldalio.tworld.metab.root.MeTabRootEvent
import com.meldalio.tworld.metab.root.MeTabRootScreenState
import com.meldalio.tworld.metabinterface.reusable.BenefitsDetailReusable
import com.meldalio.tworld.metabinterface.reusable.LinkFarmReusable
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffoldForBottomBarScreen
import com.valsaro.billinginterface.resuableui.IBillingCard
import com.valsaro.feature.commerceinterface.reusables.IAddALineCard

/**
 * The reusable parameters are passed down unchanged, and billingCard and addALineCard reach only
 * the authenticated body.
 */
@Composable
fun MeTabRootScreen(
    state: MeTabRootScreenState,
    onEvent: (MeTabRootEvent) -> Unit,
    linkFarmInterface: LinkFarmReusable,
    benefitsDetailReusable: BenefitsDetailReusable,
    billingCard: IBillingCard,
    addALineCard: IAddALineCard
) {
    TWScaffoldForBottomBarScreen(
        modifier = Modifier,
        topBar = {
            if (!state.isLoa0OrMsisdnOnly) {
                // The top bar is hidden under the same flag that selects the unauthenticated body.
                MeTabTopAppBar(state, onEvent)
            }
        },
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets,
        content = {
            if (state.isBillingPdfClicked == true) {
                // Full Screen Progressbar
                TWFullPageProgressIndicator()
            }

            //register Lifecycle events
            val lifecycleOwner = LocalLifecycleOwner.current
            LaunchedEffect(true) {
                // This re-runs the block on every return to RESUMED, so OnScreenShow fires once
                // per resume rather than once per composition.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    onEvent(MeTabRootEvent.OnScreenShow)
                }
            }

            DisposableEffect(true) {
                // Refreshes the scam shield status each time the screen resumes
                val lifecycleEventCallback = LifecycleEventObserver { _, event ->
                    when (event) {
                        // This observer is separate from the LaunchedEffect above, so a single
                        // resume sends both events, and all other lifecycle events are ignored.
                        Lifecycle.Event.ON_RESUME -> onEvent(MeTabRootEvent.UpdateScamShieldStatus)
                        else -> {}
                    }
                }
                // A newly added observer is brought up to the current state, so a screen that is
                // already resumed gets ON_RESUME right away.
                lifecycleOwner.lifecycle.addObserver(lifecycleEventCallback)
                onDispose {
                    // Removing the observer stops it from outliving this composition.
                    lifecycleOwner.lifecycle.removeObserver(lifecycleEventCallback)
                }
            }

            when {
                // This is checked first, so it wins even when eligibility is also true.
                state.isLoa0OrMsisdnOnly -> {
                    MeTabUnauthenticatedScreen(
                        state = state,
                        linkFarmInterface = linkFarmInterface,
                        benefitsDetailReusable = benefitsDetailReusable,
                        onEvent = onEvent
                    )
                }
                // The value is a nullable Boolean, so both null and false fall through to the
                // non-eligible screen.
                state.isEligibleUserForAccountAccess == true -> {
                    MeTabAuthenticatedScreen(
                        state = state,
                        onEvent = onEvent,
                        linkFarmInterface = linkFarmInterface,
                        benefitsDetailReusable = benefitsDetailReusable,
                        billingCard = billingCard,
                        addALineCard = addALineCard
                    )
                }
                else -> {
                    MeTabNonEligibleUserForAccountAccessScreen(onEvent)
                }
            }
        }
    )
}
