/*
 * Backs the in-app message screen with a Compose list of inbox messages, a model state that
 * screenState maps into UI state, and the ids of selected and opened messages. The first read of
 * messages starts loadMessages, which collects the repository flow and refills the list. A login
 * success posted on EventBus reloads the list. readMessage and deleteMessages call the shared
 * MessageCenter inbox while holding the MessageRepository monitor, then change the local list to
 * match. The EventBus registration made in init is undone in onCleared.
 */
package com.meldalio.tworld.inappmessages

import android.net.Uri
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.discoverinterface.common.BaseViewModel
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.inappmessages.analytics.MessageTracker
import com.meldalio.tworld.inappmessages.analytics.logOnMessageLinkClick
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.model.models.messages.Message
import com.valsaro.core.navigation.InEligibleScreen
import com.valsaro.core.navigation.NavigationManager
import com.urbanairship.messagecenter.MessageCenter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

@HiltViewModel
class MessageScreenViewModel @Inject constructor(
    val navigationManager: NavigationManager,
    appConfigPreferences: AppConfigPreferences,
    val languageService: LanguageService,
    val analyticsManager: TWAnalyticManager,
    val authServiceProvider: AuthServiceProvider
) : BaseViewModel(appConfigPreferences) {
    
    /**
     * Lazy, so the first access builds the list and starts a visible load.
     */
    val messages by lazy {
        mutableStateListOf<Message>().apply {
            loadMessages(quiet = false)
        }
    }
    
    var messageTracker: MessageTracker? = null
    var customMessageId: String? = null
    /**
     * The running collection. loadMessages cancels it before launching another, so only the newest
     * fetch writes the list and the state.
     */
    private var loadJob: Job? = null
    val deleteInProgress = mutableStateOf(false)
    /**
     * Ids already sent to the inbox as read during this view model's life, so repeated taps do not
     * mark a message twice; onCleared empties it.
     */
    val markedAsRead = mutableListOf<String>()
    val selectedMessageIds = MutableStateFlow<List<String>>(listOf())
    /**
     * Ids of expanded messages. readMessage assigns a new list each time, so the StateFlow sees a
     * changed value.
     */
    val openedMessageIds = MutableStateFlow<List<String>>(listOf())

    init {
        // Required for onEventBusEvent to receive posts; onCleared unregisters.
        EventBus.getDefault().register(this@MessageScreenViewModel)
    }

    /**
     * Guests at level LOA0 start logged out and not loading. Other users start loading until the
     * first fetch answers.
     */
    val uiState = MutableStateFlow(
        MessageScreenModelState(
          isLoggedIn = !isGuestUser(),
          nonTMO = false,
          isLoading = !isGuestUser(),
          isEmptyMessage = false,
          messages = null
        )
    )

    /**
     * Eagerly starts mapping in viewModelScope at once. The initial value is mapped from the
     * current model, so collectors never see an unmapped placeholder.
     */
    val screenState = uiState
        .map(MessageScreenModelState::toUiState)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = uiState.value.toUiState()
        )

    val customIdEqualsNavTo: (Message) -> Boolean = { message ->
        message.customMessageId == customMessageId
    }
    
    private val events = Channel<MessageScreenEventState>()
    /**
     * receiveAsFlow delivers each event to only one collector, and only once.
     */
    val event = events
        .receiveAsFlow()
    
    /**
     * With quiet set to true, the list refreshes without the loading flag being raised. LOA0 users
     * skip the fetch and go straight to the empty state.
     */
    fun loadMessages(quiet: Boolean) {
        if (!quiet) {
            uiState.update { it.copy(isLoading = true) }
        }
        
        if (isUnauthenticated()) {
            uiState.update { it.copy(isEmptyMessage = true, isLoading = false) }
        } else {
            loadJob?.cancel()
            loadJob = viewModelScope.launch {
             val fetchMessages =  MessageRepository.fetchMessages()
                // A non-empty emission replaces the whole list. An empty one only flags the empty
                // state and leaves the list as it was.
                fetchMessages.collect { newMessages ->
                    if (newMessages.isNotEmpty()) {
                        messages.clear()
                        messages.addAll(newMessages)
                        
                        uiState.update {
                            it.copy(
                                isLoading = false,
                                isEmptyMessage = false,
                                messages = messages
                            )
                        }
                    } else {
                        uiState.update {
                            it.copy(isLoading = false, isEmptyMessage = true)
                        }
                    }
                }
                
            }

        }
    }
    
    // Tapping an opened message closes it; otherwise it is opened and marked as read once.
    fun readMessage(
        messageId: String?,
        sendEvent: ((MessageScreenEventState) -> Unit)?
    ) {
        // Works on a copy and assigns it back at the end. Example: with opened ["a"], tapping "a"
        // gives [], and tapping an unread "b" marks it read and gives ["a","b"].
        val opened = openedMessageIds.value.toMutableList()
        if (!opened.contains(messageId)) {
            val foundMessage = messages.firstOrNull {
                it.messageId == messageId
            }

            // Marks the message read only when it is in the list and not already read or marked.
            // Setting isRead locally shows the change without a refetch.
            if (messageId != null && foundMessage != null && !markedAsRead.contains(messageId) && !foundMessage.isRead) {
                markedAsRead.add(messageId)
                val messageIds = setOf(messageId)
                synchronized(MessageRepository) {
                    if (messageIds.isNotEmpty()) {
                        MessageCenter.shared().inbox.markMessagesRead(messageIds)
                    }
                }
                foundMessage.isRead = true
            }

            if (messageId != null) {
                opened.add(messageId)
            }
            // Sent on every open, including one with a null id, but not when a message is closed.
            sendEvent?.invoke(MessageScreenEventState.READ_MESSAGE)
        } else {
            opened.remove(messageId)
        }
        openedMessageIds.value = opened
    }
    /**
     * Same LOA0 check as isGuestUser.
     */
    fun isUnauthenticated() = authServiceProvider.getAuthLevel() == AuthorizationLevels.LOA0.code
    
    override fun onCleared() {
        EventBus.getDefault().unregister(this@MessageScreenViewModel)
        markedAsRead.clear()
        super.onCleared()
    }
    
    /**
     * Because the parameter is Any, EventBus delivers every posted event here. Only a login
     * success acts on it, by marking the user logged in and reloading with the loading flag
     * raised.
     */
    @Subscribe
    fun onEventBusEvent(event: Any) {
        when (event) {
            is LoginEvent.OnLoginSuccess -> {
                uiState.update { it.copy(isLoggedIn = true) }
                loadMessages(quiet = false)
            }
            is LoginEvent.OnLoginFailure -> {}
            else -> {}
        }
    }
    
    fun deleteMessages() {
        // Taken as a set, so each id is sent to the inbox once.
        val toDelete = selectedMessageIds.value.toSet()
        
        if (toDelete.isNotEmpty()) {
            synchronized(MessageRepository) {
                if (toDelete.isNotEmpty()) {
                    MessageCenter.shared().inbox.deleteMessages(toDelete)
                }
            }
            // Removes the messages locally after the inbox call. Example: selecting a and b from
            // a, b, c leaves c.
            selectedMessageIds.value.forEach { selected ->
                messages.removeIf { it.messageId == selected }
            }
        }
        
        // The selection and deleteInProgress are reset even when nothing was selected.
        selectedMessageIds.value = listOf()
        deleteInProgress.value = false
        if (messages.isEmpty()) {
            uiState.update {
                it.copy(
                    isEmptyMessage = true,
                    isLoading = false
                )
            }
        }
    }

    /**
     * Returns null when no message satisfies customIdEqualsNavTo.
     */
    fun findNavigationMessageId(): String? {
        val message = messages.find(customIdEqualsNavTo)
        return message?.messageId
    }
    
    /**
     * completeText is unused, hence the suppression. The returned lambda parses the link into a
     * Uri, passes it to the navigation manager as a deep link, then logs the click with the action
     * text and link.
     */
    @Suppress("UNUSED_PARAMETER")
    fun handleHyperlink(): (Message, String, String, String) -> Unit {
        return { message: Message, completeText: String, actionText: String, link: String ->
            val parse = Uri.parse(link)
            navigationManager.handleDeepLink(parse)
            this@MessageScreenViewModel.logOnMessageLinkClick(message, actionText, link)
        }
    }
    
    fun isGuestUser() = authServiceProvider.getAuthLevel() == AuthorizationLevels.LOA0.code
    
    /**
     * Logs the route InEligibleScreen builds for MESSAGE, then navigates to it.
     */
    fun navigateToEligibleScreen() {
        val eligibleRoute = InEligibleScreen.MESSAGE.createInEligibleScreen()
        Timber.d("eligibleRoute: $eligibleRoute")
        navigationManager.navigateToRoute(eligibleRoute)
    }

}
