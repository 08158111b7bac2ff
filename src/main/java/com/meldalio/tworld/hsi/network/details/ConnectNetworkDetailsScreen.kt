/*
 * Shows the screen for adding or editing one Wi-Fi network. A scaffold hosts NetworkDetailUI,
 * which keeps the typed SSID and password in saveable local state. It also shows confirmation
 * dialogs and help sheets according to flags read from ConnectNetworkDetailsScreenState, and sends
 * user actions out as ConnectNetworkDetailsEvent values through onEvent. On each composition,
 * AddEditButton validates the SSID and then the password against limits from the state's config,
 * and builds the Network that Save submits. The validators at the end return an empty string for
 * valid input or the first failing message, and callers test that result with isBlank.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.cards.TWCardWithTitle
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Entry point. The top bar and the body receive the same state and onEvent, and the body gets
 * state.network, which may be null, as the network to show.
 */
@Composable
fun ConnectNetworkDetailsScreen(
    state: ConnectNetworkDetailsScreenState,
    onEvent: (ConnectNetworkDetailsEvent) -> Unit
) {

    // Outside a ComponentActivity the cancel button cannot press back; the rest of the screen
    // works the same.
    val parentActivity = LocalContext.current as? ComponentActivity

    TWScaffold(modifier = Modifier
        .fillMaxSize(),
        topBar = {
            ConnectNetworkDetailsTopBar(state = state, onEvent = onEvent)()
        },
        content = {
            Column {
                // The parent activity is passed down so the body's cancel path can use it when it
                // exists.
                ConnectNetworkDetailsBody(state, onEvent, state.network, parentActivity)()
            }}
    )

}
/**
 * Body of the screen. Dialogs and help sheets are composed ahead of the main column, and each one
 * is present only while its flag on state is set. Saveable local holders keep the typed text and
 * the row-visibility flags.
 */
