/*
 * Draws the mystery prize form: a title, a subtitle, then input rows for first name, last name,
 * phone, email, confirm email, two address lines, city, a state picker and postal code. Each text
 * row reads its value from PrizeFormModel and its error flag from PrizeFormValidationErrors, and
 * hands typed text to a change handler built on PrizeFormViewModel. Every row gets its own
 * remembered BringIntoViewRequester, and all rows share one composition-scoped coroutine scope.
 * The text rows also share the focus manager and keyboard controller, and all of these go into
 * each row's focus listener. showKeyboard in the companion takes those same values and marks the
 * keyboard as shown, scrolls a row into view, moves focus in and opens the keyboard, in that
 * order.
 */
package com.meldalio.tworld.rewards.prize.form

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.meldalio.tworld.feature.discoverinterface.common.MaskVisualTransformation
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.rewardinterface.models.redemption.prize.PrizeFormModel
import com.valsaro.core.model.common.text.Text

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import unnamed.Dimens

/**
 * The four constructor values are read only inside Content, so the fields show whatever model and
 * error state this instance was built with.
 */
internal class SetupFormViewItem(
    private val prizeFormModel: PrizeFormModel,
    private val prizeFormFocusRequester: PrizeFormFocusRequester,
    private val prizeFormErrorState: PrizeFormValidationErrors,
    private val prizeFormViewModel: PrizeFormViewModel
) {

    /**
     * Extension on LazyItemScope, so it can be called only from inside a lazy list item, as
     * SetupFormViewContent does. It emits its rows directly, with no wrapping container, in the
     * order written below.
     */
    @Composable
    fun LazyItemScope.Content() {
        // Text colours of the current theme; only primary is used, for both the title and the
        // subtitle.
        val renderingControls = LocalTWTheme.current.currentColours().textColors

        // The title and subtitle are wrapped as PLAIN Text models; focusable lets focus traversal
        // stop on them even though they take no input.
        TWTextView(
            textModel = Text(type = "PLAIN", value = stringResource(R.string.tr_rewards_redemption_mystery_prize_title)),
            textStyle = getBodyTextStyle(),
            textColor = renderingControls.primary,
            modifier = Modifier.focusable()
        )
        // The gaps come from Dimens: titleSpacing after the title and subtitleSpacing before the
        // first field.
        FormSpacer(Dimens.titleSpacing)
        TWTextView(
            textModel = Text(type = "PLAIN", value = stringResource(R.string.tr_rewards_redemption_mystery_prize_subtitle)),
            textStyle = getOverlineTextStyle(),
            textColor = renderingControls.primary,
            modifier = Modifier.focusable()
        )
        FormSpacer(Dimens.subtitleSpacing)

        // Remembered so the same requester instance survives recomposition; the instance attached
        // by bringIntoViewRequester must be the one the focus listener later uses to scroll.
        val firstNameFocusRequester = remember { BringIntoViewRequester() }
        // One coroutine scope shared by all rows and tied to this composition, so work launched in
        // it is cancelled once Content leaves the composition.
        val coroutineScope = rememberCoroutineScope()
        // Read from the composition local while Content runs, and it may be null.
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        // Modifier order matters here. onFocusEvent comes before focusable, so it receives that
        // focusable's focus changes. focusRequester attaches the shared PrizeFormFocusRequester
        // entry, so code holding the same holder can move focus to this row. A null firstName
        // shows as an empty field through orEmpty.
        FormBasicTextField(
            modifier = Modifier
                .bringIntoViewRequester(firstNameFocusRequester)
                .focusRequester(prizeFormFocusRequester.firstNameRequester)
                .onFocusEvent(
                    FirstNameFocusLambda(
                        firstNameFocusRequester,
                        coroutineScope,
                        prizeFormViewModel,
                        focusManager,
                        keyboardController
                    )
                )
                .focusable(),
            onClick = FirstNameChangeLambda(prizeFormViewModel),
            placeHolder = stringResource(R.string.tr_rewards_redemption_mystery_prize_first_name),
            input = prizeFormModel.firstName.orEmpty(),
            isError = prizeFormErrorState.firstNameError
        )

        // Follows the first-name pattern with its own requester, listener and change handler,
        // reading lastName and lastNameError.
        val lastNameFocusRequester = remember { BringIntoViewRequester() }
        FormBasicTextField(
            modifier = Modifier
                .bringIntoViewRequester(lastNameFocusRequester)
                .focusRequester(prizeFormFocusRequester.lastNameRequester)
                .onFocusEvent(
                    LastNameFocusListener(
                        lastNameFocusRequester,
                        coroutineScope,
                        prizeFormViewModel,
                        focusManager,
                        keyboardController
                    )
                )
                .focusable(),
            onClick = FormFieldChangeHandler2(prizeFormViewModel),
            placeHolder = stringResource(R.string.tr_rewards_redemption_mystery_prize_last_name),
            input = prizeFormModel.lastName.orEmpty(),
            isError = prizeFormErrorState.lastNameError
        )

        val phoneFocusRequester = remember { BringIntoViewRequester() }
        // Unlike the plain rows, this one asks for a phone keyboard, passes inputLength 10 and
        // draws its text through MaskVisualTransformation. A visual transformation changes only
        // how the text is displayed, not the value stored in the model.
        FormBasicTextField(
            modifier = Modifier
                .bringIntoViewRequester(phoneFocusRequester)
                .focusRequester(prizeFormFocusRequester.phoneRequester)
                .onFocusEvent(
                    PhoneNumberFocusListener(
                        phoneFocusRequester,
                        coroutineScope,
                        prizeFormViewModel,
                        focusManager,
                        keyboardController
                    )
                )
                .focusable(),
            onClick = FormFieldChangeHandler3(prizeFormViewModel),
            placeHolder = stringResource(R.string.tr_rewards_redemption_mystery_prize_phone),
            input = prizeFormModel.phone.orEmpty(),
            keyboardType = KeyboardType.Phone,
            inputLength = 10,
            visualTransformation = MaskVisualTransformation(),
            isError = prizeFormErrorState.phoneError
        )

        // Email and confirm email both request the email keyboard, but they keep separate model
        // values and separate error flags.
        val emailFocusRequester = remember { BringIntoViewRequester() }
        FormBasicTextField(
            modifier = Modifier
                .bringIntoViewRequester(emailFocusRequester)
                .focusRequester(prizeFormFocusRequester.emailRequester)
                .onFocusEvent(
                    EmailFocusListener(
                        emailFocusRequester,
                        coroutineScope,
                        prizeFormViewModel,
                        focusManager,
                        keyboardController
                    )
                )
                .focusable(),
            onClick = FormFieldChangeHandler4(prizeFormViewModel),
            placeHolder = stringResource(R.string.tr_rewards_redemption_mystery_prize_email),
            input = prizeFormModel.email.orEmpty(),
            keyboardType = KeyboardType.Email,
            isError = prizeFormErrorState.emailError
        )

        val confirmEmailFocusRequester = remember { BringIntoViewRequester() }
        // Unlike the other rows, the change handler here is an inline lambda. It receives the new
        // text as it and passes that text to updateFormFields as confirmEmail.
        FormBasicTextField(
            modifier = Modifier
                .bringIntoViewRequester(confirmEmailFocusRequester)
                .focusRequester(prizeFormFocusRequester.confirmEmailRequester)
                .onFocusEvent(
                    ConfirmEmailFocusListener(
                        confirmEmailFocusRequester,
                        coroutineScope,
                        prizeFormViewModel,
                        focusManager,
                        keyboardController
                    )
                )
                .focusable(),
            onClick = { prizeFormViewModel.updateFormFields(confirmEmail = it) },
            placeHolder = stringResource(R.string.tr_rewards_redemption_mystery_prize_confirm_email),
            input = prizeFormModel.confirmEmail.orEmpty(),
            keyboardType = KeyboardType.Email,
            isError = prizeFormErrorState.confirmEmailError
        )

        // address1, address2, city and postalCode are read from the nested prizeFormModel.address,
        // not from the top-level model.
        val address1FocusRequester = remember { BringIntoViewRequester() }
        FormBasicTextField(
            modifier = Modifier
                .bringIntoViewRequester(address1FocusRequester)
                .focusRequester(prizeFormFocusRequester.address1Requester)
                .onFocusEvent(
                    AddressFocusLambda(
                        address1FocusRequester,
                        coroutineScope,
                        prizeFormViewModel,
                        focusManager,
                        keyboardController
                    )
                )
                .focusable(),
            onClick = AddressChangeLambda(prizeFormViewModel),
            placeHolder = stringResource(R.string.tr_rewards_redemption_mystery_prize_address1),
            input = prizeFormModel.address.address1.orEmpty(),
            isError = prizeFormErrorState.address1Error
        )

        val address2FocusRequester = remember { BringIntoViewRequester() }
        // Passed isOptional = true, the only row marked that way; it still carries its own
        // address2Error flag.
        FormBasicTextField(
            modifier = Modifier
                .bringIntoViewRequester(address2FocusRequester)
                .onFocusEvent(
                    Address2FocusLambda(
                        address2FocusRequester,
                        coroutineScope,
                        prizeFormViewModel,
                        focusManager,
                        keyboardController
                    )
                )
                .focusable(),
            onClick = Address2ChangeLambda(prizeFormViewModel),
            placeHolder = stringResource(R.string.tr_rewards_redemption_mystery_prize_address2),
            input = prizeFormModel.address.address2.orEmpty(),
            isOptional = true,
            isError = prizeFormErrorState.address2Error
        )

        val cityFocusRequester = remember { BringIntoViewRequester() }
        FormBasicTextField(
            modifier = Modifier
                .bringIntoViewRequester(cityFocusRequester)
                .focusRequester(prizeFormFocusRequester.cityRequester)
                .onFocusEvent(
                    CityFocusLambda(
                        cityFocusRequester,
                        coroutineScope,
                        prizeFormViewModel,
                        focusManager,
                        keyboardController
                    )
                ),
            onClick = CityChangeLambda(prizeFormViewModel),
            placeHolder = stringResource(R.string.tr_rewards_redemption_mystery_prize_city),
            input = prizeFormModel.address.city.orEmpty(),
            isError = prizeFormErrorState.cityError
        )

        val stateFocusRequester = remember { BringIntoViewRequester() }
        // The state row is a StatePicker rather than a text field: it receives the view model
        // itself instead of a change handler, and it spans the full width. Its listener takes only
        // the view model, scope and requester, without the focus manager or keyboard controller
        // that the text rows pass.
        StatePicker(
            prizeFormViewModel = prizeFormViewModel,
            isError = prizeFormErrorState.stateError,
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .bringIntoViewRequester(stateFocusRequester)
                .focusRequester(prizeFormFocusRequester.stateRequester)
                .onFocusEvent(
                    StateFocusListener(
                        prizeFormViewModel,
                        coroutineScope,
                        stateFocusRequester
                    )
                )
                .focusable()
        )

        val postalCodeFocusRequester = remember { BringIntoViewRequester() }
        // The last row uses a numeric keyboard and inputLength 5, and it sets ImeAction.Done, the
        // only explicit IME action in the form.
        FormBasicTextField(
            modifier = Modifier
                .bringIntoViewRequester(postalCodeFocusRequester)
                .focusRequester(prizeFormFocusRequester.postalCodeRequester)
                .onFocusEvent(
                    ZipCodeFocusListener(
                        postalCodeFocusRequester,
                        coroutineScope,
                        prizeFormViewModel,
                        focusManager,
                        keyboardController
                    )
                )
                .focusable(),
            onClick = FormFieldChangeHandler10(prizeFormViewModel),
            placeHolder = stringResource(R.string.tr_rewards_redemption_mystery_prize_postal_code),
            input = prizeFormModel.address.postalCode.orEmpty(),
            keyboardType = KeyboardType.Number,
            inputLength = 5,
            imeAction = ImeAction.Done,
            isError = prizeFormErrorState.postalCodeError
        )
    }

    /**
     * Keeps showKeyboard callable without an instance of SetupFormViewItem.
     */
    companion object {

        // Flags the form as being edited, scrolls the field into view, moves focus into it and opens the keyboard.
        fun showKeyboard(
            coroutineScope: CoroutineScope,
            prizeFormViewModel: PrizeFormViewModel,
            focusManager: FocusManager,
            keyboardController: SoftwareKeyboardController?,
            bringIntoViewRequester: BringIntoViewRequester
        ) {
            // launch is needed because bringIntoView suspends. The four steps then run in order
            // inside one coroutine, so focus moves and the keyboard opens only after the scroll
            // request returns.
            coroutineScope.launch {
                // Set before anything suspends, so isKeyboardShown is already true even if the
                // coroutine is cancelled during the scroll.
                prizeFormViewModel.isKeyboardShown.value = true
                // A null rectangle asks for the whole bounds of the composable that carries this
                // requester to be brought into view.
                bringIntoViewRequester.bringIntoView(null)
                // FocusDirection.Enter moves focus from the currently focused item into its
                // focusable content.
                focusManager.moveFocus(FocusDirection.Enter)
                // Safe call: when no controller exists, only this step is skipped and the earlier
                // steps still take effect.
                keyboardController?.show()
            }
        }
    }
}
