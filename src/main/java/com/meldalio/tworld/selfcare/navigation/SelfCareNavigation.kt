/*
 * Registers four self-care destinations in the navigation graph and gives each one a view model
 * obtained through Hilt. The my-account, plan-summary and account-activity screens pass their
 * events straight to the view model's onEvent, but the device-detail screen has its events handled
 * in this file. Most device-detail events work out a target, either an in-app route or a web URL
 * read from CMS configuration with language-specific fallbacks. They hand that target to the view
 * model's navigation manager and then record an analytics event through the view model. A private
 * extension on the CMS repository does the shared CMS lookup, and screen data is read from the
 * view model's state at the moment an event arrives.
 */
package com.meldalio.tworld.selfcare.navigation

import androidx.navigation.NavGraphBuilder

import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.cmsinterface.data.SelfCareWebWrappedUrls
import com.meldalio.tworld.cmsinterface.data.WebWrappedUrlsLang
import com.meldalio.tworld.selfcare.ui.accountactivity.AccountActivityScreen
import com.meldalio.tworld.selfcare.ui.accountactivity.AccountActivityViewModel
import com.meldalio.tworld.selfcare.ui.devicedetail.DeviceDetailEvents
import com.meldalio.tworld.selfcare.ui.devicedetail.DeviceDetailScreen
import com.meldalio.tworld.selfcare.ui.devicedetail.DeviceDetailViewModel
import com.meldalio.tworld.selfcare.ui.myaccount.SelfCareMyAccountScreen
import com.meldalio.tworld.selfcare.ui.myaccount.SelfCareMyAccountViewModel
import com.meldalio.tworld.selfcare.ui.plansummary.SelfCarePlanSummaryScreen
import com.meldalio.tworld.selfcare.ui.plansummary.SelfCarePlanSummaryViewModel
import com.valsaro.core.navigation.Route
import kotlin.text.replace

/**
 * Each destination takes its route pattern and argument list from the matching NavigationBase
 * entry, so route strings and arguments are defined there. Each content lambda only delegates to
 * one of the composables below.
 */
fun NavGraphBuilder.addSelfCareNavigation() {
    addTlifeComposable(
        route = NavigationBase.selfCareMyAccount.destination,
        arguments = NavigationBase.selfCareMyAccount.arguments
    ) {
        myAccountScreenLambda(it)
    }
    addTlifeComposable(
        route = NavigationBase.selfCareLineDetails.destination,
        arguments = NavigationBase.selfCareLineDetails.arguments
    ) {
        deviceDetailScreenLambda(it)
    }
    addTlifeComposable(
        route = NavigationBase.selfCarePlanSummary.destination,
        arguments = NavigationBase.selfCarePlanSummary.arguments
    ) {
        planSummaryScreenLambda(it)
    }

    addTlifeComposable(
        route = NavigationBase.selfCareAccountActivity.destination,
        arguments = NavigationBase.selfCareAccountActivity.arguments
    ) {
        accountActivityScreenLambda(it)
    }
}


/**
 * Obtains the Hilt view model from the current view model store owner and forwards every screen
 * event unchanged to its onEvent.
 */
@Composable
fun myAccountScreenLambda(backStackEntry: NavBackStackEntry) {
    val viewModel = hiltViewModel<SelfCareMyAccountViewModel>()
    SelfCareMyAccountScreen(viewModel = viewModel, onEvent = viewModel::onEvent)
}


/**
 * Unlike the other screens, this one gets an event handler defined inline instead of the view
 * model's own onEvent, so every device-detail interaction, refresh included, is dispatched by the
 * when below.
 */
