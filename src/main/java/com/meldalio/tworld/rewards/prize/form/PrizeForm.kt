package com.meldalio.tworld.rewards.prize.form

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.rewardinterface.EMAIL_PATTERN
import com.meldalio.tworld.rewardinterface.LETTERS_AND_SPACES_PATTERN
import com.meldalio.tworld.rewardinterface.NAME_PATTERN
import com.meldalio.tworld.rewardinterface.PHONE_PATTERN
import com.meldalio.tworld.rewardinterface.ZIP_PATTERN
import com.meldalio.tworld.rewards.R
import com.meldalio.tworld.rewards.analytics.logPrizeFormTextFieldError
import com.meldalio.tworld.rewards.common.RedemptionAffidavitData
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.input.basic.TMOTextField
import com.valsaro.core.designsystem.view.input.dropdown.TMOSelectField
import com.valsaro.core.model.common.modifier.Location
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.Dimens

/**
 * The prize claim form. parameters is the route's JSON Location whose contentData holds the
 * affidavit data of the prize being claimed.
 */
@Composable
fun PrizeForm(
    parameters: String?,
    isAffidavit: Boolean = false,
    prizeFormViewModel: PrizeFormViewModel = hiltViewModel()
) {
    remember(parameters) {
        try {
            val contentData = Gson().fromJson(parameters, Location::class.java)?.parameters?.contentData
            Gson().fromJson(contentData, RedemptionAffidavitData::class.java)
        } catch (exception: Exception) {
            Timber.e(exception)
            null
        }
    }?.let { prizeFormViewModel.affidavitData = it }
    if (prizeFormViewModel.currentFormState.value.isAffidavit != isAffidavit) {
        prizeFormViewModel.currentFormState.value =
            prizeFormViewModel.currentFormState.value.copy(isAffidavit = isAffidavit)
    }
    SetupScaffold(
        prizeFormViewModel,
        prizeFormViewModel.currentFormState.value.uiState,
        LocalLanguageService.current
    )
}

@Composable
fun SetupScaffold(
    prizeFormViewModel: PrizeFormViewModel,
    uiState: PrizeFormUiState,
    languageService: LanguageService?,
) {
    Scaffold(
        topBar = {
            TWTopAppBar(
                TWAppBarConfiguration(
                    optionalSurfaceTint = LocalTWTheme.current.currentColours().backgrounds.primary,
                    optionalLeadingContent = {
                        SetupScaffoldActions(languageService, prizeFormViewModel).run { Content() }
                    }
                )
            )
        },
        bottomBar = {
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
                            else if (!NAME_PATTERN.matcher(firstName).matches()) PrizeFormError.InvalidFirstName
                            else null

                            val lastName = formModel.lastName
                            errors.lastNameError = if (lastName.isNullOrEmpty()) PrizeFormError.InfoRequired
                            else if (!NAME_PATTERN.matcher(lastName).matches()) PrizeFormError.InvalidLastName
                            else null

                            val phone = formModel.phone
                            errors.phoneError = if (phone.isNullOrEmpty()) PrizeFormError.InfoRequired
                            else {
                                val strippedPhone = phone.replace("-", "")
                                if (!PHONE_PATTERN.matcher(strippedPhone).matches()) PrizeFormError.InvalidPhoneNumber
                                else null
                            }

                            val email = formModel.email
                            errors.emailError = if (email.isNullOrEmpty()) PrizeFormError.InfoRequired
                            else if (!EMAIL_PATTERN.matcher(email).matches()) PrizeFormError.InvalidEmail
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

                            // City must match LETTERS_AND_SPACES_PATTERN, so a city containing digits is
                            // rejected.
                            val city = formModel.address.city
                            errors.cityError = if (city.isNullOrEmpty()) PrizeFormError.InfoRequired
                            else if (!LETTERS_AND_SPACES_PATTERN.matcher(city).matches()) PrizeFormError.InvalidCity
                            else null

                            // State is only checked for presence, since it is filled from the state
                            // picker's codes.
                            val state = formModel.address.state
                            errors.stateError =
                                if (state.isNullOrEmpty()) PrizeFormError.InfoRequired else null

                            val postalCode = formModel.address.postalCode
                            errors.postalCodeError =
                                if (postalCode.isNullOrEmpty()) PrizeFormError.InfoRequired
                                else if (!ZIP_PATTERN.matcher(postalCode).matches()) PrizeFormError.InvalidZipCode
                                else null

                            // validationErrors is written only when the new errors are not equal to
                            // the current ones.
                            if (prizeFormViewModel.validationErrorsState.value != errors) {
                                prizeFormViewModel.validationErrorsState.value = errors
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
                                        prizeFormViewModel.validateInputs()
                                    }
                                }

                                else -> {
                                    // Register changes
                                    prizeFormViewModel.validationErrorsState.value = errors

                                    // Analytics tracking for prize form error
                                    prizeFormViewModel.logPrizeFormTextFieldError(
                                        type = prizeFormViewModel.affidavitData.type,
                                        incentiveName = prizeFormViewModel.affidavitData.incentiveName,
                                        ruleName = prizeFormViewModel.affidavitData.ruleName,
                                        rewardKey = prizeFormViewModel.affidavitData.rewardKey,
                                        status = prizeFormViewModel.affidavitData.status,
                                        partner = prizeFormViewModel.affidavitData.partner,
                                        method = prizeFormViewModel.affidavitData.method,
                                    )

                                    // Error highlights on text field
                                    val newUiState =
                                        prizeFormViewModel.currentFormState.value.uiState.copy(selectErrorTextField = true)
                                    // Replaces the whole form state with a copy whose uiState sets
                                    // selectErrorTextField; the form model itself is carried over
                                    // unchanged.
                                    val updatedFormState = prizeFormViewModel.currentFormState.value.copy(uiState = newUiState)
                                    prizeFormViewModel.currentFormState.value = updatedFormState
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
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            SetupFormView(viewModel = prizeFormViewModel)
        }
    }
}

