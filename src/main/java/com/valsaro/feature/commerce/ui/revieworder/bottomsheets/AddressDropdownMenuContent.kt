/*
 * Composes the body of an exposed dropdown menu box: a suggestion text field showing
 * state.address1, then a menu built from state.geocodersList and state.suggestedAddressExpanded.
 * The Compose runtime calls invoke with the box scope, the composer and change flags, and the
 * constructor values are only read there. The text, key and dismiss callbacks are built from
 * onEvent and kept in three remembered slots, while the keyboard actions and the state action are
 * rebuilt on every call. The focus objects and the keyboard controller are handed on to the
 * keyboard action handler and the suggestion list.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyInputModifierKt
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsModifierKt

import com.meldalio.tworld.twcore.extensions.LanguageServiceExtKt
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.reusables.TWSuggestionTextField
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState

import kotlinx.coroutines.CoroutineScope

/**
 * Each constructor value is a val fixed for this instance, so invoke sees a different state or
 * onEvent only through a new instance.
 */
internal class AddressDropdownMenuContent(
    private val state: ReviewOrderState,
    private val onEvent: (ReviewOrderEvent) -> Unit,
    private val languageService: LanguageService,
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val address2Focus: FocusRequester,
    private val addressDropdownRequest: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?
) : Function3<ExposedDropdownMenuBoxScope, Composer, Int, Unit> {

    /**
     * The suppression covers casting the remembered values, which the composer returns untyped,
     * back to their function types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(exposedDropdownMenuBox: ExposedDropdownMenuBoxScope, composer: Composer, changed: Int) {
        // Read once here, so the menu content lists the suggestions present at this composition.
        val suggestedAddresses = state.geocodersList
        val anchorModifier = SizeKt.h(
            SemanticsModifierKt.b(exposedDropdownMenuBox.c(), false, AddressSemanticsClear)
        )

        // Handlers are remembered per onEvent so recompositions reuse the same instance.
        composer.startReplaceableGroup(-1588281435)
        // Remembered slots are matched by position, so the three remember blocks must run in this
        // same order on every composition. A new handler is made on the first pass, when
        // rememberedValue is Composer.Empty, or when onEvent differs from the previous one.
        val keyHandlerChanged = composer.changed(onEvent)
        var keyHandler = composer.rememberedValue()
        if (keyHandlerChanged || keyHandler === Composer.Empty) {
            keyHandler = AddressKeyHandler(onEvent)
            composer.updateRememberedValue(keyHandler)
        }
        // Each startReplaceableGroup needs this matching end call, or the composer's group
        // structure falls out of step.
        composer.endReplaceableGroup()
        val fieldModifier = KeyInputModifierKt.a(anchorModifier, keyHandler as (KeyEvent) -> Boolean)

        val query = state.address1
        val addressState = state.addressState
        val label = LanguageServiceExtKt.getString(languageService, R.string.technical_correction_address)
        val keyboardOptions = KeyboardOptions(0, false, 1, 6, 1)
        // Unlike the onEvent handlers, this action handler is created anew on every composition,
        // holding scope, focusManager and address2Focus.
        val keyboardActions = KeyboardActions(null, AddressActionHandler(scope, focusManager, address2Focus), null, 59)

        composer.startReplaceableGroup(-1588281106)
        val valueChangedChanged = composer.changed(onEvent)
        var onValueChanged = composer.rememberedValue()
        if (valueChangedChanged || onValueChanged === Composer.Empty) {
            onValueChanged = AddressValueChanged(onEvent)
            composer.updateRememberedValue(onValueChanged)
        }
        composer.endReplaceableGroup()
        // The field gets the remembered value handler, the label from languageService and an
        // AddressStateAction made fresh from the current state.
        TWSuggestionTextField(
            fieldModifier,
            null,
            addressState,
            onValueChanged as (String) -> Unit,
            AddressStateAction(state),
            label,
            keyboardOptions,
            keyboardActions,
            null,
            0.0f,
            query,
            composer,
            1573376,
            0,
            770
        )

        val expanded = state.suggestedAddressExpanded
        composer.startReplaceableGroup(-1588280237)
        val dismissChanged = composer.changed(onEvent)
        var onDismissRequest = composer.rememberedValue()
        if (dismissChanged || onDismissRequest === Composer.Empty) {
            onDismissRequest = AddressToggleDropdown(onEvent)
            composer.updateRememberedValue(onDismissRequest)
        }
        composer.endReplaceableGroup()
        // The menu gets expanded and the remembered dismiss handler, and its content gets the
        // suggestedAddresses read at the top of invoke along with addressDropdownRequest, onEvent,
        // keyboardController and focusManager.
        exposedDropdownMenuBox.b(
            expanded,
            onDismissRequest as () -> Unit,
            SizeKt.y(SizeKt.h(SemanticsModifierKt.b(Modifier, false, AddressMenuSemantics)), null, 3),
            ComposableLambdaKt.b(
                composer,
                318530666,
                AddressSuggestionList(
                    suggestedAddresses,
                    addressDropdownRequest,
                    onEvent,
                    keyboardController,
                    focusManager
                )
            ),
            composer,
            35840,
            0
        )
    }
}
