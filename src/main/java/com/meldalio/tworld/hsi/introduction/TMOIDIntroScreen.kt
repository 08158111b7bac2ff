/*
 * Shows an introduction screen whose layout is picked from a view model's state flow on each
 * recomposition: a bottom sheet, an automatic "got it" dismissal, or the main scrolling content.
 * No action is handled here. Each back press, checkbox change, button tap and sheet dismissal
 * becomes a TMOIDIntroScreenEvents value passed to the model's onEvent, and the model's next state
 * redraws the screen. SkipTMOIDBottomSheetContent is called only from the sheet branch and gets
 * the same model, so its buttons feed the same event stream. All text is read through the language
 * service provided by composition locals.
 */
package com.meldalio.tworld.hsi.introduction

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.lists.TWBulletsList
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The model defaults to a Hilt-provided instance scoped to the current navigation entry or
 * activity, and a caller can pass its own instead. Every branch below reads from and sends to this
 * one instance.
 */
@Composable
fun TMOIDIntroScreen(
    model: TMOIDIntroScreenViewModel = hiltViewModel()
) {
    // This is a plain alias of the parameter, not wrapped in remember, so it is the same object
    // the caller passed.
    val rememberedModel = model

    // collectAsState subscribes to the model's state and recomposes whenever a new value is
    // emitted; the branches below read state.value, so they always see the latest value.
    val state = rememberedModel.state.collectAsState()

    val values = LocalTWValues.current
    val lService = LocalLanguageService.current

    TWScaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(
                title = "",
                backIconLayoutId = "welcome_screen_button_back",
                layoutId = "welcome_screen_title",
                action = { rememberedModel.onEvent(TMOIDIntroScreenEvents.OnBackButtonClick) }
            )
        }
    ) {

        // The checks run in order, so showBottomSheet wins. With showBottomSheet true and
        // shouldSkip true, only the sheet is shown, and the automatic event is not sent until the
        // model clears the sheet flag. A shouldSkip that is false, or null where it is nullable,
        // falls through to the main content.
        state.value.let {

            // Closing the sheet sends LoginBottomSheetClickEvent, the same event as the sheet's
            // primary button. A dismissal and a login tap therefore cannot be told apart by the
            // model.
            if (it.showBottomSheet) {
                // In case the bottom sheet will be visible.
                TWBottomSheet(
                    isOpen = state.value.showBottomSheet,
                    onDismissRequest = {
                        rememberedModel.onEvent(TMOIDIntroScreenEvents.LoginBottomSheetClickEvent)
                    }
                ) {
                    SkipTMOIDBottomSheetContent(rememberedModel)
                }
            } else if (it.shouldSkip == true) {
                // Not redrawing the whole screen, just sending the got-it event.
                LaunchedEffect(key1 = true) {
                    // The key is a constant, so this runs once each time the branch enters
                    // composition. It does not run again on later recompositions while shouldSkip
                    // stays true. It sends the same event as the "got it" button, and no screen
                    // content is drawn in this branch.
                    rememberedModel.onEvent(TMOIDIntroScreenEvents.GotItButtonClickEvent)
                }
            } else {
                // The content scrolls vertically, so long translated strings in the labels and
                // bullets can extend past the screen height.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = values.paddings.medium)
                        .verticalScroll(state = rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The image is decorative. A null contentDescription makes accessibility
                    // services skip it, and the semantic tag only lets UI tests find it.
                    Image(
                        painter = painterResource(id = R.drawable.tworld_hsi_welcome_screen),
                        modifier = Modifier.Companion
                            .fillMaxWidth()
                            .padding(top = values.paddings.large)
                            .semanticModifier(tag = "welcome_screen_image"),
                        contentDescription = null
                    )

                    // region Labels Section
                    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
                    // The subtitle label and the body hint use the same primary text colour and
                    // differ only in text style.
                    TMText(
                        text = lService.getFormattedString(R.string.tmoid_intro_screen_change_id_label),
                        color = LocalTWTheme.current.currentColours.text.primary,
                        style = getSubtitleTextStyle()
                    )
                    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
                    TMText(
                        text = lService.getFormattedString(R.string.tmoid_intro_screen_change_id_hint),
                        color = LocalTWTheme.current.currentColours.text.primary,
                        style = getBodyTextStyle()
                    )
                    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
                    // endregion

                    TWBulletsList(
                        listOf(
                            lService.getFormattedString(R.string.tmoid_intro_screen_bullet_list_point_1),
                            lService.getFormattedString(R.string.tmoid_intro_screen_bullet_list_point_2)
                        )
                    )

                    Spacer(modifier = Modifier.weight(1F))
                    // region Button Section
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = values.paddings.medium),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The comparison with true means the checkbox is hidden unless the model
                        // sets the flag explicitly.
                        if (state.value.showDontShowMeAgain == true) {
                            // The checkbox is controlled. Its checked value comes only from
                            // state.isChecked, and a tap only sends the new value to the model, so
                            // the box visibly changes only after the model updates isChecked.
                            TWCheckBox(
                                label = lService.getFormattedString(R.string.tmoid_intro_screen_dont_show_me_again),
                                checked = state.value.isChecked,
                                onCheckedChange = { isChecked ->
                                    rememberedModel.onEvent(TMOIDIntroScreenEvents.DontShowAgainClickEvent(isChecked))
                                })
                        }

                        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))

                        // This is the manual form of the event that the shouldSkip branch sends
                        // automatically.
                        TWPrimaryButton(
                            text = lService.getFormattedString(R.string.tmoid_intro_screen_got_it_button),
                            testTag = "welcome_screen_button_primary",
                            modifier = Modifier.fillMaxWidth(),
                            onClick = {
                                rememberedModel.onEvent(TMOIDIntroScreenEvents.GotItButtonClickEvent)
                            }
                        )

                    }
                    // endregion
                }
            }
        }

    }
}

