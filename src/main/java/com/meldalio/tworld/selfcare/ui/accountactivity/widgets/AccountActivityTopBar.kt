/*
 * Draws the account activity screen's top app bar, with a centred localised title, a back button
 * and a filter action. The back button passes the press to the hosting activity's back dispatcher.
 * The filter action reports clicks to the caller through onEvent after a one-second debounce. When
 * filterCount is positive, a circular badge with the count sits over the filter icon. Theme
 * colours, paddings and strings come from composition locals read at the top of the function.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity.widgets

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ripple
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcare.ui.accountactivity.AccountActivityEvents
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun AccountActivityTopBar(filterCount: Int, onEvent: (AccountActivityEvents) -> Unit) {
    val twValues = LocalTWValues.current
    val currentColors = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current
    // The back button's click handler casts this context to ComponentActivity, so the bar expects
    // to be hosted directly in one.
    val context = LocalContext.current
    // The modifier makes the bar span the full available width.
    val modifier = Modifier.fillMaxWidth(1f)

    CenterAlignedTopAppBar(
        title = {
            TWText(
                modifier = Modifier.semanticModifier(testTag = "account_activity_header_title"),
                text = languageService.getFormattedString(R.string.manage_account_activity_header),
                style = getMediumAltTextStyle(),
                color = LocalTWTheme.current.currentColours().text.primary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                modifier = Modifier.semanticModifier(testTag = "account_activity_header_back_button"),
                onClick = {
                    (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                },
                content = {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            )
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = currentColors.navigation.backgroundColor),
        actions = {
            Box(
                modifier = Modifier
                    .padding(end = twValues.paddings.actionEnd)
                    .semanticModifier(testTag = "account_activity_header_filter_button")
                    .composed {
                        // The timestamp is remembered inside composed, so each filter button keeps
                        // its own value across recompositions. It starts at 0, so the first click
                        // always passes. Example: a click at 5000 ms is accepted, one at 5600 ms
                        // is ignored (600 < 1000), and one at 6100 ms is accepted, because ignored
                        // clicks leave lastClickTime at 5000.
                        var lastClickTime by remember { mutableLongStateOf(0L) }
                        // The remembered interaction source keeps ripple state stable across
                        // recompositions. The bounded ripple stays within the padded Box rather
                        // than spreading past it.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = true),
                            onClick = {
                                // Ignore clicks within one second of the previous one
                                val currentTime = System.currentTimeMillis()
                                if (currentTime - lastClickTime < 1000L) return@clickable
                                lastClickTime = currentTime
                                onEvent(AccountActivityEvents.OnFilterActionClicked)
                            },
                            enabled = true
                        )
                    },
                contentAlignment = Alignment.TopEnd
            ) {
                // The icon is emitted before the badge, so the badge draws on top of it. The Box's
                // TopEnd alignment pins both children to the top-end corner.
                Icon(
                    painter = painterResource(id = R.drawable.selfcare_manage_devices_filter_icon),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize().padding(twValues.paddings.iconPadding),
                    tint = LocalTWTheme.current.currentColours().icon.primary
                )
                // A count of zero or less shows no badge at all, leaving only the icon.
                if (filterCount > 0) {
                    // The badge is a fixed statusIconSize circle filled with primary.main,
                    // whatever the number of digits it holds.
                    Box(
                        modifier = Modifier
                            .size(twValues.paddings.statusIconSize)
                            .clip(CircleShape)
                            .background(currentColors.primary.main)
                            .semanticModifier(testTag = "account_activity_header_filter_badge"),
                        contentAlignment = Alignment.Center
                    ) {
                        // The count is drawn in the screen background colour over the primary.main
                        // fill, centred in the circle.
                        TWText(
                            modifier = Modifier.semanticModifier(testTag = "account_activity_header_filter_badge_text"),
                            text = filterCount.toString(),
                            style = getTitleTextStyle(),
                            color = currentColors.screenBackground.primary,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    )
}

@Preview
@Composable
private fun preview() {
    // The preview passes filterCount 1 so that the badge is visible. Its onEvent handler does
    // nothing.
    AccountActivityTopBar(filterCount = 1, onEvent = {})
}
