/*
 * Drives the Discover home screen. It loads the home list from the BFF client, keeps the result in
 * one HomeModelState flow plus a snapshot list of card components, and routes taps on links,
 * action reactions, chat, wallet and notifications to navigation and analytics. A load runs
 * through loadHomeContent, fetchHomeContentCoroutine and updateHomeContent, and each failure
 * becomes a snackbar whose action retries or opens another screen. A new geolocation id in the app
 * state, or a CLOSE reaction that asks for a refresh, evicts the cached home response and reloads.
 * Login events arrive over the default EventBus, which the view model joins at creation and leaves
 * in onCleared.
 */
package com.garnolia.discover.ui

import android.app.Activity
import android.net.Uri
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.feature.discoverinterface.error.ErrorSnackbarHelper
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.feature.discoverinterface.util.MagentaStatusUtil
import com.meldalio.tworld.inappmessages.IMessageEventListener
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcore.utils.NotificationUnreadMessageCount
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.model.EligibilityProfile
import com.pelvimex.userprofileinterface.model.ExecutionResults
import com.pelvimex.userprofileinterface.model.Profile
import com.pelvimex.userprofileinterface.model.ServiceProfile
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.models.action.Reactions
import com.valsaro.core.model.models.home.HomeModel
import com.valsaro.core.model.models.messages.MessageBubbleData
import com.valsaro.core.model.util.AccessibilityUtils
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import com.valsaro.core.ui.common.dialog.ErrorDialogAnalyticsHelper
import com.garnolia.discover.R
import com.garnolia.discover.analytics.HomeAnalyticManager
import com.garnolia.discover.analytics.buildImpressionAttributes
import com.garnolia.discover.common.BaseViewModel
import com.garnolia.discover.network.DiscoverBFFApiClient
import com.garnolia.discover.radar.RadarTracker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import java.util.ArrayList

/**
 * Hilt-injected view model that also acts as an IMessageEventListener; the error helper and app
 * config preferences are passed to BaseViewModel and are not kept as fields here.
 */
