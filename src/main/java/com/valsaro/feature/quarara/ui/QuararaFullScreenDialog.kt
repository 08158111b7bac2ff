/*
 * Shows a full-screen dialog with a fixed header, holding a centered title and a close button, and
 * places the caller's content below it in a column. Both the dialog's own dismiss request and a
 * tap on the close button go to the single onClosed callback.
 */
package com.valsaro.feature.quarara.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The dialog stays visible while this function is composed, so onClosed has to remove it from
 * composition for the dialog to actually close.
 */
@Composable
fun QuararaFullScreenDialog(
    title: String,
    onClosed: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Dialog(
        onDismissRequest = onClosed,
        properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface {
            Column(
                modifier = Modifier.fillMaxSize(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header is a fixed 58dp strip, with the title centered in it and the close
                // button pinned to the end.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(58.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = title,
                        modifier = Modifier.align(Alignment.Center),
                        style = TMOTheme.typeScheme.headline,
                    )
                    // The close label is read from the current LocalLanguageService during
                    // composition, so it follows whichever service is provided above.
                    val languageServiceFinal = LocalLanguageService.current
                    val closeDescription = languageServiceFinal.getFormattedString(com.meldalio.tworld.R.string.quarara_screen_title)
                    // A 48dp box with 12dp padding on each side leaves 48 - 2*12 = 24dp, which
                    // matches the icon size, and the semantics mark it as a button.
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .align(Alignment.CenterEnd)
                            .padding(12.dp)
                            .semantics {
                                contentDescription = closeDescription
                                role = Role.Button
                            }
                            .clickable { onClosed() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The icon has no description because the enclosing box already supplies
                        // the label, which would otherwise be announced twice.
                        Icon(
                            painter = iconPainter(TMOIcon.CLOSE_OUTLINED),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }
                // Caller content runs in this Column's scope, directly under the header and
                // aligned top-start.
                content()
            }
        }
    }
}
