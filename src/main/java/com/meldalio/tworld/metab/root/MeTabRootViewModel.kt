/*
 * Drives the Me tab's root screen. On creation it reads the CMS "me" module config, the auth level
 * and the ScamShield flag into MeTabRootScreenState, starts the profile fetch and the billing card
 * listener, and logs the screen view. UI actions arrive through onEvent, which updates state,
 * navigates through NavigationManager, opens chat through IChatHandler or sends MQTT analytics
 * built by sendAnalyticEvent. Login and unread-notification events reach onEventBusEvent through
 * the default EventBus, which the view model joins in init and leaves in onCleared. Several steps
 * run in viewModelScope coroutines, so their state updates can land after init returns.
 */
package com.meldalio.tworld.metab.root

import androidx.core.net.toUri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.campaign.reusable.CampaignReusableImpl
import com.meldalio.tworld.campaigninterface.campaignReusable.CampaignReusable
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.metab.R
import com.meldalio.tworld.metab.analytic.trackAuthAwareEvent
import com.meldalio.tworld.metab.analytic.trackButtonImpression
import com.meldalio.tworld.metab.reusable.BenefitsImplReusable
import com.meldalio.tworld.metab.reusable.LinkFarmReusableImpl
import com.meldalio.tworld.metabinterface.reusable.BenefitsDetailReusable
import com.meldalio.tworld.metabinterface.reusable.LinkFarmReusable
import com.meldalio.tworld.scamshieldinterface.models.repository.IScamShieldRepository
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcore.utils.NotificationUnreadMessageCount
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.contactsmanager.ContactsRepository
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.billing.analytics.BillingAnalyticsManager
import com.valsaro.billinginterface.resuableui.IBillingCard
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import com.valsaro.feature.commerceinterface.reusables.IAddALineCard
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * Hilt-injected view model that also implements DefaultLifecycleObserver; the reusable card
 * implementations it receives are re-exposed below as interface-typed properties for the screen to
 * render.
 */
