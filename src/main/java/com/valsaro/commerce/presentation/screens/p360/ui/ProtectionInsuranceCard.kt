/*
 * Renders a full-size protection plan card with a title row and close button, a scrollable block
 * of insurance terms with an inline link, and a continue button under a divider. The card keeps no
 * state of its own apart from the remembered scroll position; every user action leaves through the
 * three callbacks. The close button calls onCloseModal(false). A link tap sends
 * OnInsuranceDevicePlanFullProgramDetailsClicked and then opens the tapped url externally.
 * Continue sends OnInsuranceDevicePlanContinueClicked and then passes planUI.planID to
 * onPlanSelect, so each event always reaches onEvent before the matching navigation or selection
 * runs.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.text.buildAnnotatedString
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanEvent
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanUI
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.link.TMOInlineLinkColorScheme
import com.valsaro.core.designsystem.view.link.TMOInlineLinkText
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink
import com.valsaro.core.navigation.DeepLinkNavigationUtils

@Composable
fun ProtectionInsuranceCard(
    onEvent: (ProtectionPlanEvent) -> Unit,
    onCloseModal: (Boolean) -> Unit,
    planUI: ProtectionPlanUI,
    onPlanSelect: (String) -> Unit,
) {
    // Remembered across recompositions so the terms keep their scroll offset; it is attached only
    // to the terms text, not to the whole card.
    val scrollState = rememberScrollState()
    // Read during composition because the link-click lambda runs later, outside composition, where
    // CompositionLocals cannot be read.
    val context = LocalContext.current
    val languageService = LocalLanguageService.current

    // SpaceBetween pins the header to the top and the button group to the bottom. The weighted
    // terms text fills the height left between them.
    Column (
        modifier = Modifier
            .background(
                color = LocalTWTheme.current.currentColours().background.card,
                shape = RectangleShape
            )
            .fillMaxSize()
            .clip(
                shape = RoundedCornerShape(
                    TWValues.literals.cornerRadiusLarge
                )
            )
            .padding(TWValues.literals.paddingMedium),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ){
        Row (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the title all the row width the close button does not use.
            // clearAndSetSemantics drops the text's own semantics and keeps only the
            // traversal-group flag.
            TMText(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .focusable()
                    .padding(
                        top = TWValues.literals.paddingSmall
                    ).clearAndSetSemantics {
                        isTraversalGroup = true
                    },
                text = getFormattedString(languageService, R.string.policyDevicePlan),
                color = TMOTheme.colorScheme.text.primary,
                style = TMOTheme.typeScheme.title
            )
            // The close button always passes false. What that flag means is decided by whoever
            // supplies onCloseModal.
            IconButton(onClick = {
                onCloseModal(false)
            },
                modifier = Modifier
                    .align(Alignment.Top)
                    .alpha(
                        alpha = 1f
                    ),
                content = {
                    Icon(
                        painter = painterResource(
                            id = R.drawable.ic_close
                        ),
                        contentDescription = getFormattedString(LocalLanguageService.current, R.string.close),
                        tint = TMOTheme.colorScheme.text.primary
                    )
                }
            )
        }
        // The corner-radius value is reused here as the vertical gap under the header.
        Spacer(Modifier.height(TWValues.literals.cornerRadiusLarge))

        // Scrollable insurance terms with the inline program details link
        val style = getLabelTextStyle()
        // The terms are built as label1, a space, the link, a space, label2. For example, with the
        // parts "See", "details" and "apply", the result reads "See details apply", and only
        // "details" carries the link url.
        val plpText = buildAnnotatedString {
            append(getFormattedString(LocalLanguageService.current, R.string.policyInsuranceLabel1))
            append(" ")
            appendTMOInlineLink(
                label = getFormattedString(LocalLanguageService.current, R.string.policyInsuranceLinkText),
                url = getFormattedString(languageService, R.string.full_program_detail_uri),
                colorScheme = TMOInlineLinkColorScheme.MONOCHROME,
            )
            append(" ")
            append(getFormattedString(LocalLanguageService.current, R.string.policyInsuranceLabel2))
        }

        // weight(1f) caps the text at the leftover column height, and verticalScroll lets longer
        // terms scroll inside that space. The click handler sends the event before opening the url
        // it receives from the link.
        TMOInlineLinkText(
            modifier = Modifier
                .verticalScroll(scrollState)
                .fillMaxSize()
                .wrapContentHeight()
                .weight(1f),
            text = plpText,
            style = style.copy(
                color = TMOTheme.colorScheme.text.primary
            ),
            onLinkClick = { url ->
                onEvent(ProtectionPlanEvent.OnInsuranceDevicePlanFullProgramDetailsClicked)
                DeepLinkNavigationUtils.openUrlExternal(context, url)
            }
        )
        Spacer(Modifier.height(TWValues.literals.paddingSmall))
        // The divider and the button are grouped so SpaceBetween keeps them together at the bottom
        // edge.
        Column {
            TWDivider()
            Box (
                modifier = Modifier.fillMaxWidth()
            ){
                // The label comes from stringResource, unlike the other texts, which go through
                // getFormattedString. The continue event is sent before the plan id is handed to
                // onPlanSelect.
                TMOPrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusable().semanticModifier(role = Role.Button),
                    text = stringResource(id = R.string.continueCTA),
                    onClick = {
                        onEvent(ProtectionPlanEvent.OnInsuranceDevicePlanContinueClicked)
                        onPlanSelect(planUI.planID)
                    }
                )
            }
        }
    }
}
