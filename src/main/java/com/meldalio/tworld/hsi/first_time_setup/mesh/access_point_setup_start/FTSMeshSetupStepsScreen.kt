/*
 * Shows a first-time setup screen that walks the user through preparing a mesh Wi-Fi access point
 * in four illustrated, numbered steps. FTSMeshSetupStepsScreen places
 * FTSMeshSetupStepsScreenContent inside the shared FTSBaseScreen frame. The content builds a
 * scrolling column with a title, a subtitle, StepsItem rows separated by DashedLine, and a primary
 * button. User actions leave the screen only through the onEvent callback: the system back press
 * sends OnBackClicked and the button sends OnLetsGoClicked, so navigation belongs to whoever
 * supplies onEvent. Texts, sizes and colours are read from the LocalLanguageService, LocalTWValues
 * and LocalTWTheme composition locals.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_setup_start

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dividers.TWDashedDivider
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Draws the dashed connector placed between two step rows. Its height and start padding come from
 * the shared literals, and the intervals array of 10f and 20f is handed to TWDashedDivider as the
 * dash pattern.
 */
@Composable
fun DashedLine() {
    TWDashedDivider(
        modifier = Modifier
            .height(LocalTWValues.current.literals.dashedLineHeight)
            .padding(start = LocalTWValues.current.literals.dashedLineStartPadding),
        thickness = 0.dp,
        color = LocalTWTheme.current.currentColours.divider.color,
        intervals = floatArrayOf(10f, 20f)
    )
}

/**
 * Entry point for this step. FTSBaseScreen is told to show its back button with the given layout
 * id and to hide the support icon. The body is the content composable, with state and onEvent
 * passed through unchanged.
 */
@Composable
fun FTSMeshSetupStepsScreen(
    state: FTSMeshSetupStepsState,
    onEvent: (FTSMeshSetupStepsEvent) -> Unit
) {
    FTSBaseScreen(
        shouldShowBackButton = true,
        backButtonLayoutId = "hsi_mesh_access_point_setup_start_button_back",
        shouldShowSupportIcon = false,
    ) {
        FTSMeshSetupStepsScreenContent(
            state = state,
            onEvent = onEvent
        )
    }
}

/**
 * The three text parameters default to localized strings resolved at composition time, so callers
 * such as previews can pass fixed text instead. The step texts are looked up inside the body and
 * cannot be overridden this way.
 */
@Composable
fun FTSMeshSetupStepsScreenContent(
    state: FTSMeshSetupStepsState,
    onEvent: (FTSMeshSetupStepsEvent) -> Unit,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_access_point_setup_start_title_text),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_access_point_setup_start_subtitle_text),
    yesText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_access_point_setup_start_lets_go_button)
) {
    // Padding is applied before verticalScroll, so the padding stays fixed around the scrolling
    // area instead of scrolling with the content.
    Column(
        modifier = Modifier
            .padding(LocalTWValues.current.paddings.screenPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With enabled set to true, every system back press while this screen is composed is
        // caught here. It is delivered as OnBackClicked rather than reaching the default back
        // handling, and removing it would let back presses bypass onEvent.
        BackHandler(enabled = true) {
            onEvent(FTSMeshSetupStepsEvent.OnBackClicked)
        }

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.contentSpacing))

        TWText(
            text = titleText,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    testTag = "hsi_mesh_access_point_setup_start_textview_title"
                ),
            style = getSubtitleTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.subtitleSpacing))

        TWText(
            text = subtitleText,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    testTag = "hsi_mesh_access_point_setup_start_textview_subtitle"
                ),
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.contentSpacing))

        // Only the first step carries a subtitle, so two strings are looked up here. The second
        // one becomes the hint-styled line under the step text.
        val its_time_to_take_a_look_container_ =
            LocalLanguageService.current.getFormattedString(R.string.hsi_fts_access_point_setup_start_step_its_time_to_take_a_look_container_)
        val it_is_not_necessary_to_dismantle_another_wi_fi_access_point =
            LocalLanguageService.current.getFormattedString(R.string.hsi_fts_access_point_setup_start_step_it_is_not_necessary_to_dismantle_another_wi_fi_access_point)
        // Arguments are positional: illustration, step number 1, main text, text style, subtitle
        // and illustration description. The step number is used only to build test tags such as
        // hsi_mesh_access_point_setup_start_steps_1_image and is not shown to the user.
        StepsItem(
            R.drawable.illus_wifi,
            1,
            its_time_to_take_a_look_container_,
            getButtonTextStyle(),
            it_is_not_necessary_to_dismantle_another_wi_fi_access_point,
            R.string.hsi_fts_general_illustration
        )

        // One dashed connector sits between each pair of steps, three in total for the four steps,
        // with none after the last step.
        DashedLine()

        val the_most_important_cable_is_the_one_which_will_connect_to_router_box =
            LocalLanguageService.current.getFormattedString(R.string.hsi_fts_access_point_setup_start_step_the_most_important_cable_is_the_one_which_will_connect_to_router_box)
        // Steps 2 to 4 omit subText, so contentDescription is passed by name. Steps 2 and 4 share
        // the set-top-box illustration and its description, and the text styles alternate between
        // the button and small styles across the four steps.
        StepsItem(
            R.drawable.illus_set_top_box,
            2,
            the_most_important_cable_is_the_one_which_will_connect_to_router_box,
            getSmallTextStyle(),
            contentDescription = R.string.hsi_fts_general_illustration_box
        )

        DashedLine()

        val connect_the_power_adapter_to_the_wi_fi_access_point_and_slide_the_on_off_button =
            LocalLanguageService.current.getFormattedString(R.string.hsi_fts_access_point_setup_start_step_connect_the_power_adapter_to_the_wi_fi_access_point_and_slide_the_on_off_button)
        StepsItem(
            R.drawable.illus_light_bulb,
            3,
            connect_the_power_adapter_to_the_wi_fi_access_point_and_slide_the_on_off_button,
            getButtonTextStyle(),
            contentDescription = R.string.hsi_fts_general_illustration_light_bulb
        )

        DashedLine()

        val the_power_led_on_your_wi_fi_access_point_should_light_up =
            LocalLanguageService.current.getFormattedString(R.string.hsi_fts_access_point_setup_start_step_the_power_led_on_your_wi_fi_access_point_should_light_up)
        StepsItem(
            R.drawable.illus_set_top_box,
            4,
            the_power_led_on_your_wi_fi_access_point_should_light_up,
            getSmallTextStyle(),
            contentDescription = R.string.hsi_fts_general_illustration_box
        )

        // Pushes the button to the bottom of the column
        Spacer(modifier = Modifier.weight(1f))

        // Tapping the button only sends OnLetsGoClicked. The screen does not move on by itself, so
        // what follows depends on the onEvent handler.
        TWPrimaryButton(
            text = yesText,
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onEvent(FTSMeshSetupStepsEvent.OnLetsGoClicked)
            },
            testTag = "hsi_mesh_access_point_setup_start_button_lets_go"
        )

        // Bottom spacing after the button is part of the scrolled content, so it only appears once
        // the column is scrolled to its end.
        Spacer(
            modifier = Modifier
                .height(LocalTWValues.current.paddings.bottomSpacing)
        )
    }
}

