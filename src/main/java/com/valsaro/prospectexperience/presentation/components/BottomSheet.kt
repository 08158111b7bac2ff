/*
 * Holds two stateless Compose bottom-sheet bodies and a preview for the second one.
 * EligibleCheckBSContent lays out a title row with a close button, then description and subtitle
 * text. NetworkPassportHelpBS renders help text and links from a nullable NeedHelpInfo, falling
 * back to empty strings, and passes every tap to callbacks supplied by the caller. Neither
 * composable hides the sheet or navigates by itself: dismissal, link opening and going home are
 * left to the caller.
 */
package com.valsaro.prospectexperience.presentation.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.NeedHelpInfo
import com.valsaro.prospectexperience.presentation.components.button.TMOTransparentButtonLink
import com.valsaro.prospectexperience.presentation.components.button.TmoIconButtonRounded

/**
 * The caller's modifier goes only on the outer Column. Each child starts from a fresh Modifier, so
 * outside padding or size never reaches the title row or the texts.
 */
@Composable
fun EligibleCheckBSContent(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    title: String,
    desc: String,
    subTitle: String
){
    Column(
        modifier = modifier
            .padding(horizontal = TMOTheme.spacingScheme.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The 0.8 and 0.2 weights split the row width. The title wraps within four fifths of the
        // width and never runs under the close button.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    top = TMOTheme.spacingScheme.large,
                    bottom = TMOTheme.spacingScheme.small
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .weight(0.8F),
                style = TMOTheme.typeScheme.title
            )
            // The offset moves the close button up 8dp when drawn without changing its measured
            // size. The row height and the title's position stay as the padding sets them.
            Box(
                Modifier
                    .weight(0.2F)
                    .offset(x = 0.dp, y = (-8).dp),

                ) {
                TmoIconButtonRounded(
                    painter = painterResource(id = R.drawable.ic_close),
                    modifier = Modifier.align(Alignment.CenterEnd),
                    onClick = onDismissRequest,
                    contentDesc = "Close"
                )
            }

        }

        Text(
            text = desc,
            style = TMOTheme.typeScheme.bodyText,
            textAlign = TextAlign.Start
        )
        // This is the only gap between the description and the subtitle. No spacer follows the
        // subtitle, so any bottom spacing must come from the caller's modifier.
        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.small))
        Text(
            text = subTitle,
            style = TMOTheme.typeScheme.bodyText,
            textAlign = TextAlign.Start
        )
    }
}


/**
 * Unlike EligibleCheckBSContent, modifier has no default here and must be passed. When aemContent
 * is null, every text renders blank and both URL callbacks receive an empty string.
 */
@Composable
fun NetworkPassportHelpBS(
    onDismissRequest: () -> Unit,
    modifier: Modifier,
    aemContent: NeedHelpInfo?,
    onHomeClick: () -> Unit,
    onLinkClicked: (Context, String) -> Unit,
    onPrivacyPolicyLinkClick: (String) -> Unit,
    ) {
    // LocalContext can be read only during composition, not inside an onClick lambda. The context
    // is captured here so the FAQ click can hand it to onLinkClicked.
    val localContext = LocalContext.current
    val literals = TWValues.literals

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box fills the full width so that CenterEnd alignment pins the close button to the
        // right edge.
        Box(
            modifier = Modifier.fillMaxWidth(1f),
            contentAlignment = Alignment.TopStart
        ) {
            TmoIconButtonRounded(
                painter = painterResource(id = R.drawable.ic_close),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(
                        top = TMOTheme.spacingScheme.xSmall,
                        end = TMOTheme.spacingScheme.xSmall
                    ),
                onClick = onDismissRequest,
                contentDesc = "Close"
            )
        }

        Spacer(modifier = Modifier.height(literals.iconSpacing))

        // The empty-string fallback lets the sheet compose before content arrives instead of
        // requiring non-null text.
        TWText(
            text = aemContent?.description ?: "",
            style = TMOTheme.typeScheme.description,
            modifier = Modifier
                .padding(start = literals.horizontalPadding, end = literals.horizontalPadding)
                .align(Alignment.Start),
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(literals.descriptionSpacing))

        // The FAQ click forwards the captured context plus the link. That link is an empty string
        // when aemContent is null, so onLinkClicked must cope with "".
        TMOTransparentButtonLink(
            modifier = Modifier
                .padding(start = literals.horizontalPadding, end = literals.horizontalPadding),
            text = aemContent?.seeFAQText ?: "",
            color = TMOTheme.colorScheme.text.link,
            height = TMOTheme.spacingScheme.medium,
            endIcon = null,
            underlined = true,
            onClick = {
                onLinkClicked(localContext, aemContent?.seeFAQLink ?: "")
            }
        )

        Spacer(modifier = Modifier.height(literals.linkSpacing))

        // The privacy link, unlike the FAQ link, passes only the URL string and no Context to its
        // callback.
        TMOTransparentButtonLink(
            modifier = Modifier
                .padding(start = literals.horizontalPadding, end = literals.horizontalPadding),
            text = aemContent?.readPrivacyPolicyText ?: "",
            color = TMOTheme.colorScheme.text.link,
            height = TMOTheme.spacingScheme.medium,
            endIcon = null,
            underlined = true,
            onClick = {
                onPrivacyPolicyLinkClick(aemContent?.readPrivacyPolicyLink ?: "")
            }
        )

        Spacer(modifier = Modifier.height(literals.linkSpacing))

        // No spacer follows this text, so the "back to home" link sits directly beneath it as one
        // group.
        TWText(
            text = aemContent?.finishLaterDescription ?: "",
            modifier = Modifier
                .padding(start = literals.horizontalPadding, end = literals.horizontalPadding),
            style = TMOTheme.typeScheme.bodyText
        )

        // The home link uses the large height where the other links use medium. Its tap goes
        // straight to onHomeClick with no URL.
        TMOTransparentButtonLink(
            modifier = Modifier
                .padding(start = literals.horizontalPadding, end = literals.horizontalPadding),
            text = aemContent?.backAppHomeText ?: "",
            color = TMOTheme.colorScheme.text.link,
            height = TMOTheme.spacingScheme.large,
            endIcon = null,
            underlined = true,
            onClick = onHomeClick
        )
        // The horizontal-padding value is reused here as the bottom gap's height.
        Spacer(modifier = Modifier.height(literals.horizontalPadding))
    }
}

/**
 * The preview passes eight positional strings, two of them empty, and no-op callbacks, so taps do
 * nothing.
 */
@Preview(showBackground = true)
@Composable
fun helpBottomSheet() {
    NetworkPassportHelpBS(onDismissRequest = { },
        modifier = Modifier,
        aemContent = NeedHelpInfo(
            "Head to our FAQ page for more details",
            "Head to our FAQ page for more details",
            "See FAQ's",
            "",
            "Read our Privacy Notice",
            "",
            "Want to finish later? You can pick up where you left off, but any unsaved changes will be lost.",
            "Go back to home"
        ),
        onHomeClick = {},
        onLinkClicked = { _, _ ->},
        onPrivacyPolicyLinkClick = {}
    )
}
