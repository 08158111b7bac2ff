/*
 * Renders the maintenance-mode screen from a MaintenanceModeState and sends its one user action,
 * the manage-gateway button, back through the onEvent callback. Text comes from
 * LocalLanguageService, and colours and sizes come from the TW theme and values locals. The screen
 * keeps no state of its own beyond the scroll position. The layout is a single vertically
 * scrolling column: illustration, title, description and button, with spacers from the theme's
 * padding set between them.
 */
package com.meldalio.tworld.launcher.maintenance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.launcher.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun MaintenanceModeScreen(state: MaintenanceModeState, onEvent: (MaintenanceModeEvents) -> Unit) {
    val stringService = LocalLanguageService.current
    // A null or empty description in the state falls back to the generic header-bar error message.
    // A description made only of spaces is not empty, so it is shown as it is.
    val description = state.description.takeIf { !it.isNullOrEmpty() }
        ?: stringService.getFormattedString(R.string.HeaderBarErrorViewMessage)
    TWScaffold(modifier = Modifier.fillMaxSize(), backgroundColor = LocalTWTheme.current.currentColours().backgrounds.primary) {
        // The column scrolls, so content taller than the screen, such as a long description, can
        // still be scrolled until the button is reached.
        Column(modifier = Modifier.fillMaxSize().background(LocalTWTheme.current.currentColours().backgrounds.primary).padding(LocalTWValues.current.paddings.large).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment =  Alignment.Start) {
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
            TWIllustration(illustration = R.drawable.tw_graphic_lubber, modifier = Modifier.fillMaxWidth().height(LocalTWValues.current.literals.illustrationSize))
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
            TWText(text = stringService.getFormattedString(R.string.maintenance_mode_title), modifier = Modifier.fillMaxWidth(), color = LocalTWTheme.current.currentColours().texts.primary, style = getSubtitleTextStyle())
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
            // Uses the resolved description, so this text is never null.
            TWText(text = description, modifier = Modifier.fillMaxWidth(), color = LocalTWTheme.current.currentColours().texts.primary, style = getOverlineTextStyle())
            Spacer(modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
            // The click only emits ManageGatewayButtonClicked. The view model picks which gateway
            // route opens, based on isCachedRouterAvailable.
            TWTextButton(text = stringService.getFormattedString(R.string.maintenance_mode_btn), modifier = Modifier.fillMaxWidth(), onClick = { onEvent(MaintenanceModeEvents.ManageGatewayButtonClicked) })
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
        }
    }
}

@Preview(showBackground = true)
@Composable
fun MaintenanceScreenPreview() {
    // The positional arguments set active to true and description to the sample text, so the
    // preview shows that text and not the fallback. isCachedRouterAvailable keeps its default of
    // false.
    MaintenanceModeScreen(
        state = MaintenanceModeState(true, "Servers under maintenance. Please check back in 15 minutes."),
        onEvent = {}
    )
}
