/*
 * Builds and updates the user profile screen's state. On creation it registers with the default
 * EventBus, copies the date-of-birth visibility flag from CMS config, and works out the login
 * call-to-action flags and profile fields from the authenticator's auth level and cached profile.
 * UI events come through onEvent, which navigates to onboarding, records analytics, rewrites the
 * birthday text and opens chat sessions whose callbacks set the badge and chat flags. A login
 * success posted on the bus runs the auth check again, so the screen refreshes without creating a
 * new view model.
 */
package com.meldalio.tworld.metab.profile

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.metab.analytic.trackAuthAwareEvent
import com.meldalio.tworld.metab.analytic.trackButtonImpression
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.formatPhoneWithSpaces
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcore.utils.NotificationUnreadMessageCount
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.model.UserProfile
import com.pelvimex.userprofileinterface.utils.hasSyncupKidsDevice
import com.pelvimex.userprofileinterface.utils.isTuesdaysEligible
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

@HiltViewModel
class UserProfileViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val authServiceProvider: AuthServiceProvider,
    private val navigationManager: NavigationManager,
    private val analyticManager: TWAnalyticManager,
    private val cmsRepository: ICmsRepository,
    private val chatHandler: IChatHandler,
) : BaseViewModel<UserProfileEvent, UserProfileState>(analyticsHelper) {


    init {
        // Must stay paired with the unregister in onCleared, otherwise the bus keeps a reference
        // to this view model after it is cleared.
        EventBus.getDefault().register(this)
        // Any link in the config chain can be null, and the state field then becomes null rather
        // than the false set in createInitialState.
        updateState {
            it.copy(
                isDOBVisibleInProfile = cmsRepository.getConfig()?.modules?.me?.isDOBVisibleInProfile,
            )
        }
        checkAuthStatus()
    }

    private fun checkAuthStatus() {
        updateState { it.copy(loading = true) }
        // A null auth level is treated as LOA0, which ends loading straight away without reading
        // the cached profile.
        val authLevel: String = authServiceProvider.getAuthLevel() ?: AuthorizationLevels.LOA0.code

        // The full-experience prompt is hidden only when the level equals the LOA1 code; every
        // other level, LOA0 included, keeps it visible.
        updateState {
            it.copy(
                userAuthLevel = authLevel,
                isLoginButtonVisible = !isAuthLevelAllowed(authLevel),// if the level is not allowed then show the button
                isLoginForFullExperienceVisible = authLevel != AuthorizationLevels.LOA1.code// if the level is loa1 don't show CTA for Full Experience
            )
        }
        // LOA0 clears loading synchronously, while every other level reads the cached profile in a
        // coroutine, so loading stays true until that read returns.
        when (authLevel) {
            AuthorizationLevels.LOA0.code -> {
                updateState { it.copy(loading = false) }
            }
            else -> viewModelScope.launch {
                val userProfile = authServiceProvider.getCachedUserProfile()
                if (userProfile != null) {
                    updateState {

                        // Missing nested fields fall back to empty strings for name, phone and
                        // avatar, and the birthday becomes null unless both day and month are
                        // present.
                        val profile: UserProfile? = userProfile.profile.userProfile
                        val firstName: String = profile?.firstName ?: ""
                        val lastName: String = profile?.lastName ?: ""
                        val phoneNumber: String =
                            formatPhoneWithSpaces(profile?.msisdn ?: "")
                        val birthday: String? =
                            formatDayMonth(this@UserProfileViewModel, profile?.dob, profile?.mob)
                        val isUserTuesdaysEligible = userProfile.isTuesdaysEligible()
                        val avatar = profile?.avatarUrl ?: ""
                        val isSyncupUser = userProfile.hasSyncupKidsDevice()
                        it.copy(
                            loading = false,
                            firstName = firstName,
                            lastName = lastName,
                            msisdn = phoneNumber,
                            birthday = birthday,
                            avatar = avatar,
                            countryCode = profile?.countryCode,
                            isSyncupUser = isSyncupUser,
                            isUserTuesdayEligible = isUserTuesdaysEligible,
                        )
                    }
                } else {
                    // With no cached profile only loading is cleared, so name, phone and other
                    // fields keep whatever values the state already held.
                    updateState { it.copy(loading = false) }
                }
            }
        }
    }

    /**
     * Starts logged out at LOA0 with empty text fields; checkAuthStatus in init replaces these
     * values right away.
     */
    override fun createInitialState(): UserProfileState {
        return UserProfileState(
            loading = false,
            userAuthLevel = AuthorizationLevels.LOA0.code,
            firstName = "",
            lastName = "",
            msisdn = "",
            birthday = null,
            avatar = null,
            countryCode = null,
            isSyncupUser = false,
            isDOBVisibleInProfile = false,
            isLoginButtonVisible = false,// don't show by default
            isLoginForFullExperienceVisible = true,// show by default
            isUserTuesdayEligible = null,
            isChatLoading = false,
            unreadMessageBadgeCount = 0,
            enableChatBot = false,
        )
    }

    override fun onEvent(event: UserProfileEvent) {
        when (event) {
            is UserProfileEvent.OnLoginClicked -> {
                val loginUrl = Route.Onboarding.buildWelcomeRoute()
                navigationManager.handleUrl(loginUrl)
                analyticManager.trackButtonImpression(
                    featureName = "profile",
                    buttonType = "login"
                )
            }

            is UserProfileEvent.OnLoadScreen -> {
                analyticManager.trackAuthAwareEvent(
                    screenName = "profile",
                    isUserLoggedIn = null
                )
            }

            is UserProfileEvent.OnBirthDayClick -> {
                // Replaces the birthday with the event's values, for example dob 5 and mob 3 give
                // "5/3".
                updateState {
                    it.copy(
                        birthday = formatDayMonth(this@UserProfileViewModel, event.dob, event.mob)
                    )
                }
            }

            is UserProfileEvent.StartLPChat -> {
                // The chat bot flag is turned off and the loader shown before the chat opens; the
                // openChat callback turns the flag back on, clears the unread badge and hides the
                // loader.
                updateState {
                    it.copy(
                        enableChatBot = false,
                        isChatLoading = true
                    )
                }
                chatHandler.openChat(event.activity, "User Profile Screen"){
                    updateState {
                        it.copy(
                            enableChatBot = true,
                            unreadMessageBadgeCount = 0,
                            isChatLoading = false,
                        )
                    }
                }
            }

            is UserProfileEvent.UpdateChatIcon -> {
                viewModelScope.launch {
                    // The chat state is awaited only if it is a Deferred, and its result is used
                    // only if it is an Int, so a Deferred yielding 3 shows a badge of 3 while
                    // anything else shows 0.
                    val result = (chatHandler.getChatState() as? Deferred<*>)?.await() as? Int ?: 0
                    Timber.tag("UnreadMessageCount ").d(result.toString())
                    updateState {
                        it.copy(
                            unreadMessageBadgeCount = result
                        )
                    }
                }
                // Starts right away, without waiting for the count coroutine above, and its
                // callback only turns the chat bot flag on.
                chatHandler.openChatForAgent(
                    activity = event.activity,
                    screenName = "User Profile Screen",
                    source = null
                ) {
                    updateState {
                        it.copy(
                            enableChatBot = true,
                        )
                    }
                }
            }

            // Matched by equality rather than by type, since this event has no fields of its own.
            UserProfileEvent.OnUserProfileScreenEvent -> {

                trackEvent(
                    category = "Me",
                    action = "Event Attribute",
                    name = "Profile Screen",
                    props = mapOf(
                        "action" to "Screen",
                        "sub_category" to "Settings",
                        "sub_section" to "Settings",
                        "screen_name" to "Profile",
                        "channel" to "Me"
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Puts the day first and the month second with no zero padding, so 9 and 12 give "9/12"; a
         * null day or month gives null.
         */
        fun formatDayMonth(
            model: UserProfileViewModel,
            dayOfMonth: Int?,
            month: Int?,
        ): String? {
            return if (dayOfMonth != null && month != null) {
                "$dayOfMonth/$month"
            } else null
        }
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event, so state
     * updates can come from any thread.
     */
    @Subscribe
    fun onEventBusEvent(event: Any) {
        when (event) {
            is LoginEvent.OnLoginSuccess -> {
                // Runs the whole auth check again, which sets loading to true and reloads the
                // profile for the new level.
                checkAuthStatus()
            }

            is LoginEvent.OnLoginFailure -> {
                // Login failure is ignored here.
            }

            is NotificationUnreadMessageCount.onUnreadMessageuccess -> {
                // The badge is set to a fixed 1 rather than a real count, marking only that unread
                // messages exist until an UpdateChatIcon or StartLPChat event replaces it.
                updateState {
                    it.copy(
                        unreadMessageBadgeCount = 1
                    )
                }
            }

        }
    }

    override fun onCleared() {
        // Unregisters before the base class cleanup so no further bus events reach a cleared view
        // model.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }
}
