/*
 * Shows a modal bottom sheet that explains equipment credit, with a title, two footnote paragraphs
 * and a confirm button. EquipmentCreditBottomSheet owns the sheet state and hosts
 * BottomSheetContent, passing both callbacks straight through. Inside the content, the close icon
 * only dismisses, while the confirm button first reports a fixed analytics event and then
 * dismisses. Every visible string comes from the localized language service, and colours and
 * spacing come from the theme values.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton

/**
 * EquipmentCreditBottomSheet
 *
 * This function initializes and displays a modal bottom sheet for equipment credit information.
 *
 * @param onDismissRequest a lambda called when the sheet is dismissed or the close icon is clicked.
 * @param onAnalyticEventButtonGotIt a lambda that reports the analytics event of the confirm button.
 */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EquipmentCreditBottomSheet(
    onDismissRequest: () -> Unit,
    onAnalyticEventButtonGotIt: (String, String, String) -> Unit,
) {
    // With skipPartiallyExpanded set, the sheet opens fully expanded and has no half-height
    // resting state, so all of the short content shows at once.
    val modalState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // Swiping the sheet down or tapping outside it ends up in onDismissRequest, the same callback
    // the close icon and the confirm button use. The top padding keeps the sheet clear of the top
    // edge of the screen.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        sheetState = modalState,
        containerColor = LocalTWTheme.current.currentColours.surface.sheet,
        modifier = Modifier
            .padding(top = TWValues.literal.screenPadding),
    ) {
        // Both callbacks are passed through unchanged, so the dismiss behaviour is the same
        // whether it starts from the sheet or from the content.
        BottomSheetContent(onDismissRequest, onAnalyticEventButtonGotIt)
    }
}

/**
 * BottomSheetContent
 *
 * Composable function that is responsible for rendering the content of a bottom sheet.
 *
 * @param onDismissRequest a lambda called when the close icon or the confirm button is clicked.
 * @param onAnalyticEventButtonGotIt a lambda that reports the analytics event of the confirm button.
 */

@Composable
fun BottomSheetContent(
    onDismissRequest: () -> Unit,
    onAnalyticEventButtonGotIt: (String, String, String) -> Unit
) {
    // The language service is read once here and reused for the title, the close label and both
    // paragraphs.
    val resources = LocalLanguageService.current

    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = TWValues.literal.screenPadding)
    ) {
        Row(
            Modifier.fillMaxWidth()
        ) {
            // weight(1f) gives the title all the width the icon does not need, which keeps the
            // close icon at the end of the row even when the title wraps.
            TWText(
                text = resources.getFormattedString(R.string.tmo_explain_equip_credit_title),
                style = getBoldBodyTextStyle(),
                color = LocalTWTheme.current.currentColours.text.primary,
                modifier = Modifier
                    .weight(1f)
                    .semantics {
                        // Marking the title as a heading lets screen readers jump to it when they
                        // navigate by headings.
                        heading()
                    },
            )
            Icon(
                painter = TMOIcon.CLOSE_OUTLINED.iconPainter(),
                contentDescription = resources.getFormattedString(R.string.tw_accessibility_close),
                tint = LocalTWTheme.current.currentColours.icon.primary,
                modifier = Modifier
                    .padding(start = TWValues.literal.iconPadding)
                    .clickable {
                        // The close icon only dismisses and sends no analytics event.
                        onDismissRequest()
                    })
        }
        Spacer(Modifier.height(TWValues.literal.itemSpacing))
        TWText(
            text = resources.getFormattedString(R.string.tmo_explain_equip_credit_description),
            style = getFootnoteTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary,
            modifier = Modifier.semantics {
                // The spoken description is set to the same localized string that the text shows,
                // so screen readers read the paragraph as written.
                contentDescription = resources.getFormattedString(R.string.tmo_explain_equip_credit_description)
            },
        )
        Spacer(Modifier.height(TWValues.literal.itemSpacing))
        TWText(
            text = resources.getFormattedString(R.string.tmo_explain_equip_credit_body),
            style =  getFootnoteTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary,
            modifier = Modifier.semantics {
                contentDescription = resources.getFormattedString(R.string.tmo_explain_equip_credit_body)
            },
        )
        Spacer(Modifier.height(TWValues.literal.sectionSpacing))
        Column {
            // On a click, the three fixed analytics strings are reported first and
            // onDismissRequest runs after them. Because of this order the event is always recorded
            // before the dismiss callback runs.
            TMOPrimaryButton(
                text = LocalLanguageService.current.getFormattedString(R.string.tmo_explain_equip_credit_ok_button),
                onClick = {
                    onAnalyticEventButtonGotIt(
                        "Got It",
                        "Payments Adjusted To User Finances Confirmed",
                        "Your Payments Adjusted Based on Your Financing Availability",
                    )
                    onDismissRequest()
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
            )
        }
        // The trailing section spacer leaves room below the button at the bottom of the sheet.
        Spacer(Modifier.height(TWValues.literal.sectionSpacing))
    }
}
