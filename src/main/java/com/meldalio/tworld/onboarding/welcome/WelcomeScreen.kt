/*
 * Renders the onboarding welcome screen. A full-width illustration sits at the top, with a
 * centered title and a login and an explore button anchored to the bottom over it, and a centered
 * spinner is drawn whenever the view model reports loading. State flows one way: the view model's
 * state is collected here, and each tap is sent back as a WelcomeScreenEvents value through
 * viewModel.onEvent, together with the hosting Activity. A pending deep link whose requestToLogin
 * is true replaces the buttons and fires the login event on entry. A local isButtonEnabled flag is
 * reset from the loading state on every composition of the surface content.
 */
package com.meldalio.tworld.onboarding.welcome

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.utils.addAutomationIds
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.TMTFonts
import com.valsaro.core.ui.components.TMTTextView
import com.valsaro.core.ui.theme.colorToHex

@Composable
fun TWWelcomeScreen(
    viewModel:
    WelcomeScreenViewModel = hiltViewModel()
) {
    // The unchecked cast requires the composition to be hosted directly by an Activity, and throws
    // ClassCastException otherwise; every onEvent call below receives this Activity.
    val context = LocalContext.current as Activity
    // Collection runs only while the lifecycle is at least STARTED, and reading uiState.value
    // inside the content subscribes it to recomposition when loading changes.
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    // remember keeps this flag across recompositions, but its initial value only matters for the
    // first frame, because the loading check at the end of the surface content overwrites it on
    // every composition.
    val isButtonEnabled = remember { mutableStateOf(!uiState.value.loading) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalTWTheme.current.currentColours.backgrounds.screen)
    ) {
        TWSurface(
            color = LocalTWTheme.current.currentColours.backgrounds.screen,
            content =
            {
                // A pending deep link that asks for login starts the login flow right away
                if (viewModel.pendingDeepLinkData?.requestToLogin == true) {
                    // With a constant key, the effect launches once when this branch enters
                    // composition and is not relaunched by recomposition. It can only run again if
                    // the branch leaves and re-enters composition. A null isFromHSIExperience is
                    // sent as false, in the same argument position that the login button fills
                    // with showSkip.
                    LaunchedEffect(true) {
                        viewModel.onEvent(
                            context,
                            WelcomeScreenEvents.LoginButtonClickEvent(
                                viewModel.pendingDeepLinkData?.isFromHSIExperience?:false
                            )
                        )
                    }
                }
                else {
                    // Inside this top-start Box the image stays pinned to the top, while the
                    // Column below moves itself to the bottom through its own align modifier.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.vector_twc_welcome_screen_full),
                            contentDescription = null,
                            modifier =
                            Modifier
                                .fillMaxWidth(fraction = 1.0f)
                                .addAutomationIds(
                                    automationId = "welcome_screen_image"
                                ),
                            contentScale = ContentScale.FillWidth
                        )
                        // The column scrolls when the title and buttons are taller than the space
                        // available. Its navigation-bar inset plus a medium bottom padding keeps
                        // the last button clear of the system navigation bar.
                        Column(
                            modifier =
                            Modifier
                                .fillMaxWidth()
                                .verticalScroll(
                                    state =
                                    rememberScrollState()
                                )
                                .navigationBarsPadding()
                                .padding(
                                    bottom =
                                    LocalTWValues.current.paddings.medium
                                )
                                .align(Alignment.BottomCenter)
                            ,
                            verticalArrangement =
                            Arrangement.Top,
                            horizontalAlignment =
                            Alignment.CenterHorizontally
                        ) {
                            // The Text model carries alignment as the string "CENTER" and colour
                            // as a hex string, so the theme's primary text colour is converted
                            // with colorToHex before it is passed in.
                            TMTTextView(
                                modifier =
                                Modifier
                                    .fillMaxSize(fraction = 1.0f)
                                    .addAutomationIds(
                                        automationId = "welcome_screen_title"
                                    ),
                                text =
                                with(LocalLanguageService.current) {
                                    Text(
                                        textStyle =
                                        TextStyle(
                                            align =
                                            "CENTER",
                                            font = TMTFonts.extraBold32Font,
                                            textColor = colorToHex(
                                                LocalTWTheme.current.currentColours.texts.primary
                                            )
                                        ),
                                        value =
                                        getFormattedString(
                                            key =
                                            R.string.onboarding_login_header
                                        )
                                    )
                                }
                            )
                            // This large gap separates the title from the button group.
                            Spacer(
                                modifier =
                                Modifier.height(LocalTWValues.current.paddings.large)
                            )
                            val spacing = LocalTWValues.current.paddings
                            // The buttons stack with a medium gap between them, are inset by the
                            // large padding on both sides and get medium padding above and below.
                            // Each button fills this inner width.
                            Column(
                                modifier =
                                Modifier
                                    .padding(
                                        start = spacing.large,
                                        top = spacing.medium,
                                        end = spacing.large,
                                        bottom = spacing.medium
                                    )
                                    .wrapContentHeight(),
                                verticalArrangement =
                                Arrangement.spacedBy(spacing.medium),
                                horizontalAlignment =
                                Alignment.Start
                            ) {
                                // Both buttons read the same isButtonEnabled flag, so disabling it
                                // from either handler greys out the pair together.
                                TWPrimaryButton(
                                    text =
                                    with(LocalLanguageService.current) {
                                        getFormattedString(
                                            key =
                                            R.string.onboarding_login_login_button
                                        )
                                    },
                                    modifier =
                                    Modifier
                                        .fillMaxWidth(
                                            fraction = 1.0f
                                        ),
                                    enabled = isButtonEnabled.value,
                                    testTag =
                                    "welcome_screen_button_primary"
                                ) {
                                    // The loading guard stops a tap from sending a second login
                                    // event while a request is already in progress. Clearing the
                                    // flag first disables both buttons straight away, before the
                                    // view model has reported loading. It stays cleared only until
                                    // the next composition of this content rewrites it from
                                    // uiState.
                                    if (!uiState.value.loading) {
                                        isButtonEnabled.value = false
                                        viewModel.onEvent(
                                            context,
                                            WelcomeScreenEvents.LoginButtonClickEvent(
                                                showSkip =
                                                false
                                            )
                                        )
                                    }
                                }
                                // The explore button shares the login button's enabled flag. Its
                                // handler sets the flag back to true instead of clearing it.
                                TWOutlinedButton(
                                    text = with(LocalLanguageService.current) {
                                        getFormattedString(
                                            key =
                                            R.string.onboarding_login_explore_secondary_cta
                                        )
                                    },
                                    modifier =
                                        Modifier
                                            .fillMaxWidth(
                                                fraction =
                                                1.0f
                                            ),
                                    testTag =
                                        "welcome_screen_button_secondary",
                                    enabled = isButtonEnabled.value
                                ) {
                                    // Like the login handler, this tap does nothing while loading.
                                    // Otherwise it sends ExploreTWorldButtonClickEvent, which
                                    // carries no arguments.
                                    if (!uiState.value.loading) {
                                        isButtonEnabled.value = true
                                        viewModel.onEvent(
                                            context,
                                            WelcomeScreenEvents.ExploreTWorldButtonClickEvent
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                if (uiState.value.loading) {
                    // This block sits after both branches, so it runs for the deep-link path as
                    // well as the button layout. Because it is emitted last, the spinner draws
                    // over the other content. The flag is written during composition, so it
                    // mirrors uiState.loading: for example, after a login tap sets the flag to
                    // false, a recomposition that still sees loading as false resets it to true.
                    isButtonEnabled.value = false
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The spinner uses the theme's primary accent colour and carries an
                        // automation id, so UI tests can wait for it to appear or disappear.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .addAutomationIds(
                                    automationId = "welcome_screen_loader"
                                ),
                            color = LocalTWTheme.current.currentColours.accents.primary
                        )
                    }
                } else {
                    // When loading is false, both buttons are enabled again on this composition,
                    // whatever a click handler last wrote to the flag.
                    isButtonEnabled.value = true
                }
            }
        )
    }
}