@HiltViewModel
class HomeScreenViewModel @Inject constructor(
    val discoverBFFApiClient: DiscoverBFFApiClient,
    errorHelper: ErrorDialogAnalyticsHelper,
    private val errorSnackbarHelper: ErrorSnackbarHelper,
    val coreUtil: CoreUtility,
    val globalInfo: GlobalInfo,
    val accessibilityUtils: AccessibilityUtils?,
    val navigationManager: NavigationManager,
    appConfigPreferences: AppConfigPreferences,
    val homeAnalyticManager: HomeAnalyticManager,
    val languageService: LanguageService,
    private val snackBarDelegate: SnackBarDelegate,
    private val iLoginPrefs: ILoginPreference,
    val cacheManager: CacheManager,
    val authServiceProvider: AuthServiceProvider,
    private val magentaStatusUtil: MagentaStatusUtil,
    private val analyticsHelper: IAnalyticsHelper,
    private val chatHandler: IChatHandler
) : BaseViewModel(appConfigPreferences), IMessageEventListener {

    /**
     * The single mutable home state; every update goes through update { copy(...) } so concurrent
     * writers do not lose fields.
     */
    val mutableHomeState = MutableStateFlow(HomeModelState())
    val homeStateFlow: StateFlow<HomeModelState> = mutableHomeState.asStateFlow()

    val bubbleDataState = MutableStateFlow(MessageBubbleData())
    val bubbleDataFlow: StateFlow<MessageBubbleData> = bubbleDataState.asStateFlow()

    /**
     * Card list shared by reference with HomeModelState.modelList, so adding or removing here
     * changes what the state already points to.
     */
    val components: SnapshotStateList<BaseComponent> = mutableStateListOf()
    /**
     * One visibility transition per home group, rebuilt by updateHomeContent and exposed as
     * sectionVisibleStateList.
     */
    val groupTransitionStates = ArrayList<MutableTransitionState<Boolean>>()

    /**
     * Optional tracker set from outside; it is only asked to track the user's location after a
     * full successful home load.
     */
    var radarTracker: RadarTracker? = null
    /**
     * Context string handed to the chat handler when the chat screen opens.
     */
    var chatContext: String = ""
    /**
     * The geolocation id the home was last loaded for; the radar listener compares new app states
     * against it.
     */
    private var accountId: String? = null

    var hasPendingRequest = false
    /**
     * A location held back until login succeeds; onEventBusEvent navigates to it and then clears
     * it.
     */
    private var pendingLocation: Location? = null
    private var pendingTitle: String? = null
    /**
     * Subtracted from the snackbar's 80 dp bottom padding, so an offset of 16 gives 64 dp.
     */
    var snackbarOffset= 0.0f
    var lastParameters: String? = null
    var hasUnreadMessages = false

    val eventFlow = Channel<Any>(Channel.RENDEZVOUS).receiveAsFlow()

    init {
        // Gives the analytics manager a read-only view of the same state so its events can read
        // the current home model.
        homeAnalyticManager.modelState = mutableHomeState.asStateFlow()
        updateMagentaStatusText()
        // Collects app state for the lifetime of the view model scope; the collection never ends
        // on its own.
        viewModelScope.launch {
            listenRadarChangesCoroutine()
        }
        observeLoginChanges(globalInfo)
        // Registration lets onEventBusEvent receive login and unread-count events; onCleared must
        // undo it or the bus keeps a reference to this view model.
        EventBus.getDefault().register(this)
    }

    /**
     * These getters read the current home model's reward and rule fields and return an empty
     * string when no home is loaded or the field is null; errorImpression builds its analytics
     * from them.
     */
    fun getRewardStatus(): String{
        return homeStateFlow.value.homeModel?.reward?.status.orEmpty()
    }

    fun getIncentiveName(): String{
        return homeStateFlow.value.homeModel?.incentiveName.orEmpty()
    }

    fun getRewardType(): String{
        return homeStateFlow.value.homeModel?.reward?.type.orEmpty()
    }

    fun getRewardPartner(): String{
        return homeStateFlow.value.homeModel?.reward?.partner?.toString().orEmpty()
    }

    fun getRuleName(): String{
        return homeStateFlow.value.homeModel?.ruleName.orEmpty()
    }

    /**
     * Captures module and fromCarousel, so the caller supplies the link's text, action text and url.
     */
    fun handleHyperlink(
        module: BaseComponent,
        fromCarousel: Boolean = false
    ): (String?, String?, String?) -> Unit = { _, linkText, url ->
        onHyperlinkClicked(module, fromCarousel, linkText.orEmpty(), url.orEmpty())
    }

    /**
     * Runs on the IO dispatcher and forces the screen name to "tuesdays"; a null impression stays
     * null because copy is only called through the safe call.
     */
    fun logImpression(impressionInfo: BaseImpressionInfo?) {
        viewModelScope.launch(Dispatchers.IO) {
            homeAnalyticManager.analyticManager.logImpression(info = impressionInfo?.copy(screenName = "tuesdays"))
        }
    }

    /**
     * Every argument is optional, so a bare call logs an offer click with the "Offer CTA" action
     * name.
     */
    fun logInteraction(
        impressionInfo: BaseImpressionInfo? = null,
        loggingData: Map<String, String>? = null,
        impressionAttributes: Map<String, Any?>? = null,
        linkName: String = "Offer CTA"
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            homeAnalyticManager.logOfferClick(
                info = impressionInfo,
                attributes = loggingData,
                componentAttributes = impressionAttributes,
                mqttEventAction = linkName
            )
        }
    }

    /**
     * Order matters: the shimmer is hidden first, then the cards are replaced, any snackbar is
     * dismissed, and only then is the state published with isLoading false.
     */
    fun updateHomeContent(content: HomeModel?) {
        clearTransientState()
        components.clear()
        // Null content or a null model list leaves the card list empty.
        content?.modelList?.let { components.addAll(it) }
        dismissSnackbar()
        // Transition states are rebuilt only when the model has a group list; otherwise the
        // previous states stay in place.
        content?.groupList?.let { groups ->
            val size = groups.size
            groupTransitionStates.clear()
            // One hidden transition per group, so three groups give three states, all starting at
            // false.
            for (index in 0 until size) {
                groupTransitionStates.add(MutableTransitionState(false))
            }
        }
        // modelList is given the shared components list itself rather than a snapshot.
        mutableHomeState.update {
            it.copy(
                isLoading = false,
                homeModel = content,
                modelList = components,
                sectionVisibleStateList = groupTransitionStates
            )
        }
    }

    // A pull to refresh drops the cards held in memory before the home is loaded again
    fun clearHomeData() {
        components.clear()
        mutableHomeState.update { it.copy(homeModel = null, modelList = null) }
    }

    fun stopRefreshing() {
        mutableHomeState.update {
            it.copy(isLoading = false)
        }
    }

    /**
     * onStart runs right away, before the request; all callbacks are also passed into the
     * coroutine so an error snackbar can retry with the same set.
     */
    fun handleActionReaction(
        bffApiClient: DiscoverBFFApiClient,
        actionId: String,
        onStart: (() -> Unit)?,
        onDone: (() -> Unit)?,
        onSuccess: ((Any?) -> Unit)?,
        onError: ((Any?) -> Unit)?
    ){
        onStart?.invoke()
        viewModelScope.launch {
            // The coroutine receives onSuccess in its onInteractive slot and onError in its
            // onNavigation slot.
            performActionReactionCoroutine(actionId,bffApiClient,onDone,onStart,onSuccess,onError)
        }
    }
    fun handleActionReactionClick(
        interactiveModule: BaseComponent,
        assetId: String
    ) {
        // Positional mapping: actionReactionStart is onStart, actionReactionSuccess is onDone,
        // actionReactionFailure handles INTERACTIVE reactions and actionReactionDone handles
        // NAVIGATION reactions.
        handleActionReaction(
            bffApiClient = discoverBFFApiClient,
            assetId,
            { actionReactionStart() },
            { actionReactionSuccess() },
            { result -> actionReactionFailure(interactiveModule, result) },
            { result -> actionReactionDone(result) }
        )
    }

    /**
     * When the auth level equals LOA0's code and the location's scope requires auth, the location
     * is parked in pendingLocation and the welcome route opens; otherwise navigation happens at
     * once.
     */
    fun navigateToLocation(location: Location) {
        val isLoggedIn = authServiceProvider.getAuthLevel() == AuthorizationLevels.LOA0.code
        if (isLoggedIn && location.scope.requiresAuth == true) {
            pendingLocation = location
            navigationManager.handleUrl(Route.Onboarding.buildWelcomeRoute())
        }else{
            dismissSnackbar()
            navigationManager.navigateToLocation(location)
        }
    }

    /**
     * Only hides the shimmer; the loading flag is handled separately by stopRefreshing.
     */
    private fun clearTransientState() {
        mutableHomeState.update { currentState ->
            currentState.copy(
                showShimmer = false
            )
        }
    }

    /**
     * Marks chat as loading and clears any earlier failure before opening it; the close callback
     * later resets the loading flag.
     */
    fun launchLPChatScreen(activity: Activity) {
        mutableHomeState.update { currentState ->
            currentState.copy(
                isChatLaunchFailed = false,
                isChatLoading = true
            )
        }

            chatHandler.openChat(
                activity,
                source = "Discover Home",
                chatContext,
                onClosed = launchLpChatScreenCallback()
            )

    }

    /**
     * Logs the bell tap with the descriptor "button" before moving to the messages route.
     */
    fun onNotificationBellClicked() {
        dismissSnackbar()
        val text = "BUTTON".lowercase()
        logInteraction(
            impressionInfo = BaseImpressionInfo(
                screenName = "tuesdays",
                element = "notificationbell",
                descriptor = text
            ),
            linkName = "Notification Bell"
        )
        navigationManager.navigateToRoute(NavigationBase.messages.route)
    }

    /**
     * Records the current geolocation id before fetching, so the radar listener does not start a
     * second load for the same id.
     */
    fun loadHomeContent() {
        mutableHomeState.update {
            it.copy(showShimmer = true)
        }
        accountId = globalInfo.appState.value.geoLocationId
        viewModelScope.launch {
            fetchHomeContentCoroutine()
        }
    }

    /**
     * Sends a fixed set of Home screen attributes with the given label through the analytics
     * helper.
     */
    fun trackTuesdaysEvent(label: String) {
        val tuesdaysAttributes = mapOf(
            "action" to "Screen",
            "sub_category" to "Home",
            "sub_section" to "Home",
            "screen_name" to "Home",
            "channel" to "Tuesdays"
        )
        analyticsHelper.trackEvent(
            "Event Attribute",
            "Tuesdays", label, "Home Screen",
            tuesdaysAttributes
        )
    }

    /**
     * Only tracks the tap; opening the wallet is done by launchWalletScreen.
     */
    fun onWalletFabClicked() {
        trackTuesdaysEvent("My Stuff")
    }

    fun launchWalletScreen() {
        viewModelScope.launch(block = HomeScreenViewModelLaunchWalletScreen1(this))
    }

    fun updateChatIcon(activity: Activity) {
        chatHandler.openChatForAgent(
            activity = activity,
            screenName = "Home Screen",
            source = null,
            onClosed = UpdateChatIconAction(this)
        )
    }

    companion object {
        // The home's API errors that mean the user is not eligible for Tuesdays
        private val ineligibleCodes = listOf(
            "BFF_TUESDAY_ERR_20001", "BFF_TUESDAY_ERR_20002", "BFF_TUESDAY_ERR_20003", "BFF_TUESDAY_ERR_30000"
        )

        /**
         * Index of the last card on tab 0, or -1 when the list is null or has none; tab positions
         * 0, 0, 1 give 1.
         */
        fun getFirstSectionLastIndex(components: List<BaseComponent>?): Int =
            components?.indexOfLast { it.tabPosition == 0 } ?: -1

        /**
         * One past the module position of the last tab-0 card; position 3 gives 4, and a null
         * list, no tab-0 card or a null position gives 1.
         */
        fun computeNextModulePosition(components: List<BaseComponent>?) : Int {
            return (components?.findLast { it.tabPosition == 0 }
                ?.modulePosition ?: 0) + 1
        }
    }

    /**
     * Runs the MQTT send on the IO dispatcher; the carousel variant also reports the module's
     * visibility.
     */
    fun logMQTTCarouselLinkInteraction(
        topicName: String?,
        payload: BaseImpressionInfo?,
        module: BaseComponent
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            logMqttCarouselLinkCoroutine(topicName, payload, module)
        }
    }

    fun logMQTTImpression(
        topicName: String?,
        payload: BaseImpressionInfo?,
        module: BaseComponent?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            logMqttImpressionCoroutine(topicName,payload,module)
        }
    }

    /**
     * Any non-null status selects the "you are a" title, otherwise the welcome title; it runs at
     * creation and after each login success.
     */
    fun updateMagentaStatusText() {
        val status = magentaStatusUtil.getMagentaStatus()
        val titleText = if (status != null) {
            languageService.getFormattedString(R.string.message_you_are_a)
        } else {
            languageService.getFormattedString(R.string.message_welcome)
        }
        mutableHomeState.update {
            it.copy(
                toolbarTitle = titleText
            )
        }
    }

    fun setRefreshing(){
        mutableHomeState.update {
            it.copy(isLoading = true)
        }
    }

    /**
     * Any snackbar on screen is dismissed first, so a new one replaces it rather than stacking.
     */
    fun showSnackbar(
        msgType: String = languageService.getFormattedString(2132021765),
        msgText: String,
        cancelAction: (() -> Unit)?
    ) {
        dismissSnackbar()
        val message = snackBarDelegate.pendingMessage
        // The snackbar is shown only when the delegate's pending message contains "discover";
        // otherwise the call just dismisses the current snackbar.
        if(message?.contains("discover") == true) {
            snackBarDelegate.showSnackBar(
                message = msgText,
                additionalBottomPadding = Dp(80f - snackbarOffset),
                duration = SnackbarDuration.Indefinite,
                leftIconRes = R.drawable.ic_info,
                actionLabel = msgType,
                onActionClick = cancelAction
            )
        }
    }

    private suspend fun listenRadarChangesCoroutine() {
        globalInfo.appState.collect { appState ->
            val current = appState.geoLocationId
            // A null id is ignored; since accountId starts null, the first non-null id triggers a
            // load.
            if (current != null && accountId != current) {
                Timber.d("Geo location id has been changed $current OLD: $accountId")
                accountId = current
                // The cached home response is evicted so the reload fetches data for the new
                // location instead of the old one.
                cacheManager.evictCache("tuesday/auth/home", "DISCOVER")
                loadHomeContent()
            }
        }
    }

    /**
     * Opens the link first and then logs it; the MQTT carousel event is sent only for links tapped
     * inside a carousel.
     */
    private fun onHyperlinkClicked(module: BaseComponent, fromCarousel: Boolean, linkText: String, url: String) {
        dismissSnackbar()
        navigationManager.handleDeepLink(Uri.parse(url))
        val info = BaseImpressionInfo(
            screenName = "Tuesdays",
            moduleType = module.moduleType,
            element = linkText,
            descriptor = "link",
            destination = url
        )
        logInteraction(info, module.loggingData, module.buildImpressionAttributes(), "Offer Interaction")
        if (fromCarousel) {
            logMQTTCarouselLinkInteraction("Prizes-Link Interaction", info, module)
        }
    }

    private suspend fun fetchHomeContentCoroutine() {
        // Every result ends with the shimmer hidden and the loading flag cleared, either directly
        // or through updateHomeContent.
        when (val result = discoverBFFApiClient.getDiscoverHomeList()) {
            is NetworkResult.Success -> {
                updateHomeContent(result.response)
                // Location tracking starts only after a full success, not after a CustomSuccess.
                radarTracker?.trackUserLocation()
            }
            is NetworkResult.CustomSuccess -> {
                // A CustomSuccess fills the page only when nothing is loaded yet; if content is
                // already shown, it is kept and only the shimmer is hidden.
                if (homeStateFlow.value.homeModel == null) updateHomeContent(result.response) else clearTransientState()
                stopRefreshing()
            }
            is NetworkResult.NetworkError -> {
                stopRefreshing()
                clearTransientState()
                // The action retries the load and logs the tap with the same network error
                // details.
                showSnackbar(msgText = errorSnackbarHelper.getConnectionErrorMessage()) {
                    loadHomeContent()
                    logErrorAction(errorImpression(result.error.message, "network_error"), "error_retry_button")
                }
                logImpression(errorImpression(result.error.message, "network_error"))
            }
            is NetworkResult.ApiError -> {
                val impression = errorImpression(result.error?.message, "api_error", result.error?.code)
                // These codes get an ineligible message with a link to the ineligible screen
                // instead of a retry.
                if (result.error?.code in ineligibleCodes) {
                    // A user with no stored profile is stored as not eligible for Tuesdays, and the
                    // snackbar offers the ineligible screen
                    if (authServiceProvider.getUserProfile() == null) {
                        // Only when no profile is stored, a minimal profile with Tuesdays
                        // eligibility set to false is saved; an existing profile is left
                        // unchanged.
                        val eligibility = arrayListOf(EligibilityProfile("TUESDAYS", false))
                        authServiceProvider.setUserProfile(
                            UserProfileData(ExecutionResults(), Profile(serviceProfile = ServiceProfile(eligibilityProfile = eligibility)))
                        )
                    }
                    showSnackbar(
                        msgType = languageService.getFormattedString(2132021999),
                        msgText = languageService.getFormattedString(2132021998)
                    ) {
                        dismissSnackbar()
                        navigationManager.navigateToRoute("ineligibleUser?parameters={parameters}")
                        logErrorAction(impression, "learn_more")
                    }
                } else {
                    // Other API errors offer a retry that reloads the home.
                    showSnackbar(msgText = errorSnackbarHelper.getErrorMessage(result.error)) { loadHomeContent() }
                }
                logImpression(impression)
                // The API error is kept in the state as errorMessage; the other failure branches
                // do not set it.
                mutableHomeState.update { it.copy(isLoading = false, showShimmer = false, errorMessage = result.error) }
            }
            is NetworkResult.UnknownError -> {
                stopRefreshing()
                clearTransientState()
                // Unknown errors use the default message, and the throwable's text is used as the
                // error string for both the retry log and the impression.
                showSnackbar(msgText = errorSnackbarHelper.getDefaultErrorMessage()) {
                    loadHomeContent()
                    logErrorAction(errorImpression(result.throwable.toString(), "unknown_error"), "error_retry_button")
                }
                logImpression(errorImpression(result.throwable.toString(), "unknown_error"))
            }
        }
    }

    // A tap on an error snackbar's action is logged with the error it answered
    private fun logErrorAction(impression: BaseImpressionInfo, element: String) =
        logInteraction(impression.copy(element = element, descriptor = "button"))

    /**
     * The reward fields come from the home currently shown, so an error before any load reports
     * empty strings for them.
     */
    private fun errorImpression(message: String?, errorType: String, code: String? = null) = BaseImpressionInfo(
        screenName = "tuesdays",
        incentiveName = getIncentiveName(),
        ruleName = getRuleName(),
        partnerName = getRewardPartner(),
        status = getRewardStatus(),
        type = getRewardType(),
        reason = errorType,
        error = message,
        errorCode = code
    )

    private suspend fun performActionReactionCoroutine(
        actionId: String,
        bffApiClient: DiscoverBFFApiClient,
        onDone: (() -> Unit)?,
        onStart: (() -> Unit)?,
        onInteractive: ((Any?) -> Unit)?,
        onNavigation: ((Any?) -> Unit)?
    ) {
        // The request body is a map with the single key "id" set to the action id.
        val result = bffApiClient.interactionAction(hashMapOf("id" to actionId))
        // onDone runs on every outcome, before the result is examined.
        onDone?.invoke()
        when (result) {
            is NetworkResult.Success -> {
                // Only INTERACTIVE and NAVIGATION reaction types get a callback; any other type or
                // a missing reaction is ignored, but the snackbar is still dismissed.
                result.response.reactionInfo?.reactions?.let { reactions ->
                    when (reactions.type) {
                        "INTERACTIVE" -> onInteractive?.invoke(reactions)
                        "NAVIGATION" -> onNavigation?.invoke(reactions)
                    }
                }
                dismissSnackbar()
            }
            is NetworkResult.NetworkError -> {
                showSnackbar(msgText = errorSnackbarHelper.getConnectionErrorMessage()) {
                    // The retry goes through handleActionReaction, so onStart runs again before
                    // the new request.
                    handleActionReaction(bffApiClient, actionId, onStart, onDone, onInteractive, onNavigation)
                    logErrorAction(errorImpression(result.error.message, "network_error"), "error_retry_button")
                }
                logImpression(errorImpression(result.error.message, "network_error"))
            }
            is NetworkResult.ApiError -> {
                // The action of an API error's snackbar only logs its tap
                showSnackbar(msgText = errorSnackbarHelper.getErrorMessage(result.error)) {
                    logErrorAction(errorImpression(result.error?.message, "api_error", result.error?.code), "error_retry_button")
                }
                logImpression(errorImpression(result.error?.message, "api_error", result.error?.code))
            }
            is NetworkResult.CustomSuccess -> {
                dismissSnackbar()
            }
            else -> {
                // This branch covers UnknownError and any other result type; for a
                // non-UnknownError result the message becomes the string "null".
                val message = (result as? NetworkResult.UnknownError)?.throwable.toString()
                showSnackbar(msgText = errorSnackbarHelper.getDefaultErrorMessage()) {
                    handleActionReaction(bffApiClient, actionId, onStart, onDone, onInteractive, onNavigation)
                    logErrorAction(errorImpression(message, "unknown_error"), "error_retry_button")
                }
                logImpression(errorImpression(message, "unknown_error"))
            }
        }
    }

    /**
     * Shows the loading indicator while an action reaction is in flight; actionReactionSuccess
     * clears it.
     */
    private fun actionReactionStart() = setRefreshing()

    private fun actionReactionSuccess() = stopRefreshing()

    // An interactive CLOSE reaction removes the card, and refreshes the page when it asks to
    private fun actionReactionFailure(interactiveModule: BaseComponent, result: Any?) {
        // Anything that is not a Reactions value is ignored.
        val reactions = result as? Reactions ?: return
        if (reactions.moduleAction == "CLOSE") {
            // Removal works on the shared list, and the state is then updated again with that same
            // list.
            components.remove(interactiveModule)
            mutableHomeState.update { it.copy(modelList = components) }
            if (reactions.refreshPage) {
                // Sets the loading flag and evicts the cached home so the reload fetches fresh
                // cards.
                setRefreshing()
                cacheManager.evictCache("tuesday/auth/home", "DISCOVER")
                loadHomeContent()
            }
        }
    }

    /**
     * Only a reaction that carries a location navigates, after dismissing any snackbar.
     */
    private fun actionReactionDone(result: Any?) {
        (result as? Reactions)?.location?.let {
            dismissSnackbar()
            navigationManager.navigateToLocation(it)
        }
    }

    /**
     * When chat closes, onboarding is flagged to launch, the loading flag is cleared and the badge
     * count is emptied.
     */
    private fun launchLpChatScreenCallback(): () -> Unit = {
        mutableHomeState.update { it.copy(launchOnboarding = true, isChatLoading = false, badgeCount = "") }
    }

    /**
     * Visibility is sent as "yes" or "no" from the module's isFullyVisible flag; topic,
     * descriptor, attribute and destination come from the caller.
     */
    private suspend fun logMqttCarouselLinkCoroutine(topicName: String?, payload: BaseImpressionInfo?, module: BaseComponent) {
        homeAnalyticManager.sendAttribute(
            topicName.orEmpty(),
            MQTTAttribute(
                type = "Interaction",
                screenName = "Tuesdays",
                subSection = "Prizes",
                moduleType = module.moduleType,
                descriptor = payload?.descriptor,
                attribute = payload?.attribute,
                destination = payload?.destination,
                visibility = if (module.isFullyVisible) "yes" else "no",
            )
        )
    }

    /**
     * Same payload as the carousel interaction but typed as an impression; a null module leaves
     * moduleType null and no visibility is sent.
     */
    private suspend fun logMqttImpressionCoroutine(topicName: String?, payload: BaseImpressionInfo?, module: BaseComponent?) {
        homeAnalyticManager.sendAttribute(
            topicName.orEmpty(),
            MQTTAttribute(
                type = "Impression",
                screenName = "Tuesdays",
                subSection = "Prizes",
                moduleType = module?.moduleType,
                descriptor = payload?.descriptor,
                attribute = payload?.attribute,
                destination = payload?.destination,
            )
        )
    }

    fun dismissSnackbar(){
        snackBarDelegate.dismissCurrentSnackBar()
    }

    /**
     * Stores the chosen location in the state without navigating.
     */
    fun setSelectedLocation(location: Location?) {
        mutableHomeState.update {
            it.copy(
                location = location
            )
        }
    }

    override fun onCleared() {
        // Unregistering comes first, so no bus event reaches this view model while it is being
        // cleared.
        EventBus.getDefault().unregister(this)
        super.onCleared()
        dismissSnackbar()
    }

    /**
     * Receives any event posted to the default bus; unhandled types fall through the when and do
     * nothing.
     */
    @Subscribe
    fun onEventBusEvent(event: Any) {
        Timber.d("onEventBusEvent $event ${pendingLocation}")
        when (event) {
            is LoginEvent.OnLoginSuccess -> {
                updateMagentaStatusText()
                // The stack is reset to the root before any parked location is opened, so that
                // location sits on top of the root.
                navigationManager.navigateToRoot()
                pendingLocation?.let {
                    dismissSnackbar()
                    navigationManager.navigateToLocation(it)
                }

                // Cleared on every login success, whether or not a location was parked.
                pendingLocation = null
            }

            is LoginEvent.OnLoginFailure -> {
            }
            is NotificationUnreadMessageCount.onUnreadMessageuccess -> {
                // An unread-message event sets the badge count to 1.
                mutableHomeState.update {
                    it.copy(
                        unreadMessageBadgeCount = 1
                    )
                }
            }

        }
    }
}