@Composable
internal fun NetworkDetailUI(state: ConnectNetworkDetailsScreenState,
                            onEvent: (ConnectNetworkDetailsEvent) -> Unit,
                            activity: ComponentActivity?,
                            networkModel: Network?){
    val languageService = LocalLanguageService.current
    // The error texts are resolved once per composition and passed down. This way the field
    // validators and AddEditButton report the same messages.
    val ssidSameNameErrorText = languageService.getFormattedString(2132019574)
    val ssidLengthErrorText = languageService.getFormattedString(2132019601)
    val ssidValidSpacingAndCharacterErrorWarningText = languageService.getFormattedString(2132019605)
    val passwordValidSpacingAndCharacterErrorWarningText = languageService?.getTranslation(2132019613).toString()
    val passwordLengthErrorText = languageService.getFormattedString(2132019609)

    // rememberSaveable takes the network's SSID and password only on first composition and after
    // state restore. A later change to the network does not reset the text the user has typed.
    val ssid = rememberSaveable { NetworkDetailUiSsidState(networkModel)() }
    val password = rememberSaveable { NetworkDetailUiPasswordState(networkModel)() }
    // The error and button flags are saveable as well, so they survive activity recreation
    // together with the typed text.
    val showSsidError = rememberSaveable { NetworkDetailUiSsidErrorState() }
    val showPasswordError = rememberSaveable { NetworkDetailUiPasswordErrorState() }
    val showSaveCancelButton = rememberSaveable { NetworkDetailUiSaveCancelState() }
    val showDeleteButton = rememberSaveable { NetworkDetailUiShowDeleteButtonState() }

    // A new network always shows Save/Cancel, and an existing one always shows Delete.
    if (state.isFromAddNewNetwork){
        showSaveCancelButton.value = true
    }

    // Neither flag is set back to false in this function. Once raised, a flag stays raised for as
    // long as the saved state lives.
    if (!state.isFromAddNewNetwork) {
        showDeleteButton.value = true
    }

    // Each help sheet is composed only while its own flag on state is true.
    HelpBottomSheetUi(state, onEvent)

    // The save confirmation applies only to existing networks. A new network uses the add dialog
    // further down.
    if (state.networkDetailsSaveAlertDialog && !state.isFromAddNewNetwork){
        // If the edited network is the connected one, the "may disconnect" dialog is shown. Any
        // other existing network gets the "will disconnect" dialog.
        if (networkModel?.ssid == state.connectedNetworkSsid) {
            // Keyed on Unit, this effect sends the visible event once each time the dialog enters
            // composition, not on every recomposition. If the flag goes false and then true again,
            // the event is sent again.
            LaunchedEffect(Unit) {
                onEvent(ConnectNetworkDetailsEvent.OnDeviceMayDisconnectPopUpVisible)
            }
            // The connected network confirms through NetworkDetailUiDisconnectClick, and the other
            // branch through NetworkDetailUiSaveClick. Both receive the ssid and password holders
            // rather than their current strings.
            TWPrimaryDialog(languageService.getFormattedString(2132019571),
                languageService.getFormattedString(2132019570),
                languageService.getFormattedString(2132019547),
                languageService.getFormattedString(2132019548),
                onDismissRequest = NetworkDetailUiWillDisconnectDismiss(onEvent),
                onLeftButtonClick = NetworkDetailUICancelLambda1(onEvent),
                onRightButtonClick = NetworkDetailUiDisconnectClick(networkModel, state, onEvent, ssid, password)
            )
        }
        else
        {
            LaunchedEffect(Unit) {
                onEvent(ConnectNetworkDetailsEvent.OnDeviceWillDisconnectPopUpVisible)
            }
            TWPrimaryDialog(languageService.getFormattedString(2132019573),
                languageService.getFormattedString(2132019572),
                languageService.getFormattedString(2132019547),
                languageService.getFormattedString(2132019548),
                onDismissRequest = NetworkDetailUiWillDisconnectDismiss(onEvent),
                onLeftButtonClick = NetworkDetailUICancelLambda1(onEvent),
                onRightButtonClick = NetworkDetailUiSaveClick(networkModel, state, onEvent, ssid, password)
            )
        }
    }
    // Delete confirmation exists only for existing networks. Dismissing the dialog and pressing
    // its left button both go through the same cancel lambda.
    if (state.networkDetailsDeleteAlertDialog && !state.isFromAddNewNetwork) {

        TWPrimaryDialog(languageService?.getTranslationWithArgs(2132019619, arrayOf(state.network?.ssid.toString())).toString(),
            languageService.getFormattedString(2132019618),
            languageService.getFormattedString(2132019547),
            languageService.getFormattedString(2132019617),
            onDismissRequest = NetworkDetailUICancelLambda1(onEvent),
            onLeftButtonClick = NetworkDetailUICancelLambda1(onEvent),
            onRightButtonClick = NetworkDetailUiDeleteClick(onEvent, networkModel)
        )
    }
    // Dismissing and cancelling the add dialog both close it.
    if (state.networkDetailsAddNewNetworkAlertDialog && state.isFromAddNewNetwork) {
        // The add dialog reuses the connected-network dialog's texts and confirms through
        // AddNetworkLambda.
        TWPrimaryDialog(languageService.getFormattedString(2132019571),
            languageService.getFormattedString(2132019570),
            languageService.getFormattedString(2132019547),
            languageService.getFormattedString(2132019548),
            onDismissRequest = NetworkDetailUICancelLambda1(onEvent),
            onLeftButtonClick = NetworkDetailUICancelLambda1(onEvent),
            onRightButtonClick = AddNetworkLambda(networkModel, state, onEvent, ssid, password)
        )
    }


    // The outer column splits the screen into a weighted content area and a bottom button area.
    // focusGroup makes focus traversal treat the body as one group.
    Column (
        modifier = Modifier
            .focusable()
            .focusGroup()
            .fillMaxSize()
    ) {
        // weight(1f) gives this column all height the bottom area does not use, which keeps the
        // button area at the bottom of the screen.
        Column(modifier = Modifier
            .wrapContentHeight()
            .fillMaxHeight()
            .weight(1f)
            .padding(
                start = LocalTWValues.current.paddings.large,
                end = LocalTWValues.current.paddings.large
            )) {
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
            // Each edit stores the text, reruns the matching validator and keeps its message as
            // the error. Any edit also reveals the Save/Cancel row.
            TWCardWithTitle(
                modifier = Modifier
                    .fillMaxWidth()
                ,
                title = languageService.getFormattedString(2132019592),
                content = {
                    NetworkDetailUiFields(
                        ssid, showSsidError, state, ssidLengthErrorText, ssidSameNameErrorText,
                        ssidValidSpacingAndCharacterErrorWarningText, showSaveCancelButton, password,
                        passwordLengthErrorText, passwordValidSpacingAndCharacterErrorWarningText, showPasswordError
                    )
                })

            TWCardWithTitle(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalTWValues.current.paddings.large),
                title = languageService.getFormattedString(2132019546),
                content = {
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The settings card receives the same showSaveCancelButton holder that the
                        // fields card uses.
                        NetworkDetailContentLambda(state, onEvent, showSaveCancelButton)()
                    }
                })
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    LocalTWTheme.current.currentColours().background.primary
                )
        ) {
            // Once this row appears, it stays while the screen is shown.
            if (showSaveCancelButton.value) {
                // AddEditButtonContent receives plain current values rather than holders. When
                // ssid or password changes, this call is recomposed with the new strings and
                // AddEditButton reruns its checks.
                AddEditButtonContent(
                    networkModel, ssid.value, password.value, state.is50GhzSsidEnabled, state.is24GhzSsidEnabled,
                    state.encryptionMode, state.encryptionVersion, state, onEvent, activity, passwordLengthErrorText,
                    ssidLengthErrorText, ssidSameNameErrorText, showSaveCancelButton.value,
                    ssidValidSpacingAndCharacterErrorWarningText, passwordValidSpacingAndCharacterErrorWarningText
                )()
            }
            // Delete needs a network to act on. With a null networkModel the row stays hidden,
            // even when the screen shows an existing network.
            if (showDeleteButton.value && networkModel != null) {
                DeleteButtonLambda(onEvent, networkModel, state)()
            }
        }

    }

}
/**
 * Works out the Save button's enabled state from scratch on every composition and builds the
 * Network that Save submits. Nothing is cached between compositions.
 */
