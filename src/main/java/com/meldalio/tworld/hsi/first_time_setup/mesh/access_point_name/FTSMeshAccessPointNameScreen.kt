/*
 * Shows the mesh setup step where the user names an access point, as a screen driven entirely by a
 * state object and an event callback. The name is read only from state, and every user action goes
 * up as an FTSMeshAccessPointNameEvent to whoever holds that state. FTSMeshAccessPointNameScreen
 * wraps the content in FTSBaseScreen with a back button. FTSMeshAccessPointNameScreenContent lays
 * out a scrolling column with a title, a subtitle, a name field with a clear icon, and a continue
 * button. The preview renders the content alone with a default state and an event callback that
 * does nothing.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_name

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.inputs.TWTextField
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * Entry composable for the step; it adds only the base screen frame with its back button and
 * passes state and onEvent through unchanged.
 */
@Composable
fun FTSMeshAccessPointNameScreen(
    state: FTSMeshAccessPointNameState,
    onEvent: (FTSMeshAccessPointNameEvent) -> Unit,
) {
    // The skip button is not shown, so this screen gives no way to send OnSkipClicked.
    FTSBaseScreen(
        shouldShowBackButton = true,
        backButtonLayoutId = "hsi_fts_mesh_access_point_name_button_back",
        content = {
            FTSMeshAccessPointNameScreenContent(
                state = state,
                onEvent = onEvent,
            )
        },
    )
}

/**
 * Texts are parameters with English defaults, so callers can supply their own strings; the preview
 * relies on the defaults.
 */
@Composable
fun FTSMeshAccessPointNameScreenContent(
    state: FTSMeshAccessPointNameState,
    onEvent: (FTSMeshAccessPointNameEvent) -> Unit,
    titleText: String = "Name your access point",
    subtitleText: String = "Give your access point a memorable name. ",
    inputLabel: String = "Name",
    continueText: String = "Continue",
    cdClearAccessName: String = "Clear access point name",
) {
    Column(
        modifier = Modifier
            .padding(LocalTWValues.current.paddings.regular)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Because enabled is fixed to true, this handler takes every system back press while the
        // content is shown and does nothing with it, so the system back gesture cannot leave this
        // step from here.
        BackHandler(enabled = true) {
            // no-op
        }

        Spacer(modifier = Modifier.height(LocalTWValues.current.dimens.titleTopSpacing))
        TWText(
            text = titleText,
            textStyle = subtitleTextStyle,
            color = LocalTWTheme.current.colors().text.primary,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "hsi_fts_mesh_access_point_name_textview_title")
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.regular))
        TWText(
            text = subtitleText,
            textStyle = overlineTextStyle,
            color = LocalTWTheme.current.colors().text.primary,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "hsi_fts_mesh_access_point_name_textview_subtitle")
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.regular))

        // The field shows only state.accessPointName, and each edit is sent as
        // OnAccessPointNameChanged. The shown text changes only after the state holder supplies a
        // new state with that name.
        TWTextField(
            text = state.accessPointName,
            onChange = { onEvent(FTSMeshAccessPointNameEvent.OnAccessPointNameChanged(it)) },
            label = inputLabel,
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
            options = KeyboardOptions(keyboardType = KeyboardType.Text),
            testTag = "hsi_fts_mesh_access_point_name_input_name_text",
            trailingIcon = {
                if (state.accessPointName.isNotEmpty()) {
                    // The clear icon appears only while the name is non-empty. It sends the same
                    // change event with an empty string, so clearing goes through the same
                    // handling as typing.
                    IconButton(onClick = { onEvent(FTSMeshAccessPointNameEvent.OnAccessPointNameChanged("")) }) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = cdClearAccessName,
                        )
                    }
                }
            },
        )

        Spacer(
            modifier = Modifier.weight(1f)
        )

        // The button does not depend on the name, so it can be pressed with an empty name.
        // OnContinueClicked carries no text, so its handler has to take the name from its own
        // state.
        TWPrimaryButton(
            text = continueText,
            modifier = Modifier
                .fillMaxWidth(),
            testTag = "hsi_fts_mesh_access_point_name_button_primary",
            onClick = { onEvent(FTSMeshAccessPointNameEvent.OnContinueClicked) }
        )
    }
}

/**
 * Renders only the content, without the base screen frame, so the back button does not appear
 * here.
 */
@Preview
@Composable
fun FTSScanQRCodeScreenPreview() {
    FTSMeshAccessPointNameScreenContent(
        state = FTSMeshAccessPointNameState(),
        onEvent = {}
    )
}
