/*
 * Draws a redemption screen's top bar inside a full-width column, with a close button on the left,
 * a partner logo loaded from a URL in the middle, and an optional chat bot button and loading
 * spinner on the right. The three slot lambdas go to TWTopAppBar in one TWAppBarConfiguration,
 * along with a transparent tint, zero elevation and no content centering. The composable holds no
 * state. Clicks go back to the caller through the two callbacks, and the caller changes the chat
 * flags or unread count by recomposing it with new values.
 */
package com.meldalio.tworld.rewards.offer.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.feature.discoverinterface.R as DiscoverInterfaceR
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWImageView
import com.meldalio.tworld.reusables.R as DS3R
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.twcore.R as CoreR
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.ui.theme.currentDimensions

/**
 * enableChatBot is nullable, and only an explicit true shows the chat button, so both null and
 * false hide it. isChatLoading is checked separately, so the spinner can appear with or without
 * the chat button.
 */
@Composable
fun RedemptionTopAppBar(
    title: String?,
    partnerName: String,
    onCloseIconClick: () -> Unit,
    onChatIconClick: () -> Unit,
    enableChatBot: Boolean? = false,
    isChatLoading: Boolean = false,
    unreadMessageCount: Int = 0
) {
    // Read once per composition and reused for the talkback descriptions of both the close icon
    // and the chat icon.
    val languageService = LocalLanguageService.current

    Column(Modifier.fillMaxWidth().wrapContentHeight()) {
        // shouldCenterContent is false, so the logo's position comes from the weighted spacer in
        // the central slot and not from the app bar.
        TWTopAppBar(
            TWAppBarConfiguration(
                optionalLeadingContent = {
                    IconButton(
                        onClick = onCloseIconClick,
                        enabled = true
                    ) {
                        // Color.Unspecified leaves the drawable's own colors untinted, and the
                        // chat icon below does the same.
                        Icon(
                            painter = painterResource(DiscoverInterfaceR.drawable.tw_ic_cross_default),
                            contentDescription = languageService.getFormattedString(CoreR.string.talk_back_back_button),
                            tint = Color.Unspecified
                        )
                    }
                },
                optionalCentralContent = {
                    Spacer(modifier = Modifier.weight(1f))
                    Box(modifier = Modifier.size(currentDimensions().logoSize)) {
                        // title is not shown as text. It is the address of the logo image. When
                        // it is null or empty nothing is drawn, but the surrounding Box still
                        // takes logoSize, so the bar's layout does not shift.
                        if (!title.isNullOrEmpty()) {
                            // The logo is wrapped as an Asset that carries only the URL, with no
                            // other asset data.
                            TWImageView(
                                modifier = Modifier
                                    .size(currentDimensions().logoSize)
                                    .aspectRatio(ratio = 2.5f)
                                    .semantics {
                                        // The image's only readable label for accessibility is the
                                        // partner name, because title holds the image address and
                                        // not display text.
                                        contentDescription = partnerName
                                    },
                                assetModel = Asset(
                                    AssetData(
                                        url = title
                                    )
                                ),
                                showShimmer = false
                            )
                        }
                    }
                },
                optionalTrailingContent = {
                    if (enableChatBot == true) {
                        // onChatIconClick runs on every tap, and nothing here stops repeat taps
                        // while isChatLoading is true.
                        IconButton(
                            onClick = onChatIconClick
                        ) {
                            Icon(
                                painter = painterResource(
                                    when {
                                        // The check is strictly greater than zero. A count of 3
                                        // picks the unread variant, while a count of 0 or any
                                        // negative value picks the plain chat icon.
                                        unreadMessageCount > 0 -> DS3R.drawable.tw_ic_unread_chat_bot_feature
                                        else -> DS3R.drawable.tw_ic_chat_bot_feature
                                    }
                                ),
                                contentDescription = languageService.getFormattedString(CoreR.string.talk_back_chat_bot_icon),
                                tint = Color.Unspecified
                            )
                        }
                    }
                    if(isChatLoading){
                        // The spinner comes after the chat button in the trailing row and is
                        // centered vertically through the RowScope align. requiredSize keeps it at
                        // progressIndicatorSize even when the row's constraints are tighter, and
                        // its bottom padding is fixed at zero.
                        TWCircularProgressIndicator(
                            modifier = Modifier.padding(
                                start = LocalTWValues.current.literals.progressStartPadding,
                                top = LocalTWValues.current.paddings.progressTopPadding,
                                end = LocalTWValues.current.literals.progressEndPadding, bottom = 0.dp)
                                .align(alignment = Alignment.CenterVertically)
                                .requiredSize(LocalTWValues.current.literals.progressIndicatorSize))

                    }
                },
                optionalSurfaceTint = Color.Transparent,
                elevation = 0.dp,
                shouldCenterContent = false
            )
        )
    }
}
