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
import com.meldalio.tworld.reusables.icons.TWIcons
import com.meldalio.tworld.reusables.inputs.TWInputText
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

@Composable
fun ConnectNetworkDetailsScreen(
    state: ConnectNetworkDetailsScreenState,
    onEvent: (ConnectNetworkDetailsEvent) -> Unit
) {

    // The screen must be hosted in a ComponentActivity. Otherwise this cast throws
    // ClassCastException on first composition.
    val parentActivity = LocalContext.current as ComponentActivity

    TWScaffold(modifier = Modifier
        .fillMaxSize(),
        topBar = {
            ConnectNetworkDetailsTopBar(state = state, onEvent = onEvent)
        },
        content = {innerPadding->
            Column (modifier = Modifier.padding(innerPadding)){
                NetworkDetailUI(state, onEvent,parentActivity,state.selectedNetwork)
            }}
    )

}
@Composable
private fun NetworkDetailUI(state: ConnectNetworkDetailsScreenState,
                            onEvent: (ConnectNetworkDetailsEvent) -> Unit,
                            parentActivity: ComponentActivity,
                            network: Network?){
    val languageService = LocalLanguageService.current
    val errorDuplicateSsidName = languageService.getFormattedString(2132019574)
    val ssidMinCharacter = languageService.getFormattedString(2132019601)
    val ssidInvalidCharacter = languageService.getFormattedString(2132019605)
    val passwordInvalidCharacter = languageService?.getTranslation(2132019613).toString()
    val passwordMinLength = languageService.getFormattedString(2132019609)

    // rememberSaveable takes network?.ssid only on first composition and after state restore. A
    // later change to network does not reset the text the user has typed.
    var ssidText by rememberSaveable { mutableStateOf(network?.ssid) }

    var passwordText by rememberSaveable { mutableStateOf(network?.password) }

    var showSaveCancelButton by rememberSaveable { mutableStateOf(false) }

    var showDeleteButton by rememberSaveable { mutableStateOf(false) }

    // These two flags are rememberSaveable and are re-raised on every composition. A new network
    // always shows Save/Cancel, and an existing one always shows Delete. Nothing in this file sets
    // either flag back to false.
    if (state.isNewNetwork){
        showSaveCancelButton=true
    }

    if (!state.isNewNetwork) {
        showDeleteButton = true
    }

    var showInvalidPasswordError by rememberSaveable { mutableStateOf(false) }

    var showInvalidSsidError by rememberSaveable { mutableStateOf(false) }

    HelpBottomSheetUi(state, onEvent)

    // The edit dialogs apply only to existing networks, and the add dialog at the bottom applies
    // only to new ones. A flag raised for the other kind shows nothing.
    if (state.showEditConfirmation && !state.isNewNetwork){
        // If the edited network has the same SSID and password as the connected one, the "may
        // disconnect" dialog is shown. Any other existing network gets the "will disconnect"
        // dialog.
        if (network?.ssid == state.connectedNetwork?.ssid && network?.password == state.connectedNetwork?.password) {
            onEvent(ConnectNetworkDetailsEvent.OnDeviceMayDisconnectPopUpVisible)
            TWPrimaryDialog(languageService.getFormattedString(2132019571),
                languageService.getFormattedString(2132019570),
                languageService.getFormattedString(2132019547),
                languageService.getFormattedString(2132019548),
                dismissAction = {
                    onEvent(ConnectNetworkDetailsEvent.OnDeviceMayDisconnectPopUpVisible)
                }, cancelAction = {
                    onEvent(ConnectNetworkDetailsEvent.OnCancelClicked(false))
                }){
                // OnRebootNow is sent before OnConnectNetworkClicked. The Network sent is built
                // from the typed SSID and password and the current band and encryption state, with
                // only wifiNetworkId taken from the original. The hidden flag is the inverse of
                // isSsidVisible.
                onEvent(ConnectNetworkDetailsEvent.OnRebootNow)
                onEvent(ConnectNetworkDetailsEvent.OnConnectNetworkClicked(
                    Network(wifiNetworkId = network?.wifiNetworkId,
                        ssid = ssidText,
                        password = passwordText,
                        not5GhzAvailable = state.not5GhzAvailable,
                        not24GhzAvailable = state.not24GhzAvailable,
                        isSsidIgnored = !state.isSsidVisible,
                        encryptionVersion = state.encryptionVersion,
                        encryptionMode = state.encryptionMode)
                ))
            }
        }
        else
        {
            onEvent(ConnectNetworkDetailsEvent.OnDeviceWillDisconnectPopUpVisible)
            TWPrimaryDialog(languageService.getFormattedString(2132019573),
                languageService.getFormattedString(2132019572),
                languageService.getFormattedString(2132019547),
                languageService.getFormattedString(2132019548),
                dismissAction = {
                    onEvent(ConnectNetworkDetailsEvent.OnDeviceWillDisconnectPopUpVisible)
                },  cancelAction = {
                    onEvent(ConnectNetworkDetailsEvent.OnCancelClicked(false))}){
                onEvent(
                    ConnectNetworkDetailsEvent.OnRebootNow
                )
                // This matches the "may disconnect" branch: OnRebootNow first, then the Network
                // built from the current inputs.
                onEvent(ConnectNetworkDetailsEvent.OnConnectNetworkClicked(
                    Network(wifiNetworkId = network?.wifiNetworkId,
                        ssid = ssidText,
                        password = passwordText,
                        not5GhzAvailable = state.not5GhzAvailable,
                        not24GhzAvailable = state.not24GhzAvailable,
                        isSsidIgnored = !state.isSsidVisible,
                        encryptionVersion = state.encryptionVersion,
                        encryptionMode = state.encryptionMode)
                ))
            }
        }
    }
    // The title inserts the selected network's SSID. The confirm action deletes the network passed
    // to this composable.
    if (state.showDeleteConfirmation && !state.isNewNetwork) {

        TWPrimaryDialog(languageService?.getTranslationWithArgs(2132019619, arrayOf(state.selectedNetwork?.ssid.toString())).toString(),
            languageService.getFormattedString(2132019618),
            languageService.getFormattedString(2132019547),
            languageService.getFormattedString(2132019617),
            dismissAction = {
                onEvent(ConnectNetworkDetailsEvent.OnDeviceDeletePopUpDismiss)
            },  cancelAction = { onEvent(ConnectNetworkDetailsEvent.OnDeleteNetworkPopUpCancel)}){
            // Deletion sends the network as it was passed in, not the edited text fields.
            onEvent(ConnectNetworkDetailsEvent.OnDeleteNetworkClicked(network))
        }
    }
    // Dismissing and cancelling the add dialog both send OnAddNewNetworkPopUpDismiss.
    if (state.showAddConfirmation && state.isNewNetwork) {
        TWPrimaryDialog(languageService.getFormattedString(2132019571),
            languageService.getFormattedString(2132019570),
            languageService.getFormattedString(2132019547),
            languageService.getFormattedString(2132019548),
            dismissAction = {
                onEvent(ConnectNetworkDetailsEvent.OnAddNewNetworkPopUpDismiss)
            },  cancelAction = {
            onEvent(ConnectNetworkDetailsEvent.OnAddNewNetworkPopUpDismiss)
        }){
            onEvent(ConnectNetworkDetailsEvent.OnAddNewNetworkPopUpConfirm)
            // Confirming an add sends OnAddNewNetworkPopUpConfirm and then the Network built from
            // the current inputs. For a new network, wifiNetworkId is null when network is null.
            onEvent(ConnectNetworkDetailsEvent.OnConnectNetworkClicked(
                Network(wifiNetworkId = network?.wifiNetworkId,
                    ssid = ssidText,
                    password = passwordText,
                    not5GhzAvailable = state.not5GhzAvailable,
                    not24GhzAvailable = state.not24GhzAvailable,
                    isSsidIgnored = !state.isSsidVisible,
                    encryptionVersion = state.encryptionVersion,
                    encryptionMode = state.encryptionMode)
            ))
        }
    }


    // focusable plus focusGroup lets keyboard and D-pad focus enter this column and move among its
    // children.
    Column (
        modifier = Modifier
            .focusable()
            .focusGroup()
            .fillMaxSize()
    ) {
        // The indicator is added above the form rather than replacing it, so the inputs stay
        // composed while loading.
        if (state.isLoading) {
            TWFullPageProgressIndicator()
        }
        // weight(1f) lets the cards take the remaining height, which keeps the button area at the
        // bottom.
        Column(modifier = Modifier
            .wrapContentHeight()
            .fillMaxHeight()
            .weight(1f)
            .padding(
                start = LocalTWValues.current.paddings.large,
                end = LocalTWValues.current.paddings.large
            )) {
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
            // Each edit stores the text, reruns the matching validator, and keeps only whether its
            // result is non-blank as the error flag. Any edit also reveals the Save/Cancel row.
            TWCardWithTitle(
                modifier = Modifier
                    .fillMaxWidth()
                ,
                title = languageService.getFormattedString(2132019592),
                content = {
                    val networkDetails = state.cmsRepository?.config?.modules?.hsi?.networkDetails
                    // SSID Input Field
                    TWInputText(
                        text = ssidText.orEmpty(),
                        errorHint = ssidMinCharacter,
                        onValueChange = { value ->
                            ssidText = value
                            showInvalidSsidError = validateSsid(
                                value,
                                state,
                                ssidMinCharacter,
                                networkDetails?.networkName?.charactersLimitRegex.toString(),
                                errorDuplicateSsidName,
                                networkDetails?.networkName?.validCharacterRegex.toString(),
                                ssidInvalidCharacter
                            ).isNotBlank()
                            showSaveCancelButton = true
                        },
                        hint = "SSID",
                        isError = showInvalidSsidError
                    )
                    // Password Input Field
                    TWInputText(
                        text = passwordText.orEmpty(),
                        errorHint = passwordMinLength,
                        isPassword = true,
                        onValueChange = { value ->
                            passwordText = value
                            showInvalidPasswordError = validatePassword(
                                value,
                                passwordMinLength,
                                networkDetails?.networkPassword?.charactersLimitRegex.toString(),
                                networkDetails?.networkPassword?.validCharacterRegex.toString(),
                                passwordInvalidCharacter
                            ).isNotBlank()
                            showSaveCancelButton = true
                        },
                        isError = showInvalidPasswordError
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
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            TWText(
                                modifier = Modifier.weight(1f),
                                text = "5 GHz"
                            )
                            // The switch is on when the band is not marked unavailable. The new
                            // checked value is forwarded as an event, and the state flags change
                            // only through onEvent.
                            TWSwitch(
                                isChecked = !state.not5GhzAvailable,
                                onCheckedChange = {
                                    onEvent(
                                        ConnectNetworkDetailsEvent.On5GhzSwitch(
                                            it
                                        )
                                    )
                                    showSaveCancelButton = true
                                }
                            )
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            TWText(
                                modifier = Modifier.weight(1f),
                                text = "2.4 GHz"
                            )
                            TWSwitch(
                                isChecked = !state.not24GhzAvailable,
                                onCheckedChange = {
                                    onEvent(
                                        ConnectNetworkDetailsEvent.On24GhzSwitch(
                                            it
                                        )
                                    )
                                    showSaveCancelButton = true
                                }
                            )
                        }
                    }
                })
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
        }
        // The button area gets the primary background so it stays visually separate from the cards
        // above.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    LocalTWTheme.current.currentColours().background.primary
                )
        ) {
            // Once this row appears, it stays until the screen's saved state is cleared.
            if (showSaveCancelButton) {
                AddEditButton(network, ssidText.toString(), passwordText, state.not5GhzAvailable, state.not24GhzAvailable,
                    state.encryptionMode, state.encryptionVersion, state, onEvent, parentActivity, passwordMinLength,
                    ssidMinCharacter, errorDuplicateSsidName, showSaveCancelButton, ssidInvalidCharacter,
                    passwordInvalidCharacter
                )
            }
            if (showDeleteButton) {
                DeleteButton(onEvent,
                    network,
                    state,
                    )
            }
        }

    }

}
@Composable
fun AddEditButton(
    network: Network?,
    ssidText: String?,
    passwordText: String?,
    isChecked50Ghz: Boolean,
    isChecked24Ghz: Boolean,
    mEncryptionOn50GhzInstalled: String,
    mEncryptionOn24GhzInstalled: String,
    state: ConnectNetworkDetailsScreenState,
    onEvent: (ConnectNetworkDetailsEvent) -> Unit,
    parentActivity: ComponentActivity,
    passwordMinLength: String,
    ssidMinCharacter: String,
    errorDuplicateSsidName: String,
    showExpandedState: Boolean,
    ssidInvalidCharacter: String,
    passwordInvalidCharacter: String
) {
    val languageService = LocalLanguageService.current
    var isOkButtonEnable = false
    // Save stays disabled unless the SSID is non-empty, the password is non-null, and both
    // validators return "". The password is validated only after the SSID passes.
    if (!ssidText.isNullOrEmpty() && passwordText != null) {
        val networkName = state.cmsRepository?.config?.modules?.hsi?.networkDetails?.networkName
        val ssidLengthRegex = networkName?.charactersLimitRegex.toString()
        val ssidValidCharacter = networkName?.validCharacterRegex.toString()

        val isSsidValidUpdated = validateSsid(
            ssidText,
            state,
            ssidMinCharacter,
            ssidLengthRegex,
            errorDuplicateSsidName,
            ssidValidCharacter,
            ssidInvalidCharacter
        )
        if (isSsidValidUpdated.isBlank()) {
            // Password input validation
            val networkPassword = state.cmsRepository?.config?.modules?.hsi?.networkDetails?.networkPassword
            val passwordLengthRegex = networkPassword?.charactersLimitRegex.toString()
            val passwordValidCharacter = networkPassword?.validCharacterRegex.toString()
            val isPasswordValid = validatePassword(
                passwordText,
                passwordMinLength,
                passwordLengthRegex,
                passwordValidCharacter,
                passwordInvalidCharacter
            )
            isOkButtonEnable = isPasswordValid.isBlank()
        }
    }
    // The caller passes state.not5GhzAvailable and state.not24GhzAvailable into the isChecked
    // parameters, so true here means the band is off. It also passes state.encryptionMode as
    // mEncryptionOn50GhzInstalled and state.encryptionVersion as mEncryptionOn24GhzInstalled. As a
    // result, mode and version end up matching the screen state.
    val editedNetwork = Network(
        wifiNetworkId = network?.wifiNetworkId,
        ssid = ssidText,
        password = passwordText,
        not5GhzAvailable = isChecked50Ghz,
        not24GhzAvailable = isChecked24Ghz,
        isSsidIgnored = !state.isSsidVisible,
        encryptionVersion = mEncryptionOn24GhzInstalled,
        encryptionMode = mEncryptionOn50GhzInstalled
    )


    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalTWValues.current.paddings.medium,
                vertical = LocalTWValues.current.paddings.medium),verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(LocalTWValues.current.paddings.medium))
    {
            TWOutlinedButton(
                text = languageService.getFormattedString(2132019549),
                onClick = {
                    addEditButtonCancelClick(onEvent,parentActivity)
                },
                modifier = Modifier.weight(1f),

            )
            // The caller renders this row only while showSaveCancelButton is true and passes that
            // flag as showExpandedState. For that call, the button's state therefore depends on
            // isOkButtonEnable alone.
            TWPrimaryButton(
                modifier = Modifier.weight(1f),
                text = languageService.getFormattedString(2132019621),
                enabled = isOkButtonEnable && showExpandedState,
                onClick = { addEditButtonSaveClick(state, onEvent, editedNetwork) })
    }

}
@Composable
private fun DeleteButton(
    onEvent: (ConnectNetworkDetailsEvent) -> Unit,
    network: Network?,
    state: ConnectNetworkDetailsScreenState
) {
    val languageService = LocalLanguageService.current

    val ssid = state.connectedSsid

    // Delete is shown as active only when deletion is allowed and this network is not the
    // connected SSID. The clickable modifier below uses the same condition, so colour and
    // clickability stay in step.
    val color = if(state.isDeleteAllowed){
        if (ssid==network?.ssid){
            LocalTWTheme.current.currentColours().interaction.disabled
        }else{
            LocalTWTheme.current.currentColours().text.primary
        }
    } else {
        LocalTWTheme.current.currentColours().interaction.disabled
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
                    enabled = state.isDeleteAllowed && ssid!=network?.ssid,
                    onClickLabel = languageService.getFormattedString(2132019563)
                ) {
                    deleteButtonClick(onEvent, network)
                },
            text = {
                TWText(
                    text = LocalLanguageService.current.getFormattedString(2132019563),
                    textStyle = getHintTextStyle().copy(color = color)
                )
            },
            rightImage = {
                Icon(
                    modifier = Modifier.padding(end = LocalTWValues.current.paddings.small),
                    painter = TWIcons.trashBin(), contentDescription = "Delete Button",
                    tint = color,
                    )
                         }
        )
        if (!state.isDeleteAllowed)
        {
            var deleteHint = languageService.getFormattedString(2132019562)
            // Hint priority: a disabled network at index 0 gets its own message first, then the
            // connected network, and otherwise the generic text. The hint appears only when
            // deletion is not allowed.
            if(state.isNetworkDisabled && state.selectedIndex==0){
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
                textStyle = getHintTextStyle().copy(color = color),
                textAlign = TextAlign.Center
            )
        }

    }
}
@Composable
fun MaxLimitReachedText(
    isLimitReached: Boolean,
    state: ConnectNetworkDetailsScreenState,

    ) {
    if (isLimitReached) {
        val languageService = LocalLanguageService.current
        val limitReachedText = languageService.getFormattedString(2132019588)
        // Index 0 with a disabled network replaces the generic limit message. Nothing is drawn
        // when isLimitReached is false.
        val text = if (state.isNetworkDisabled && state.selectedIndex == 0) {
            languageService.getFormattedString(2132019587)
        } else limitReachedText

        TWText(
            modifier = Modifier
                .padding(start = LocalTWValues.current.paddings.medium,
                    top = LocalTWValues.current.paddings.small,
                    end = LocalTWValues.current.paddings.medium),
            text = text,
            textAlign = TextAlign.Start,
            textStyle = getSmallTextStyle().copy(color = LocalTWTheme.current.currentColours().interaction.disabled)

        )

    }
}
@Composable
private fun HelpBottomSheetUi(
    state: ConnectNetworkDetailsScreenState,
    onEvent: (ConnectNetworkDetailsEvent) -> Unit,

    ) {
    val languageService = LocalLanguageService.current
    // Each flag draws its own sheet, so more than one can be composed at once. Closing any sheet
    // sends the same OnDismiss event.
    if (state.showNetworkNameInfo) {
        HelpBottomSheet(
            title = languageService.getFormattedString(2132019594),
            message = languageService.getFormattedString(2132019593),
            buttonText = languageService.getFormattedString(2132019549),
            onEvent = onEvent,
            isVisible = state.showNetworkNameInfo
        )
    }
    if (state.showHiddenNetworkInfo) {
        HelpBottomSheet(
            title = languageService.getFormattedString(2132019624),
            message = languageService.getFormattedString(2132019623),
            buttonText = languageService.getFormattedString(2132019549),
            onEvent = onEvent,
            isVisible = state.showHiddenNetworkInfo
        )
    }
    if (state.showHiddenNetworkDisabledInfo) {
        HelpBottomSheet(
            title = languageService.getFormattedString(2132019629),
            message = languageService.getFormattedString(2132019628),
            buttonText = languageService.getFormattedString(2132019549),
            onEvent = onEvent,
            isVisible = state.showHiddenNetworkDisabledInfo
        )
    }

    if (state.showEncryptionInfo) {
        HelpBottomSheet(
            title = languageService.getFormattedString(2132019590),
            message = languageService.getFormattedString(2132019589),
            buttonText = languageService.getFormattedString(2132019549),
            onEvent = onEvent,
            isVisible = state.showEncryptionInfo

            )
    }
}

