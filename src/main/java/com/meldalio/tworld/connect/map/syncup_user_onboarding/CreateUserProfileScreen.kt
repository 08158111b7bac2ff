/*
 * Builds the profile-creation screen of the onboarding flow as Compose UI driven entirely by a
 * CreateUserProfileUIState and reporting every user action through a single onEvent callback.
 * CreateUserProfileScreen lays out a heading, avatar, country spinner, phone field, banner and
 * save button, and overlays a loading indicator, a verification bottom sheet and an image picker
 * when the matching state flags are set. The helper composables read only the values passed to
 * them plus theme and language locals, so any visible change comes from the caller producing a new
 * uiState after handling an event. The phone field keeps a local MutableState copy of the number,
 * but it displays uiState.mobileNumber.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.meldalio.tworld.connect.map.createInitialsBitmap
import com.meldalio.tworld.feature.connectinterface.util.MobileNumberVisualTransformation
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.spinner.TWSpinnerWithLabel
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.imagepicker.imagePickerDialog
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.utils.AppUtils

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateUserProfileScreen(onEvent: (CreateUserProfileEvent) -> Unit, uiState: CreateUserProfileUIState, navHostController: NavHostController) {
    val focusManager = LocalFocusManager.current
    val activity: Activity = LocalContext.current as Activity
    val values = LocalTWValues.current
    val mobileNumber = remember { mutableStateOf("") }
    val focusRequester = FocusRequester()
    val colours = LocalTWTheme.current.currentColours()
    // The indicator is drawn before the scaffold rather than replacing it, so the form below still
    // composes while isLoading is true.
    if (uiState.isLoading) {
        TWFullPageProgressIndicator()
    }

    // Keyed on Unit, so the analytics event fires once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        onEvent(CreateUserProfileEvent.OnCreateProfileScreenLaunchAnalyticsEvent)
    }

    // Sends OnBackClicked whenever the screen leaves composition, whatever the reason, so the
    // handler treats any disposal as a back navigation.
    DisposableEffect(true) {
        onDispose {
            onEvent(CreateUserProfileEvent.OnBackClicked)
        }
    }

    TWScaffold(modifier = Modifier.fillMaxSize(), {},
        backgroundColor = colours.screenBackground.surface,content = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(values.literals.horizontalPadding, values.literals.verticalPadding),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(values.literals.headerSpacing))
                // The heading is the two names joined with one space, so the same full name is
                // used here and for the avatar initials.
                ShowPageHeading(uiState.firstName + " " + uiState.lastName)
                Spacer(modifier = Modifier.height(values.literals.mediumSize))
                // Passes selectedImage separately even though uiState also carries it; the avatar
                // chooses between that bitmap, initials and a network image.
                ShowImageViewForProfilePhoto(onEvent, values, uiState.selectedImage, uiState)
                Spacer(modifier = Modifier.height(values.literals.smallSpacing))
                ShowCountryCodeTextField()

                // The field shares the remembered mobileNumber state and the focus requester
                // created above, and uses the focus manager so Done can clear focus.
                ShowPhoneNumber(uiState, focusManager, mobileNumber, onEvent, focusRequester)

                ShowBottomBanner(values)
            }

            // Placed outside the inner column so the save button stays a separate child of the
            // outer SpaceBetween column.
            ShowNextButton(uiState, onEvent, activity)
        }
        if (uiState.sheetState != SheetValue.Hidden) {
            // Composed only while uiState.sheetState is not Hidden. skipPartiallyExpanded removes
            // the half-open stop, and confirmValueChange returning false vetoes every target
            // value, so opening and closing stay tied to uiState rather than to the sheet's own
            // state changes.
            val sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = { false }
            )
            // Height is half the screen height in dp, for example 400 dp on an 800 dp screen.
            val screenHeight = LocalConfiguration.current.screenHeightDp
            ModalBottomSheet(
                onDismissRequest = {
                    onEvent(CreateUserProfileEvent.OnVerifyMobileNumberBottomSheetDismissed)
                },
                modifier = Modifier.height(screenHeight.dp / 2),
                sheetState = sheetState,
                containerColor = colours.bottomSheets.backgroundColor,
                dragHandle = {},
            ) {
                // The sheet body gets the full uiState and onEvent so verification steps report
                // through the same handler as the form.
                VerifyMobileNumberBottomSheetContent(uiState, onEvent)
            }
        }
    })
    // The picker stays composed for as long as isImagePickerVisible is true; closing it sends
    // OnEditChildImage(false), which is how the flag is expected to be cleared.
    if (uiState.isImagePickerVisible) {
        showImagePickerDialog(onEvent, activity)
    }
    // While the state says terms were already accepted, the screen hands the nav controller and
    // activity to the handler so it can navigate on from there.
    if (uiState.isTermsAlreadyAccepted) {
        onEvent(
            CreateUserProfileEvent.OnTermsAlreadyAccepted(
                navHostController = navHostController,
                activity = activity,
            ),
        )
    }
}

/**
 * Save button for the form. It is enabled only when uiState.mobileNumber is neither null nor
 * blank, and the click re-checks for null with let before building the event.
 */
