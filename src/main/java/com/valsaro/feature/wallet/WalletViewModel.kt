/*
 * Holds the wallet ("My Stuff") screen state in a MutableStateFlow and exposes it to the UI as a
 * mapped, eagerly shared StateFlow. Data enters through loadBFFWalletDetails, which fetches deals
 * from the BFF client and branches on each NetworkResult subtype. Each branch clears the loading
 * flag and either stores the wallet data or shows a retry snackbar with matching analytics and
 * MQTT events. The instance registers with EventBus on creation and unregisters in onCleared, and
 * a login-success event triggers a reload. Chat state feeds the unread badge, and refreshWallet
 * can evict the cached wallet response before reloading.
 */
package com.valsaro.feature.wallet

import android.app.Activity
import androidx.compose.material3.SnackbarDuration
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.feature.discoverinterface.error.ErrorSnackbarHelper
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcore.utils.NotificationUnreadMessageCount
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.meldalio.tworld.twcoreanalyticsinterface.common.toMqttAnalyticInfo
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.model.common.logging.LoggingData
import com.valsaro.core.model.models.wallet.DealsItem
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.wallet.analytics.WalletAnalyticManager
import com.valsaro.feature.wallet.models.WalletResponse
import com.valsaro.feature.wallet.network.WalletBFFApiClient
import com.garnolia.discover.common.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * navigationManager and authServiceProvider are public so the screen can reach them directly; the
 * other dependencies stay private.
 */
