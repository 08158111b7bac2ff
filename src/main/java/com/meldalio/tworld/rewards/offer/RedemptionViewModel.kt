/*
 * Backs the redemption screen for one incentive: it loads offer details from the BFF client into
 * one UI state flow, and the screen and analytics read derived values (status, type, partner, page
 * components) from whatever detail is stored at that moment. The primary button dispatches on
 * reward status to claim, open the prize screen, or return to root. Claim and redeem both reload
 * details on success and send failures to shared handlers, which show either an inline error state
 * or an indefinite snackbar whose action retries the call. It registers with the default EventBus
 * at construction and must unregister in onCleared.
 */
package com.meldalio.tworld.rewards.offer

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Toast
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.feature.discoverinterface.error.ErrorSnackbarHelper
import com.meldalio.tworld.feature.discoverinterface.models.bff.BFFAPIError
import com.meldalio.tworld.feature.discoverinterface.util.AccessibilityUtils
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.rewardinterface.models.redemption.Reward
import com.meldalio.tworld.rewards.R
import com.meldalio.tworld.rewards.analytics.RedemptionPageAnalytics
import com.meldalio.tworld.rewards.analytics.logInteraction
import com.meldalio.tworld.rewards.analytics.logMqttErrorsImpression
import com.meldalio.tworld.rewards.analytics.logMqttSnappableImpression
import com.meldalio.tworld.rewards.analytics.logPrimaryButtonClick
import com.meldalio.tworld.rewards.analytics.logRedemptionOfferErrorImpression
import com.meldalio.tworld.rewards.common.RedemptionAffidavitData
import com.meldalio.tworld.rewards.network.OfferBFFApiClient
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.NotificationUnreadMessageCount
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.modifier.Scope
import com.valsaro.core.model.common.properties.LocationParameters
import com.valsaro.core.model.models.redemption.Components
import com.valsaro.core.model.models.redemption.Module
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.lang.ref.WeakReference
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * Screen-facing state is held in uiStateFlow, while a few plain vars are set directly by the
 * screen and read back by navigation and analytics code.
 */
