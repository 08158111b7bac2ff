/*
 * Shows a bottom sheet for typing a custom payment amount, with a close button, two header texts,
 * a dollar-prefixed amount field, an optional error or warning row and a Continue button. The
 * amount is not held here: the field shows whatever `enteredAmountValue` the caller passes, and
 * every edit or clear only sends `PaymentSharedEvent.OtherAmountChanged` through `onEvent`, so the
 * caller must pass the new text back in to see a change. Four remembered `FocusRequester`s chain
 * key and D-pad focus in the order close, field, clear icon, Continue. While `isOpen` is true, a
 * delayed effect puts focus into the field, which then raises the soft keyboard.
 */
package com.valsaro.payment.ui.landing.bottomsheet

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import java.text.DecimalFormatSymbols
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.titleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.payment.R
import com.valsaro.payment.ui.landing.PaymentSharedEvent
import com.valsaro.paymentinterface.util.DecimalFormatter
import com.valsaro.paymentinterface.util.DecimalInputVisualTransformation
import kotlinx.coroutines.delay

/**
 * The icon is always composed and only its alpha switches, so it keeps its place in the trailing
 * slot and can still receive focus and clicks while invisible. A tap on it while the field is
 * empty calls `clear` and sends an empty amount again.
 */
@Composable
fun ClearTextIcon(shouldDisplayIcon: Boolean, modifier: Modifier = Modifier, clear: () -> Unit) {
    // The localized label is used both as the icon's `contentDescription` and in its semantics
    // block, so accessibility services read the same string either way.
    val closeIconDesc = LocalLanguageService.current.getFormattedString(R.string.clearIconText)
    Icon(
        painter = iconPainter(TMOIcon.CLOSE_CIRCLE_FILLED),
        contentDescription = closeIconDesc,
        modifier = modifier
            .alpha(if (shouldDisplayIcon) 1f else 0f)
            .clickable(onClick = clear)
            .semantics { contentDescription = closeIconDesc },
        tint = LocalTWTheme.current.currentColours.darkBorderThick.lightBorder
    )
}

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
@Composable
fun OtherAmountBottomSheet(
    isOpen: Boolean = true,
    enterAmountText: String,
    totalBalance: String,
    enteredAmountValue: String,
    otherAmountError: String,
    continueButton: String,
    decimalFormatter: DecimalFormatter,
    isContinueBtnEnabled: Boolean,
    onEvent: (PaymentSharedEvent) -> Unit,
    maxAllowedLength: Int,
    onDismissRequest: () -> Unit
) {
    // `createRefs()` returns a factory that hands out a fresh `FocusRequester` per destructured
    // name. `remember` keeps these objects across recompositions, so each `focusRequester`
    // modifier and each `requestFocus` call below refer to the same instances.
    val (closeFR) = remember { FocusRequester.createRefs() }
    val (textFieldFR, clearTextFR, continueFR) = remember { FocusRequester.createRefs() }
    val keyboardController = LocalSoftwareKeyboardController.current


    // `skipPartiallyExpanded = true` makes the sheet open straight to its full height instead of
    // stopping at a half-expanded state.
    TWBottomSheet(
        onDismissRequest = { onDismissRequest() },
        isOpen = isOpen,
        skipPartiallyExpanded = true,
    ) {
        // The content column takes 90% of the sheet width and wraps its height, so the sheet grows
        // when the error row appears.
        Column(
            modifier = Modifier
                .fillMaxWidth(fraction = .9f)
                .wrapContentHeight()
                .padding(LocalTWValues.current.paddings.default)
        ) {
            // The close button carries `closeFR` because backward navigation from the amount field
            // (Up, Left or Shift+Tab) sends focus here.
            IconButton(
                onClick = onDismissRequest, modifier = Modifier
                    .focusRequester(closeFR)
                    .padding(LocalTWValues.current.paddings.xSmall)
                    .align(Alignment.End)
                    .semanticModifier(
                        "Close",
                        testTag = "bottom_sheet_button_close",
                        role = Role.Button
                    )
            ) {
                // The icon's own description is null; the button's label and test tag are given
                // through `semanticModifier` on the button.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    tint = LocalTWTheme.current.currentColours.darkBorderThick.defaultText
                )
            }
            Spacer(Modifier.height(LocalTWValues.current.paddings.xxLarge))
            TWText(
                text = enterAmountText,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .semantics { contentDescription = enterAmountText },
                style = subtitleTextStyle.copy(
                    color = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick
                )
            )
            TWText(
                text = totalBalance,
                modifier = Modifier
                    .padding(top = LocalTWValues.current.paddings.small)
                    .align(Alignment.CenterHorizontally)
                    .semantics { contentDescription = totalBalance },
                style = labelTextStyle.copy(
                    color = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick
                )
            )
            Spacer(Modifier.height(LocalTWValues.current.paddings.large))

            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center
            ) {
                // The currency sign is a separate text beside the field, so it never becomes part
                // of the amount string sent in `OtherAmountChanged`.
                TWText(
                    text = "$",
                    modifier = Modifier
                        .padding(start = LocalTWValues.current.paddings.xSmall)
                        .align(Alignment.CenterVertically)
                        .semantics(mergeDescendants = false) {
                            contentDescription = "$"
                        },
                    style = titleTextStyle,
                )
                // This is recomputed from the caller's value on every recomposition. The clear
                // icon's alpha and the forward focus target both follow it.
                val clearTextVisible = enteredAmountValue.isNotEmpty()
                // The field value is rebuilt from the caller's text on each recomposition, with
                // the selection collapsed at the end. For "12.5" the selection is `TextRange(4)`.
                // If the user moves the cursor, only the text is reported, so the next
                // recomposition puts the cursor back at the end.
                val textFieldValueState =
                    TextFieldValue(
                        text = enteredAmountValue,
                        selection = TextRange(enteredAmountValue.length)
                    )
                // A decimal keyboard with a Done action. Pressing Done only moves focus, as set in
                // `keyboardActions` below.
                val keyboardOptions = KeyboardOptions(
                    autoCorrect = true,
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Done
                )
                // Done moves focus to the Continue button instead of submitting, so the user still
                // has to press Continue to send `OnEnterAmountContinueButton`.
                val keyboardActions = KeyboardActions(
                    onDone = {
                        continueFR.requestFocus()
                    }
                )


                // The field is controlled: `onValueChange` forwards only the new text, and any
                // selection change is dropped.
                BasicTextField(
                    value = textFieldValueState,
                    onValueChange = { newTextFieldValueState ->
                        onEvent(PaymentSharedEvent.OtherAmountChanged(newTextFieldValueState.text))
                    },
                    modifier = Modifier
                        .width(IntrinsicSize.Min)
                        .background(
                            LocalTWTheme.current.currentColours.textField.background
                        )
                        .focusRequester(textFieldFR)
                        .onPreviewKeyEvent {
                            // Only key-down events change focus; key-up events and all other keys
                            // fall through with no focus change.
                            if (it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                                // Backward navigation from the field always goes to the close
                                // button, the only element above it in this focus chain.
                                val backward: () -> Unit = {
                                    closeFR.requestFocus()
                                }
                                // The hidden clear icon still exists, so forward focus skips it by
                                // hand while the field is empty. It then goes straight to the
                                // Continue button.
                                val forward: () -> Unit = {
                                    if (clearTextVisible) clearTextFR.requestFocus() else continueFR.requestFocus()
                                }

                                // Down and Right move forward, Up and Left move backward, and Tab
                                // moves forward unless Shift is held. Other keys such as digits
                                // match no branch and have no effect here.
                                when (it.key) {
                                    Key.DirectionDown,
                                    Key.DirectionRight -> forward()

                                    Key.DirectionUp,
                                    Key.DirectionLeft -> backward()

                                    // Shift+Tab is tested through the native Android event,
                                    // because the Compose `Key.Tab` match alone does not say
                                    // whether Shift was held.
                                    Key.Tab -> {
                                        if (it.nativeKeyEvent.isShiftPressed)
                                            backward()
                                        else forward()
                                    }
                                }

                                // Returning false does not consume the event, so after the focus
                                // request the key still reaches the field's normal handling.
                                false
                            } else
                                false
                        }
                        .onFocusChanged { focusState ->
                            if (focusState.isFocused){
                                // The soft keyboard is shown on every focus gain, including the
                                // one requested by the delayed effect at the end, so the keyboard
                                // opens without a tap.
                                keyboardController?.show()
                            }
                        }
                        .align(Alignment.CenterVertically)
                        .semantics(mergeDescendants = false) {
                            // The spoken description is the raw unformatted text. When the amount
                            // is empty, it is an empty string.
                            contentDescription = textFieldValueState.text
                        },
                    textStyle = titleTextStyle.copy(
                        color = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick
                    ),
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    visualTransformation = DecimalInputVisualTransformation(
                        decimalFormatter = decimalFormatter,
                        maxIntegerDigits = maxAllowedLength
                    ),
                    cursorBrush = SolidColor(
                        LocalTWTheme.current.currentColours.textField.cursor
                    ),
                    decorationBox = { innerTextField ->
                        TextFieldDefaults.DecorationBox(
                            value = enteredAmountValue,
                            innerTextField = innerTextField,
                            enabled = true,
                            singleLine = true,
                            visualTransformation = DecimalInputVisualTransformation(
                                decimalFormatter = decimalFormatter,
                                maxIntegerDigits = maxAllowedLength
                            ),
                            interactionSource = remember { MutableInteractionSource() },
                            placeholder = {
                                TWText(
                                    text = "0",
                                    style = titleTextStyle.copy(color = LocalTWTheme.current.currentColours.textField.placeholder)
                                )
                            },
                            trailingIcon = {
                                ClearTextIcon(
                                    shouldDisplayIcon = clearTextVisible,
                                    modifier = Modifier
                                        .focusRequester(clearTextFR)
                                        .onPreviewKeyEvent {

                                            // The clear icon's key handling mirrors the field's:
                                            // forward (Down, Right, Tab) goes to Continue and
                                            // backward (Up, Left, Shift+Tab) returns to the field.
                                            // The icon can only be reached while it is visible,
                                            // because the field skips it when the amount is empty.
                                            if (it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                                                val onBackAction: () -> Unit = {
                                                    textFieldFR.requestFocus()
                                                }
                                                val onForwardAction: () -> Unit = {
                                                    continueFR.requestFocus()
                                                }

                                                // Unmatched keys cause no focus change, and the
                                                // result below is false either way, so the key is
                                                // never consumed here.
                                                when (it.key) {
                                                    Key.DirectionDown,
                                                    Key.DirectionRight -> onForwardAction()

                                                    Key.DirectionUp,
                                                    Key.DirectionLeft -> onBackAction()

                                                    // As in the field's handler, the Shift state comes
                                                    // from the native event to tell Tab from Shift+Tab.
                                                    Key.Tab -> {
                                                        if (it.nativeKeyEvent.isShiftPressed)
                                                            onBackAction()
                                                        else onForwardAction()
                                                    }
                                                }

                                                // Not consuming the event leaves any default
                                                // handling of the key in place after the manual
                                                // focus move.
                                                false
                                            } else
                                                false
                                        },
                                    clear = { onEvent(PaymentSharedEvent.OtherAmountChanged("")) }
                                )
                            },
                            colors = TextFieldDefaults.colors(
                                focusedTextColor = LocalTWTheme.current.currentColours.textField.inputFocused,
                                unfocusedTextColor = LocalTWTheme.current.currentColours.textField.input,
                                disabledTextColor = LocalTWTheme.current.currentColours.textField.placeholder,
                                focusedContainerColor = LocalTWTheme.current.currentColours.textField.backgroundFocused,
                                unfocusedContainerColor = LocalTWTheme.current.currentColours.textField.background,
                                disabledContainerColor = LocalTWTheme.current.currentColours.textField.background
                            ),
                            contentPadding = PaddingValues(
                                horizontal = 0.dp,
                                vertical = LocalTWValues.current.paddings.xSmall
                            )
                        )
                    }
                )
            }
            // The message row is composed only when the caller passes a non-empty message, so an
            // empty string removes it from the layout entirely.
            if (otherAmountError.isNotEmpty())
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The row's look follows the button state, not the message: with Continue
                    // disabled it shows the error icon and error colour, and with Continue enabled
                    // it shows the warning icon and warning colour. The icon has no description
                    // because the message text next to it is read instead.
                    Icon(
                        painter = iconPainter(if (!isContinueBtnEnabled) TMOIcon.ERROR_FILLED else TMOIcon.WARNING_FILLED),
                        contentDescription = null,
                        tint = if (isContinueBtnEnabled) LocalTWTheme.current.currentColours.darkBorderThick.warning
                        else LocalTWTheme.current.currentColours.darkBorderThick.error,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(end = LocalTWValues.current.paddings.large)
                    )
                    // The text colour uses the same `isContinueBtnEnabled` test as the icon, so
                    // icon and message always change colour together.
                    TWText(
                        text = otherAmountError,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(
                                horizontal = LocalTWValues.current.paddings.xSmall,
                                vertical = LocalTWValues.current.paddings.xSmall
                            ),
                        color = if (isContinueBtnEnabled) LocalTWTheme.current.currentColours.darkBorderThick.warning
                        else LocalTWTheme.current.currentColours.darkBorderThick.error
                    )
                }
            // This spacer sits below the error row and stays in place when that row is absent.
            Spacer(Modifier.height(LocalTWValues.current.paddings.default))
            // Continue sends only `OnEnterAmountContinueButton` with no amount. The caller must
            // use the text from the last `OtherAmountChanged` event. `continueFR` is the target of
            // Done and of forward navigation from the field or the clear icon.
            TWPrimaryButton(
                text = continueButton,
                onClick = { onEvent(PaymentSharedEvent.OnEnterAmountContinueButton) },
                enabled = isContinueBtnEnabled,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = LocalTWValues.current.paddings.default)
                    .focusRequester(continueFR)
            )
        }
    }

    // Moves focus into the amount field shortly after the sheet opens
    if (isOpen)
        // The constant key makes this run once each time it enters composition while `isOpen` is
        // true. If `isOpen` turns false, the effect leaves composition and its coroutine is
        // cancelled, so a pending focus request is dropped. Reopening the sheet starts it again.
        LaunchedEffect(true) {
            // The effect waits 500 ms before requesting focus. Focus, and through `onFocusChanged`
            // the keyboard, arrive half a second after the sheet is composed.
            delay(500)
            // Focusing the field here triggers the `onFocusChanged` handler above, which shows the
            // soft keyboard.
            textFieldFR.requestFocus()
        }
}

/**
 * Renders the sheet with sample inputs: an empty amount, so the placeholder "0" shows and the
 * clear icon is hidden, no error row, and an enabled Continue button. `isOpen` keeps its default
 * of true, so the delayed focus effect also runs.
 */
@Composable
fun OtherAmountBottomSheetPreview() {
    // The sheet and the clear icon read colours from `LocalTWTheme`, so this supplies a theme
    // instance to resolve those lookups.
    CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
        OtherAmountBottomSheet(
            enterAmountText = "Enter amount",
            totalBalance = "Total balance",
            enteredAmountValue = "",
            otherAmountError = "",
            continueButton = "Continue",
            decimalFormatter = DecimalFormatter(DecimalFormatSymbols.getInstance()),
            isContinueBtnEnabled = true,
            onEvent = {},
            maxAllowedLength = 10,
            onDismissRequest = {}
        )
    }
}