@Composable
fun AddEditButton(
    networkModel: Network?,
    ssid: String?,
    password: String?,
    is50GhzSsidEnabled: Boolean,
    is24GhzSsidEnabled: Boolean,
    encryptionMode: String,
    encryptionVersion: String,
    state: ConnectNetworkDetailsScreenState,
    onEvent: (ConnectNetworkDetailsEvent) -> Unit,
    activity: ComponentActivity?,
    passwordLengthError: String,
    ssidLengthError: String,
    ssidSameNameErrorText: String,
    showSaveCancelButton: Boolean,
    ssidValidSpacingAndCharacterErrorWarningText: String,
    passwordValidSpacingAndCharacterErrorWarningText: String
) {
    val ssidText = ssid
    val passwordText = password
    val languageService = LocalLanguageService.current
    // Starts false. It turns true only when the SSID is non-empty, the password is non-null and
    // both validators return a blank string.
    var isOkButtonEnable = false
    if (!ssidText.isNullOrEmpty() && passwordText != null) {
        // The limits are read from the config on each composition. If any link in the chain is
        // null, toString() yields the string "null". That string has no "..", so the length check
        // is skipped. Its characters are all lowercase letters, so the character check then
        // accepts only ASCII letters and digits.
        val networkName = state.cmsRepository?.getConfig()?.modules?.hsi?.networkDetails?.networkName
        val ssidLengthRegex = networkName?.charactersLimitRegex.toString()
        val ssidValidCharacter = networkName?.validCharacterRegex.toString()

        // The SSID is checked first. If it fails in any way, for example as a duplicate name, the
        // password is never validated and Save stays disabled.
        val isSsidValidUpdated = validateSsid(
            ssidText,
            state,
            ssidLengthError,
            ssidLengthRegex,
            ssidSameNameErrorText,
            ssidValidCharacter,
            ssidValidSpacingAndCharacterErrorWarningText
        )
        // Example: with limit "8..63", the password "abcd efgh" (9 characters) passes the length
        // check but fails on the space. validatePassword returns the character message, and
        // isOkButtonEnable stays false.
        if (isSsidValidUpdated.isBlank()) {
            // Password input validation
            val networkPassword = state.cmsRepository?.getConfig()?.modules?.hsi?.networkDetails?.networkPassword
            val passwordLengthRegex = networkPassword?.charactersLimitRegex.toString()
            val passwordValidCharacter = networkPassword?.validCharacterRegex.toString()
            val isPasswordValid = validatePassword(
                passwordText,
                passwordLengthError,
                passwordLengthRegex,
                passwordValidCharacter,
                passwordValidSpacingAndCharacterErrorWarningText
            )
            isOkButtonEnable = isPasswordValid.isBlank()
        }
    }
    // The Network is built even when validation fails. wifiNetworkId is null when there is no
    // networkModel. Broadcast is the inverse of the hidden toggle: with hidden selected,
    // isBroadcastEnabled is false.
    val editedNetwork = Network(
        wifiNetworkId = networkModel?.wifiNetworkId,
        ssid = ssidText,
        password = passwordText,
        is50GhzSsidEnabled = is50GhzSsidEnabled,
        is24GhzSsidEnabled = is24GhzSsidEnabled,
        isBroadcastEnabled = !state.isHiddenToggleSelected,
        encryptionVersion = encryptionVersion,
        encryptionMode = encryptionMode
    )


    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalTWValues.current.paddings.medium,
                vertical = LocalTWValues.current.paddings.medium),verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(LocalTWValues.current.paddings.medium))
    {
            // Without an activity the cancel click does nothing.
            TWOutlinedButton(
                text = languageService.getFormattedString(2132019549),
                onClick = {
                    activity?.let { AddEditButtonCancelClick(onEvent, it)() }
                },
                modifier = Modifier.weight(1f),

            )
            // The caller renders this row only while showSaveCancelButton is true, so the button's
            // state depends on isOkButtonEnable alone.
            TWPrimaryButton(
                modifier = Modifier.weight(1f),
                text = languageService.getFormattedString(2132019621),
                enabled = isOkButtonEnable && showSaveCancelButton,
                onClick = AddEditButtonSaveClick(state, onEvent, editedNetwork))
    }

}
/**
 * Deletion is offered only when state allows it and this network is not the connected one. The
 * label and icon colour follow the same two checks.
 */
