/*
 * Renders the home tab as a composable. When invoked, it does three things: it reports a feedback
 * event through Apptentive once the app-installed flag is true, it starts collecting lifecycle
 * events into onEvent, and it lays out a full-size, horizontally padded LazyColumn. The column's
 * items come from HomeScreenLazyListContent, which is built from the constructor dependencies plus
 * per-composition values and then applied to the list scope. The class holds no mutable fields of
 * its own. The scroll state, the web view holder and the lifecycle owner are created or read
 * during composition and passed down.
 */
package com.meldalio.tworld.home.hometab

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import apptentive.com.android.feedback.Apptentive
import com.meldalio.tworld.campaigninterface.campaignReusable.CampaignReusable
import com.meldalio.tworld.feature.discoverinterface.IDiscoverInboxReusableInterface
import com.meldalio.tworld.feature.discoverinterface.IDiscoverMagentaStatusWidgetReusableInterface
import com.meldalio.tworld.feature.discoverinterface.IDiscoverWalletReusableInterface
import com.meldalio.tworld.hsiinterface.reusables.IHSIAdminPasswordManageGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIGateway
import com.meldalio.tworld.hsiinterface.reusables.IHSIGatewayNotConnectedCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIManageMyGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IHSISetupMyGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIShimmers
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.scamshieldinterface.models.IScamShieldWidgetReusableInterface
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.billinginterface.resuableui.IBillingCard
import com.valsaro.feature.commerceinterface.reusables.IOrderStatusCard
import com.valsaro.prospectexperience.shared.ui.NetworkPassWidgetInterface

/**
 * Every widget interface the list renders arrives through the constructor, so invoke takes no
 * parameters. The state reference is fixed when the instance is built.
 */
class HomeScreenBody(
    private val state: HomeScreenState,
    private val onEvent: (HomeScreenEvent) -> Unit,
    private val orderStatusCard: IOrderStatusCard,
    private val billingCardWidget: IBillingCard,
    private val networkPassWidgetInterface: NetworkPassWidgetInterface,
    private val discoverWalletComponent: IDiscoverWalletReusableInterface,
    private val discoverInboxWidget: IDiscoverInboxReusableInterface,
    private val discoverMagentaStatusWidget: IDiscoverMagentaStatusWidgetReusableInterface,
    private val mHSIShimmers: IHSIShimmers,
    private val connectGatewayInfoCard: IHSIGateway,
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val connectManageMyGatewayCard: IHSIManageMyGatewayCard,
    private val connectAdminPasswordManageGatewayCard: IHSIAdminPasswordManageGatewayCard,
    private val gatewayIHSIGatewayNotConnectedCard: IHSIGatewayNotConnectedCard,
    private val connectSetupMyGatewayCard: IHSISetupMyGatewayCard,
    private val scamShieldWidgetUi: IScamShieldWidgetReusableInterface,
    private val campaignReusable: CampaignReusable,
) {
    /**
     * Declared as an operator so an instance is called like a composable function, as in body().
     */
    @Composable
    operator fun invoke() {
        // Keyed on isAppInstalled, so the engage call runs once when it becomes true rather than
        // on every recomposition.
        LaunchedEffect(
            state.isAppInstalled
        ) {
            // The check is still needed inside the effect, because the effect also runs on first
            // composition when the flag is false. With false then true, the effect runs twice and
            // engages only on the second run.
            if (
                state.isAppInstalled
            ) {
                // Records the named event with the Apptentive SDK. Whatever interaction follows is
                // decided by the SDK's own setup, not by this code.
                Apptentive.engage(
                    "love_dialog_3"
                )
            }
        }
        // rememberLazyListState saves the scroll position through its saver, so unlike
        // webViewState it also survives configuration changes.
        val listState = rememberLazyListState()
        // The !! throws a NullPointerException when no LocalLanguageService is provided above this
        // composable, so a provider must wrap it.
        val languageService = LocalLanguageService.current!!
        // The same owner is given both to the lifecycle collector and to the list content.
        val lifecycleOwner = LocalLifecycleOwner.current
        // The marketing web view, kept across recompositions so the list content can reuse it.
        // remember keeps it across recompositions but not across configuration changes.
        val webViewState = remember {
            // Starts as null. Nothing in this file assigns it, so its value comes only from code
            // that receives webViewState.
            mutableStateOf<WebView?>(null)
        }
        // The constant key starts the collector once, when invoke enters composition, and cancels
        // it when invoke leaves. A later change of lifecycleOwner or onEvent does not restart it.
        LaunchedEffect(
            true
        ) {
            // Runs in the effect's coroutine, so its collection stops when that coroutine is
            // cancelled.
            lifecycleOwner.HomeScreenLifecycleCollector(
                onEvent
            )
        }
        // The column fills the available space and takes its horizontal padding from the theme's
        // screen value. Its items are centered, and with reverseLayout false the first item sits
        // at the top.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = LocalTWValues.current.paddings.screenHorizontal
                ),
            state = listState,
            reverseLayout = false,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // These arguments are positional and must follow HomeScreenLazyListContent's parameter
            // order.
            HomeScreenLazyListContent(
                state,
                orderStatusCard,
                billingCardWidget,
                onEvent,
                languageService,
                networkPassWidgetInterface,
                lifecycleOwner,
                discoverWalletComponent,
                discoverInboxWidget,
                discoverMagentaStatusWidget,
                mHSIShimmers,
                connectGatewayInfoCard,
                routerCommunicationManager,
                connectManageMyGatewayCard,
                connectAdminPasswordManageGatewayCard,
                gatewayIHSIGatewayNotConnectedCard,
                connectSetupMyGatewayCard,
                scamShieldWidgetUi,
                webViewState,
                campaignReusable
            )(this)
        }
    }
}