@HiltViewModel
class MeTabRootViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    val meTabBillingCard: IBillingCard,
    benefitsReusableImpl: BenefitsImplReusable,
    linkFarmReusableImpl: LinkFarmReusableImpl,
    campaignReusableImpl: CampaignReusableImpl,
    internal val authServiceProvider: AuthServiceProvider,
    internal val cmsRepository: ICmsRepository?,
    private val discoverAnalyticManager: TWAnalyticManager,
    private val languageService: LanguageService,
    private val chatHandler: IChatHandler,
    private val navigationManager: NavigationManager,
    val addAlineCard: IAddALineCard,
    private val contactsRepository: ContactsRepository,
    private val scamShieldRepository: IScamShieldRepository,
    private val appConfigPreferences: AppConfigPreferences,
    internal val billingAnalyticsManager: BillingAnalyticsManager,
    deeplinkUtils: DeeplinkUtils
) : BaseViewModel<MeTabRootEvent, MeTabRootScreenState>(mAnalyticsHelper),
    DefaultLifecycleObserver {
    /**
     * Each of these three holds the injected implementation under its interface type, so callers
     * see only the interface.
     */
    val benefitsReusable: BenefitsDetailReusable = benefitsReusableImpl
    val linkFarmReusable: LinkFarmReusable = linkFarmReusableImpl
    val campaignReusable: CampaignReusable = campaignReusableImpl
    private lateinit var items: List<Any>
    init {
        // Paired with unregister in onCleared, so the subscription does not outlive the view
        // model.
        EventBus.getDefault().register(this)
        // false marks this first profile fetch as not being a pull-to-refresh.
        checkAuthenticationStatus(false)
        refreshScamShieldStatus()
        val meConfig = cmsRepository?.getConfig()?.modules?.me
        val isMagentaPassEnabled = meConfig?.enableMagentaPass == true
        val magentaPassDeeplink = meConfig?.magentaPassDeeplink
        // The link carries tag=club_magenta_pass. When it is clicked, the OnDeeplinkClicked branch
        // matches "walletpass" in the URL and reads that tag as the wallet location argument.
        val walletPassDeeplink =
            "${deeplinkUtils.schemeUri}walletpass?tuesday_user=true&tag=club_magenta_pass"
        updateState {
            // Starts as the CMS deeplink, and the callback replaces it only when the default
            // wallet link applies. For example, enabled with a CMS link "x" keeps "x", while
            // disabled, or enabled with an empty CMS link, gives walletPassDeeplink.
            var passDeeplink = magentaPassDeeplink
            resolveMagentaPassDeeplink(
                isMagentaPassEnabled = isMagentaPassEnabled,
                magentaPassDeeplink = magentaPassDeeplink,
                deeplink = walletPassDeeplink
            ) { deeplink ->
                passDeeplink = deeplink
            }
            it.copy(magentaPassDeeplink = passDeeplink)
        }
        viewModelScope.launch {
            updateRestrictedAndStandardUserFlags()
        }
        // CmsDataStateUpdate is applied as a function from the current state to the next one,
        // placed before the billing-card check below, which reads state.
        updateState {
            CmsDataStateUpdate(this@MeTabRootViewModel)(it)
        }
        // The flag is checked once, here; if it turns true later, this code starts no click
        // listener.
        if (state.value.isBillingCardEnabled == true) {
            viewModelScope.launch {
                ListenBillingCardClicksAction(this@MeTabRootViewModel)()
            }
        }
        // Log initial screen view
        sendAnalyticEvent(
            eventAction = "Me Screen",
            actionType = "Screen",
            subCat = "Me Profile"
        )
        // Reads the CMS config a second time. A null repository or a missing flag leaves the
        // link farm section shown.
        updateState {
            val me = cmsRepository?.getConfig()?.modules?.me
            it.copy(
                enableBillingAndPayments = me?.enableBillingAndPayments != false,
                enableAdditionalTasks = me?.enableAdditionalTasks != false
            )
        }
    }

    /**
     * Builds one MQTT analytics event. v2 adds event_version 2 and networkAuth adds
     * click_to_action "1". For example, v2 = true with networkAuth = true gives {event_version=2,
     * click_to_action="1"}, and both false give an empty map. The channel is always "Me" and the
     * category "Event Attribute", whatever screenName says.
     */
    private fun sendAnalyticEvent(
        eventAction: String,
        actionType: String,
        subCat: String,
        networkAuth: Boolean = false,
        v2: Boolean = false,
        screenName: String = "Me",
        subCategory: String? = null,
        buttonclickfrom: String? = null,
    ) {
        val versionParams: Map<String, Any> = if (v2) {
            mapOf("event_version" to 2)
        } else emptyMap()

        val eventParams = if (networkAuth) {
            versionParams + mapOf("click_to_action" to "1")
        } else versionParams

        val attribute = MQTTAttribute(
            subSection = subCat,
            channel = "Me",
            action = actionType,
            screenName = screenName,
            subCategory = subCategory,
            clickPage = buttonclickfrom,
            loggingData = eventParams
        )

        val analyticInfo = MQTTAnalyticInfo(
            "Event Attribute",
            "Me",
            eventAction,
            attribute
        )
        discoverAnalyticManager.logMqttEvent(analyticInfo)
    }

    // Hands out the default wallet pass deeplink unless the pass is enabled with its own CMS deeplink
    private fun resolveMagentaPassDeeplink(
        isMagentaPassEnabled: Boolean,
        magentaPassDeeplink: String?,
        deeplink: String?,
        onResult: (String) -> Unit
    ) {
        // When the pass is enabled and the CMS deeplink is non-empty, onResult is never called, so
        // the caller keeps the CMS link. A null default deeplink is passed on as "".
        if (isMagentaPassEnabled) {
            if (magentaPassDeeplink.isNullOrEmpty()) {
                onResult(deeplink ?: "")
            }
        } else {
            onResult(deeplink ?: "")
        }
    }

    /**
     * Returns "PAH" or "Standard" for the profile_type analytics attribute. The BooleanRef starts
     * false, so the result is "Standard" unless IsPahUserAction sets element to true.
     */
    internal suspend fun getProfileType(): String {
        // The PAH check may suspend, so it is awaited before the flag is read.
        val isPAH = Ref.BooleanRef()
        IsPahUserAction(this, isPAH)()
        return if (isPAH.element) "PAH" else "Standard"
    }

    /**
     * Records the current auth level in state, falling back to the LOA0 code when none is
     * returned. isLOA0 is true when the level differs from the LOA0 code, and only then is
     * HitGetProfileApiAction launched, with isPullToTRefresh passed through to it.
     */
    private fun checkAuthenticationStatus(isPullToTRefresh: Boolean) {
        val isLOA0 =
            authServiceProvider.getAuthLevel() != AuthorizationLevels.LOA0.code
        Timber.tag("Profile Integration")
            .d("Me Tab Root Model: checkForAuthenticationStatus-$isLOA0")

        updateState {
            it.copy(userAuthLevel = authServiceProvider.getAuthLevel() ?: AuthorizationLevels.LOA0.code)
        }
        if (isLOA0) {
            Timber.tag("Profile Integration").d("Me Tab Root Model: LOA0")
            viewModelScope.launch {
                HitGetProfileApiAction(this@MeTabRootViewModel, isPullToTRefresh)()
            }
        }
    }

    /**
     * Scam Shield card analytics for both load and click. isLoad picks the action names, and the
     * sub category follows isLoa0OrMsisdnOnly at the time of the call. NavigateToScamShield calls
     * it with false.
     */
    fun sendScamShieldCardEvent(isLoad: Boolean) {
        sendAnalyticEvent(
            eventAction = if (isLoad) "Scam Shield Card Load" else "Scam Shield Card Click",
            actionType = if (isLoad) "Load" else "Button Click",
            subCat = "Scam Shield",
            v2 = true,
            networkAuth = true,
            screenName = "Home",
            subCategory = if (state.value.isLoa0OrMsisdnOnly) "Unauthenticated" else "Authenticated"
        )
    }

    /**
     * Dispatches each UI event from the screen; most branches pair a navigation or state change
     * with an analytics call.
     */
    override fun onEvent(event: MeTabRootEvent) {
        when (event) {
            MeTabRootEvent.OnUnauthenticatedUserManageClick -> {
                // Logs the button impression with the localized log-in label before navigating to
                // the onboarding welcome route.
                discoverAnalyticManager.trackButtonImpression(
                    featureName = "Me",
                    buttonType = null,
                    buttonName = languageService.getFormattedString(R.string.log_in)
                )
                navigationManager.handleUrl(Route.Onboarding.buildWelcomeRoute())
                sendAnalyticEvent(
                    eventAction = "Welcome Screen Log in Click",
                    actionType = "Button Click",
                    subCat = "Log in",
                    v2 = true,
                    networkAuth = true,
                    screenName = "Welcome",
                    buttonclickfrom = "Welcome",
                    subCategory = "Authentication"
                )
            }

            MeTabRootEvent.OnUnauthenticatedScreenLoaded -> {
                sendAnalyticEvent(
                    eventAction = "Manage Welcome Screen",
                    actionType = "Screen",
                    subCat = "Welcome",
                    v2 = true,
                    networkAuth = false,
                    screenName = "Welcome",
                    buttonclickfrom = "Welcome",
                    subCategory = "Authentication"
                )
            }

            // Navigation happens first for every user, and only the analytics differ. Users who
            // are not LOA0 or MSISDN-only get an extra button impression and Me-screen names, the
            // others get Welcome-screen names.
            MeTabRootEvent.OnSettingClick -> {
                navigationManager.navigateToRoute("me_tab_setting")
                if (!state.value.isLoa0OrMsisdnOnly) {
                    discoverAnalyticManager.trackButtonImpression(
                        featureName = "Me",
                        buttonType = null,
                        buttonName = "Settings"
                    )
                    sendAnalyticEvent(
                        eventAction = "Me-Settings Click",
                        actionType = "Button Click",
                        subCat = "Settings",
                        v2 = true,
                        networkAuth = true
                    )
                } else {
                    sendAnalyticEvent(
                        eventAction = "Welcome Screen Settings Click",
                        actionType = "Button Click",
                        subCat = "Settings",
                        v2 = true,
                        networkAuth = true,
                        screenName = "Welcome",
                        buttonclickfrom = "Welcome",
                        subCategory = "Authentication"
                    )
                }
            }

            MeTabRootEvent.OnProfileImageClick -> {
                navigationManager.dispatchCommand(NavigationBase.profileScreen)
            }

            is MeTabRootEvent.OnDeeplinkClicked -> {
                when {
                    // Wallet pass links are not handed to handleUrl; they are resolved into an
                    // in-app location from the local app config's walletPass settings. If the
                    // config, its walletPass entry or the location for the tag is missing, nothing
                    // is navigated, but the click is still logged below.
                    event.url.contains("walletpass") -> {
                        val uri = event.url.toUri()
                        val argument = uri.getQueryParameter("tag")
                        // Reads the local app config off the main thread, so the location is
                        // known before navigating.
                        viewModelScope.launch {
                            val appConfig = withContext(Dispatchers.IO) {
                                appConfigPreferences.getLocalAppConfig()
                            }
                            appConfig?.walletPass?.config?.walletLocation(
                                argument
                            )?.let { location ->
                                navigationManager.navigateToLocation(
                                    location
                                )
                            }
                        }
                        // Sent right away, without waiting for the coroutine above, so the click
                        // is logged even when no navigation follows.
                        sendAnalyticEvent(
                            eventAction = "Welcome Magenta Pass Click",
                            actionType = "Button Click",
                            subCat = "Magenta Pass",
                            v2 = true,
                            networkAuth = true,
                            screenName = "Welcome",
                            buttonclickfrom = "Welcome",
                            subCategory = "Authentication"
                        )
                    }
                    else -> {
                        // Any other URL goes straight to the navigation manager.
                        navigationManager.handleUrl(event.url)
                    }
                }
            }

            MeTabRootEvent.NavigateToScamShield -> {
                // Logs the click (isLoad = false) before navigating.
                sendScamShieldCardEvent(false)
                navigationManager.navigateToRoute("scamshield")
            }

            is MeTabRootEvent.StartLPChat -> {
                // Shows the chat loading state until the handler calls onClosed, which clears it.
                updateState {
                    it.copy(isChatLoading = true)
                }
                //  Chat handler will be called here
                chatHandler.openChat(
                    event.activity,
                    "Root Screen",
                    onClosed = { updateState { it.copy(isChatLoading = false) } }
                )
            }

            is MeTabRootEvent.UpdateChatIcon -> {

                // The unread count is fetched in its own coroutine, so the agent chat opens
                // without waiting for it.
                viewModelScope.launch {
                    unReadMessageCount()
                }
                chatHandler.openChatForAgent(
                    event.activity,
                    "Root Screen",
                    null,
                    onClosed = ChatBotOnAction(this@MeTabRootViewModel)
                )
            }

            // Two independent coroutines: one logs the billing impression, the other builds the
            // Home Screen attributes. The second must run in a coroutine because getProfileType
            // suspends, and its state reads happen when that coroutine runs.
            MeTabRootEvent.OnScreenShow -> {
                viewModelScope.launch {
                    LogBillingImpressionAction(this@MeTabRootViewModel)()
                }
                discoverAnalyticManager.trackAuthAwareEvent(
                    screenName = "Me",
                    isUserLoggedIn = !state.value.isLoa0
                )
                viewModelScope.launch {
                    val attributes = mutableMapOf(
                        "action" to "Screen",
                        "sub_category" to if (state.value.isLoa0) "Unauthenticated Home" else "Authenticated Home",
                        "sub_section" to if (state.value.isLoa0) "Unauthenticated Home" else "Authenticated Home",
                        "channel" to "Me",
                        "screen_name" to "Home",
                        "login_type" to if (
                            authServiceProvider.getAuthLevel() == AuthorizationLevels.LOA2.toString() ||
                            authServiceProvider.getAuthLevel() == AuthorizationLevels.LOA3.toString()
                        ) "sign-in" else "Network auth",
                        "profile_type" to getProfileType(),
                        "event_version" to 2

                    )

                    trackEvent(
                        category = "Me",
                        action = "Event Attribute",
                        name = "Home Screen",
                        props = attributes,
                    )
                }
            }

            is MeTabRootEvent.UpdateBANOnToolbar -> {
                // Fills the account number only when none is set, so the first non-empty BAN stays
                // and later ones are ignored.
                if (state.value.billingAccountNo.isNullOrEmpty()) {
                    updateState { it.copy(billingAccountNo = event.ban) }
                }
            }

            // Passes true so the profile fetch is marked as a pull-to-refresh. The refresh stays
            // on until OnPullToRefreshFinish ends it.
            MeTabRootEvent.OnPullToRefresh -> {
                checkAuthenticationStatus(true)
                updateState(PullToRefreshStartUpdate)
            }

            MeTabRootEvent.OnPullToRefreshFinish -> {
                updateState(PullToRefreshStopUpdate)
            }

            is MeTabRootEvent.OnViewAccountClicked -> {
                // Falls back to a fixed account URL when the repository is null or the config has
                // no accessAccountUrl.
                val accessUrl = cmsRepository?.getConfig()?.modules?.me?.accessAccountUrl
                    ?: "https://account.example/"
                navigationManager.handleUrl(accessUrl)
            }

            is MeTabRootEvent.OnCampaignReload -> {
                updateState { it.copy(reloadStateCampaignData = event.reloadData) }
            }

            MeTabRootEvent.OnUpdateUserContactBitmap -> {
                // With no msisdn in state, the event does nothing.
                state.value.msisdn?.let { msisdn ->
                    updatePhoneContacts(msisdn)
                }
            }

            MeTabRootEvent.UpdateScamShieldStatus -> refreshScamShieldStatus()

        }
    }

    /**
     * Only ever switches the widget on; a config that later disables ScamShield leaves an earlier
     * true in place. Runs at init and on UpdateScamShieldStatus.
     */
    private fun refreshScamShieldStatus() {
        val scamShieldEnabled =
            cmsRepository?.getConfig()?.modules?.me?.enableScamShield == true
        if (scamShieldEnabled) {
            updateState { it.copy(isScamShieldWidgetEnabled = true) }
        }
    }

    // Looks the user's own number up in the contacts, for the contact's photo in the top bar.
    internal fun updatePhoneContacts(msisdn: String) {
        // Without contacts permission there is no lookup, and the bitmap in state is left as it
        // is.
        if (!contactsRepository.hasPermission()) return
        viewModelScope.launch {
            // Only the first returned contact is used; an empty result stores a null bitmap, which
            // clears any earlier one.
            val bitmap = contactsRepository.saveContacts(arrayListOf(msisdn)).firstOrNull()?.bitmap
            updateState { it.copy(userContactBitmap = bitmap) }
        }
    }

    /**
     * Expects getChatState to return a Deferred that resolves to an Int. If it is not a Deferred,
     * or the awaited value is not an Int, the function returns and the badge count stays
     * unchanged.
     */
    private suspend fun unReadMessageCount() {
        val count = (chatHandler.getChatState() as? Deferred<*>)?.await() as? Int ?: return
        updateState { it.copy(unreadMessageBadgeCount = count) }
    }

    /**
     * Starting state for BaseViewModel, which the init steps above then fill in.
     */
    override fun createInitialState(): MeTabRootScreenState {
        return MeTabRootScreenState()
    }

    /**
     * Unregisters before super.onCleared, matching the register call in init.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    @Subscribe
    fun onEventBusEvent(event: Any) {
        when (event) {
            is LoginEvent.OnLoginSuccess -> {
                // Logged in
                checkAuthenticationStatus(false)
            }

            is LoginEvent.OnLoginFailure -> {
                // login failed
            }

            is NotificationUnreadMessageCount.onUnreadMessageuccess -> {
                // Each unread-message notification bumps the badge by one on top of the current
                // count, which unReadMessageCount may later overwrite with the count from the chat
                // handler.
                updateState {
                    it.copy(unreadMessageBadgeCount = it.unreadMessageBadgeCount + 1)
                }
            }
        }
    }

}
