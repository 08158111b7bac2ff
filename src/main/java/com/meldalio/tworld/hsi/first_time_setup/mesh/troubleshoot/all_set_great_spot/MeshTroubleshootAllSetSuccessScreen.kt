/*
 * Shows the success screen at the end of the mesh troubleshooting flow, with an illustration, a
 * title, a subtitle and a done button. The public entry composable puts the content inside
 * FTSBaseScreen, and the content composable lays out the items. The only way the screen reports
 * anything is by calling onEvent with OnDoneClicked when the button is tapped. The system back
 * gesture is consumed, so the done button is the only exit this screen offers.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_great_spot

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Wraps the content in FTSBaseScreen and passes state and onEvent through unchanged.
 */
@Composable
internal fun MeshTroubleshootAllSetSuccessScreen(
    state: MeshTroubleshootAllSetSuccessState,
    onEvent: (MeshTroubleshootAllSetSuccessEvent) -> Unit
) {
    // The content is wrapped in FTSBaseScreen.
    FTSBaseScreen(
        false,
        content = {
            MeshTroubleshootAllSetSuccessScreenContent(state, onEvent)
        }
    )
}

/**
 * Callers such as previews or tests can pass their own title, subtitle and button strings.
 * Otherwise each default is looked up through LocalLanguageService.current when the call is made,
 * which happens during composition.
 */
@Composable
internal fun MeshTroubleshootAllSetSuccessScreenContent(
    state: MeshTroubleshootAllSetSuccessState,
    onEvent: (MeshTroubleshootAllSetSuccessEvent) -> Unit,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.all_set_great_spot_screen_subtitle_1),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.mesh_check_all_set_subtitle),
    doneText: String = LocalLanguageService.current.getFormattedString(R.string.mesh_check_all_set_button_title),
) {
    // Padding is applied before verticalScroll, so the screen padding stays fixed while the
    // content inside it scrolls. Items are stacked from the top and centred horizontally. The
    // BackHandler inside is enabled and its lambda is empty, so a back press is intercepted and
    // nothing happens.
    Column(
        modifier = Modifier
            .padding(LocalTWValues.current.paddings.screen)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //on back press
        BackHandler(enabled = true) {
            //disable back press
        }
        // The three spacers between the top, the image, the title and the subtitle all use the
        // same spacing value from LocalTWValues, so changing that value changes all three gaps
        // together.
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacing))
        //successImage
        TWIllustration(
            illustration = R.drawable.illustration_mesh_all_set_success,
            modifier = Modifier
                .width(LocalTWValues.current.literals.size)
                .semanticModifier(
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.base_success_image_description),
                    testTag = "hsi_fts_mesh_troubleshoot_all_set_success_screen_image",
                    mergeDescendants = false,
                    role = Role.Image
                )
        )
        // The title uses the subtitle text style and the subtitle below it uses the overline
        // style. Both use the theme's primary text colour.
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacing))
        //title
        TMText(
            text = titleText,
            modifier = Modifier.fillMaxWidth().semanticModifier(
                testTag = "hsi_fts_mesh_troubleshoot_all_set_success_screen_textview_title",
            ),
            style = getSubtitleTextStyle(),
            color = LocalTWTheme.current.currentColours().text.primary
        )
        // The test tags on the image, texts and button follow one naming pattern, and UI tests may
        // look the elements up by these exact strings.
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacing))
        //subtitle
        TMText(
            text = subtitleText,
            modifier = Modifier.fillMaxWidth().semanticModifier(
                testTag = "hsi_fts_mesh_troubleshoot_all_set_success_screen_textview_subtitle",
            ),
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.currentColours().text.primary
        )
        // pushes the button to the bottom
        Spacer(modifier = Modifier.weight(1f, true))
        //done btn
        TWPrimaryButton(
            text = doneText,
            modifier = Modifier.fillMaxWidth(),
            testTag = "hsi_fts_mesh_troubleshoot_all_set_success_screen_button_primary",
            onClick = {
                onEvent(MeshTroubleshootAllSetSuccessEvent.OnDoneClicked)
            }
        )
    }
}

/**
 * Renders only the content composable, without the FTSBaseScreen wrapper, using a default state
 * and an event handler that does nothing.
 */
@Preview
@Composable
fun MeshAllSetSuccessScreenPreview() {
    // No strings are passed, so the preview shows the default texts from LocalLanguageService.
    MeshTroubleshootAllSetSuccessScreenContent(
        state = MeshTroubleshootAllSetSuccessState(),
        onEvent = {

        }
    )
}
