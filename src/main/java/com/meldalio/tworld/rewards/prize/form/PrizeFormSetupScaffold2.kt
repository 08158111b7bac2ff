package com.meldalio.tworld.rewards.prize.form

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.rewards.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.rewardinterface.emailPattern
import com.meldalio.tworld.rewardinterface.lettersAndSpacesPattern
import com.meldalio.tworld.rewardinterface.namePattern
import com.meldalio.tworld.rewardinterface.phoneNumberPattern
import com.meldalio.tworld.rewardinterface.zipCodePattern
import com.meldalio.tworld.rewards.analytics.logPrizeFormTextFieldError
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import kotlinx.coroutines.launch
import unnamed.Dimens
import java.util.Locale

/**
 * Bottom section of the prize form: a divider above a full-width submit button that validates
 * every field before submitting.
 */
class PrizeFormSetupScaffold2(private val prizeFormViewModel: PrizeFormViewModel) :
    Function2<Composer, Int, Unit> {
    private val content: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(LocalTWTheme.current.currentColours().backgrounds.primary, RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Divider
            TWDivider()

            Box(modifier = Modifier
                .fillMaxWidth(1f)
                .padding(Dimens.contentPadding), contentAlignment = Alignment.TopStart) {

                TMOPrimaryButton(
                    stringResource(R.string.submit),
                    {
                        // Create a mutable validation errors object
                        val errors = PrizeFormValidationErrors()

                        // All checks below read this one snapshot of the form model, taken when
                        // the button is clicked.
                        val formModel = prizeFormViewModel.currentFormState.value.prizeFormModel

                        val firstName = formModel.firstName
                        // Every checked field follows the same order: null or empty gives
                        // InfoRequired, a pattern mismatch gives that field's own error, otherwise
                        // null. Whitespace-only input is not empty, so it goes on to the pattern
                        // check.
                        errors.firstNameError = if (firstName.isNullOrEmpty()) PrizeFormError.InfoRequired
                        else if (!namePattern.matcher(firstName).matches()) PrizeFormError.InvalidFirstName
                        else null

                        val lastName = formModel.lastName
                        errors.lastNameError = if (lastName.isNullOrEmpty()) PrizeFormError.InfoRequired
                        else if (!namePattern.matcher(lastName).matches()) PrizeFormError.InvalidLastName
                        else null

                        val phone = formModel.phone
                        errors.phoneError = if (phone.isNullOrEmpty()) PrizeFormError.InfoRequired
                        else {
                            phone.replace("-", "")
                            if (!phoneNumberPattern.matcher(phone).matches()) PrizeFormError.InvalidPhoneNumber
                            else null
                        }

                        val email = formModel.email
                        errors.emailError = if (email.isNullOrEmpty()) PrizeFormError.InfoRequired
                        else if (!emailPattern.matcher(email).matches()) PrizeFormError.InvalidEmail
                        else null

                        val confirmEmail = formModel.confirmEmail
                        // Compares both addresses lowercased with Locale.ROOT, so letter case
                        // never matters. If email is null, any non-empty confirm email is reported
                        // as InvalidConfirmEmail.
                        errors.confirmEmailError =
                            if (confirmEmail.isNullOrEmpty()) PrizeFormError.InfoRequired
                            else if (!formModel.email?.lowercase(Locale.ROOT)
                                    .equals(confirmEmail.lowercase(Locale.ROOT), ignoreCase = false)
                            ) PrizeFormError.InvalidConfirmEmail
                            else null

                        val address1 = formModel.address.address1
                        errors.address1Error =
                            if (address1.isNullOrEmpty()) PrizeFormError.InfoRequired else null

                        // City must match lettersAndSpacesPattern, so a city containing digits is
                        // rejected.
                        val city = formModel.address.city
                        errors.cityError = if (city.isNullOrEmpty()) PrizeFormError.InfoRequired
                        else if (!lettersAndSpacesPattern.matcher(city).matches()) PrizeFormError.InvalidCity
                        else null

                        // State is only checked for presence, since it is filled from the state
                        // picker's codes.
                        val state = formModel.address.state
                        errors.stateError =
                            if (state.isNullOrEmpty()) PrizeFormError.InfoRequired else null

                        val postalCode = formModel.address.postalCode
                        errors.postalCodeError =
                            if (postalCode.isNullOrEmpty()) PrizeFormError.InfoRequired
                            else if (!zipCodePattern.matcher(postalCode).matches()) PrizeFormError.InvalidZipCode
                            else null

                        // validationErrors is written only when the new errors are not equal to
                        // the current ones.
                        if (prizeFormViewModel.validationErrorsState.value != errors) {
                            prizeFormViewModel.validationErrors.value = errors
                        }
                        when {
                            // The form is submitted only when all nine field errors are null; a
                            // single error blocks submission.
                            errors.firstNameError == null &&
                                    errors.lastNameError == null &&
                                    errors.phoneError == null &&
                                    errors.emailError == null &&
                                    errors.confirmEmailError == null &&
                                    errors.address1Error == null &&
                                    errors.cityError == null &&
                                    errors.stateError == null &&
                                    errors.postalCodeError == null -> {
                                // Submission runs in viewModelScope, so it is tied to the view
                                // model's lifetime rather than to this composition.
                                prizeFormViewModel.viewModelScope.launch {
                                    prizeFormViewModel.submitPrizeForm()
                                }
                            }

                            else -> {
                                // Register changes
                                prizeFormViewModel.validationErrors.value = errors

                                // Analytics tracking for prize form error
                                logPrizeFormTextFieldError(
                                    analyticsService = prizeFormViewModel,
                                    formType = prizeFormViewModel.affidavitData.type,
                                    incentiveName = prizeFormViewModel.affidavitData.incentiveName,
                                    ruleName = prizeFormViewModel.affidavitData.ruleName,
                                    rewardUuid = prizeFormViewModel.affidavitData.rewardKey,
                                    rewardStatus = prizeFormViewModel.affidavitData.status,
                                    partner = prizeFormViewModel.affidavitData.partner,
                                    affidavitMethod = prizeFormViewModel.affidavitData.method,
                                )

                                // Error highlights on text field
                                val newUiState =
                                    prizeFormViewModel.currentFormState.value.uiState.copy(selectErrorTextField = true)
                                // Replaces the whole form state with a copy whose uiState sets
                                // selectErrorTextField; the form model itself is carried over
                                // unchanged.
                                val updatedFormState = prizeFormViewModel.currentFormState.value.copy(uiState = newUiState)
                                prizeFormViewModel.formState.value = updatedFormState
                            }
                        }
                    },
                    Modifier
                        .fillMaxWidth(1f)
                        .focusable()
                        .semanticModifier(null, role = Role.Button)
                )
            }
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda is compiled to a (Composer, Int) -> Unit function
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