/**
 * Lays out one numbered step as an illustration on the left with a text column to its right,
 * centred vertically. The step value appears only inside the test tags of the image and labels, so
 * each step on a screen needs a distinct number for the tags to stay unique. contentDescription is
 * a string resource id resolved through LocalLanguageService for accessibility.
 */
@Composable
fun StepsItem(
    @DrawableRes illustration: Int,
    step: Int,
    text: String,
    style: TextStyle,
    subText: String? = null,
    @StringRes contentDescription: Int
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The illustration is a square, with illustrationSize used for both width and height.
        // Because mergeDescendants is false and the role is Image, screen readers treat it as a
        // separate image with its own description rather than merging it with the texts.
        TWIllustration(
            illustration = illustration,
            modifier = Modifier
                .width(LocalTWValues.current.literals.illustrationSize)
                .height(LocalTWValues.current.literals.illustrationSize)
                .semanticModifier(
                    contentDescription = LocalLanguageService.current.getFormattedString(contentDescription),
                    testTag = "hsi_mesh_access_point_setup_start_steps_${step}_image",
                    mergeDescendants = false,
                    role = Role.Image
                )
        )

        // Horizontal padding on both sides separates the texts from the illustration and from the
        // end of the row.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = LocalTWValues.current.literals.contentSpacing
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TWText(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(
                        testTag = "hsi_mesh_access_point_setup_start_steps_${step}_label_title"
                    ),
                style = style,
                color = LocalTWTheme.current.currentColours.text.primary
            )
            // When subText is null, both the spacer and the subtitle are skipped, so rows without
            // a subtitle get no extra gap below the main text. When present, the subtitle uses the
            // hint style and secondary colour to sit visually below the main text.
            subText?.let {
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.stepSubtitleSpacing))
                TWText(
                    text = subText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semanticModifier(
                            testTag = "hsi_mesh_access_point_setup_start_steps_${step}_label_subtitle"
                        ),
                    style = getHintTextStyle(),
                    color = LocalTWTheme.current.currentColours.text.secondary
                )
            }
        }
    }
}


/**
 * Renders the content directly, without FTSBaseScreen and its back button. It uses a default
 * FTSMeshSetupStepsState and an onEvent that ignores every event, and the 1400 dp height gives
 * room for the long column.
 */
@Preview(
    apiLevel = 35,
    heightDp = 1400,
    name = "Phone",
    showBackground = true,
    backgroundColor = 0xFFfafafa
)
@Composable
fun FTSMeshSetupStepsScreenPreview() {
    FTSMeshSetupStepsScreenContent(
        state = FTSMeshSetupStepsState(),
        onEvent = {}
    )
}
