/*
 * Shows a notice that the device already has a protection plan, with the selected plan's name in
 * bold between two localized sentences, followed by an underlined benefits link. Tapping the link
 * sets a remembered flag, and while that flag is true a modal bottom sheet hosts the benefits
 * screen for the same plan. Closing the sheet, either by dismissing it or through the benefits
 * screen's close callback, clears the flag. Events raised inside the sheet go unchanged to the
 * caller's onEvent, and plan selection there is ignored.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.texts.TWSpannableText
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanEvent
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanUI
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanUiState
import com.valsaro.commerce.presentation.screens.p360.ui.ProtectionPlanBenefitsScreen
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.theme.currentDimensions

@Composable
internal fun ExistingProtectionPlan(
    selectedPlan: ProtectionPlanUI,
    protectionPlanUiState: ProtectionPlanUiState,
    onEvent: (ProtectionPlanEvent) -> Unit,
) {
    // Kept across recompositions and true only while the sheet is open; the link click sets it,
    // and both close paths reset it.
    val showModalSheet = remember { mutableStateOf(false) }
    // Skipping the partially expanded state makes the sheet open straight to full height, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val modifier = Modifier
    // Screen height in dp from the current configuration, read here so it can cap the sheet's
    // height below.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    val focusRequester = FocusRequester()

    Column(
        modifier = modifier
            .wrapContentHeight()
            .padding(vertical = currentDimensions().verticalSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TWText(
            text = LocalLanguageService.current.getFormattedString(R.string.deviceProtectionAlreadyCoveredTitle),
            color = TMOTheme.getColorScheme().text.primary,
            style = getButtonTextStyle(),
            modifier = Modifier.fillMaxWidth().padding(end = currentDimensions().horizontalSpacing)
        )

        // The three spans are joined in order: lead-in text, the plan name in bold, then trailing
        // text, all in the primary text color. The test tag lets UI tests find this text.
        TWSpannableText(
            textStyle = getSmallTextStyle().copy(color = TMOTheme.getColorScheme().text.primary),
            modifier = Modifier.fillMaxWidth().padding(top = currentDimensions().verticalSpacing, end = currentDimensions().horizontalSpacing, bottom = currentDimensions().verticalSpacing).semanticModifier(testTag = "hsi_acm_sheet_value_1"),
            textWithStyles = arrayListOf(
                Pair(
                    first = LocalLanguageService.current.getFormattedString(R.string.deviceProtectionAlreadyCoveredPlan),
                    second = SpanStyle(TMOTheme.getColorScheme().text.primary),
                ),
                Pair(
                    first = selectedPlan.planName,
                    second = SpanStyle(TMOTheme.getColorScheme().text.primary, fontWeight = FontWeight.Bold)
                ),
                Pair(
                    first = LocalLanguageService.current.getFormattedString(R.string.deviceProtectionAlreadyCovered2),
                    second = SpanStyle(TMOTheme.getColorScheme().text.primary)
                )
            )
        )

        // Link color and underline mark this text as tappable. The click only flips the flag, and
        // the sheet appears on the next recomposition.
        TWText(
            text = LocalLanguageService.current.getFormattedString(R.string.planBenefits),
            color = TMOTheme.getColorScheme().text.link,
            style = getSmallTextStyle().copy(
                textDecoration = TextDecoration.Underline
            ),
            modifier = Modifier.clickable { showModalSheet.value = true })
    }

    // The sheet is composed only while the flag is true, so clearing the flag removes it from the
    // UI entirely.
    if (showModalSheet.value) {
        // Height is capped at the screen height minus spacingLarge. For example, an 800dp screen
        // with a 32dp spacingLarge allows at most 768dp. The empty dragHandle drops the default
        // handle, so the sheet closes through onDismissRequest or the benefits screen's
        // onCloseModal.
        ModalBottomSheet(
            onDismissRequest = { showModalSheet.value = false },
            modifier = modifier.heightIn(max = screenHeight.dp - currentDimensions().spacingLarge).focusRequester(focusRequester),
            sheetState = sheetState,
            contentColor = TMOTheme.getColorScheme().background.primary,
            dragHandle = {},
            content = {
                ProtectionPlanBenefitsScreen(
                    onEvent = onEvent,
                    onCloseModal = { showModalSheet.value = false },
                    planUI = selectedPlan,
                    protectionPlanUiState = protectionPlanUiState,
                    onPlanSelect = {}
                )
            },
        )
    }
}