@HiltViewModel
class RedemptionViewModel @Inject constructor(
    private val offerBFFApiClient: OfferBFFApiClient,
    globalInfo: GlobalInfo,
    private val errorSnackbarHelper: ErrorSnackbarHelper,
    val navigationManager: NavigationManager,
    private val accessibilityUtils: AccessibilityUtils,
    val appConfigPreferences: AppConfigPreferences,
    private val snackBarDelegate: SnackBarDelegate,
    redemptionPageAnalytics: RedemptionPageAnalytics,
    val analyticManager: TWAnalyticManager,
    private val languageService: LanguageService,
    private val chatHandler: IChatHandler,
    private val deeplinkUtils: DeeplinkUtils
) : ViewModel() {
    /**
     * Every change goes through update { copy(...) }, an atomic read-modify-write, so updates from
     * several coroutines each keep the other fields intact.
     */
    private val uiStateFlow = MutableStateFlow(RedemptionUIState())
    val uiState: StateFlow<RedemptionUIState> = uiStateFlow.asStateFlow()
    /**
     * Compose state for the inline error view; it is set true only for the four known BFF error
     * codes, and only handleRedeemError resets it to false on other failures.
     */
    val errorVisible = mutableStateOf(false)
    var lastNavigationId : Int?=null
    /**
     * Sent as the incentiveId of RedemptionAffidavitData when a claimed prize opens the prize
     * screen, so it may be null there.
     */
    var affidavitName :String?=null
    /**
     * Held as a plain float and wrapped in Dp when the snackbar is shown, so it is read as
     * density-independent pixels.
     */
    var snackbarBottomPadding = 0f
    /**
     * Used by getIncentiveName only when the loaded detail has no incentive name.
     */
    var fallbackIncentiveName :String?=null
    /**
     * Weak reference, so this view model does not keep an activity alive after it is destroyed.
     */
    private var activity: WeakReference<Activity>? = null
    /**
     * Needed for onEventBusEvent to receive unread-count events; onCleared undoes it, otherwise
     * the bus would keep this instance reachable.
     */
    init {
        EventBus.getDefault().register(this);
    }

    /**
     * False both when no page component has module type SCANNER_CODE and when details or
     * components are not loaded yet.
     */
    fun hasScannerCode(): Boolean {
        return uiState.value.offerDetail?.incentive?.page?.components?.any {
            it.moduleType == "SCANNER_CODE"
        } ?: false
    }

    /**
     * Exact, case-sensitive match; redeemOffer uses it to skip the loading indicator for this
     * method.
     */
    fun isShowAndGo(): Boolean {
        return uiState.value.offerDetail?.reward?.redemptionMethod == "SHOWANDGO"
    }

    /**
     * Null until getOfferDetails has stored a detail.
     */
    fun getPageComponents(): List<Components>? {
        return uiState.value.offerDetail?.incentive?.page?.components
    }

    fun getHeroViewData(component: Components): String {
        return component.id.orEmpty()
    }

    /**
     * The hero page with this id sets the screen background, as the page's product image
     * is drawn over it.
     */
    fun callProductImage(id: String) {
        // Searches only the hero view's module components; if no id matches, the background colour
        // is left as it was.
        uiState.value.offerDetail?.incentive?.page?.heroView?.module?.components
            ?.firstOrNull { it.id == id }
            ?.let { setBackGroundColor(it.module.style.backgroundColor) }
    }

    /**
     * Replaces any earlier reference held.
     */
    fun updateContext(activity: Activity) {
        this.activity = WeakReference(activity)
    }



    /**
     * Only when BFFAPIError accepts the code and it is one of the four listed codes does the
     * failure become an inline error (errorVisible plus errorMessage) with no snackbar. Every
     * other failure, including a null response, clears loading and shows a snackbar whose action
     * logs the retry and calls claimOffer again, passing viewOffer as its isPending argument.
     */
    suspend fun handleClaimError(
        e: ErrorResponse?, incentiveId: String, viewOffer: Boolean
    ) {
        // A null error becomes an empty code, which then has to get through isValidError like any
        // other code.
        val bffError= BFFAPIError(code = e?.code?:"")
        val isKnownBffError = bffError.isValidError()
        if (isKnownBffError) {
            when (bffError.code) {
                "BFF_TUESDAY_ERR_30001", "BFF_TUESDAY_ERR_30002",
                "BFF_TUESDAY_ERR_30003", "BFF_TUESDAY_ERR_30004" -> {
                    errorVisible.value = true
                    uiStateFlow.update {
                        it.copy(
                            isLoading = false,
                            errorMessage =bffError
                        )
                    }
                    // Returning here keeps the snackbar from appearing on top of the inline error.
                    return
                }
            }
        }

        uiStateFlow.update { it.copy(isLoading = false) }
        val message = errorSnackbarHelper.getErrorMessage(e)
        showSnackbar(message){
            logErrorRetry(e?.code, e?.message, e?.httpStatusCode)
            claimOffer(incentiveId, viewOffer)
        }
    }

    /**
     * Same split as handleClaimError, but the snackbar action retries redeemOffer with the same
     * context and incentive id.
     */
    suspend fun handleRedeemError(
        e: ErrorResponse?, incentiveId: String, context: Context
    ) {
        val apiError = BFFAPIError(code = e?.code ?: "")
        if (apiError.isValidError()) {
            when (apiError.code) {
                "BFF_TUESDAY_ERR_30001", "BFF_TUESDAY_ERR_30002",
                "BFF_TUESDAY_ERR_30003", "BFF_TUESDAY_ERR_30004" -> {
                    errorVisible.value = true
                    uiStateFlow.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = apiError
                        )
                    }
                    return
                }
            }
        }
        uiStateFlow.update { it.copy(isLoading = false) }
        // Unlike the claim path, this hides any inline error left from an earlier attempt before
        // the snackbar is shown.
        errorVisible.value = false
        val message = errorSnackbarHelper.getErrorMessage(e)
        showSnackbar(message){
            logErrorRetry(e?.code, e?.message, e?.httpStatusCode)
            redeemOffer(context, incentiveId)
        }
    }

    /**
     * Only BFF_TUESDAY_ERR_30004 maps to quantity_ran_out; any other id, null included, gives
     * offer_unavailable, e.g. BFF_TUESDAY_ERR_30001 becomes offer_unavailable.
     */
    private fun getErrorReason(correlationId: String?): String {
        return when (correlationId) {
            "BFF_TUESDAY_ERR_30004" -> "quantity_ran_out"
            else -> "offer_unavailable"
        }
    }

    /**
     * Status, type, partner and names come from the current state, so they are empty strings when
     * the failure happened before any detail loaded; the correlation id goes in the id field.
     */
    fun logDebugError(e: ErrorResponse?,correlationId: String?) {
        val attribute = MQTTAttribute(
            errorType = e?.code,
            type = getRewardType(),
            errorDetail = e?.message,
            screenName = "Deal Detail",
            pageName = "Tuesdays",
            id = correlationId,
            status = getRewardStatus(),
            offerPartner = getPartner(),
            incentiveName = getIncentiveName(),
            ruleName = getRuleName(),
            httpStatusCode = e?.httpStatusCode
        )

        val data = MQTTAnalyticInfo(
            eventType = "Debug Attribute",
            eventCategory = "Tuesdays",
            eventAction = "Error",
            attribute = attribute
        )

        logMqttErrorsImpression(data)
    }

    /**
     * Called from the snackbar retry lambdas just before the failed request is repeated; the id
     * field is always the fixed retry-button label.
     */
    fun logErrorRetry(correlationId: String?, errorDescription: String?, httpStatusCode: Int?) {
        val attribute = MQTTAttribute(
            errorType = correlationId,
            type = getRewardType(),
            errorDetail = errorDescription,
            screenName = "Deal Detail",
            pageName = "Tuesdays",
            id = "Error Retry Button",
            status = getRewardStatus(),
            offerPartner = getPartner(),
            elementType = "button",
            incentiveName = getIncentiveName(),
            ruleName = getRuleName(),
            httpStatusCode = httpStatusCode
        )

        val data = MQTTAnalyticInfo(
            eventType = "Event Attribute",
            eventCategory = "Tuesdays",
            eventAction = "Error Retry",
            attribute = attribute
        )

        logMqttErrorsImpression(data)
    }

    fun hideSnackbar() {
        snackBarDelegate.dismissCurrentSnackBar()
    }


    /**
     * Any non-prize type, including an empty one, gives Deal Detail; a prize whose status is
     * CLAIMED gives Prize Redeem Landing, and a prize with any other status, even an empty one,
     * gives Prize Redemption Successful.
     */
    fun getAnalyticsScreenName(): String {
        return if (getRewardType() != "PRIZE") {
            "Deal Detail"
        } else when (getRewardStatus()) {
            OfferStates.CLAIMED.state -> "Prize Redeem Landing"
            else -> "Prize Redemption Successful"
        }
    }

    /**
     * Sets loading, then fetches in viewModelScope. On failure it clears loading and shows a
     * snackbar whose action calls this method again with the same id. On success it stores the
     * response data, which also replaces any earlier detail and sets it to null if the response
     * has no data.
     */
    fun getOfferDetails(incentiveId: String) {
        uiStateFlow.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            val result = offerBFFApiClient.getOfferDetails(incentiveId)
            if (result !is NetworkResult.Success) {
                uiStateFlow.update { it.copy(isLoading = false) }
                // Results that are not ApiError pass null, so the helper picks the message.
                val message = errorSnackbarHelper.getErrorMessage((result as? NetworkResult.ApiError)?.error)
                showSnackbar(message) {
                    getOfferDetails(incentiveId)
                }
                return@launch
            }
            // Past the early return, result is known to be Success here.
            val offerDetail = result.response?.data
            uiStateFlow.update { it.copy(isLoading = false, offerDetail = offerDetail) }
        }
    }
    /**
     * This getter and the ones below return an empty string when nothing is loaded, so analytics
     * calls never receive null.
     */
    fun getRewardStatus(): String {
        return uiState.value.offerDetail?.reward?.status ?: ""
    }

    fun getRewardType(): String {
        return uiState.value.offerDetail?.reward?.type ?:""
    }

    fun getPartner(): String {
        return uiState.value.offerDetail?.reward?.partner?:""
    }

    fun getPrimaryActionTitle(): String {
        return uiState.value.offerDetail?.incentive?.page?.meta?.primaryActionTitle ?: ""
    }

    fun getReward(): Reward? {
        return uiState.value.offerDetail?.reward
    }

    fun getIncentiveName(): String {
        // Precedence: loaded incentive name, then fallbackIncentiveName, then an empty string.
        return uiState.value.offerDetail?.incentive?.incentiveName ?: fallbackIncentiveName?:""
    }

    fun getRuleName(): String {
        return uiState.value.offerDetail?.incentive?.ruleName ?: ""
    }

    fun getRewardKey(): String {
        return uiState.value.offerDetail?.reward?.rewardKey ?:""
    }

    fun getSecondaryCancelTitle(): String {
        // When the page gives no secondary cancel title, the primary action title is used, which
        // may itself be empty.
        return uiState.value.offerDetail?.incentive?.page?.meta?.secondaryCancelTitle
            ?: getPrimaryActionTitle()
    }

    /**
     * Does nothing but log when the redeem URL is empty or context is null. If copying is enabled
     * and a code exists, it copies the code, shows a toast, and opens the browser only after the
     * toast (on API 30+) or after a fixed delay; otherwise it opens the browser at once.
     */
    fun navigateToExternal(context: Context?) {
        hideSnackbar()
        val url = uiState.value.offerDetail?.incentive?.page?.meta?.redeemUrl ?: ""
        val copyCodeClipboard =
            uiState.value.offerDetail?.incentive?.page?.meta?.copyCodeClipboard ?: false
        val copyCode = uiState.value.copyCode
        // The reward's own redemption code wins over the code in the copy-code module set by
        // setCopyCode.
        val code = uiState.value.offerDetail?.reward?.redemptionCode ?: copyCode?.code

        if (url.isNotEmpty() && context != null) {
            // getSystemService can return null, so the copy is skipped in that case while the
            // toast and browser steps still run.
            val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
            val clip = ClipData.newPlainText(context.getString(R.string.offer_code_copied), code)

            if (copyCodeClipboard && code != null) {
                if (clipboard != null) {
                    // A failed clipboard write is only logged, so the user still gets the toast
                    // and the browser.
                    try {
                        clipboard.setPrimaryClip(clip)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                // Toast.Callback exists only from API 30 (R), so there the browser opens when the
                // toast is hidden.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The copy-code module's locale chooses the toast text when present; otherwise
                    // the app string resource is used.
                    val text = copyCode?.contentLocale?.let { Module.getCodeCopiedToastText(it) } ?: context.getString(R.string.code_copied_to_clipboard_clipboard)
                    val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
                    toast.show()
                    toast.addCallback(object : Toast.Callback() {
                        override fun onToastHidden() {
                            openBrowser(url)
                        }
                    })
                } else {
                    val text = copyCode?.contentLocale?.let { Module.getCodeCopiedToastText(it) } ?: context.getString(R.string.code_copied_to_clipboard_clipboard)
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                    // Older releases have no toast callback, so a fixed 3000 ms delay stands in
                    // for it; the coroutine is cancelled with viewModelScope if the view model is
                    // cleared first.
                    viewModelScope.launch {
                        delay(3000)
                        openBrowser(url)
                    }
                }
            } else {
                openBrowser(url)
            }
        } else {
            Timber.d("Navigate to external URL:$url with Context:$context")
        }
    }

    fun openBrowser(url: String) {
        // The snackbar is dismissed first so it is not left showing behind the external browser.
        hideSnackbar()
        val browserLocation = Location(
            _feature = "browser",
            parameters = LocationParameters(
                url = url
            ),
            scope = Scope(type = "external")
        )
        navigationManager.navigateToLocation(browserLocation)
    }

    /**
     * Marks the state done and clears lastNavigationId before navigating. It pops the last screen
     * when either the stored isOfferChoice or the argument is true; otherwise it goes to the
     * navigation root.
     */
    fun navigateBack(isOfferChoice: Boolean) {
        hideSnackbar()
        lastNavigationId = null
        uiStateFlow.value = uiStateFlow.value.copy(isDone = true)
        val offerChoice = uiStateFlow.value.isOfferChoice
        if (offerChoice || isOfferChoice) {
            navigationManager.navigateToRoute("pop_back_clearing_last_screen")
        } else {

            navigationManager.navigateToRoot()
        }
    }

    /**
     * With no reward loaded it goes to root and logs an Offer CTA interaction with the literal
     * status null. Otherwise it logs the button click first and then acts on status. UNCLAIMED
     * claims, CLAIMED opens the prize screen for prizes only, EXPIRED and PENDING go to root,
     * REDEEMED goes to root only for physical prizes, and any other status does nothing.
     */
    fun onButtonClick(context: Context, buttonText: String, correlationId: String, isPending: Boolean) {
        val reward = uiState.value.offerDetail?.reward

        if (reward == null) {
            hideSnackbar()
            navigationManager.navigateToRoot()
            logInteraction(
                getRewardType().lowercase(Locale.ROOT),
                getPrimaryActionTitle(),
                "button",
                "",
                getIncentiveName(),
                getRuleName(),
                getRewardKey(),
                "null".lowercase(Locale.getDefault()),
                getPartner(),
                "Offer CTA"
            )
            return
        }
        trackOfferAction(buttonText)
        val status = getRewardStatus()
        when (status) {
            // The correlationId argument is what gets sent as the incentive id of the claim.
            OfferStates.UNCLAIMED.state -> claimOffer(correlationId,isPending)
            OfferStates.CLAIMED.state -> {
                if (getRewardType() == "PRIZE") {
                    // The payload mirrors the current state, with isAffidavit false and method
                    // empty when the reward lacks them.
                    val affidavitData = RedemptionAffidavitData(
                        offerType = getRewardType(),
                        incentiveId = affidavitName,
                        incentiveName = getIncentiveName(),
                        ruleName = getRuleName(),
                        rewardKey = getRewardKey(),
                        status = getRewardStatus(),
                        partner = getPartner(),
                        isAffidavit = uiState.value.offerDetail?.reward?.affidavitRequired
                            ?: false,
                        type = getRewardType(),
                        method = getReward()?.redemptionMethod ?: "",
                    )
                    // Serialized with a fresh Gson and sent as the contentData parameter of the
                    // prize route.
                    val affidavitJson = Gson().toJson(affidavitData)
                    affidavitJson.let { json ->
                        val location = Location(
                            _feature = "prize?parameters={parameters}",
                            parameters = LocationParameters(contentData = json),
                        )
                        navigationManager.navigateToLocation(location)
                    }
                }
            }
            OfferStates.EXPIRED.state -> {
                hideSnackbar()
                navigationManager.navigateToRoot()
            }
            OfferStates.PENDING.state -> {
                hideSnackbar()
                navigationManager.navigateToRoot()
            }

            OfferStates.REDEEMED.state -> {
                val  method = getReward()?.redemptionMethod ?: ""
                 // The method comparison ignores case, but the PRIZE type check is exact.
                 if (method.equals("PHYSICAL", ignoreCase = true) &&
                    getRewardType() == "PRIZE"
                ) {
                    hideSnackbar()
                    navigationManager.navigateToRoot()
                }
            }
        }
    }

    /**
     * For SHOWANDGO the loading indicator is not shown. On success getOfferDetails reloads the
     * detail, setting loading again and clearing it when done; failures go to handleRedeemError.
     */
    fun redeemOffer(context: Context, incentiveId: String) {
        if (!isShowAndGo()) uiStateFlow.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            val result = offerBFFApiClient.redeemOffer(incentiveId)
            if (result !is NetworkResult.Success) {
                handleRedeemError((result as? NetworkResult.ApiError)?.error, incentiveId, context)
            } else {
                getOfferDetails(incentiveId)
            }
        }
    }

    /**
     * Only the background colour field changes; a null colour is stored as null.
     */
    fun setBackGroundColor(color: String?) {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(backgroundColor = color) }
        }
    }

    /**
     * Stored so navigateToExternal can read its code and content locale later.
     */
    fun setCopyCode(copyCode: Module) {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(copyCode = copyCode) }
        }
    }

    /**
     * Any current snackbar is always dismissed, but a new one is shown only when the delegate's
     * pending message contains the lowercase text offer. Otherwise nothing is shown and
     * onCloseAction is never offered. When shown, it stays on screen until acted on, and its
     * close-labelled action runs onCloseAction.
     */
    fun showSnackbar(message: String, onCloseAction: () -> Unit) {
        hideSnackbar()
        if (snackBarDelegate.pendingMessage?.contains("offer") == true) {
            snackBarDelegate.showSnackBar(
                message = message,
                additionalBottomPadding = Dp(snackbarBottomPadding),
                maxLines = 1,
                duration = SnackbarDuration.Indefinite,
                leftIconRes = R.drawable.ic_info,
                leftIconTintType = 1,
                actionText = languageService.getFormattedString(R.string.close_accessibility),
                onActionClick = onCloseAction
            )
        }
    }

    /**
     * Only the URL argument (the last, after the link text and action text) is used.
     */
    fun handleHyperlink(): (String, String, String) -> Unit = { _, _, url ->
        openBrowser(url)
    }

    /**
     * Chooses the method name and title by status. UNCLAIMED gives claim and Offer Save. CLAIMED
     * gives redeem. REDEEMED gives prize_close only for physical prizes, e.g. a REDEEMED PHYSICAL
     * prize gives prize_close and Prize Redemption Redeem Click. EXPIRED gives expired. PENDING
     * non-prizes and unknown statuses give empty strings for both.
     */
    fun trackOfferAction(primaryButtonText: String) {
        val status = getRewardStatus()
        val isPrize = getRewardType() == "PRIZE"

        // Declared without a value, so every when branch below must assign it for the code to
        // compile.
        val methodName: String
        val prizeTitle: String = when {
            status == OfferStates.UNCLAIMED.state -> {
                methodName = "claim"
                "Offer Save"
            }
            status == OfferStates.CLAIMED.state -> {
                methodName = "redeem"
                if (isPrize) "Prize Redeem Start Click" else "Offer Redeem"
            }
            status == OfferStates.REDEEMED.state -> {
                methodName = if (isPrize) {
                    if ((getReward()?.redemptionMethod ?: "").equals("PHYSICAL", ignoreCase = true)) {
                        "prize_close"
                    } else {
                        "redeem"
                    }
                } else {
                    "redeem"
                }
                if (isPrize) "Prize Redemption Redeem Click" else "Offer Redeem"
            }
            status == OfferStates.EXPIRED.state -> {
                methodName = "expired"
                if (isPrize) "Prize CTA" else "Offer CTA"
            }
            status == OfferStates.PENDING.state -> {
                // Only prizes get a method and title when pending; other types log empty values.
                methodName = if (isPrize) "prize_close" else ""
                if (isPrize) "Prize Redemption Redeem Click" else ""
            }
            else -> {
                methodName = ""
                ""
            }
        }
        // The screen name comes from getAnalyticsScreenName, so it follows the same status and
        // type that chose the values above.
        logPrimaryButtonClick(
            primaryButtonText,
            methodName,
            getIncentiveName(),
            getRuleName(),
            getReward(),
            prizeTitle,
            getAnalyticsScreenName()
        )
    }

    /**
     * Sets startCounter true; nothing here sets it back to false.
     */
    fun openDrawer() {
        uiStateFlow.update {state ->
            state.copy(startCounter = true)
        }
    }

    /**
     * Every call logs the drawer interaction; prizes also log a snappable impression.
     */
    fun trackDrawerOpened(prizeTitle: String) {
        logInteraction(
            getRewardType(),
            prizeTitle,
            "drawer",
            incentiveName = getIncentiveName(),
            ruleName = getRuleName(),
            rewardKey = getRewardKey(),
            status = getRewardStatus(),
            partner = getPartner(),
            mqttEventAction = "Offer Deal Drawer",
        )
        if (getRewardType() == "PRIZE") {
            logMqttSnappableImpression(getIncentiveName(), getRuleName(), getReward())
        }
    }

    /**
     * The reason comes from getErrorReason, so only 30004 is reported as quantity_ran_out.
     */
    fun trackErrorView(correlationId : String?) {
        logRedemptionOfferErrorImpression(
            getRewardType(),
            getIncentiveName(),
            getRuleName(),
            getRewardStatus(),
            getPartner(),
            getErrorReason(correlationId)
        )
    }

    /**
     * All values are read before the coroutine starts, so the log reflects the state at the moment
     * of the call.
     */
    fun logRedemptionOfferErrorInteraction(correlationId : String?) {
        val offerType = getRewardType()
        val incentiveName = getIncentiveName()
        val ruleName = getRuleName()
        val status = getRewardStatus()
        val partner = getPartner()
        val reason = getErrorReason(correlationId)
        viewModelScope.launch {
            logRedemptionOfferErrorInteraction(
                offerType,
                incentiveName,
                ruleName,
                partner,
                status,
                reason
            )
        }
    }

    /**
     * Opens the agent chat at once without waiting for the unread count; closing that chat
     * re-enables the chatbot flag.
     */
    fun updateChatIcon(activity: Activity) {
        viewModelScope.launch {
            // If getChatState is not a Deferred, or its result is not an Int, the badge count
            // becomes 0.
            val unreadCount = (chatHandler.getChatState() as? Deferred<*>)?.await() as? Int ?: 0
            uiStateFlow.update { it.copy(unreadMessageBadgeCount = unreadCount) }
        }
        chatHandler.openChatForAgent(
            activity = activity,
            screenName = "Redemption Screen",
            source = null,
            onClosed = {
                uiStateFlow.update { it.copy(enableChatBot = true) }
            }
        )
    }

    fun launchLPChatScreen(activity: Activity) {
        // The chatbot is disabled and the loading flag set before the chat opens; the completion
        // callback clears only the loading flag.
        uiStateFlow.update { it.copy(enableChatBot = false, isChatLoading = true) }
        chatHandler.openChat(
            activity = activity,
            source = "Redemption Screen",
        ) {
            uiStateFlow.update { it.copy(isChatLoading = false) }
        }
    }

    /**
     * Dismisses any snackbar so it does not outlive the screen, and unregisters to balance the
     * registration in init.
     */
    override fun onCleared() {
        super.onCleared()
        hideSnackbar()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handle EventBus events
     */
    @Subscribe
    fun onEventBusEvent(event: Any) {
        // Only the unread-message event is handled, and it sets the badge to 1 whatever the real
        // count is; all other events are ignored.
        when (event) {
            is NotificationUnreadMessageCount.onUnreadMessageuccess -> {
                uiStateFlow.update {
                    it.copy(unreadMessageBadgeCount = 1)
                }
            }
        }
    }

    /**
     * Announce accessibility event
     * @param string Description for the accessibility event
     */
    fun announceAccessibility(string: String) {
        // Announces only when accessibility is enabled and the app is in the foreground. The
        // public AccessibilityEvent constructor exists from API 30 (R), so older releases use
        // obtain().
        val context = accessibilityUtils.context
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityManager.isEnabled && accessibilityUtils.globalInfo.appState.value.isForeground) {
            val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                AccessibilityEvent()
            } else {
                AccessibilityEvent.obtain()
            }
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            event.text.add(string)
            val accessibilityManager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }

    /**
     * Claim an offer
     * @param incentiveId Incentive id of the offer to be claimed
     */
    fun claimOffer(incentiveId: String, isPending: Boolean) {
        // Sets loading and isClaimClicked; isClaimClicked is never cleared in this class. Success
        // reloads the details, and failure passes isPending to handleClaimError so that a retry
        // repeats the same call.
        uiStateFlow.update {
            it.copy(
                isLoading = true,
                isClaimClicked = true
            )
        }
        viewModelScope.launch {
            val result = offerBFFApiClient.claimOffer(incentiveId)
            if (result !is NetworkResult.Success) {
                handleClaimError((result as? NetworkResult.ApiError)?.error, incentiveId, isPending)
            } else {
                getOfferDetails(incentiveId)
            }
        }
    }



}