/**
 * The form fields as one lazy list, showing the view model's model, focus requesters and errors.
 */
@Composable
fun SetupFormView(viewModel: PrizeFormViewModel) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Dimens.contentPadding)
    ) {
        SetupFormViewContent(
            viewModel.currentFormState.value.prizeFormModel,
            viewModel.focusRequesterState.value,
            viewModel.validationErrorsState.value,
            viewModel
        ).run { invoke() }
    }
}

@Composable
fun StatePicker(prizeFormViewModel: PrizeFormViewModel, isError: PrizeFormError?, modifier: Modifier) {
    val stateNames = stringArrayResource(com.valsaro.tuesdays.R.array.spinner_per_view_states)
    val stateCodes = stringArrayResource(com.valsaro.tuesdays.R.array.spinner_per_view_states_code)
    val selectedIndex = remember {
        mutableStateOf(stateCodes.indexOf(prizeFormViewModel.currentFormState.value.prizeFormModel.address.state))
    }
    TMOSelectField(
        label = stringResource(R.string.address_screen_state),
        options = stateNames.toList(),
        selectedOption = stateNames.getOrNull(selectedIndex.value),
        onSelected = PrizeFormStatePicker2(selectedIndex, prizeFormViewModel, stateCodes),
        modifier = modifier,
        errorMessage = isError?.let { stringResource(it.messageId) },
        isError = isError != null
    )
}

@Composable
fun FormSpacer(space: Dp) {
    Spacer(modifier = Modifier.height(space))
}

/**
 * One form field. Input longer than inputLength is dropped; isError shows that error's message.
 */
@Composable
fun FormBasicTextField(
    modifier: Modifier,
    onClick: (String) -> Unit,
    placeHolder: String,
    input: String,
    isError: PrizeFormError?,
    keyboardType: KeyboardType = KeyboardType.Text,
    inputLength: Int = -1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    isOptional: Boolean = false,
    imeAction: ImeAction = ImeAction.Next,
) {
    TMOTextField(
        label = placeHolder,
        value = input,
        onValueChange = { if (inputLength < 0 || it.length <= inputLength) onClick(it) },
        modifier = modifier.fillMaxWidth(),
        errorMessage = isError?.let { stringResource(it.messageId) },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        visualTransformation = visualTransformation,
        singleLine = true
    )
}
