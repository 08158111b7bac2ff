/*
 * Composes the signed-in Me tab as a pull-to-refresh list. Its rows come from the root screen
 * state and from a self-care view model obtained through Hilt. MeTabAuthenticatedScreen obtains
 * that view model, forwards pull-to-refresh starts to it and wires in two helpers.
 * HandleSelfCareSideEffects turns the view model's one-shot side effects into root events or a
 * READ_CONTACTS permission request, and re-checks the permission on every resume.
 * HandleAskForContactPermissionBS shows the contact-permission sheet while its flag is set. Root
 * flags in MeTabRootScreenState gate the optional widgets, while self-care state gates the dynamic
 * cards and the link farms.
 */
package com.meldalio.tworld.metab.root.ui

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.app.ActivityCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.TargetPage
import com.meldalio.tworld.metab.root.MeTabRootEvent
import com.meldalio.tworld.metab.root.MeTabRootScreenState
import com.meldalio.tworld.metab.selfcare.SelfCareMETabSectionState
import com.meldalio.tworld.metab.selfcare.SelfCareMeTabSectionEvents
import com.meldalio.tworld.metab.selfcare.SelfCareMeTabSectionSideEffects
import com.meldalio.tworld.metab.selfcare.SelfCareMeTabSectionViewModel
import com.meldalio.tworld.metab.selfcare.selfCareMeTabSectionContent
import com.meldalio.tworld.metabinterface.reusable.BenefitsDetailReusable
import com.meldalio.tworld.metabinterface.reusable.LinkFarmReusable
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.refresh.TWPullToRefreshContainer
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.billinginterface.resuableui.IBillingCard
import com.valsaro.dynamiccards.domain.model.SectionPlacement
import com.valsaro.dynamiccards.shared.dynamicwidget.DynamicCards
import com.valsaro.feature.commerceinterface.reusables.IAddALineCard
import kotlinx.coroutines.flow.SharedFlow

/**
 * Item content that adds a vertical gap of the theme's item spacing; it is placed after the
 * optional benefit widgets and before the dynamic cards.
 */
internal val spacerLambdaFirst: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.itemSpacing))
}

/**
 * Same gap as spacerLambdaFirst, added as the last row so the list ends with item spacing.
 */
internal val spacerLambdaSecond: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.itemSpacing))
}

/**
 * Renders the contact-permission sheet only while state.isAskForContactPermissionBSVisible is
 * true, so isOpen is always passed as true and the sheet goes away when the flag turns false and
 * it leaves composition. The dismiss gesture and each button map to exactly one
 * SelfCareMeTabSectionEvents value, and the view model decides what the visibility flag becomes
 * next.
 */
@Composable
fun HandleAskForContactPermissionBS(
    state: SelfCareMETabSectionState,
    onEvent: (SelfCareMeTabSectionEvents) -> Unit
) {
    if (state.isAskForContactPermissionBSVisible) {
        MeTabContactPermissionBS(
            isOpen = true,
            isPermissionDeniedTwice = state.showBSForTwiceDeniedPermission,
            isDoNotShowAgainVisible = state.isDoNotShowAgainInAskForContactPermissionBSVisible,
            onDismissRequest = { onEvent(SelfCareMeTabSectionEvents.DismissAskForContactPermissionBS) },
            onNextClick = { onEvent(SelfCareMeTabSectionEvents.OnNextOnAskForContactPermissionBSClick) },
            onNotNowClick = { onEvent(SelfCareMeTabSectionEvents.OnNotNowOnAskForContactPermissionBSClick) },
            onCloseClick = { onEvent(SelfCareMeTabSectionEvents.OnCloseOnAskForContactPermissionBSClick) },
            onDoNotShowAgainClick = {
                onEvent(SelfCareMeTabSectionEvents.OnDoNotShowAgainOnAskForContactPermissionBSClick)
            }
        )
    }
}

/**
 * Connects the self-care view model's one-shot output to the platform. It collects side effects
 * for as long as this composable stays composed and requests READ_CONTACTS through an
 * activity-result launcher. On every ON_RESUME it asks the root to refresh the contact bitmap and
 * tells the self-care section to re-check the permission, so a change made in system settings is
 * seen when the user comes back.
 */