@Composable
fun deviceDetailScreenLambda(backStackEntry: NavBackStackEntry) {
    val viewModel = hiltViewModel<DeviceDetailViewModel>()
    DeviceDetailScreen(
        viewModel = viewModel,
        onEvent = { event ->
            with(viewModel) {
                // These locals are read again each time an event fires, so the navigation manager,
                // the CMS repository, the deeplink defaults and the msisdn reflect the view model
                // at that moment rather than at composition.
                val navManager = navigationManager
                val cms        = cmsUtils.cmsRepository
                val deeplink   = cmsUtils.selfCareDeeplink
                // Copies the view model's msisdn into a local of the same name. The placeholder
                // substitutions below use this value, except in the upgrade branch, which shadows
                // it again with the event's line id.
                val msisdn     = msisdn
                // A back click calls navigateToRoot on the navigation manager, and a deeplink
                // click whose url is null makes no call at all.
                when (event) {
                    is DeviceDetailEvents.OnBackClicked -> navManager.navigateToRoot()
                    is DeviceDetailEvents.OnPullToRefreshed -> {
                        getDeviceDetails(msisdn, pullToRefresh = true)
                        // The flag is nullable, and comparing it with true skips the upgrade
                        // selector fetch when it is false or when it is null.
                        if (state.value.upgradeEligibleFF == true) getUpgradeLineSelectorDetails()
                    }
                    is DeviceDetailEvents.OnDeeplinkClicked ->
                        event.url?.let { navManager.handleUrl(it) }

                    is DeviceDetailEvents.NavigateToPlansListScreen -> {
                        // Navigates to the my-account route built with the planlist argument, then
                        // records the click. Both steps run every time this event arrives.
                        navManager.navigateToRoute(Route.SelfCare.buildMyAccountRoute("planlist"))
                        trackEvent(
                            eventName = "See All Plans Click",
                            itemName = "See All"
                        )
                    }

                    is DeviceDetailEvents.OnViewPlanDetailsClicked -> {
                        // If the device data, its rate plan or the plan's soc is null, no
                        // navigation happens, but the click below is still tracked, with a null
                        // planName sent as an empty string.
                        state.value.deviceDetailsData?.ratePlan?.soc?.let {
                            navManager.navigateToRoute(route = Route.SelfCare.buildPlanDetailsRoute(it))
                        }
                        trackEvent(
                            eventName = " View Full Plan Details Click",
                            itemName = "View Full Details",
                            attributes = mapOf("plan_name" to (event.planName ?: ""))
                        )
                    }

                    is DeviceDetailEvents.OnManageAddOnsClicked -> {
                        // Resolves the add-on page for the current language from CMS
                        // configuration, falling back to the deeplink defaults, and the selector
                        // picks which web-wrapped URL pair to read. The branches below repeat this
                        // pattern, each with its own selector and fallback pair.
                        val url = cms.webUrlLink(
                            cmsUtils.isEnglishLanguage(),
                            deeplink.deviceDetailsManageAddOnEng,
                            deeplink.deviceDetailsManageAddOnSpn
                        ) {
                            it.deviceDetailsManageAddOn
                        }
                        navManager.handleUrl(url)
                        trackEvent(
                            eventName = "Manage Addons and Data Click",
                            itemName = "Manage Addon and Data"
                        )
                    }

                    is DeviceDetailEvents.OnScamBlockClicked -> {
                        val url = cms.webUrlLink(
                            cmsUtils.isEnglishLanguage(),
                            deeplink.scamBlockEng,
                            deeplink.scamBlockSpn
                        ) {
                            it.scamBlock
                        }
                        // Replaces every occurrence of msisdn_placeholder with the current msisdn,
                        // so a URL ending in line=msisdn_placeholder with msisdn 5551234 ends in
                        // line=5551234. Only four branches substitute this way: scam block, device
                        // lock, lost or stolen, and suspend line.
                        navManager.handleUrl(url.replace("msisdn_placeholder", msisdn))
                        trackEvent(
                            eventName = "Scam Block Details Click",
                            itemName = "Scam Block",
                            attributes = mapOf("plan_name" to (event.planName ?: ""))
                        )
                    }

                    is DeviceDetailEvents.OnDeviceLockClicked -> {
                        val url = cms.webUrlLink(
                            cmsUtils.isEnglishLanguage(),
                            deeplink.deviceLockStatusEng,
                            deeplink.deviceLockStatusSpn
                        ) {
                            it.deviceLockStatus
                        }
                        // This is the same substitution as in the scam-block branch, here applied
                        // to the device lock status URL.
                        navManager.handleUrl(url.replace("msisdn_placeholder", msisdn))
                        trackEvent(
                            eventName = "Device Lock Status Click",
                            itemName = "Device Lock Status",
                            attributes = mapOf("plan_name" to (event.planName
                                ?: ""))
                        )
                    }

                    is DeviceDetailEvents.OnNetworkCapabilityClicked -> {
                        val url = cms.webUrlLink(
                            cmsUtils.isEnglishLanguage(),
                            deeplink.networkCompatibilityEng,
                            deeplink.networkCompatibilitySpn
                        ) {
                            it.networkCompatibility
                        }
                        // Unlike the lock and scam-block branches, this branch opens the network
                        // page URL without inserting the msisdn.
                        navManager.handleUrl(url)
                        trackEvent(
                            eventName = "Network Capability Status Click",
                            itemName = "Network Capability",
                            attributes = mapOf("plan_name" to (event.planName
                                ?: ""))
                        )
                    }

                    is DeviceDetailEvents.OnManageProtectionClicked -> {
                        val url = cms.webUrlLink(
                            cmsUtils.isEnglishLanguage(),
                            deeplink.toolsManageEng,
                            deeplink.toolsManageSpn
                        ) {
                            it.toolsManage
                        }
                        navManager.handleUrl(url)
                        trackEvent(
                            eventName = "Manage P360 Tools Click",
                            itemName = "Manage Tools"
                        )
                    }

                    is DeviceDetailEvents.OnFileClaimClicked -> {
                        val url = cms.webUrlLink(
                            cmsUtils.isEnglishLanguage(),
                            deeplink.toolsFileClaimEng,
                            deeplink.toolsFileClaimSpn
                        ) {
                            it.toolsFileClaim
                        }
                        navManager.handleUrl(url)
                        trackEvent(
                            eventName = "P360 Tools File A Claim Click",
                            itemName = "File A Claim"
                        )
                    }

                    is DeviceDetailEvents.OnActivateOrChangeSimClicked -> {
                        val url = cms.webUrlLink(
                            cmsUtils.isEnglishLanguage(),
                            deeplink.changeSimEng,
                            deeplink.changeSimSpn
                        ) {
                            it.changeSim
                        }
                        navManager.handleUrl(url)
                        trackEvent(
                            eventName = "Activate Or Change Sim Click",
                            itemName = "Activate Or Change Sim"
                        )
                    }

                    is DeviceDetailEvents.OnSimProtectionClicked -> {
                        val url = cms.webUrlLink(
                            cmsUtils.isEnglishLanguage(),
                            deeplink.simProtectionEng,
                            deeplink.simProtectionSpn
                        ) {
                            it.simProtection
                        }
                        navManager.handleUrl(url)
                        trackEvent(
                            eventName = "Sim Protection Click",
                            itemName = "Sim Protection"
                        )
                    }

                    is DeviceDetailEvents.OnReportDeviceLostOrStolenClicked -> {
                        val url = cms.webUrlLink(
                            cmsUtils.isEnglishLanguage(),
                            deeplink.reportDeviceStolenEng,
                            deeplink.reportDeviceStolenSpn
                        ) {
                            it.reportDeviceStolen
                        }
                        navManager.handleUrl(url.replace("msisdn_placeholder", msisdn))
                        trackEvent(
                            eventName = "Report Device Lost Or Stolen Click",
                            itemName = "Report Device Lost Or Stolen"
                        )
                    }

                    is DeviceDetailEvents.OnSuspendLineClicked -> {
                        val url = cms.webUrlLink(
                            cmsUtils.isEnglishLanguage(),
                            deeplink.suspendLineEng,
                            deeplink.suspendLineSpn
                        ) {
                            it.suspendLine
                        }
                        navManager.handleUrl(url.replace("msisdn_placeholder", msisdn))
                        trackEvent(
                            eventName = " Suspend Line Temporarily Click",
                            itemName = "Suspend Line Temporarily"
                        )
                    }

                    is DeviceDetailEvents.OnManagePairingClicked -> {
                        val url = cms.webUrlLink(
                            cmsUtils.isEnglishLanguage(),
                            deeplink.managePairingEng,
                            deeplink.managePairingSpn
                        ) {
                            it.managePairing
                        }
                        navManager.handleUrl(url)
                        trackEvent(
                            eventName = "Manage Pairing Devices Click",
                            itemName = "Manage Pairing"
                        )
                    }

                    is DeviceDetailEvents.OnPairedDeviceClicked -> {
                        // Opens the device-detail route for the tapped paired device's msisdn,
                        // which shows this same screen for that other line. No analytics event is
                        // recorded here.
                        navManager.navigateToRoute(Route.SelfCare.buildDeviceDetailsRoute(event.deviceDetails.msisdn))
                    }

                    is DeviceDetailEvents.CopyIMEIToClipboard -> {
                        // This branch only records analytics, and the copy itself is not performed
                        // anywhere in this handler.
                        trackEvent(
                            eventName = "Copy Imei Button Click",
                            itemName = "IMEI"
                        )
                    }

                    is DeviceDetailEvents.OnUpgradePhoneClicked -> {
                        // Shadows the outer msisdn with the event's lineId, so the upgrade link
                        // carries the line named in the event rather than the view model's msisdn.
                        val msisdn = event.lineId
                        // With a null or empty lineId the plain upgrade URL is used. Otherwise the
                        // text &lineId= and the id are appended, so upgrade URL U with lineId 42
                        // yields U&lineId=42.
                        val url = if (msisdn.isNullOrEmpty()) {
                            cms.webUrlLink(
                                cmsUtils.isEnglishLanguage(),
                                deeplink.upgradePhoneDeeplinkEng,
                                deeplink.upgradePhoneDeeplinkSpn
                            ) {
                                it.upgradePhoneDeeplink
                            }
                        } else {
                            val upgradeUrl = cms.webUrlLink(
                                cmsUtils.isEnglishLanguage(),
                                deeplink.upgradePhoneDeeplinkEng,
                                deeplink.upgradePhoneDeeplinkSpn
                            ) {
                                it.upgradePhoneDeeplink
                            }
                            "$upgradeUrl&lineId=$msisdn"
                        }
                        navManager.handleUrl(url)
                        trackEvent(
                            eventName = "Check Upgrade Device Card Click",
                            itemName = "Upgrade To The Newest Phone",
                            eventCategory = "Button Click",
                            eventAction = "Upgrade Device"
                        )
                    }

                    // This event is matched by equality rather than an is-check because it is a
                    // single object. The EIP page is always opened first, and the tracking that
                    // follows reads state at that later point.
                    DeviceDetailEvents.OnFinanceCardClick -> {
                        navManager.handleUrl(cms.webUrlLink(
                            cmsUtils.isEnglishLanguage(),
                            deeplink.lineDetailEipEng,
                            deeplink.lineDetailEipSpn
                        ) {
                            it.lineDetailEip
                        })
                        // When isMultipleEIPAvailable is true the tracked eip_user_type is
                        // multiple, otherwise single. The payment_status and eip_status values are
                        // fixed strings whatever the data holds.
                        val data = state.value.deviceDetailsData
                        // Tracked only when the device has financing data
                        data?.deviceFinance?.let { deviceFinance ->
                            trackEvent(
                                eventName = "View All Monthly Payments Click",
                                itemName = "Financing",
                                eventCategory = "Button Click",
                                eventAction = "Financing",
                                attributes = mapOf(
                                    "payment_status" to "Ongoing",
                                    "eip_status" to "Enrolled",
                                    "eip_user_type" to if (deviceFinance.isMultipleEIPAvailable)
                                        "multiple" else "single"
                                )
                            )
                        }
                    }
                }
            }
        }
    )
}