@Composable
fun ShowNextButton(
    uiState: CreateUserProfileUIState,
    onEvent: (CreateUserProfileEvent) -> Unit,
    activity: Activity,

    ) {
    val modifier = Modifier.semanticModifier("create_user_profile_next_button").fillMaxWidth()
    TWPrimaryButton(
        text = getFormattedString(LocalLanguageService.current, R.string.profile_save_button_text),
        modifier = modifier,
        enabled = !uiState.mobileNumber.isNullOrBlank(),
        onClick = {
            uiState.mobileNumber?.let {
                // Argument order matters here: first name, activity, last name, kids terms
                // version, terms document version, confirmation code, then the number.
                onEvent(
                    CreateUserProfileEvent.OnNextButtonClicked(
                        uiState.firstName, activity, uiState.lastName, uiState.kidsTermsVersion,
                        uiState.termsDocumentVersion, uiState.confirmationCode, it
                    )
                )
            }
        }
    )
}

/**
 * Row with an icon and a verification notice; the icon's content description is empty, so
 * accessibility relies on the text beside it.
 */
@Composable
fun ShowBottomBanner(values: TWValues) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = values.paddings.small),
    ) {
        Icon(painterResource(id = R.drawable.profile_verified_otp), "")
        TWText(
            text = getFormattedString(LocalLanguageService.current, R.string.entered_number_verified),
            color = LocalTWTheme.current.currentColours().foreground.primary,
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = values.paddings.small)
                .semanticModifier("verify_otp_title_label"),
            style = getSmallTextStyle()
        )
    }
}

/**
 * The spinner has exactly one option, so selectedIndex starts at 0 and can only ever be set back
 * to 0; the choice is kept locally and never sent through onEvent.
 */
@Composable
fun ShowCountryCodeTextField() {
    var selectedIndex by remember {
        mutableStateOf(0)
    }

    TWSpinnerWithLabel(
        modifier = Modifier
            .fillMaxWidth()
            .semanticModifier("create_user_profile_spinner_country_code_label"),
        label = getFormattedString(LocalLanguageService.current, R.string.create_user_profile_select_country_text),
        options = listOf(getFormattedString(LocalLanguageService.current, R.string.country)),
        isEnabled = true,
        preselectedIndex = selectedIndex,
        onSelectionChanged = {
            selectedIndex = it
        })
}

/**
 * Draws the circular avatar with an edit button overlaid at its top-end corner. Priority is the
 * picked bitmap first, then initials when profileImageUrl is null or empty, then the remote image.
 */
@Composable
fun ShowImageViewForProfilePhoto(
    onEvent: (CreateUserProfileEvent) -> Unit,
    values: TWValues,
    selectedImage: ImageBitmap?,
    uiState: CreateUserProfileUIState
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalTWTheme.current.currentColours().screenBackground.surface),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.align(Alignment.Start)
        ) {
            // A locally picked image wins over any URL, so a new choice shows immediately before
            // it is uploaded or saved.
            if (selectedImage != null) {
                Image(
                    bitmap = selectedImage,
                    contentDescription = null,
                    modifier = Modifier
                        .size(values.literals.avatarSize)
                        .clip(RoundedCornerShape(50)),
                    contentScale = ContentScale.Crop
                )
            } else {
                val profileImageUrl = uiState.profileImageUrl
                if (profileImageUrl.isNullOrEmpty()) {
                    // Without a profile image, show the user's initials instead
                    val fullName = uiState.firstName + " " + uiState.lastName
                    // The name goes through AppUtils.getInitials and is then rendered into an
                    // Android bitmap with the current context, which is converted to an
                    // ImageBitmap for Compose.
                    val initialsBitmap = createInitialsBitmap(AppUtils.getInitials(fullName), LocalContext.current)
                    Image(
                        bitmap = initialsBitmap.asImageBitmap(),
                        contentDescription = fullName,
                        modifier = Modifier
                            .semanticModifier("create_user_profile_user_imageView")
                            .size(LocalTWValues.current.literals.avatarSize)
                            .background(
                                LocalTWTheme.current.currentColours().avatar.background,
                                RoundedCornerShape(50)
                            )
                    )
                } else {
                    // The same drawable serves as loading and error placeholder, so a failed load
                    // looks the same as one still in progress.
                    NetworkImage(
                        modifier = Modifier
                            .size(values.literals.avatarSize)
                            .semanticModifier("create_user_profile_user_imageView"),
                        placeHolder = R.drawable.sample_immage,
                        errorPlaceholder = R.drawable.sample_immage,
                        imageUrl = profileImageUrl,
                        aspectRatio = 1.0f,
                        makeCircular = true,
                        contentDescription = null,
                    )
                }
            }

            // Aligned TopEnd inside the same Box as the avatar, so it sits over the image's
            // corner.
            IconButton(
                onClick = {
                    if (uiState.isImageEditDisabled != true) {
                        // Only an explicit true in isImageEditDisabled blocks editing; null or
                        // false both let the click request the picker.
                        onEvent(CreateUserProfileEvent.OnEditChildImage(true))
                    }
                },
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .background(LocalTWTheme.current.currentColours().foreground.primary)
                    .align(Alignment.TopEnd),

                ) {
                Icon(
                    painter = painterResource(id = R.drawable.edit_user_information),
                    contentDescription = "",
                    modifier = Modifier
                        .semanticModifier("create_user_profile_image_edit_icon")
                        .align(Alignment.Center)
                        .size(values.literals.mediumSize),
                    tint = LocalTWTheme.current.currentColours().foreground.inverse,
                )
            }
        }
    }
}