@Composable
fun HandleSelfCareSideEffects(
    sideEffects: SharedFlow<SelfCareMeTabSectionSideEffects>,
    onEvent: (MeTabRootEvent) -> Unit,
    onSelfCareEvent: (SelfCareMeTabSectionEvents) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // The launcher has to be created during composition; the side-effect collector below only
    // launches it. The user's answer comes back here and is reported as one of three self-care
    // events.
    val readContactsPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            onSelfCareEvent(SelfCareMeTabSectionEvents.OnReadContactsPermissionGranted)
        } else {
            // After a denial, a true rationale answer means the app may still ask again, so the
            // plain denied event is sent; false after a denial is reported as permanent denial.
            // The cast requires the composition's context to be a ComponentActivity and throws
            // ClassCastException otherwise.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    context as ComponentActivity,
                    Manifest.permission.READ_CONTACTS
                )
            ) {
                onSelfCareEvent(SelfCareMeTabSectionEvents.OnReadContactsPermissionDenied)
            } else {
                onSelfCareEvent(SelfCareMeTabSectionEvents.OnReadContactsPermissionDeniedPermanently)
            }
        }
    }

    // Keyed on a constant, so the observer is added once when this composable enters composition
    // and removed in onDispose when it leaves.
    DisposableEffect(key1 = true) {
        val lifecycleObserver = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            when (event) {
                // Fires on each return to the foreground. It also fires once right after
                // addObserver if the owner is already resumed, because a lifecycle replays events
                // up to its current state to a new observer.
                Lifecycle.Event.ON_RESUME -> {
                    onEvent(MeTabRootEvent.OnUpdateUserContactBitmap)
                    onSelfCareEvent(SelfCareMeTabSectionEvents.CheckReadContactsPermission)
                }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose { lifecycleOwner.lifecycle.removeObserver(lifecycleObserver) }
    }

    // Collection runs in the composition's coroutine and is cancelled when this composable leaves;
    // any side effect type not matched below falls into the empty else branch and is ignored.
    LaunchedEffect(key1 = true) {
        sideEffects.collect { sideEffect ->
            when (sideEffect) {
                is SelfCareMeTabSectionSideEffects.UpdateBANOnToolbar ->
                    onEvent(MeTabRootEvent.UpdateBANOnToolbar(sideEffect.ban))
                SelfCareMeTabSectionSideEffects.OnPullToRefreshFinish ->
                    onEvent(MeTabRootEvent.OnPullToRefreshFinish)
                // The view model only emits this request. The system dialog is started here, and
                // its answer returns through the launcher callback above as a self-care event.
                SelfCareMeTabSectionSideEffects.AskForContactPermission ->
                    readContactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                else -> {}
            }
        }
    }
}

/**
 * Builds the signed-in list. Pull-to-refresh goes round a loop: pulling sends
 * MeTabRootEvent.OnPullToRefresh to the root, and the root sets isPullToRefreshLoading. The effect
 * below passes that to the self-care view model, which later emits OnPullToRefreshFinish, and
 * HandleSelfCareSideEffects forwards it to the root to clear the flag. Rows keep a fixed order,
 * and the optional ones are gated by root or self-care flags.
 */
