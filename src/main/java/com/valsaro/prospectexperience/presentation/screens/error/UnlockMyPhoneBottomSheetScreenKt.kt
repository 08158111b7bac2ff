/*
 * Shows a modal bottom sheet whose texts and links come from the nullable content held in
 * UnlockBottomSheetState. UnlockMyPhoneBottomSheet supplies the sheet, its colour and its padding,
 * then hands the state and both callbacks to UnlockMyPhoneBottomSheetContent, which lays
 * everything out in one column. Each of the four link buttons passes its URL to openUrl, which
 * starts a view intent, and then reports its own UnLockBottomSheetEvent through onEvent. The close
 * icon and the sheet's own dismiss gesture both end in the same onDismissRequest callback.
 */
@file:JvmName("UnlockMyPhoneBottomSheetScreenKt")

package com.valsaro.prospectexperience.presentation.screens.error

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.presentation.components.button.TMOTransparentButtonLink

/**
 * Hosts the content in a sheet with skipPartiallyExpanded = true, so it opens straight to its
 * expanded state and never stops half way. The caller's modifier is not put on the sheet; it goes
 * to the inner Column. The sheet itself only gets a fixed top padding from
 * TWValues.literals.cartScreen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UnlockMyPhoneBottomSheet(
    uiState: UnlockBottomSheetState,
    onEvent: (UnLockBottomSheetEvent) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .padding(top = TWValues.literals.cartScreen),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = TMOTheme.getColorScheme().background.primary
    ) {
        Column(
            modifier = modifier
                .padding(
                    start = TMOTheme.getSpacingScheme().medium,
                    end = TMOTheme.getSpacingScheme().medium,
                    bottom = TMOTheme.getSpacingScheme().xxLarge
                )
        ) {
            UnlockMyPhoneBottomSheetContent(
                introductionState = uiState,
                onDismissRequest = onDismissRequest,
                onEvent = onEvent,
            )
        }
    }
}


/**
 * Reads every label as content?.field ?: "", so when unBSContent is null each Text and button
 * still renders, just with an empty string. The click handlers read their links from
 * introductionState.unBSContent when the tap happens. They do not read them at composition time.
 */