@HiltViewModel
class WalletViewModel @Inject constructor(private val bffApiClient: WalletBFFApiClient,
                                          private val errorSnackbarHelper: ErrorSnackbarHelper,
                                          val navigationManager: NavigationManager,
                                          appConfigPreferences: AppConfigPreferences,
                                          private val walletAnalyticManager: WalletAnalyticManager,
                                          private val snackBarDelegate: SnackBarDelegate,
                                          private val languageService: LanguageService,
                                          private val cacheManager: CacheManager,
                                          val authServiceProvider: AuthServiceProvider,
                                          private val chatHandler: IChatHandler) :
    BaseViewModel(appConfigPreferences) {
    /**
     * All three flags come from the same auth check. When the level is not LOA0, the screen starts
     * with isLoading and isShowLoader true, so a loader shows until the first load result clears
     * isLoading. At LOA0 all three start false and nothing is loading.
     */
    val mutableState =
        MutableStateFlow(
            WalletModelState(
                isLoggedIn = !isLoa0Authorized(),
                isLoading = !isLoa0Authorized(),
                isShowLoader = !isLoa0Authorized()
            )
        )
    /**
     * stateIn uses the current mutable value as its initial value, so collectors receive a UiState
     * at once. Eagerly keeps the mapping running for the whole life of viewModelScope, even with
     * no collectors.
     */
    val uiState: StateFlow<WalletUiState> =
        mutableState.map { it.toUiState() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, mutableState.value.toUiState())

    init {
        // Registration lets onEventBusEvent receive events. It is paired with unregister in
        // onCleared; without that, the bus would keep delivering events to a cleared instance.
        EventBus.getDefault().register(this)
    }

    /**
     * This method never raises isLoading itself; refreshWallet does that before calling it. Every
     * branch below sets isLoading back to false, so a finished request always ends the loading
     * state whatever the result.
     */
    fun loadBFFWalletDetails() {
        viewModelScope.launch {
            val result = bffApiClient.getWalletDealsList()
            when (result) {
                is NetworkResult.Success<*> -> {
                    // Dismissing first means a retry snackbar left by an earlier failure
                    // disappears once data arrives.
                    dismissSnackbar()
                    // A null response leaves walletInfo null. This makes refreshWallet treat the
                    // wallet as empty and show the loader on the next refresh.
                    val response = result.response as WalletResponse?
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            walletInfo = response?.data
                        )
                    }
                }

                is NetworkResult.NetworkError -> {
                    mutableState.update { it.copy(isLoading = false) }

                    // The status 503 and the action code are fixed values for this branch rather
                    // than taken from the response. The same pair is repeated in the retry lambda
                    // so that impression and retry events match.
                    logErrorImpression(
                        action = "TMT-60000",
                        error = "network_error",
                        httpStatusCode = 503,
                        description = errorSnackbarHelper.getConnectionErrorMessage(),
                        networkError = result
                    )

                    // The retry lambda calls loadBFFWalletDetails directly, so a retry does not
                    // set isLoading to true again. It then logs the retry using the network
                    // error's message.
                    showSnackbar(
                        errorSnackbarHelper.getConnectionErrorMessage(),
                        onClickRetry = {
                            loadBFFWalletDetails()
                            logRetryInteraction(
                                httpStatusCode = 503,
                                action = "TMT-60000",
                                error = "network_error",
                                description = result.error.message
                            )
                        }
                    )

                }

                is NetworkResult.UnknownError -> {
                    mutableState.update { it.copy(isLoading = false) }

                    // Passing a null networkError makes logErrorImpression write an empty
                    // description into the base impression. The default error message still
                    // reaches the MQTT attribute through the description parameter.
                    logErrorImpression(
                        action = "TMT-60002",
                        error = "unknown_error",
                        httpStatusCode = 502,
                        description = errorSnackbarHelper.getDefaultErrorMessage(),
                        networkError = null
                    )

                    showSnackbar(
                        errorSnackbarHelper.getDefaultErrorMessage(), onClickRetry = {
                            loadBFFWalletDetails()
                            logRetryInteraction(
                                httpStatusCode = 502,
                                action = "TMT-60002",
                                error = "unknown_error",
                                description = result.throwable.toString()
                            )
                        })
                }

                is NetworkResult.CustomSuccess<*> -> {
                    dismissSnackbar()
                    (if ((mutableState.value.walletInfo == null)) {
                        val response = result.response as WalletResponse?
                        mutableState.update {
                            it.copy(
                                isLoading = false,
                                walletInfo = response?.data
                            )
                        }
                    } else {
                        mutableState.update {
                            it.copy(
                                isLoading = false
                            )
                        }
                    })
                }

                is NetworkResult.ApiError -> {
                    mutableState.update { it.copy(isLoading = false) }

                    // apiError is passed unchanged to getErrorMessage, so the snackbar text
                    // depends on the error body even when it is null.
                    val apiError = result.error

                    // If result.error is null, code.toString() yields the string "null" rather
                    // than a null value, because Kotlin's toString on a nullable receiver returns
                    // "null".
                    val baseImpressionInfo = BaseImpressionInfo(
                        screenName = "my_stuff",
                        reason = "api_error",
                        httpStatusCode = result.error?.code.toString(),
                        description = result.error?.message
                    )

                    logImpression(baseImpressionInfo)

                    val baseMqtt = baseImpressionInfo.toMqttAnalyticInfo(
                        eventAction = "Error",
                        eventCategory = "impression",
                        eventLabel = "Debug Attribute",
                        name = "Tuesdays"
                    )

                    // The attribute copy replaces its eventAction with the API error code and its
                    // status with the error's own httpStatusCode. The endpoint is fixed, and
                    // errorType and errorDetail are cleared. If the attribute is null, it stays
                    // null.
                    val modifiedMqtt = baseMqtt.copy(
                        attribute = baseMqtt.attribute?.copy(
                            eventAction = result.error?.code,
                            description = result.error?.message,
                            errorType = null,
                            name = "Tuesdays",
                            errorDetail = null,
                            httpStatusCode = result.error?.httpStatusCode,
                            apiEndpoint = "tuesday/auth/wallet"
                        )
                    )

                    logMqttInteraction(modifiedMqtt)

                    // The trailing lambda is the onClickRetry action. It reloads first, then logs
                    // the retry as both an analytics interaction and an MQTT event built the same
                    // way as the impression above.
                    showSnackbar(
                        errorSnackbarHelper.getErrorMessage(apiError)) {
                        loadBFFWalletDetails()

                        val interactionImpression = BaseImpressionInfo(
                            screenName = "my_stuff",
                            reason = "api_error",
                            httpStatusCode = result.error?.code.toString(),
                            description = result.error?.message,
                            objectId = "error_retry_button",
                            objectType = "button"
                        )

                        logInteraction(interactionImpression)

                        val mqttInteraction = interactionImpression.toMqttAnalyticInfo(
                            eventAction = "Error",
                            eventCategory = "interaction",
                            eventLabel = "Debug Attribute",
                            name = "Tuesdays"
                        )

                        val finalMqtt = mqttInteraction.copy(
                            attribute = mqttInteraction.attribute?.copy(
                                eventAction = result.error?.code,
                                description = result.error?.message,
                                errorType = null,
                                name = "Tuesdays",
                                errorDetail = null,
                                httpStatusCode = result.error?.httpStatusCode,
                                apiEndpoint = "tuesday/auth/wallet"
                            )
                        )

                        logMqttInteraction(finalMqtt)

                    }
                }
            }
        }
    }

    private fun logImpression(baseImpressionInfo: BaseImpressionInfo) {
        // This launches on Dispatchers.Default without waiting, so callers return before the
        // impression is recorded.
        viewModelScope.launch(Dispatchers.Default) {
            walletAnalyticManager.analyticsHelper.logImpression(
                info = baseImpressionInfo,
                moreInfo = null,
                extraInfo = null
            )
        }
    }

    fun logInteraction(info: BaseImpressionInfo) {
        // Unlike the other log helpers, this one runs on viewModelScope's default dispatcher
        // rather than Dispatchers.Default.
        viewModelScope.launch {
            walletAnalyticManager.analyticsHelper.logInteraction(
                info = info,
                eventAction = null
            )
        }
    }


    fun logMqttInteraction(analyticInfo: MQTTAnalyticInfo) {
        viewModelScope.launch(Dispatchers.Default) {
            // Every MQTT event sent through here has its top-level eventAction and eventCategory
            // overwritten. Top-level values set by callers, such as "My Stuff-Log In Click", are
            // replaced, while the nested attribute is kept.
            val analyticWithCategory =
                analyticInfo.copy(eventAction = "Event Attribute", eventCategory = "Tuesdays")

            walletAnalyticManager.analyticsHelper.trackMqttEvent(analyticWithCategory, null, null)
        }
    }

    fun logMqttScreen(analyticInfo: MQTTAnalyticInfo) {
        // This follows the same steps as logMqttInteraction, including the overwrite of the
        // top-level eventAction and eventCategory.
        viewModelScope.launch(Dispatchers.Default) {
            val analyticWithCategory =
                analyticInfo.copy(eventAction = "Event Attribute", eventCategory = "Tuesdays")

            walletAnalyticManager.analyticsHelper.trackMqttEvent(analyticWithCategory, null, null)
        }
    }

    fun logErrorImpression(
        action: String,
        httpStatusCode: Int,
        error: String,
        description: String,
        networkError: NetworkResult.NetworkError?
    ) {

        // The base impression takes its description from the network error message, or an empty
        // string when networkError is null. The description parameter goes only into the MQTT
        // attribute further down.
        val baseInfo = BaseImpressionInfo(
            screenName = "my_stuff",
            description = networkError?.error?.message ?: "",
            reason = error
        )

        logImpression(baseInfo)

        val baseMqtt = baseInfo.toMqttAnalyticInfo(
            eventAction = "Error",
            eventCategory = "impression",
            eventLabel = "Debug Attribute",
            name = "Tuesdays"
        )

        val fullMqtt = baseMqtt.copy(attribute = baseMqtt.attribute?.copy(
            description = description,
            eventAction = action,
            errorType = null,
            apiEndpoint = "tuesday/auth/wallet",
            name = "Tuesdays",
            errorDetail = null,
            httpStatusCode = httpStatusCode
        ))

        logMqttInteraction(fullMqtt)
    }

    fun logRetryInteraction(
        httpStatusCode: Int,
        action: String,
        error: String,
        description: String?
    ) {
        // Unlike logErrorImpression, this sets objectId and objectType to mark the retry button.
        // Here the same description goes into both the base info and the MQTT attribute.
        val baseInfo = BaseImpressionInfo(
            screenName = "my_stuff",
            reason = error,
            objectId = "error_retry_button",
            objectType = "button",
            description = description
        )

        logInteraction(baseInfo)

        val baseMqtt = baseInfo.toMqttAnalyticInfo(
            eventAction = "Error",
            eventCategory = "interaction",
            eventLabel = "Debug Attribute",
            name = "Tuesdays"
        )

        val fullMqtt = baseMqtt.copy(attribute = baseMqtt.attribute?.copy(
            description = description,
            eventAction = action,
            errorType = null,
            apiEndpoint = "tuesday/auth/wallet",
            name = "Tuesdays",
            errorDetail = null,
            httpStatusCode = httpStatusCode
        ))

        logMqttInteraction(fullMqtt)
    }

    fun logAccordionToggle() {
        // This reads isCollapsed at call time. If it is called after onClickExpiredDealsCard has
        // toggled the flag, it reports the new state; called before, it reports the old one.
        val action = if (mutableState.value.isCollapsed) "Collapse" else "Expand"

        logMqttInteraction(
            MQTTAnalyticInfo(
                eventAction = "My Stuff -Expired Accordion",
                attribute = MQTTAttribute(
                    eventAction = "Impression",
                    screenName = "My Stuff",
                    name = "Tuesdays",
                    elementType = "Accordion",
                    elementState = action
                )
            )
        )
    }


    /**
     * The title parameter becomes the attribute's screenName, while the attribute title is fixed.
     */
    fun logLoginClick(title: String) {
        logMqttInteraction(
            MQTTAnalyticInfo(
                eventAction = "My Stuff-Log In Click",
                attribute = MQTTAttribute(
                    eventAction = "Interaction",
                    screenName = title,
                    name = "Tuesdays",
                    elementType = "button",
                    targetScreen = "Login Screen",
                    title = "Log In To See Deals"
                )
            )
        )
    }

    fun logLoginScreen(title: String) {
        logMqttScreen(
            MQTTAnalyticInfo(
                eventAction = "My Stuff-Log In Screen",
                attribute = MQTTAttribute(
                    eventAction = "Screen",
                    screenName = title,
                    name = "Tuesdays"
                )
            )
        )
    }

    fun logMyStuffScreen() {
        viewModelScope.launch {
            // At LOA0 the screen view is recorded as the unauthenticated variant. This matches the
            // initial state, where LOA0 means not logged in.
            val screenName =
                if (isLoa0Authorized()) "my_stuff_unauthenticated" else "my_stuff"
            walletAnalyticManager.analyticsHelper.trackScreenView(
                screenName = screenName,
                params = null
            )
            walletAnalyticManager.analyticsHelper.trackEvent("my_stuff")
        }
    }

    fun logOpenOffer(dealsItem: DealsItem) {
        viewModelScope.launch {
            val baseInfo = BaseImpressionInfo(
                screenName = "my_stuff",
                description = dealsItem.title,
                objectType = "card",
            )

            // The deal fields are flattened into a map that is passed as eventAction. A null type
            // stays null; otherwise it is uppercased using the device's default locale.
            val eventMap = LoggingData(
                incentiveName = dealsItem.incentiveName,
                rewardKey = dealsItem.rewardKey,
                rewardName = dealsItem.rewardName,
                type = dealsItem.type?.uppercase(Locale.getDefault()),
                status = dealsItem.status
            ).toMap()

            val fullMap = baseInfo.copy(screenName = "my_stuff")

            walletAnalyticManager.analyticsHelper.logInteraction(
                info = fullMap,
                eventAction = eventMap,
                moreInfo = null
            )
        }
    }

    fun onClickExpiredDealsCard() {
        dismissSnackbar()
        // The flag is toggled before the coroutine starts, so the coroutine reports the new state.
        // For example, isCollapsed false becomes true and "collapsed" is logged.
        mutableState.update {
            it.copy(isCollapsed = !it.isCollapsed)
        }
        viewModelScope.launch {
            val stateValue = if (mutableState.value.isCollapsed) "collapsed" else "expanded"
            walletAnalyticManager.analyticsHelper.logInteraction(
                info = BaseImpressionInfo(
                    screenName = "my_stuff",
                    description = "expired",
                    objectType = "accordion"
                ),
                moreInfo = mapOf("current_state" to stateValue)
            )
        }
    }

    /**
     * An existing snackbar is always dismissed, even when no new one is shown.
     */
    fun showSnackbar(message: String, onClickRetry: () -> Unit) {
        dismissSnackbar() // Dismiss any previous snackbar
        // A new snackbar is only shown when the delegate's pendingMessage contains "mystuff". If
        // it is null or refers elsewhere, the error is not shown and no retry is offered.
        if (snackBarDelegate.pendingMessage?.contains("mystuff") == true) {
            snackBarDelegate.showSnackBar(
                message = message,
                snackBarType = 1,
                duration = SnackbarDuration.Indefinite,
                iconRes = R.drawable.ic_error,
                maxLines = 1,
                actionLabel = languageService.getFormattedString(R.string.retry),
                onActionClick = onClickRetry
            )
        }
    }


    // ---- Unread Message Count Logic ----
    public fun observeUnreadMessageCount(activity: Activity) {
        // Get initial unread count
        viewModelScope.launch {
            ((chatHandler.getChatState() as? Deferred<*>)?.await() as? Int ?: 0).let { unreadCount ->
                Timber.tag("UnreadMessageCount ").d(unreadCount.toString())
                mutableState.update {
                    it.copy(unreadMessageBadgeCount = unreadCount)
                }
            }
        }

        // The callback given to the chat handler marks the session as expired in state. It is
        // registered right away, while the unread count is still being fetched in the coroutine
        // above.
        chatHandler.openChatForAgent(activity, "Wallet Screen", null) {
            mutableState.update { it.copy(isSessionExpired = true) }

        }
    }

    override fun onCleared() {
        // Unregistering before super.onCleared stops event delivery before viewModelScope is
        // cancelled. The snackbar is then dismissed so it does not outlive the screen.
        EventBus.getDefault().unregister(this)
        super.onCleared()
        dismissSnackbar()
    }

    @Subscribe
    fun onEventBusEvent(event: Any) {
        // OnLoginFailure is handled but does nothing. Any event type not listed is silently
        // ignored.
        when (event) {
            is LoginEvent.OnLoginSuccess -> {
                loadBFFWalletDetails()
            }

            is LoginEvent.OnLoginFailure -> {
            }

            is NotificationUnreadMessageCount.onUnreadMessageuccess -> {
                // The unread event sets the badge to exactly 1 rather than to a count taken from
                // the event.
                mutableState.update {
                    it.copy(unreadMessageBadgeCount = 1)
                }
            }
        }
    }

    fun dismissSnackbar() {
        snackBarDelegate.dismissCurrentSnackBar()
    }

    fun refreshWallet(resetCache: Boolean) {
        dismissSnackbar()
        if (resetCache) {
            // Evicting both the endpoint entry and the local key means the next fetch cannot be
            // served from the cached wallet content.
            cacheManager.evictCache(
                endPoint = "tuesday/auth/wallet",
                localCacheKey = "WALLET_CONTENT"
            )
        }
        // Both branches reload, and they differ only in isLoading. For example, with resetCache
        // false and an empty wallet list the loader shows; with resetCache false and existing
        // deals the reload runs without the loader, and current data stays visible.
        if (resetCache || mutableState.value.walletInfo == null || mutableState.value.walletInfo?.wallet.isNullOrEmpty()) {
            mutableState.update {
                it.copy(
                    isLoading = true
                )
            }
            loadBFFWalletDetails()
        } else {
            mutableState.update {
                it.copy(
                    isLoading = false
                )
            }
            loadBFFWalletDetails()
        }
    }

    /**
     * This compares the provider's current auth level with the LOA0 code each time it is called,
     * so the result follows auth changes. The initial state, however, captured it only once.
     */
    fun isLoa0Authorized(): Boolean = authServiceProvider.getAuthLevel() == AuthorizationLevels.LOA0.code

    fun launchLPChaScreen(activity: Activity) {
        // isSessionExpired is reset and isChatLoading set before opening the chat, so the screen
        // can show chat loading at once.
        mutableState.update {
            it.copy(
                isSessionExpired = false, isChatLoading = true
            )
        }
        // When the chat handler invokes the callback, the session is marked expired, the unread
        // badge is cleared to 0 and chat loading ends.
        chatHandler.openChat(activity, "Wallet Screen") {
            mutableState.update {
                it.copy(isSessionExpired = true, unreadMessageBadgeCount = 0, isChatLoading = false)
            }
        }

    }

}
