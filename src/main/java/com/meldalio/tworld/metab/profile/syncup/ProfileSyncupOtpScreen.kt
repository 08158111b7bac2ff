/*
 * Renders a screen for changing the profile's mobile number, with a top bar holding back and save
 * actions, a country-code spinner, a masked number field, an info banner, an optional loading
 * overlay and an OTP verification sheet. Every value shown comes from ProfileSyncupOtpState, and
 * every user action leaves only as a ProfileSyncupOtpEvent passed to onEvent. The one value kept
 * locally is the spinner's selected index. Typing sends OnPhoneNumberChanged and the field shows
 * the text only after the caller passes back a state holding it, so callers must feed each new
 * state in for input to appear.
 */
package com.meldalio.tworld.metab.profile.syncup

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.feature.connectinterface.util.MobileNumberVisualTransformation
import com.meldalio.tworld.feature.discoverinterface.reusableui.TWTextField
import com.meldalio.tworld.metab.root.CountryCodeList
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.banners.TWInfoBanner
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.spinner.TWSpinner
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Stateless screen composable: the caller owns the state and reacts to events, and recomposes this
 * function with the updated state.
 */
@Composable
fun ProfileSyncupOtpScreen(
    state: ProfileSyncupOtpState,
    onEvent: (ProfileSyncupOtpEvent) -> Unit
) {
    // Captured so the back button can cast it to ComponentActivity and run the system back
    // dispatch before sending BackButtonPressed, so that event is sent after the back dispatch has
    // been started.
    val context = LocalContext.current
    // The sheet is composed only while isUserChangeNumber (set by save) is set. Closing it relies on the
    // screen's handler to clear that flag through OnClosedBottomSheet.
    if (state.isUserChangeNumber) {
        // The sheet receives the same state and event handler as the screen. Its close lambda is
        // remembered keyed on onEvent, so it keeps the same instance across recompositions unless
        // the handler changes.
        VerifyOtpBottomSheet(
            event = onEvent,
            state = state,
            onCloseBottomSheet = remember(onEvent) { { onEvent(ProfileSyncupOtpEvent.OnClosedBottomSheet) } }
        )
    }

    // The top bar supplies back and save. The content slot stacks a loading overlay and the form
    // inside one themed surface.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWTopAppBar(
                TWAppBarConfiguration(
                    optionalLeadingContent = {
                        IconButton(
                            modifier = Modifier.semanticModifier(
                                contentDescription = getFormattedString(
                                    LocalLanguageService.current,
                                    R.string.talkback_appbar_back_button
                                ),
                                testTag = "t-world:airship-channel-id",
                                role = Role.Button
                            ),
                            onClick = {
                                (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                                onEvent(ProfileSyncupOtpEvent.BackButtonPressed)
                            }
                        ) {
                            // The icon passes a null description because the IconButton's semantic
                            // modifier already carries the localised talkback label for the back
                            // action.
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null
                            )
                        }
                    },
                    optionalCentralContent = {},
                    optionalTrailingContent = {
                        val isEnable =
                            state.phoneNumber.length == 10 && state.phoneNumber != state.savedPhoneNumber
                        TWTextButton(
                            text = getFormattedString(
                                LocalLanguageService.current,
                                R.string.me_user_profile_save
                            ),
                            enabled = isEnable,
                            onClick = remember(state, onEvent) {
                                {
                                    // The button is enabled only when the number has exactly 10
                                    // characters and differs from savedPhoneNumber. For example, a
                                    // saved "5551234567" with the same text typed leaves it
                                    // disabled. The lambda is remembered on state, so it is
                                    // rebuilt on each new state and reads the current number. The
                                    // click itself re-checks only the length.
                                    if (state.phoneNumber.length == 10 && state.phoneNumber.length != 0) {
                                        // Sends both the typed number and the state's current
                                        // otpNumber, so the handler gets everything it needs from
                                        // the event without reading state itself.
                                        onEvent(
                                            ProfileSyncupOtpEvent.OnSaveButtonClick(
                                                state.phoneNumber,
                                                state.otpNumber
                                            )
                                        )
                                    }
                                }
                            },
                            layoutId = "me_setting_profile_mobile_number_save"
                        )
                    },
                )
            )
        },
        content = {
            TWSurface(
                color = LocalTWTheme.current.currentColours().background.surface,
                content = {
                    if (state.loading)
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .alpha(0.8f)
                                .background(
                                    LocalTWTheme.current.currentColours().navigation.overlayColor
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // Composed only while state.loading is true: a full-size box in the
                            // theme's overlay colour at 0.8 alpha with a centred spinner. The form
                            // Column below is composed in both cases, so input keeps its place
                            // while loading.
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.Center),
                                color = LocalTWTheme.current.currentColours().primary.main
                            )
                        }

                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = LocalTWValues.current.literals.screenPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // Top gap of sectionSpacing before the heading.
                        Spacer(
                            modifier = Modifier.height(
                                LocalTWValues.current.literals.sectionSpacing
                            )
                        )

                        // Read once and reused for every string in this column instead of querying
                        // the composition local per label.
                        val languageService = LocalLanguageService.current
                        // The list below holds a single option, so the spinner starts at index 0
                        // whatever state.countryCode holds.
                        var selectedIndex by remember {
                            // Remembered with no key, so it survives recompositions but is never
                            // reset from state. It changes only through the spinner callback.
                            mutableIntStateOf(0)
                        }
                        // Rebuilt on every recomposition from the localised string of
                        // CountryCodeList.US, so it follows language changes.
                        val countryCodes = listOf(
                            getFormattedString(languageService, CountryCodeList.US.res)
                        )
                        // Section heading above the inputs, styled with the body text style and
                        // the primary text colour.
                        TWText(
                            text = getFormattedString(
                                languageService,
                                R.string.me_setting_profile_mobile_number_heading
                            ),
                            modifier = Modifier
                                .semanticModifier(
                                    testTag = "me_setting_profile_mobile_number_heading"
                                ),
                            style = getBodyTextStyle(),
                            color = LocalTWTheme.current.currentColours().text.primary
                        )
                        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.itemSpacing))
                        // The spinner shows countryCodes with preselectedIndex taken from the
                        // local index. Its callback is remembered only on onEvent, which is fine
                        // because it writes to the remembered state holder rather than capturing a
                        // value.
                        TWSpinner(
                            label = getFormattedString(
                                languageService,
                                R.string.select_country_code
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .semanticModifier(
                                    testTag = "me_user_profile_input_country_code"
                                ),
                            options = countryCodes,
                            preselectedIndex = selectedIndex,
                            enabled = true,
                            onSelectionChanged = remember(onEvent) {
                                { value ->
                                    selectedIndex = value
                                    // Sends the index rather than the option text. With the
                                    // one-entry list the only possible value is 0.
                                    onEvent(ProfileSyncupOtpEvent.OnCountryCodeUpdated(selectedIndex))
                                }
                            }
                        )
                        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.itemSpacing))
                        // Controlled field whose text is state.phoneNumber. The visual
                        // transformation changes only what is drawn, so the state keeps the raw
                        // input that the ten-character checks count, while the 000-000-0000 mask
                        // formats the display. The number keyboard is requested, but
                        // KeyboardOptions does not filter the characters that arrive.
                        TWTextField(
                            label = getFormattedString(
                                languageService,
                                R.string.me_user_profile_input_phone_number
                            ),
                            text = state.phoneNumber,
                            onChange = remember(onEvent) {
                                { name: String ->
                                    onEvent(ProfileSyncupOtpEvent.OnPhoneNumberChanged(name))
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .semanticModifier(
                                    testTag = "me_user_profile_input_mobile_number"
                                ),
                            errorMessage = if (state.wrongNumber.isNotEmpty()) {
                                // Only whether wrongNumber is empty matters here. Any non-empty
                                // value shows the one localised error string, otherwise an empty
                                // string is passed as the error message.
                                getFormattedString(
                                    languageService,
                                    R.string.me_setting_internet_sync_up_mobile_number_error
                                )
                            } else {
                                ""
                            },
                            isEnabled = true,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number
                            ),
                            visualTransformation = MobileNumberVisualTransformation(
                                mask = "000-000-0000",
                                placeholder = '0'
                            )
                        )
                        // Bottom spacing separates the inputs from the info banner that closes the
                        // column.
                        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.bottomSpacing))
                        // The info note is placed last in the form column, below the number field.
                        TMobileLoginInfoCard()
                    }
                }
            )
        }
    )
}

/**
 * Full-width column wrapping a single info banner with the localised note, drawn in the theme's
 * secondary text colour and tagged for tests.
 */
@Composable
fun TMobileLoginInfoCard() {
    Column(modifier = Modifier.fillMaxWidth()) {
        val localisationService = LocalLanguageService.current
        TWInfoBanner(
            infoMessage = getFormattedString(
                localisationService,
                R.string.me_setting_internet_dedicated_note
            ),
            modifier = Modifier.semanticModifier(
                testTag = "me_setting_profile_mobile_number_info",
            ),
            textColor = LocalTWTheme.current.currentColours().text.secondary,
        )
    }
}


/**
 * Design-time preview that renders the screen with a default-constructed state and a handler that
 * drops every event.
 */
@Composable
@Preview(showBackground = true)
fun ProfileScreenLoadingPreview() {
    ProfileSyncupOtpScreen(state = ProfileSyncupOtpState(), {})
}