@Composable
fun UnlockMyPhoneBottomSheetContent(
    modifier: Modifier = Modifier,
    introductionState: UnlockBottomSheetState,
    onEvent: (UnLockBottomSheetEvent) -> Unit,
    onDismissRequest: () -> Unit,
) {
    val context = LocalContext.current
    val content = introductionState.unBSContent

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The same modifier is also applied to the Column above, so anything a caller passes in
        // acts on both layers.
        Box(
            modifier = modifier
                .fillMaxHeight(1f)
        ) {
            // Tapping the icon calls onDismissRequest directly. This is the same callback the
            // sheet uses for swipe or outside-tap dismissal, so the caller handles every way of
            // closing in one place.
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = TMOTheme.getSpacingScheme().small)
                    .size(TMOTheme.getSpacingScheme().large)
                    .align(Alignment.CenterEnd)
                    .clickable(
                        onClick = onDismissRequest
                    )
                    .semantics(mergeDescendants = false) {
                        onClick(label = null, action = null)
                    },
                colorFilter = ColorFilter.tint(TMOTheme.getColorScheme().background.inverse)
            )
        }

        Spacer(modifier = Modifier.height(TMOTheme.getSpacingScheme().small))

        Text(
            text = content?.title ?: "",
            style = TMOTheme.getTypeScheme().title,
            textAlign = TextAlign.Start,
        )
        Spacer(modifier = Modifier.height(TMOTheme.getSpacingScheme().small))
        Text(
            text = content?.subtitle ?: "",
            style = TMOTheme.getTypeScheme().body,
            textAlign = TextAlign.Start,
        )

        Spacer(modifier = Modifier.height(TMOTheme.getSpacingScheme().large))

        Text(
            text = content?.linkHeadline ?: "",
            style = TMOTheme.getTypeScheme().headline,
            textAlign = TextAlign.Start,
        )

        Spacer(modifier = Modifier.height(TMOTheme.getSpacingScheme().medium))

        // The link is opened before the event is sent. If the link is null, it becomes "" and
        // openUrl launches nothing, but onEvent still fires. A tap with no link is therefore still
        // reported.
        TMOTransparentButtonLink(
            modifier = Modifier,
            text = content?.titleOfVerizon ?: "",
            color = TMOTheme.getColorScheme().text.link,
            endIcon = painterResource(id = R.drawable.arrow_next),
            onClick = {
                openUrl(context, introductionState.unBSContent?.linkOfVerizon ?: "")
                onEvent(UnLockBottomSheetEvent.onVerizonLinkClick)
            },
        )

        // Follows the same open-then-report pattern as the button above, with its own title, link
        // and event.
        TMOTransparentButtonLink(
            modifier = Modifier,
            text = content?.titleOfAtAndT ?: "",
            color = TMOTheme.getColorScheme().text.link,
            endIcon = painterResource(id = R.drawable.arrow_next),
            onClick = {
                openUrl(context, introductionState.unBSContent?.linkOfAtAndT ?: "")
                onEvent(UnLockBottomSheetEvent.onATAndTLinkClick)
            },
        )
        // Follows the same open-then-report pattern, with its own title, link and event.
        TMOTransparentButtonLink(
            modifier = Modifier,
            text = content?.titleOfBoostMobile ?: "",
            color = TMOTheme.getColorScheme().text.link,
            endIcon = painterResource(id = R.drawable.arrow_next),
            onClick = {
                openUrl(context, introductionState.unBSContent?.linkOfBoostMobile ?: "")
                onEvent(UnLockBottomSheetEvent.onBoostMobileLinkClick)
            },
        )
        // Follows the same open-then-report pattern for the last link, with its own title, link
        // and event.
        TMOTransparentButtonLink(
            modifier = Modifier,
            text = content?.titleOfUsCellular ?: "",
            color = TMOTheme.getColorScheme().text.link,
            endIcon = painterResource(id = R.drawable.arrow_next),
            onClick = {
                openUrl(context, introductionState.unBSContent?.linkOfUsCellular ?: "")
                onEvent(UnLockBottomSheetEvent.onUSCelluarLinkClick)
            },
        )

        // The spacer sizes change after this point: medium before the description, large before
        // the second headline, then extraSmall around the last body text.
        Spacer(modifier = Modifier.height(TMOTheme.getSpacingScheme().medium))

        Text(
            text = content?.description ?: "",
            style = TMOTheme.getTypeScheme().body,
            textAlign = TextAlign.Start,
        )

        Spacer(modifier = Modifier.height(TMOTheme.getSpacingScheme().large))

        Text(
            text = content?.secondaryHeadline ?: "",
            style = TMOTheme.getTypeScheme().headline,
            textAlign = TextAlign.Start,
        )

        Spacer(modifier = Modifier.height(TMOTheme.getSpacingScheme().extraSmall))

        Text(
            text = content?.secondaryDescription ?: "",
            style = TMOTheme.getTypeScheme().body,
            textAlign = TextAlign.Start,
        )
        Spacer(modifier = Modifier.height(TMOTheme.getSpacingScheme().extraSmall))
    }

}

/**
 * Launches an ACTION_VIEW intent so the system picks an app to show the URI. An empty url skips
 * the launch entirely, which is how a missing link from the buttons above becomes a no-op. A
 * non-empty string is passed through Uri.parse without any checks before startActivity.
 */
fun openUrl(context: Context, url: String) {
    if (url.isNotEmpty()) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        context.startActivity(intent)
    }
}

/**
 * Previews only the inner content, without the modal sheet, inside TMOThemeMagenta. It uses a
 * default-constructed UnlockBottomSheetState and no-op callbacks.
 */
@Preview(showBackground = true)
@Composable
private fun UnlockPhoneBottomSheetPreview() {
    TMOThemeMagenta(
        content = {
            UnlockMyPhoneBottomSheetContent(
                introductionState = UnlockBottomSheetState(),
                onEvent = {},
                onDismissRequest = {},
            )
        }
    )
}