@Composable
fun HelpBottomSheet(

    title: String,
    message: String,
    buttonText: String,
    isVisible: Boolean,
    onEvent: (ConnectNetworkDetailsEvent) -> Unit
) {
    // Both the sheet's close action and its button send OnDismiss. The event does not say which
    // sheet was closed.
    TWBottomSheet(
        titleText = title,
        showSheet = isVisible,
        closeSheet = { onEvent(ConnectNetworkDetailsEvent.OnDismiss) },
        sheetContent = {
            Column (
                modifier = Modifier.padding(bottom = 20.dp)
            ) {
                TWText(text = message)
                TWPrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = buttonText,
                    onClick = { onEvent(ConnectNetworkDetailsEvent.OnDismiss) }
                )
            }
        },

        )
}

fun setFlagTrue(state: MutableState<Boolean>) {
    state.value = true
}

// The validators return an empty string when the input is valid, otherwise the matching error message.
fun validateCharacters(input: String, allowedCharacters: String, errorMessage: String): String {
    // Letters A to Z, a to z and digits 0 to 9 are always accepted. Any other character passes
    // only if it occurs in allowedCharacters, which is read as a plain list of characters, not as
    // a regex. With allowedCharacters "-_", "My-Net_1" returns "", while "Café" returns
    // errorMessage because é is outside the ASCII ranges. Empty input returns "".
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
 * Length is checked before characters, and both bounds of "min..max" are inclusive. With "8..63",
 * a 7-character password returns lengthErrorMessage and an 8-character one goes on to the
 * character checks.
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
    if (lengthLimits.isNotEmpty()) {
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
 * The order of checks decides which message wins. Duplicates come first, then length, then spaces,
 * then characters. A name that is both a duplicate and too short reports the duplicate message.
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
    // The entry at selectedIndex is skipped, so an existing network keeps its own name without
    // being flagged. The comparison is exact and case-sensitive: "Home" and "home" are not
    // duplicates.
    state.networks.forEachIndexed { index, network ->
        if (index != state.selectedIndex && network.ssid == ssidInputValue) {
            return duplicateErrorMessage
        }
    }
    if (lengthLimits.isNotEmpty()) {
        val minLength = lengthLimits[0].toInt()
        val maxLength = lengthLimits[1].toInt()
        if (ssidInputValue.length !in minLength..maxLength) {
            return lengthErrorMessage
        }
    }

    // Condition to check if the ssid is having any space character
    if (ssidInputValue.contains(" ")) {
        return characterErrorMessage
    }
    return validateCharacters(
        ssidInputValue,
        allowedCharacters,
        characterErrorMessage
    )
}
