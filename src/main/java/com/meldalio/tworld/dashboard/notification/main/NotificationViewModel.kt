package com.meldalio.tworld.dashboard.notification.main

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidLite
import com.meldalio.tworld.feature.connectinterface.notifications.GroupedNotifications
import com.meldalio.tworld.feature.connectinterface.notifications.Notification
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.utils.hasSyncupKidsDevice
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val authServiceProvider: AuthServiceProvider,
    private val navigationManager: NavigationManager,
    private val chatHandler: IChatHandler,
    private val notificationInteractor: NotificationInteractor,
) : BaseViewModel<NotificationEvent, NotificationState>(mAnalyticsHelper) {

    init {
        loadUserProfile()
        if (currentState.notificationSelected && canReadNotifications()) {
            loadNotifications()
        }
    }

    /**
     * The sync-up notifications need a LOA2 session: a signed-out or LOA0 user is asked to log in,
     * a LOA1 user is told to step up.
     */
    override fun createInitialState(): NotificationState {
        val authLevel = authServiceProvider.getAuthLevel()
        return NotificationState(
            isLoading = false,
            isUserAuthenticated = authServiceProvider.hasValidSession(),
            showWhatsNewScreen = false,
            showOnlyNotificationScreen = false,
            showLoa2UserScreen = authLevel == AuthorizationLevels.LOA1.code,
            notificationSelected = true,
            notificationList = emptyList(),
            groupedNotificationList = emptyList(),
            loadingProfile = true,
            userProfile = null,
            error = null,
            showLoginScreen = !isAuthLevelAllowed(authLevel),
            enableChatBot = false,
            isChatLoading = false,
            unreadMessageBadgeCount = 0,
            kidsWatchAvatarUrlMap = HashMap(),
            isSyncUpUser = false,
        )
    }

    override fun onEvent(event: NotificationEvent) {
        when (event) {
            NotificationEvent.TabSwitch -> {
                updateState { copy(notificationSelected = !notificationSelected) }
                // The notifications are fetched the first time their tab is shown.
                if (currentState.notificationSelected && currentState.notificationList.isEmpty() &&
                    !currentState.isLoading && canReadNotifications()
                ) {
                    loadNotifications()
                }
            }

            NotificationEvent.OnLoginClick -> {
                navigationManager.handleUrl(Route.Onboarding.buildWelcomeRoute())
            }

            is NotificationEvent.OnNotificationClicked -> {
                markRead(event.notification)
                navigationManager.navigate("connect")
            }

            is NotificationEvent.GroupedNotifications -> {
                // The list sends this on every composition: the state changes only when the groups do.
                val grouped = groupByDay(event.notifications)
                if (grouped != currentState.groupedNotificationList) {
                    updateState { copy(groupedNotificationList = grouped) }
                }
            }

            is NotificationEvent.StartLPChat -> {
                updateState { copy(enableChatBot = false, isChatLoading = true) }
                chatHandler.openChat(event.activity, SCREEN_NAME) {
                    updateState {
                        copy(enableChatBot = true, unreadMessageBadgeCount = 0, isChatLoading = false)
                    }
                }
            }

            is NotificationEvent.UpdateChatIcon -> {
                updateState { copy(enableChatBot = chatHandler.isChatAvailable()) }
            }
        }
    }

    private fun canReadNotifications(): Boolean =
        currentState.isUserAuthenticated && !currentState.showLoginScreen && !currentState.showLoa2UserScreen

    private fun loadUserProfile() {
        viewModelScope.launch {
            val profile = authServiceProvider.getCachedUserProfile() ?: authServiceProvider.getStoredUserProfile()
            val isSyncUpUser = profile?.hasSyncupKidsDevice() == true
            updateState { copy(userProfile = profile, loadingProfile = false, isSyncUpUser = isSyncUpUser) }
            if (isSyncUpUser) {
                loadKidsWatchAvatars()
            }
        }
    }

    /**
     * The avatar and name of each kid, by the kid's id, which the notifications name as thingId.
     */
    private suspend fun loadKidsWatchAvatars() {
        val result = notificationInteractor.getAllKids()
        val kids = (result as? NetworkResult.Success)?.response?.data?.things ?: return
        val avatars = HashMap<String, KidLite>()
        kids.forEach {
            avatars[it.id] = KidLite(it.id, it.name, it.avatarUrl, it.userId, it.currentDevice?.msisdn.orEmpty())
        }
        updateState { copy(kidsWatchAvatarUrlMap = avatars) }
    }

    private fun loadNotifications() {
        updateState { copy(isLoading = true, error = null) }
        viewModelScope.launch {
            val since = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(NOTIFICATION_DAYS))
            when (val result = notificationInteractor.getNotifications(isoFormat().format(since))) {
                is NetworkResult.Success -> {
                    // Deleted notifications and those not meant for the app are not listed.
                    val notifications = result.response.data?.notifications.orEmpty()
                        .filter { it.deleted != true && it.notifyInApp != false }
                        .sortedByDescending { it.createdDateTime.orEmpty() }
                    updateState {
                        copy(
                            isLoading = false,
                            notificationList = notifications,
                            groupedNotificationList = groupByDay(notifications),
                        )
                    }
                }

                is NetworkResult.ApiError -> updateState {
                    copy(isLoading = false, error = result.error?.message ?: result.toString())
                }

                is NetworkResult.NetworkError -> updateState {
                    copy(isLoading = false, error = result.error.message ?: result.toString())
                }

                else -> updateState { copy(isLoading = false, error = result.toString()) }
            }
        }
    }

    private fun markRead(notification: Notification) {
        val read = currentState.notificationList.map {
            if (it.id == notification.id) it.copy(read = true) else it
        }
        updateState { copy(notificationList = read, groupedNotificationList = groupByDay(read)) }
    }

    /**
     * One group a day, newest day first, headed by the day as the list shows it (e.g. "14 December
     * 2026"). A notification whose time can't be read goes under its raw text.
     */
    private fun groupByDay(notifications: List<Notification>): List<GroupedNotifications> {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val heading = SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
        return notifications
            .groupBy { it.createdDateTime.orEmpty().take(10) }
            .toSortedMap(compareByDescending { it })
            .map { (key, items) ->
                val date = runCatching { heading.format(day.parse(key)!!) }.getOrDefault(key)
                GroupedNotifications(date, items)
            }
    }

    private fun isoFormat() =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    companion object {
        private const val SCREEN_NAME = "Notification Screen"
        private const val NOTIFICATION_DAYS = 30L
    }
}