// Picks the language-specific web-wrapped URL from the CMS config, falling back to the given defaults.
private fun ICmsRepository.webUrlLink(
    isEN: Boolean,
    engFallback: String,
    spnFallback: String,
    selector: (SelfCareWebWrappedUrls) -> WebWrappedUrlsLang?
): String {
    // A null anywhere in the chain from getConfig down to webWrappedUrls, or a null result from
    // the selector, leaves urls null and makes the fallbacks apply.
    val urls = getConfig()?.modules?.selfcare?.webWrappedUrls
        ?.let { selector(it) }
    // Each language falls back on its own. With isEN false, an entry whose eng is set but whose
    // spn is null still returns spnFallback, never the English URL.
    return if (isEN) urls?.eng ?: engFallback else urls?.spn ?: spnFallback
}


/**
 * Gets the plan summary view model from Hilt and passes screen events straight to its onEvent.
 */
@Composable
fun planSummaryScreenLambda(backStackEntry: NavBackStackEntry) {
    val viewModel = hiltViewModel<SelfCarePlanSummaryViewModel>()
    SelfCarePlanSummaryScreen(viewModel = viewModel, onEvent = viewModel::onEvent)
}


/**
 * Account activity follows the same pattern, with events forwarded directly to the view model.
 */
@Composable
fun accountActivityScreenLambda(backStackEntry: NavBackStackEntry) {
    val viewModel = hiltViewModel<AccountActivityViewModel>()
    AccountActivityScreen(
        viewModel = viewModel,
        onEvent = viewModel::onEvent
    )
}