/**
 * Draws the sheet body: a title, a description and two buttons. It holds no state, and both
 * buttons only forward events to the given model, so whether the sheet closes depends on the next
 * state the model emits.
 */
@Composable
fun SkipTMOIDBottomSheetContent(
    model: TMOIDIntroScreenViewModel
) {
    val lService = LocalLanguageService.current
    Column(
        modifier = Modifier
            .padding(horizontal = LocalTWValues.current.paddings.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TMText(
            text = lService.getFormattedString(R.string.tmoid_intro_screen_sheet_title),
            color = LocalTWTheme.current.currentColours.text.primary,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(tag = "home_hsi_widget_label_status"),
            style = getSubtitleTextStyle()
        )

        // The spacer's height comes from vertical padding applied to both top and bottom, so it is
        // twice the small value. For example, a small padding of 8dp gives a 16dp gap.
        Spacer(modifier = Modifier.padding(vertical = LocalTWValues.current.paddings.small))

        TMText(
            text = lService.getFormattedString(R.string.tmoid_intro_screen_sheet_description),
            color = LocalTWTheme.current.currentColours.text.primary,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(tag = "home_hsi_widget_label_status"),
            style = getBodyTextStyle()
        )

        Spacer(modifier = Modifier.padding(vertical = LocalTWValues.current.paddings.small))

        // This sends the same event as dismissing the sheet.
        TWPrimaryButton(
            text = LocalLanguageService.current.getFormattedString(R.string.tmoid_intro_screen_sheet_primary_button),
            testTag = "welcome_screen_button_primary",
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                model.onEvent(TMOIDIntroScreenEvents.LoginBottomSheetClickEvent)
            }
        )

        // The secondary action sends SkipBottomSheetClickEvent. It is the only path in this file
        // that produces that event.
        TWTextButton(
            text = lService.getFormattedString(R.string.tmoid_intro_screen_sheet_secondary_button),
            layoutId = "welcome_screen_button_secondary",
            onClick = {
                model.onEvent(TMOIDIntroScreenEvents.SkipBottomSheetClickEvent)
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