@Composable
internal fun DeleteButton(
    onEvent: (ConnectNetworkDetailsEvent) -> Unit,
    network: Network,
    state: ConnectNetworkDetailsScreenState
) {
    val languageService = LocalLanguageService.current

    val ssid = state.connectedNetworkSsid

    // Example: with isEnableDeleteButon true and this network connected, the colour is disabled
    // and the row cannot be clicked. No hint is shown, because the hint appears only when
    // isEnableDeleteButon is false.
    val color = if(state.isEnableDeleteButon){
        if (ssid==network?.ssid){
            LocalTWTheme.current.currentColours().text.disabled
        }else{
            LocalTWTheme.current.currentColours().text.primary
        }
    } else {
        LocalTWTheme.current.currentColours().text.disabled
    }
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        TWTextWithHorizontalImage(
            modifier = Modifier.semanticModifier(
                text = languageService.getFormattedString(2132019563),
                role = Role.Button
            )
                .padding(
                    start = LocalTWValues.current.paddings.medium,
                    top = LocalTWValues.current.paddings.medium,
                    end = LocalTWValues.current.paddings.medium
                )
                .align(Alignment.CenterHorizontally)
                .clickable(
                    enabled = state.isEnableDeleteButon && ssid != network.ssid,
                    onClickLabel = languageService.getFormattedString(2132019563),
                    onClick = DeleteButtonClick(onEvent, network)
                ),
            text = { DeleteButtonLabel(color)() },
            rightImage = { DeleteButtonIcon(color)() }
        )
        // Hint precedence: the router flag together with selectedRouterIndex 0 comes first.
        // Otherwise the connected network gets its own hint, and every other case gets the default
        // hint.
        if (!state.isEnableDeleteButon)
        {
            var deleteHint = languageService.getFormattedString(2132019562)
            if(state.isNokiaRouter && state.selectedRouterIndex == 0){
                deleteHint = languageService.getFormattedString(2132019560)
            }
            else if (ssid==network?.ssid){
                deleteHint = languageService.getFormattedString(2132019561)
            }
            TWText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = LocalTWValues.current.paddings.small,
                        bottom = LocalTWValues.current.paddings.small
                    ),
                text = deleteHint,
                style = getHintTextStyle().copy(color = color),
                textAlign = TextAlign.Center
            )
        }

    }
}
/**
 * Renders nothing unless isLimitReached is true. The choice of text uses the same
 * router-flag-and-index-0 test as the delete hint.
 */