@Composable
fun MeTabAuthenticatedScreen(
    state: MeTabRootScreenState,
    onEvent: (MeTabRootEvent) -> Unit,
    linkFarmInterface: LinkFarmReusable,
    benefitsDetailReusable: BenefitsDetailReusable,
    billingCard: IBillingCard,
    addALineCard: IAddALineCard
) {
    // hiltViewModel scopes the instance to the current ViewModelStoreOwner, so the same view model
    // and its state survive recomposition.
    val selfCareViewModel = hiltViewModel<SelfCareMeTabSectionViewModel>()
    val selfCareState by selfCareViewModel.state.collectAsStateWithLifecycle()

    // Runs whenever the loading flag changes, but only a change to true sends OnPullToRefresh; a
    // change to false does nothing.
    LaunchedEffect(key1 = state.isPullToRefreshLoading) {
        if(state.isPullToRefreshLoading)
            selfCareViewModel.onEvent(SelfCareMeTabSectionEvents.OnPullToRefresh)
    }

    // Both helpers send self-care events straight to the view model; root events produced from
    // side effects go to the caller's onEvent.
    HandleSelfCareSideEffects(
        sideEffects = selfCareViewModel.eventFlow,
        onEvent = onEvent,
        onSelfCareEvent = { event ->
            selfCareViewModel.onEvent(event)
        }
    )
    HandleAskForContactPermissionBS(
        state = selfCareState,
        onEvent = { event ->
            selfCareViewModel.onEvent(event)
        }
    )
    // isRefreshing follows the root state, so the indicator stays visible until the root receives
    // OnPullToRefreshFinish from the self-care side effects.
    TWPullToRefreshContainer(
        modifier = Modifier.fillMaxSize().background(
            color = LocalTWTheme.current.currentColours().background.surface
        ),
        onPulled = { onEvent(MeTabRootEvent.OnPullToRefresh) },
        isRefreshing = state.isPullToRefreshLoading,
        content = {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(
                    horizontal = LocalTWValues.current.literals.horizontalPadding
                )
            ) {
                // Both header texts are resolved through the current language service, and the
                // header's trailing action asks the self-care view model to open the plans list.
                item {
                    selfCareViewModel.headerWidget.ShowMeTabHeader(
                        leftHeaderText = getFormattedString(LocalLanguageService.current, R.string.metab_root_manage_plan_title),
                        rightHeaderText = getFormattedString(LocalLanguageService.current, R.string.metab_root_manage_plan_subtitle),
                        leftHeaderLayoutId = "manage_plan_section_title",
                        rightHeaderLayoutId = "manage_plan_section_manage_all_button"
                    ) {
                        selfCareViewModel.onEvent(SelfCareMeTabSectionEvents.NavigateToPlansListScreen)
                    }
                }
                item {
                    ShowBillingCardUI(state, billingCard)
                }
                // Adds the self-care section's rows directly into this LazyColumn scope, not as
                // one item. Null events coming from that section are dropped before they reach the
                // view model.
                selfCareMeTabSectionContent(
                    state = selfCareState,
                    onEvent = { event ->
                        event?.let { selfCareViewModel.onEvent(it) }
                    },
                    headerWidget = selfCareViewModel.headerWidget,
                    lineWidget = selfCareViewModel.lineWidget,
                    shimmerWidget = selfCareViewModel.lineShimmerWidget,
                    errorWidget = selfCareViewModel.errorWidget,
                    addALineCardEnabled = state.isAalCardEnabled,
                    addALineCard = addALineCard
                )
                // Always rendered in the signed-in list with the "Me" key, whatever the flags say.
                item { benefitsDetailReusable.renderBenefitsDetail("Me") }
                if (state.isScamShieldWidgetEnabled) {
                    item {
                        ScamShieldItem(state, onEvent)
                    }
                }
                if (state.isMagentaPassEnabledForLOA2) {
                    item {
                        MagentaPassItem(state, onEvent)
                    }
                }
                item { spacerLambdaFirst() }
                // Shown only when self-care state allows it. reloadDynamicCards is passed as the
                // cards' refresh trigger, and completion comes back as
                // DynamicCardsRefreshComplete.
                if (selfCareState.canShowDynamicCards) {
                    item {
                        DynamicCards(
                            languageService = LocalLanguageService.current,
                            onPullToRefreshRequest = selfCareState.reloadDynamicCards,
                            headerText = null,
                            screenId = "tlife-manage-screen",
                            onRefreshComplete = { selfCareViewModel.onEvent(SelfCareMeTabSectionEvents.DynamicCardsRefreshComplete) },
                            sectionPlacement = SectionPlacement.MIDDLE,
                            modifier = Modifier
                        )
                    }
                }
                // Link farms are held back until the first self-care load has finished. Both get
                // accountLinesCount from self-care state, and only the billing one receives a
                // title resource.
                if (!selfCareState.isLoadingFirstTime) {
                    if (state.enableBillingAndPayments) {
                        item {
                            linkFarmInterface.renderLinkFarm(
                                TargetPage.MANAGE_BILLINGS_AND_PAYMENTS,
                                false,
                                null,
                                R.string.me_tab_link_farm_billing_and_payments_title,
                                selfCareState.accountLinesCount
                            )
                        }
                    }
                    if (state.enableAdditionalTasks) {
                        item {
                            linkFarmInterface.renderLinkFarm(
                                TargetPage.MANAGE_ADDITIONAL_TASKS,
                                false,
                                null,
                                null,
                                selfCareState.accountLinesCount
                            )
                        }
                    }
                }
                item { spacerLambdaSecond() }
            }
        }
    )
}

/**
 * Renders the billing card only when isBillingCardEnabled is exactly true, so a null flag hides it
 * just as false does. The card is given the root's pull-to-refresh flag.
 */
@Composable
fun ShowBillingCardUI(state: MeTabRootScreenState, billingWidget: IBillingCard) {
    if (state.isBillingCardEnabled == true) {
        billingWidget.renderCard(state.isPullToRefreshLoading)
    }
}
