/*
 * Renders the address text field and its suggestion menu inside an exposed-dropdown box from one
 * snapshot of EditShippingState. Calling the object with the box scope composes both parts. The
 * key, focus and dismiss handlers are built from onEvent. The suggestions come from
 * state.geocodersList, and the menu opens only while state.suggestedAddressExpanded is true.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.y
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.a
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.components.CommerceSuggestionTextField

import kotlinx.coroutines.CoroutineScope

class AddressDropdownMenuContent(
    private val state: EditShippingState,
    private val onEvent: (EditShippingAddressEvent) -> Unit,
    private val languageService: LanguageService,
    private val coroutineScope: CoroutineScope,
    private val focusManager: FocusManager,
    private val addressDropdownRequest: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?
) {

    @Composable
    operator fun invoke(boxScope: ExposedDropdownMenuBoxScope) {
        val geocoders = state.geocodersList
        // remember is keyed on onEvent, so the same handler instance is kept across recompositions
        // and is rebuilt only when a different onEvent lambda arrives.
        val events = remember(onEvent) { AddressDropdownMenuKeyHandler(onEvent) }
        val textStateChange = remember(onEvent) { AddressDropdownMenuFocusHandler(onEvent) }

        // The field shows state.address with autocorrect off. The IME Next action goes to
        // AddressDropdownMenuActions, built from the coroutine scope and focus manager.
        CommerceSuggestionTextField(
            value =state.address,
            modifier = boxScope.c()
                .semantics(false, AddressDropdownMenuSemantics)
                .h()
                .a(events),
            textState = state.addressState,
            onTextStateChange = textStateChange,
            label = getFormattedString(languageService, R.string.address),
            onBackISelected = AddressDropdownMenuSelect(state),
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = AddressDropdownMenuActions(coroutineScope, focusManager)
            )
        )

        // Dismissing the menu does not close it here. The handler only reports through onEvent,
        // and the expanded flag in state decides visibility.
        val clearList = remember(onEvent) { AddressDropdownMenuDismiss(onEvent) }

        boxScope.ExposedDropdownMenu(
            expanded = state.suggestedAddressExpanded,
            onDismissRequest = clearList,
            modifier = Modifier
                .semantics(false, AddressDropdownMenuItemsSemantics)
                .h()
                .y()
        ) {
            // The items receive the focus requester, keyboard controller and focus manager so that
            // picking a suggestion can move focus or hide the keyboard, along with onEvent.
            AddressDropdownMenuItems(
                geocoders = geocoders,
                addressDropdownRequest = addressDropdownRequest,
                onEvent = onEvent,
                keyboardController = keyboardController,
                focusManager = focusManager
            )
        }
    }
}