@Composable
fun MaxLimitReachedText(
    isLimitReached: Boolean,
    state: ConnectNetworkDetailsScreenState,

    ) {
    if (isLimitReached) {
        val languageService = LocalLanguageService.current
        val limitReachedText = languageService.getFormattedString(2132019588)
        val text = if (state.isNokiaRouter && state.selectedRouterIndex == 0) {
            languageService.getFormattedString(2132019587)
        } else limitReachedText

        TWText(
            modifier = Modifier
                .padding(start = LocalTWValues.current.paddings.medium,
                    top = LocalTWValues.current.paddings.small,
                    end = LocalTWValues.current.paddings.medium),
            text = text,
            textAlign = TextAlign.Start,
            style = getSmallTextStyle().copy(color = LocalTWTheme.current.currentColours().text.disabled)

        )

    }
}
/**
 * The four sheets are independent. If several flags are true, all of them are composed, in this
 * order.
 */
@Composable
internal fun HelpBottomSheetUi(
    state: ConnectNetworkDetailsScreenState,
    onEvent: (ConnectNetworkDetailsEvent) -> Unit,

    ) {
    val languageService = LocalLanguageService.current
    if (state.showFrequencyBandHelpBottomSheet) {
        // isVisible is always true at this point, because the call sits inside the same flag
        // check.
        HelpBottomSheet(
            title = languageService.getFormattedString(2132019594),
            message = languageService.getFormattedString(2132019593),
            buttonText = languageService.getFormattedString(2132019549),
            onEvent = onEvent,
            isVisible = state.showFrequencyBandHelpBottomSheet
        )
    }
    if (state.showHiddenHelpBottomSheet) {
        HelpBottomSheet(
            title = languageService.getFormattedString(2132019624),
            message = languageService.getFormattedString(2132019623),
            buttonText = languageService.getFormattedString(2132019549),
            onEvent = onEvent,
            isVisible = state.showHiddenHelpBottomSheet
        )
    }
    if (state.showWpaVersionHelpBottomSheet) {
        HelpBottomSheet(
            title = languageService.getFormattedString(2132019629),
            message = languageService.getFormattedString(2132019628),
            buttonText = languageService.getFormattedString(2132019549),
            onEvent = onEvent,
            isVisible = state.showWpaVersionHelpBottomSheet
        )
    }

    if (state.showWpaEMHelpBottomSheet) {
        HelpBottomSheet(
            title = languageService.getFormattedString(2132019590),
            message = languageService.getFormattedString(2132019589),
            buttonText = languageService.getFormattedString(2132019549),
            onEvent = onEvent,
            isVisible = state.showWpaEMHelpBottomSheet

            )
    }
}

/**
 * A thin wrapper over TWBottomSheet. HelpBottomSheetButtonContent draws the message and the
 * button, with 20 dp of bottom padding.
 */
@Composable
fun HelpBottomSheet(

    title: String,
    message: String,
    buttonText: String,
    isVisible: Boolean,
    onEvent: (ConnectNetworkDetailsEvent) -> Unit
) {
    // Both the sheet's close action and its button send DismissHelpBottomSheet. The event does not
    // say which sheet was closed.
    TWBottomSheet(
        optionalSheetTitle = title,
        isOpen = isVisible,
        onDismissRequest = HelpBottomSheetDismissLambda(onEvent),
        sheetContent = {
            Column (
                modifier = Modifier.padding(bottom = 20.dp)
            ) {
                HelpBottomSheetButtonContent(message, buttonText, onEvent)()
            }
        },

        )
}

