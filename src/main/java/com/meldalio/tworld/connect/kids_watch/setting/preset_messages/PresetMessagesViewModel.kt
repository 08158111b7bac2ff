/*
 * Runs the preset-messages screens for one selected watch. It takes the thing id from
 * SavedStateHandle, loads that watch's preset message list into PresetMessagesState, and handles
 * each UI event in onEvent by updating state, navigating and sending analytics. Every save builds
 * one "replace" request that carries the whole list and sends it through PresetMessagesInteractor
 * on Dispatchers.IO; the result decides the snackbar and the next state. A save only goes out once
 * a presetMessageId has come back from the initial load. Navigation calls navigateToRoot and then
 * navigateToRoute, with the thing id added as the SELECTED_THING_ID query value.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.annotation.DrawableRes
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.kids_watch.tasks.create_task.ValidationState
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessage
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessageRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessageRequestParams
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The injected collaborators are shared by all events: interactor for network calls,
 * snackBarDelegate for feedback, languageService for translated text and navigationManager for
 * screen changes.
 */
@HiltViewModel
class PresetMessagesViewModel @Inject constructor(
    deeplinkUtils: DeeplinkUtils,
    val navigationManager: NavigationManager,
    mAnalyticsHelper: IAnalyticsHelper,
    private val interactor: PresetMessagesInteractor,
    private val snackBarDelegate: SnackBarDelegate,
    val languageService: LanguageService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<PresetMessagesEvent, PresetMessagesState>(mAnalyticsHelper) {

    /**
     * Distances the reorder list scrolls by while a dragged message is held past its edge.
     */
    val scrollChannel = Channel<Float>()

    /**
     * The arguments are positional, so their order must match PresetMessagesState's constructor.
     * The first one is a fresh empty SnapshotStateList, and the last one starts validation at
     * ValidationState.OK.
     */
    override fun createInitialState() = PresetMessagesState(
        SnapshotStateList(),
        "",
        "",
        null,
        false,
        false,
        null,
        false,
        false,
        false,
        null,
        true,
        null,
        "",
        null,
        false,
        ValidationState.OK
    )

    /**
     * checkNotNull throws IllegalStateException when the "SELECTED_THING_ID" key is missing, so
     * this view model cannot be built without a thing id. This property comes before the init
     * block in the source, so it is already set when init reads it.
     */
    private val selectedThingId = checkNotNull(savedStateHandle.get<String>("SELECTED_THING_ID"))

    /**
     * The order matters here: thingId is stored first, then the list fetch is started, then the
     * page-view analytics event is recorded.
     */
    init {
        updateState { copy(thingId = selectedThingId) }
        // This goes through the same path as a UI-sent event, so it only fetches when the state's
        // presetMessageList is null or empty.
        onEvent(PresetMessagesEvent.GetPresetMessages(selectedThingId))
        onEvent(PresetMessagesEvent.OnPageLoad)
    }

    /**
     * Sends the complete list as a single operation ("replace" at "/presetMessages"), so the order
     * and contents of presetMessages are exactly what gets sent. Any item left out of the list is
     * absent from the request. The outcome picks the snackbar text and decides whether the state
     * takes the server's returned list.
     */
    private fun updatePresetMessages(
        presetMessageId: String,
        presetMessages: kotlin.collections.List<PresetMessage>,
        isFromCreate: Boolean
    ) {
        // This is read before the coroutine starts. deleteItem is set by OnDeleteMessageClicked,
        // kept by OnDeleteConfirmClicked, and cleared on cancel or on a successful save.
        val isDeleting = state.value.deleteItem != null
        val request = PresetMessageRequest()
        val presetMessageRequestParams = arrayListOf<PresetMessageRequestParams>()
        val presetMessageList = arrayListOf<PresetMessage>()

        // Each entry is rebuilt as a new PresetMessage that holds only id and text, so the request
        // does not share objects with the UI's list.
        presetMessages.forEach {
            presetMessageList.add(
                PresetMessage(
                    id = it.id, text = it.text
                )
            )
        }
        presetMessageRequestParams.add(
            PresetMessageRequestParams(
                "replace",
                "/presetMessages",
                presetMessageList
            )
        )
        request.presetMessages = presetMessageRequestParams
        // The request runs off the main thread in viewModelScope. It is cancelled with the view
        // model, and if that happens neither branch below runs.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = interactor.updatePresetMessages(presetMessageId, request)) {

                is NetworkResult.Success -> {
                    // The message is chosen by priority: created, then deleted, then updated. For
                    // example, isFromCreate = true with a deleteItem set still shows the created
                    // text, and isFromCreate = false with deleteItem set shows the deleted text.
                    showSnackBar(
                        message = if (isFromCreate) languageService.getTranslationWithArgs(R.string.tw__preset_message_created).toString() else if (isDeleting) languageService.getTranslationWithArgs(R.string.tw__preset_message_deleted).toString() else languageService.getTranslationWithArgs(
                            R.string.tw__preset_message_updated
                        ).toString(),
                        iconResId = R.drawable.tw_ic_checked,
                        variant = 0,
                        actionLabel = languageService.getFormattedString(R.string.tw__preset_message_snackbar)
                    )
                    // The list shown after a successful save is the server's returned list, not
                    // the one that was sent. If data or presetMessages is null, the state list
                    // becomes null. Clearing deleteItem keeps the next save from being reported as
                    // a delete.
                    val presetMessageList = result.response.data
                    updateState { copy(presetMessageList = presetMessageList?.presetMessages?.toMutableStateList()
                        ,loading = false, refreshPresetMessage = true, deleteItem = null) }


                }
                is NetworkResult.ApiError -> {
                    // All three failure branches do the same thing: close the save dialog, keep
                    // the current list, stop loading and disable the save button, then let
                    // handleNetworkError decide on a snackbar.
                    updateState { copy(showSaveYourChangesDialog = false) }
                    updateState {
                        copy(presetMessageList = state.value.presetMessageList, loading = false, saveButtonEnableState = false)
                    }
                    handleNetworkError(result)
                }
                is NetworkResult.NetworkError -> {
                    updateState { copy(showSaveYourChangesDialog = false) }
                    updateState {
                        copy(presetMessageList = state.value.presetMessageList, loading = false, saveButtonEnableState = false)
                    }
                    handleNetworkError(result)
                }
                else -> {
                    updateState { copy(showSaveYourChangesDialog = false) }
                    updateState {
                        copy(presetMessageList = state.value.presetMessageList, loading = false, saveButtonEnableState = false)
                    }
                    handleNetworkError(result)
                }
            }
        }
    }

    /**
     * Only ApiError and UnknownError can show an error snackbar. NetworkError and any other result
     * show nothing, so a failure of those kinds only shows up through the state changes made by
     * the caller.
     */
    private fun handleNetworkError(apiError: NetworkResult<*>) {
        when (apiError) {
            is NetworkResult.ApiError -> {
                // Error code "401" always shows the generic error snackbar. Any other API error
                // shows the same snackbar only when the error carries a non-null message.
                if (apiError.error?.code == "401") {
                    showSnackBar(
                        message = languageService.getFormattedString(R.string.tw__error_handling_message),
                        iconResId = R.drawable.tw_ic_exclamation_circle,
                        variant = 2,
                        actionLabel = languageService.getFormattedString(R.string.tw__error_snackbar)
                    )
                } else {
                    // The server's message text is never displayed. Its presence only decides
                    // whether the generic translated error message is shown.
                    apiError.error?.message?.let {
                        showSnackBar(
                            message = languageService.getFormattedString(R.string.tw__error_handling_message),
                            iconResId = R.drawable.tw_ic_exclamation_circle,
                            variant = 2,
                            actionLabel = languageService.getFormattedString(R.string.tw__error_snackbar)
                        )
                    }
                }
            }
            is NetworkResult.NetworkError -> {

            }
            is NetworkResult.UnknownError -> {
                showSnackBar(
                    message = languageService.getFormattedString(R.string.tw__error_handling_message),
                    iconResId = R.drawable.tw_ic_exclamation_circle,
                    variant = 2,
                    actionLabel = languageService.getFormattedString(R.string.tw__error_snackbar)
                )
            }
            else -> {

            }
        }
    }

    // variant is 0 for the success snackbar and 2 for error snackbars
    private fun showSnackBar(
        message: String,
        @DrawableRes iconResId: Int?,
        variant: Int,
        actionLabel: String
    ) {
        // Every snackbar from this screen uses type 1 with black background and white content.
        // Only the message, icon, icon tint variant and action label change from call to call.
        snackBarDelegate.showSnackBar(
            message = message,
            type = 1,
            iconResId = iconResId,
            leftIconTintType = variant,
            actionLabel = actionLabel,
            backgroundColor = Color.Black,
            contentColor = Color.White
        )
    }


    /**
     * Every analytics event sent from this view model passes through here, including events
     * forwarded by OnAnalyticsEvent.
     */
    fun trackAnalytics(
        eventCategory: String,
        eventAction: String,
        attributeMap: Map<String, Any?>
    ) {
        // The action is always "Event Attribute", and eventAction is passed as the event name.
        trackEvent(
            category = eventCategory,
            action = "Event Attribute",
            name = eventAction,
            props = attributeMap
        )
    }

    /**
     * Handles every PresetMessagesEvent on the caller's thread. Only GetPresetMessages and the
     * save paths (through updatePresetMessages) start coroutines.
     */
    override fun onEvent(event: PresetMessagesEvent) {
        when (event) {
            is  PresetMessagesEvent.OnPageLoad -> {
                // Sent once per view model from init, as a screen view with page_view "1".
                trackAnalytics(
                    eventCategory = "Watch settings",
                    eventAction = "Preset Messages Screen",
                    attributeMap = mapOf(
                        "action" to "Screen",
                        "label" to "Preset Messages",
                        "channel" to "Connect",
                        "screen_name" to "Preset messages",
                        "sub_section" to "Kids",
                        "event_version" to 2,
                        "page_view" to "1",
                    )
                )
            }
            is  PresetMessagesEvent.GetPresetMessages -> {
                // Acts as a cache: a list that is already loaded and non-empty is kept, and no
                // request is made. A null or empty list triggers a fetch with the loading flag on.
                if (state.value.presetMessageList.isNullOrEmpty()) {
                    updateState { copy(loading = true) }
                    viewModelScope.launch(Dispatchers.IO) {
                        when (val result = interactor.getPresetMessages(event.thingId)) {

                            is NetworkResult.Success -> {
                                // presetMessageId is only set here. Both save events depend on it,
                                // so a failed or empty load leaves saving unable to send anything.
                                updateState {
                                    copy(
                                        presetMessageList = result.response.data?.presetMessages?.toMutableStateList(),
                                        presetMessageId = result.response.data?.id,
                                        loading = false
                                    )
                                }

                            }
                            is NetworkResult.ApiError -> {
                                // On failure the list is set to null, so a later GetPresetMessages
                                // will try the fetch again.
                                updateState { copy(presetMessageList = null, loading = false) }
                                handleNetworkError(result)

                            }
                            is NetworkResult.NetworkError -> {
                                updateState { copy(presetMessageList = null, loading = false) }
                                handleNetworkError(result)
                            }
                            else -> {
                                updateState { copy(presetMessageList = null, loading = false) }
                                handleNetworkError(result)
                            }
                        }
                    }

                } else {
                    // The list is reassigned unchanged, and this only clears the loading flag.
                    updateState { copy(presetMessageList = state.value.presetMessageList, loading = false) }

                }
            }
            is  PresetMessagesEvent.OnAddIconClick -> {
                // event.operation is stored as presetMessageText before leaving, so the create
                // screen can read which operation started it.
                updateState { copy(presetMessageText = event.operation) }
                // Builds the route by appending the id, for example route + "?SELECTED_THING_ID="
                // + selectedThingId, after first calling navigateToRoot.
                val route = NavigationBase.watchCreatePresetMessages.route+"?SELECTED_THING_ID="
                navigationManager.navigateToRoot()
                navigationManager.navigateToRoute("$route$selectedThingId")
                trackAnalytics(
                    eventCategory = "Watch settings",
                    eventAction = "Preset Messages - Add",
                    attributeMap = mapOf(
                        "action" to "Button Click",
                        "label" to "Add",
                        "channel" to "Connect",
                        "screen_name" to "Preset messages",
                        "sub_section" to "Kids",
                        "event_version" to 2,
                        "click_to_action" to "1",
                    )
                )
            }
           is PresetMessagesEvent.OnEditIconClick  -> {
                // Opens the edit screen for the same thing id and logs an Edit click. Unlike
                // OnAddIconClick, it does not touch the state.
                val route = NavigationBase.watchEditPresetMessages.route+"?SELECTED_THING_ID="
                navigationManager.navigateToRoot()
                navigationManager.navigateToRoute("$route$selectedThingId")
                trackAnalytics(
                    eventCategory = "Watch settings",
                    eventAction = "Preset Messages - Edit",
                    attributeMap = mapOf(
                        "action" to "Button Click",
                        "label" to "Edit",
                        "channel" to "Connect",
                        "screen_name" to "Preset messages",
                        "sub_section" to "Kids",
                        "event_version" to 2,
                        "click_to_action" to "1",
                    )
                )
            }
            is PresetMessagesEvent.OnDontSaveButtonClick -> {
                // Returns to the list screen without sending anything, which leaves the unsaved
                // edits unsent.
                val route = NavigationBase.watchPresetMessages.route+"?SELECTED_THING_ID="
                navigationManager.navigateToRoot()
                navigationManager.navigateToRoute("$route$selectedThingId")
            }
            is PresetMessagesEvent.OnBackClick -> {
                // saveButtonEnableState is used as the marker for unsaved changes. When it is
                // true, the save-your-changes dialog is shown instead of leaving; when it is
                // false, the list screen is opened directly.
                if ( event.saveButtonEnableState){
                    updateState { copy(showSaveYourChangesDialog = true) }
                    trackAnalytics(
                        eventCategory = "Child Detailed View",
                        eventAction = "Save Your Changes",
                        attributeMap = mapOf(
                            "action" to "Popup",
                            "label" to "Save Your Changes",
                            "channel" to "Connect",
                            "screen_name" to "Preset messages",
                            "sub_section" to "Kids",
                            "event_version" to 2,
                            "modal_load" to "1",
                            "modal_name" to "Save Your Changes",
                        )
                    )

                }else{
                    val route = NavigationBase.watchPresetMessages.route+"?SELECTED_THING_ID="
                    navigationManager.navigateToRoot()
                    navigationManager.navigateToRoute("$route$selectedThingId")
                }
            }
            is PresetMessagesEvent.hideDontSaveDialog -> {
                // Only hides the dialog and leaves the user on the current screen.
                updateState { copy(showSaveYourChangesDialog = false) }
            }
            is PresetMessagesEvent.OnPresetMessageChanged  -> {
                // Typing new text disables the save button and stores the draft in updatedText.
                // Other events, such as OnSaveButtonEnable, set the button state again.
                updateState { copy(saveButtonEnableState = false, updatedText = event.updatedText) }
            }
            is PresetMessagesEvent.OnDeleteMessageClicked  -> {
                // Only remembers which message to delete and opens the popup. The list itself is
                // not changed here; what gets saved is whatever list the UI later passes to the
                // save event.
                updateState { copy(isDeletePopupShowing = true, deleteItem = event.presetMessage) }
                trackAnalytics(
                    eventCategory = "Watch settings",
                    eventAction = "Delete Preset Message From List",
                    attributeMap = mapOf(
                        "action" to "Button Click",
                        "label" to "Delete",
                        "channel" to "Connect",
                        "screen_name" to "Preset messages",
                        "sub_section" to "Kids",
                        "event_version" to 2,
                        "click_to_action" to "1",
                    )
                )

                // A second event is recorded for the confirmation popup, so one click produces two
                // analytics events.
                trackAnalytics(
                    eventCategory = "Child Detailed View",
                    eventAction = "Confirm Delete Preset Message",
                    attributeMap = mapOf(
                        "action" to "Popup",
                        "label" to "Delete Preset Message Confirmation",
                        "channel" to "Connect",
                        "screen_name" to "Delete Preset Message",
                        "sub_section" to "Kids",
                        "event_version" to 2,
                        "click_to_action" to "1",
                        "modal_name" to "Delete Preset Message Confirmation",
                    )
                )
            }
            is PresetMessagesEvent.OnDeleteConfirmClicked -> {
                // deleteItem is kept on purpose: it stays set until the save succeeds, so the
                // success snackbar shows the deleted text. Enabling save marks the deletion as an
                // unsaved change.
                updateState { copy(isDeletePopupShowing = false, saveButtonEnableState = true) }
                trackAnalytics(
                    eventCategory = "Watch settings",
                    eventAction = "Preset Message Deleted",
                    attributeMap = mapOf(
                        "action" to "Button Click",
                        "label" to "Delete",
                        "channel" to "Connect",
                        "screen_name" to "Delete Preset Message",
                        "sub_section" to "Kids",
                        "event_version" to 2,
                        "click_to_action" to "1",
                        "modal_name" to "Delete Preset Message Confirmation",
                    )
                )
            }

            is PresetMessagesEvent.OnDeleteCancelClicked -> {
                // Clearing deleteItem here stops a later save from being reported as a delete.
                updateState { copy(isDeletePopupShowing = false, deleteItem = null) }
                trackAnalytics(
                    eventCategory = "Watch settings",
                    eventAction = "Preset Message Delete Cancel",
                    attributeMap = mapOf(
                        "action" to "Button Click",
                        "label" to "Cancel",
                        "channel" to "Connect",
                        "screen_name" to "Delete Preset Message",
                        "sub_section" to "Kids",
                        "event_version" to 2,
                        "click_to_action" to "1",
                        "modal_name" to "Delete Preset Message Confirmation",
                    )
                )
            }

            is PresetMessagesEvent.OnSwapConfirmed -> {
                // A reorder only marks the screen as changed. The new order reaches the server
                // only when a save event sends the reordered list.
                updateState { copy(saveButtonEnableState = true) }
            }

            is PresetMessagesEvent.OnSavePresetMessageClick -> {
                // Loading is turned on right away. It is cleared either when the network result
                // arrives or, with no presetMessageId, in the fallback below.
                updateState { copy(loading = true) }
                // Copies the event's list, so appending the new message does not change the
                // caller's list.
                val presetMessageList = event.presetMessageList.toMutableStateList()
                // For a create, the new message is added at the end with an empty id and the
                // entered text, so it is sent as the last entry.
                if (event.isFromCreate){
                    presetMessageList.add(
                        PresetMessage(
                            id = "", text = event.presetMessageText
                        )
                    )
                }

                // With no known presetMessageId nothing is sent, and loading is cleared.
                state.value.presetMessageId?.let {
                    updatePresetMessages(
                        presetMessageId =  it,
                        presetMessages = presetMessageList,
                        isFromCreate= event.isFromCreate
                    )
                } ?: updateState { copy(loading = false) }
            }
            is PresetMessagesEvent.OnDoneButtonClick -> {
                // Edits in place: the first element whose id matches gets the new text. If there
                // is no match, or the list is null, nothing changes. The same list object is then
                // stored in both presetMessageList and presetMessages.
                val presetMMessageList=event.presetMessageList
                presetMMessageList?.firstOrNull { it.id == event.presetMessage.id }?.text = event.updatedText
                updateState {
                    copy(
                            presetMessageList = presetMMessageList,
                            presetMessages = presetMMessageList,
                            presetMessageText = "",
                            isEditBack = true
                    )
                }
            }
            is PresetMessagesEvent.OnEditBackClick -> {
                // Puts the event's list into both list fields and clears presetMessageText without
                // changing any item. isEditBack = true marks that the user came back from editing.
                updateState {
                    copy(
                        presetMessageList = event.presetMessageList,
                        presetMessages = event.presetMessageList,
                        presetMessageText = "",
                        isEditBack = true)
                }
            }
            is PresetMessagesEvent.OnSavePresetMessageButtonClick -> {
                // Unlike OnSavePresetMessageClick, this appends straight to the event's own list,
                // so the caller's list grows too. It also does not set loading before the request.
                val presetMessage = PresetMessage(
                    id = "", text = event.presetMessageText
                )
                val presetMMessageList=event.presetMessageList
                presetMMessageList?.add(presetMessage)

                // Nothing is sent when presetMessageId or the list is null. toList passes a
                // snapshot, so later changes to the list do not affect the request.
                state.value.presetMessageId?.let {
                    if (presetMMessageList != null) {
                        updatePresetMessages(
                            presetMessageId =  it,
                            presetMessages = presetMMessageList.toList(),
                            isFromCreate= true
                        )
                    }
                }
            }
            is PresetMessagesEvent.OnPresetMessageItemClicked -> {
                // Prepares the edit screen: the chosen message becomes the edit target, its text
                // seeds updatedText, and isEditBack is reset.
                updateState {
                    copy(
                            createOrEditPresetMessage = event.presetMessage,
                            updatedText = event.presetMessage.text,
                            presetMessageText = event.operation,
                            isEditBack = false
                    )}
            }
            is PresetMessagesEvent.OnSaveButtonEnable -> {
                // Lets the UI set the save button state directly, for example after validating the
                // edited text.
                updateState {
                    copy(
                            saveButtonEnableState = event.saveButtonEnabled
                    )
                }
            }
            is PresetMessagesEvent.OnBackClickPreset -> {
                // Logs the back click and then only calls navigateToRoot. No list route is opened
                // afterwards, unlike the other exits.
                trackAnalytics(
                    eventCategory = "Watch settings",
                    eventAction = "Preset Messages Back",
                    attributeMap = mapOf(
                        "action" to "Button Click",
                        "label" to "Back",
                        "channel" to "Connect",
                        "screen_name" to "Preset messages",
                        "sub_section" to "Kids",
                        "event_version" to 2,
                        "click_to_action" to "1",
                    )
                )
                navigationManager.navigateToRoot()
            }
            is PresetMessagesEvent.OnExitFlow -> {
                // Clears refreshPresetMessage, which a successful save had set to true, before
                // going back to the list screen.
                updateState { copy(loading = false, refreshPresetMessage = false) }
                val route = NavigationBase.watchPresetMessages.route+"?SELECTED_THING_ID="
                navigationManager.navigateToRoot()
                navigationManager.navigateToRoute("$route$selectedThingId")
            }

            is PresetMessagesEvent.OnAnalyticsEvent -> {
                // Forwards analytics that the UI builds itself, with the same fixed "Event
                // Attribute" action.
                trackAnalytics(
                    eventCategory = event.eventCategory,
                    eventAction = event.eventAction,
                    attributeMap = event.attributeMap
                )
            }
        }
    }



}
