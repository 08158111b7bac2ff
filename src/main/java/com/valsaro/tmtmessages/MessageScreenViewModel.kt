/*
 * Holds the state of the messages screen. loadMessages shows the loading view, starts a trace and
 * collects inbox lists through MessageListCollector, which fills messageList and uiState;
 * stateFlow mirrors uiState as view state. toggleMessageSelection adds or removes an id in
 * selectedIds. On the first selection of an unread message it marks that message read in the
 * Message Center inbox and locally, and records its id in pendingReadIds.
 */
package com.valsaro.tmtmessages

import analytics.AnalyticsManager
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.models.messages.Message
import com.valsaro.tmtcore.util.TMTGlobalInfo
import errors.ErrorPresenter
import inbox.AirshipInbox
import inbox.MessageAction
import inbox.MessagesUiState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.urbanairship.messagecenter.MessageCenter
import com.valsaro.core.navigation.NavigationManager
import screen.ScreenTitleHandler
import services.TraceRecorder
import tracing.TraceRecorderImpl

class MessageScreenViewModel(
        val analyticsManager: AnalyticsManager,
        val tmtGlobalInfo: TMTGlobalInfo,
        val navigationManager: NavigationManager,
        appConfigPreferences: AppConfigPreferences,
        inboxFetcher: TraceRecorderImpl
) : BaseViewModel(appConfigPreferences) {

    val inboxFetcher: TraceRecorder = inboxFetcher

    private val isLoading = mutableStateOf(false)

    val pendingReadIds = arrayListOf<String>()
    val messagesFlow = MutableStateFlow(emptyList<Message>())
    val selectedIds = MutableStateFlow(emptyList<String>())
    /**
     * Refilled in place by MessageListCollector, and uiState.messages points at this same list
     * object.
     */
    val messageList: MutableList<Message> by lazy { mutableListOf<Message>() }
    val uiState = MutableStateFlow(MessagesUiState(tmtGlobalInfo.isLoggedIn))
    /**
     * Started eagerly, so it holds a view state built from the initial uiState before anything
     * collects it.
     */
    val stateFlow = uiState.map { it.toViewState() }.stateIn(viewModelScope, SharingStarted.Eagerly, uiState.value.toViewState())
    /**
     * A message counts as unread while its isRead field is false and its id is not in
     * pendingReadIds.
     */
    private val isUnreadPredicate = { message: Message -> !message.isRead && !pendingReadIds.contains(message.messageId) }
    private val messageChannel = Channel<Any>()
    private val messageFlow = messageChannel.receiveAsFlow()

    var selectedMessageId: String? = null
    lateinit var changeTitle: ScreenTitleHandler
    lateinit var errorPresenter: ErrorPresenter

    /**
     * Follows messageList order; null when the list is empty or every message is read or pending.
     */
    val firstUnreadMessageId: String?
        get() = messageList.firstOrNull(isUnreadPredicate)?.messageId

    init {
        analyticsManager.screenName = "messages"
    }

    public override fun onCleared() {
        pendingReadIds.clear()
    }

    fun loadMessages() {
        uiState.update { it.copy(showLoadingView = true) }

        viewModelScope.launch {
            inboxFetcher.startTrace("airship_inbox_fetch")

            val inboxMessages = synchronized(AirshipInbox) {
                // The flow is cold: produceMessages runs only once collect subscribes below.
                callbackFlow<List<Message>> { AirshipInbox.produceMessages(this) }
            }
            // collect suspends this coroutine and hands every emitted list to the collector until
            // the flow ends or viewModelScope is cancelled.
            inboxMessages.collect(MessageListCollector(this@MessageScreenViewModel))
        }
    }

    /**
     * Example: with nothing selected, toggling unread "b" marks it read, adds it to pendingReadIds
     * and selectedIds and invokes the callback; toggling "b" again only removes it. A null id adds
     * nothing but still invokes the callback.
     */
    fun toggleMessageSelection(messageId: String?, callback: ((MessageAction) -> Unit)?) {
        val copy = selectedIds.value.toMutableList()
        if (!copy.contains(messageId)) {
            val message = messageList.find { it.messageId == messageId }

            if (messageId != null && message != null && !pendingReadIds.contains(messageId) && !message.isRead) {
                // Keeps the message counted as read even if a later fetch refills messageList with
                // an unread copy.
                pendingReadIds += messageId

                val messageIdList = setOf(messageId)
                synchronized(AirshipInbox) {
                    if (messageIdList.isNotEmpty()) {
                        MessageCenter.shared().inbox.markMessagesRead(messageIdList)
                    }
                }
                messageList.find { it.messageId == messageId }?.isRead = true
            }
            if (messageId != null) {
                copy += messageId
            }
            callback?.invoke(MessageAction.READ_MESSAGE)
        } else {
            copy.remove(messageId)
        }
        // Assigning a new list is what notifies selectedIds collectors; the previous value is
        // never mutated.
        selectedIds.value = copy
    }
}