/**
 * Sets a Boolean holder to true. If the holder is already true, its value does not change.
 */
fun MutableState<Boolean>.setFlagTrue() {
    value = true
}

// The validators return an empty string when the input is valid, otherwise the matching error message.
fun validateCharacters(input: String, allowedCharacters: String, errorMessage: String): String {
    // ASCII A-Z, a-z and 0-9 always pass. Any other character, such as an accented letter or '-',
    // must appear in allowedCharacters. The scan stops at the first character that fails. Empty
    // input returns "" and counts as valid.
    input.forEach { char ->
        val isUpperCase = char in 'A'..'Z'
        val isLowerCase = char in 'a'..'z'
        val isNumeric = char in '0'..'9'

        // Check for invalid characters
        if (!isUpperCase && !isLowerCase && !isNumeric && char !in allowedCharacters) {
            return errorMessage
        }
    }
      return ""
}


/**
 * Checks run in this order: length, then spaces, then characters. If lengthRegex has no "..",
 * length is not checked at all, so an empty password then passes.
 */
fun validatePassword(
    passwordInputValue: String,
    lengthErrorMessage: String,
    lengthRegex: String,
    passwordValidCharacter: String,
    characterErrorMessage: String
): String {
    // The limit comes as "min..max"
    val lengthLimits = lengthRegex.split("..")
    if (lengthRegex.contains("..")) {
        // Only the first two parts are used, and both must parse as integers. Example: "8..63"
        // gives 8 and 63. A 7-character password returns lengthErrorMessage, and a 63-character
        // one passes because the range is inclusive.
        val minLength = lengthLimits[0].toInt()
        val maxLength = lengthLimits[1].toInt()
        if (passwordInputValue.length !in minLength..maxLength) {
            return lengthErrorMessage
        }
    }

    // Condition to check if the password is having any space character
    if (passwordInputValue.contains(" ")) {
        return characterErrorMessage
    }
    return validateCharacters(
        passwordInputValue,
        passwordValidCharacter,
        characterErrorMessage
    )
}

/**
 * Checks run in a fixed order: duplicate name, length, spaces, then characters. The first check
 * that fails decides the message returned.
 */
fun validateSsid(
    ssidInputValue: String,
    state: ConnectNetworkDetailsScreenState,
    lengthErrorMessage: String,
    lengthRegex: String,
    duplicateErrorMessage: String,
    allowedCharacters: String,
    characterErrorMessage: String
): String {
    // The limit comes as "min..max"
    val lengthLimits = lengthRegex.split("..")
    // The entry at selectedRouterIndex is skipped, so an existing network keeps its own name without
    // being flagged. The comparison is exact and case-sensitive: "Home" and "home" are not
    // duplicates.
    state.networkList.forEachIndexed { index, network ->
        if (index != state.selectedRouterIndex && network.ssid == ssidInputValue) {
            // Example: with networkList SSIDs "A" and "B" and selectedRouterIndex 0, the input "A"
            // raises no error, while the input "B" returns duplicateErrorMessage.
            return duplicateErrorMessage
        }
    }
    // The same "min..max" rule as in validatePassword. It runs after the duplicate scan, so a name
    // that is both too long and a duplicate reports the duplicate message.
    if (lengthRegex.contains("..")) {
        val minLength = lengthLimits[0].toInt()
        val maxLength = lengthLimits[1].toInt()
        if (ssidInputValue.length !in minLength..maxLength) {
            return lengthErrorMessage
        }
    }

    // Condition to check if the ssid is having any space character
    if (ssidInputValue.contains(" ")) {
        // As with passwords, a space fails here whatever allowedCharacters holds.
        return characterErrorMessage
    }
    return validateCharacters(
        ssidInputValue,
        allowedCharacters,
        characterErrorMessage
    )
}