/**
 * Renders the given text with the headline style, recoloured to the primary foreground and
 * start-aligned.
 */
@Composable
fun ShowPageHeading(str: String) {
    TWText(
        text = str,
        style = getHeadlineTextStyle().copy(
            color = LocalTWTheme.current.currentColours().foreground.primary,
            textAlign = TextAlign.Start
        )
    )
}

/**
 * Phone input with a display mask. The default mask "000-000-0000" holds ten '0' placeholders,
 * which matches the ten-character limit in onChange; the transformation only changes what is
 * shown, so stored values stay plain digits.
 */
@Composable
fun ShowPhoneNumber(
    uiState: CreateUserProfileUIState,
    focusManager: FocusManager,
    mobileNumber: MutableState<String>,
    onEvent: (CreateUserProfileEvent) -> Unit,
    focusRequester: FocusRequester,
    mask: String = "000-000-0000",
    maskNumber: Char = '0'
) {
    // The shown text comes from uiState, not from the local mobileNumber state, so a keystroke
    // only appears once the handler pushes the new number back into uiState.
    TWTmoTextField(
        label = getFormattedString(
            LocalLanguageService.current,
            R.string.create_user_profile_mobile_number_text
        ),
        text = uiState.mobileNumber.orEmpty(),
        onChange = {
            if (it.length <= 10) {
                // The value trimmed to the mask's digit count is not used
                it.take(mask.count { char -> char == maskNumber })

                // Reached only when the new value has at most 10 characters; an 11th typed digit
                // is dropped here, so the field stays at ten digits, for example 5551234567 shown
                // as 555-123-4567.
                mobileNumber.value = it
                onEvent(
                    CreateUserProfileEvent.UpdateMobileNumber(
                        mobileNumber
                            .value
                    )
                )
            }
        },
        modifier = Modifier
            .semanticModifier("create_user_profile_editText_mobile_number")
            .fillMaxWidth()
            .padding(top = LocalTWValues.current.literals.fieldTopPadding)
            .focusable(enabled = false)
            .focusRequester(focusRequester)
            .onFocusChanged {
                // Gaining focus clears any error, whether it came from the empty-number flag or
                // the general error flag, so the user starts typing without a stale message.
                if (it.isFocused) {
                    if (uiState.isMobileNumberEmpty || uiState.showErrorMessage) {
                        onEvent(CreateUserProfileEvent.RemoveMobileNumberErrorText)
                    }
                }
            },
        supportingText = if (uiState.isMobileNumberEmpty) {
            // Both the empty-number case and the general error case show this same message; with
            // neither flag set, supportingText is null and no helper line is drawn.
            getFormattedString(
                LocalLanguageService.current,
                R.string.create_user_profile_mobile_number_error_text
            )
        } else if (uiState.showErrorMessage) {
            getFormattedString(
                LocalLanguageService.current,
                R.string.create_user_profile_mobile_number_error_text
            )
        } else {
            null
        },
        singleLine = true,
        actions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        options = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        transformation = MobileNumberVisualTransformation(mask, maskNumber)
    )
}

/**
 * Wraps the shared picker dialog. A chosen image is sent back with the activity in
 * OnImageSelected, and closing sends OnEditChildImage(false), the counterpart of the true sent by
 * the avatar's edit button.
 */
@Composable
fun showImagePickerDialog(
    onEvent: (CreateUserProfileEvent) -> Unit,
    activity: Activity
) {
    imagePickerDialog(
        onImageSelected = { onEvent(CreateUserProfileEvent.OnImageSelected(it, activity)) },
        onCloseClick = { onEvent(CreateUserProfileEvent.OnEditChildImage(false)) },
        onPickImageFromGalleryClick = { },
        onCameraPickerImage = { },
    )
}
