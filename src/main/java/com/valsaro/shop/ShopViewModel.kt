/*
 * ShopViewModel holds the shop screen state and turns each ShopEvent into a state update, a
 * navigation call, a chat launch or an analytics event. It registers with the default EventBus on
 * creation and unregisters in onCleared, so login, logout and unread-message broadcasts can
 * refresh the auth level and badge while the model is alive. A feature-flag flow collected in
 * viewModelScope keeps isTFBUser current. Every state change goes through updateState with a copy
 * of the current ShopScreenState.
 */
package com.valsaro.shop

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcore.utils.NotificationUnreadMessageCount
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.event.BaseActivityEventBus
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * cmsRepository is nullable, so shopRequiresAuth becomes null rather than false when it is absent.
 */
@HiltViewModel
class ShopViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val authProvider: AuthServiceProvider,
    val cmsRepository: ICmsRepository?,
    val languageService: LanguageService,
    private val chatHandler: IChatHandler,
    private val navigationManager: NavigationManager,
    val deeplinkUtils: DeeplinkUtils,
    private val featureFlagUseCase: GetFeatureFlagByNameUseCase,
    globalInfo: GlobalInfo,
) : BaseViewModel<ShopEvent, ShopScreenState>(analyticsHelper),
    DefaultLifecycleObserver{

    /**
     * Starts at LOA0 with every flag off and a zero badge; init overwrites the auth level and
     * shopRequiresAuth right after.
     */
    override fun createInitialState(): ShopScreenState {
        return ShopScreenState(
            userAuthLevel = AuthorizationLevels.LOA0.code,
            shopRequiresAuth = false,
            isPullToRefreshLoading = false,
            unreadMessageBadgeCount = 0,
            isChatLoading = false,
            isChatBotEnabled = false,
            isTFBUser = false,
            )
    }
    init {
        // Pairs with the unregister in onCleared; without this call onEventBusEvent receives
        // nothing.
        EventBus.getDefault().register(this@ShopViewModel)
        // orEmpty turns a null auth level from the provider into a non-null string for the state.
        updateState { it.copy(userAuthLevel = authProvider.getAuthLevel().orEmpty(), shopRequiresAuth = cmsRepository?.isInitialized()) }

        viewModelScope.launch {
            // A status of OFF for "allow_shop" marks the user as TFB; any other status, or a null
            // flag, clears it. It runs in viewModelScope, so clearing the model stops this
            // collection.
            featureFlagUseCase("general", "allow_shop").collectLatest { flag ->
                if (flag?.status == FeatureStatus.OFF) {
                    updateState { it.copy(isTFBUser = true) }
                } else {
                    updateState { it.copy(isTFBUser = false) }
                }
            }
        }
    }
    /**
     * Reads the provider on each access, not the state, so only LOA2 or LOA3 give true; LOA0, LOA1
     * or null give false.
     */
    val isAuthenticated get() = authProvider.getAuthLevel() == AuthorizationLevels.LOA2.code || authProvider.getAuthLevel() == AuthorizationLevels.LOA3.code
    override fun handleEvent(event: ShopEvent) {
        when (event) {
            is ShopEvent.OnLoginButtonClick -> {
                // Only navigates; the state's auth level changes later, when
                // LoginEvent.OnLoginSuccess arrives on the bus.
                navigationManager.handleUrl(
                    Route.Onboarding.buildWelcomeRoute()
                )


            }

            is ShopEvent.OnCreateTMOID -> {
                // The token request runs on the IO scheduler and its value is ignored; success
                // navigates to the welcome route through viewModelScope, and an error is only
                // logged.
                authProvider.requestSignUpToken()
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { _ ->
                            viewModelScope.launch {
                                navigationManager.handleUrl(
                                    Route.Onboarding.buildWelcomeRoute()
                                )
                            }
                        },
                        { error ->
                            Timber.e(error, "Sign-up token request failed")
                        })
            }

            is ShopEvent.OnUnauthenticatedScreenLoaded -> {
            }

            is ShopEvent.OnDeeplinkClicked -> {
                // A null url is ignored.
                event.url?.let { navigationManager.handleUrl(it) }
            }

            is ShopEvent.StartLPChat -> {
                // The loading flag is set before opening the chat; onClosed re-enables the bot,
                // clears the badge and ends loading in one update.
                updateState { it.copy(isChatBotEnabled = false,isChatLoading = true) }
                chatHandler.openChat(
                    activity = event.activity,
                    source = "Shop Home",
                    onClosed = {
                        updateState { it.copy(isChatBotEnabled = true, unreadMessageBadgeCount = 0,isChatLoading = false) }
                    })
            }

            is ShopEvent.UpdateChatIcon -> {
                viewModelScope.launch {
                    // The count is awaited only when getChatState returns a Deferred whose result
                    // is an Int; a Deferred resolving to 3 gives a badge of 3, while a plain value
                    // or a non-Int result gives 0.
                    val unreadCount = (chatHandler.getChatState() as? Deferred<*>)?.await() as? Int ?: 0
                    Timber.tag("UnreadMessageCount ")
                    Timber.d(unreadCount.toString())
                    updateState {
                        it.copy(
                            unreadMessageBadgeCount = unreadCount
                        )
                    }
                }
                // Opens the agent chat at once, without waiting for the count coroutine above;
                // onClosed only re-enables the bot.
                chatHandler.openChatForAgent(
                    activity = event.activity,
                    screenName = "Shop Home",
                    source = null,
                    onClosed = {
                        updateState { it.copy(isChatBotEnabled = true) }
                    })
            }

            ShopEvent.OnScreenShow -> {
                trackShopShowEvent()
            }
            ShopEvent.OnPullToRefresh -> {
                // Only sets the flag; OnPullToRefreshFinish must be sent to clear it.
                updateState { it.copy(isPullToRefreshLoading = true) }
            }
            ShopEvent.OnPullToRefreshFinish -> {
                updateState { it.copy(isPullToRefreshLoading = false) }
            }
            ShopEvent.ShowAirshipMessages -> {
                navigationManager.navigateToRoute(NavigationBase.notificationScreen.route)
            }
            ShopEvent.OnClickSignUpInTFBUserExp -> {
                // A null repository, config or any missing module along the chain falls back to
                // the fixed URL; the account hub branch below works the same way.
                val signUpUrl = cmsRepository?.getConfig()?.modules?.commerce?.shop?.tfbSignUpUrl ?: "https://portal.example/"
                navigationManager.handleUrl(signUpUrl)
            }
            ShopEvent.OnClickViewAccountInTFBUserExp -> {
                val viewAccountUrl = cmsRepository?.getConfig()?.modules?.commerce?.shop?.tfbAccountHubUrl ?: "https://portal.example/"
                navigationManager.handleUrl(viewAccountUrl)
            }
        }
    }

    private fun trackShopShowEvent() {
        // Both labels come from the same check on the state's auth level: LOA0 gives
        // "Unauthenticated Home", any other value gives "Authenticated Home".
        val userType =
            if (state.value.userAuthLevel == AuthorizationLevels.LOA0.code) "Unauthenticated Home" else "Authenticated Home"
        val subCategory =
            if (state.value.userAuthLevel == AuthorizationLevels.LOA0.code) "Unauthenticated Home" else "Authenticated Home"
        trackEvent(
            category = "Me",
            action = "Event Attribute",
            name = "Home Screen",
            props = mapOf(
                "action" to "Screen",
                "sub_category" to userType,
                "sub_section" to subCategory,
                "channel" to "Me",
                "screen_name" to "Home",
                "event_version" to 2,
            )
        )
    }

    /**
     * Unregisters before the parent clears, so bus events stop reaching a cleared model.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this@ShopViewModel)
        super.onCleared()
    }


    /**
     * Takes Any, so the when picks out the handled types and the else branch drops all others.
     */
    @Subscribe
    fun onEventBusEvent(event: Any) {
        when (event) {
            is LoginEvent.OnLoginSuccess -> {
                // Login success re-reads the auth level and CMS initialisation exactly as init
                // does; logout below does the same.
                updateState { it.copy(userAuthLevel = authProvider.getAuthLevel().orEmpty(), shopRequiresAuth = cmsRepository?.isInitialized()) }
            }
            is LoginEvent.OnLoginFailure -> {
                Timber.tag("Shop viewModel")
                Timber.d("Login Failure")
            }

            is BaseActivityEventBus.OnLogoutSuccessEvent -> {
                updateState { it.copy(userAuthLevel = authProvider.getAuthLevel().orEmpty(), shopRequiresAuth = cmsRepository?.isInitialized()) }
            }
            is NotificationUnreadMessageCount.onUnreadMessageuccess -> {
                // Sets the badge to a fixed 1, not a real count.
                updateState { it.copy(unreadMessageBadgeCount = 1) }
            }
            else -> {}
        }
    }

}
