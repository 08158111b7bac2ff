/*
 * Draws the Me tab's top app bar from MeTabRootScreenState. The central slot shows the profile
 * image, name, billing account number and formatted phone number, but only when
 * isEligibleUserForAccountAccess is true. The trailing slot always has a settings button;
 * depending on flags it also shows a chat bot button and a chat loading spinner. The bar reports
 * clicks upward as MeTabRootEvent values. Its only local state is the laid-out line count of the
 * account number text, which decides which translation string shows the number. On first
 * composition it asks the root to update the chat icon for the current activity.
 */
package com.meldalio.tworld.metab.root.ui

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.metab.root.MeTabRootEvent
import com.meldalio.tworld.metab.root.MeTabRootScreenState
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.chatbot.TWChatBotIconButton
import com.meldalio.tworld.reusables.images.TWProfileImage
import com.meldalio.tworld.reusables.previews.DevicePreviews
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.formatUsPhone
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.utils.AppUtils

/**
 * Settings glyph tinted with the theme's primary text colour. Its contentDescription is null
 * because the enclosing IconButton carries the accessibility description through its semantics
 * modifier.
 */
@Composable
fun SettingIcon() {
    Icon(
        painter = painterResource(id = com.meldalio.tworld.metab.R.drawable.ic_setting_outline),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours().text.primary
    )
}

private val topAppBarIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_dibs_v2),
        contentDescription = null,
        modifier = Modifier.padding(
            top = LocalTWValues.current.paddings.iconPadding,
            bottom = LocalTWValues.current.paddings.iconPadding,
        ),
        tint = LocalTWTheme.current.currentColours().foreground.primary
    )
}

/**
 * Requires LocalContext to be an Activity, since UpdateChatIcon and StartLPChat both carry it; the
 * cast throws otherwise. Flags are compared with == true or == false. A null
 * isEligibleUserForAccountAccess therefore shows neither the profile block nor the trailing
 * spacer, and a null isChatBotEnabled hides the chat button.
 */
@Composable
fun MeTabTopAppBar(
    state: MeTabRootScreenState, onEvent: (MeTabRootEvent) -> Unit
) {
    val activity = LocalContext.current as Activity
    // Line count from the most recent layout of the account number text. It starts at 0, and
    // because it is held with remember it returns to 0 whenever this composable re-enters
    // composition.
    var accNumberTextLineCount by remember { mutableIntStateOf(0) }
    // Keyed on Unit, so the chat icon update is requested once each time the bar enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        onEvent(MeTabRootEvent.UpdateChatIcon(activity))
    }
    TWTopAppBar(configuration = TWAppBarConfiguration(optionalSurfaceTint = LocalTWTheme.current.currentColours().navigation.surfaceColor, optionalCentralContent = {
        //Display Profile Info only if user is Eligible
        if (state.isEligibleUserForAccountAccess == true) {
            // weight(1f) makes the profile block take the width left over after the trailing
            // icons.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        horizontal = LocalTWValues.current.spacings.horizontal, vertical = LocalTWValues.current.spacings.vertical
                    ), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                // The image receives the URL, the contact bitmap, the initials and the number
                // together, and TWProfileImage chooses what to draw. Top alignment keeps it at the
                // top of the row when the text column grows to several lines.
                TWProfileImage(modifier = Modifier
                    .size(LocalTWValues.current.sizes.profileImage)
                    .padding(
                        horizontal = LocalTWValues.current.spacings.imagePadding, vertical = LocalTWValues.current.spacings.imagePadding
                    )
                    .clip(CircleShape)
                    .align(Alignment.Top)
                    .clickable {

                    }
                    .semanticModifier(id = "me_profile_image"),
                    imageUrl = state.userAvatarUrl,
                    imageBitmap = state.userContactBitmap,
                    nameInitials = AppUtils.getInitials(state.userFullName),
                    msisdn = state.msisdn.orEmpty(),
                    textStyles = getButtonTextStyle())
                Column(
                    modifier = Modifier
                        .padding(start = LocalTWValues.current.spacings.contentPadding)
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The name row is skipped when the name is null or empty; otherwise it shows
                    // at most two lines and ends in an ellipsis.
                    if (!state.userFullName.isNullOrEmpty()) {
                        //Display First Name and Last Name
                        TWText(
                            modifier = Modifier.semanticModifier(id = "me_profile_label_name"),
                            style = getCaptionAltTextStyle().copy(
                                color = LocalTWTheme.current.currentColours().textColours.primary,
                                fontSize = with(LocalDensity.current) { LocalTWValues.current.sizes.nameTextSize.toSp() },
                                lineHeight = with(LocalDensity.current) { LocalTWValues.current.sizes.large.toSp() }
                            ),
                            textAlign = TextAlign.Start,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            text = state.userFullName
                        )
                    }
                    // Account Number
                    AnimatedVisibility(visible = !state.billingAccountNo.isNullOrEmpty() && !state.isRestrictedUser && !state.isStandardUser) {
                        // Longer account numbers switch to the alternative text once more than 3 lines are laid out
                        val billingAccountNumberFormattedText = LocalLanguageService.current?.getTranslationWithArgs(
                            if (accNumberTextLineCount > 3) R.string.me_tab_profile_account_number_end_dynamic else R.string.me_tab_profile_account_number,
                            state.billingAccountNo.orEmpty()
                        )?.toString().orEmpty()
                        // Visible only when billingAccountNo is non-empty and the user is neither
                        // restricted nor standard; a null language service leaves the text empty.
                        // onTextLayout stores the line count, which triggers a recomposition. For
                        // example, a 4-line layout sets accNumberTextLineCount to 4, and the next
                        // pass chooses me_tab_profile_account_number_end_dynamic and lays out the
                        // text again.
                        TWText(
                            modifier = Modifier.semanticModifier(id = "me_profile_billing_account_number"),
                            style = getBodyTextStyle().copy(
                                color = LocalTWTheme.current.currentColours().textColours.secondary,
                                fontSize = with(LocalDensity.current) { LocalTWValues.current.sizes.detailTextSize.toSp() },
                                lineHeight = with(LocalDensity.current) { LocalTWValues.current.sizes.detailLineHeight.toSp() }
                            ),
                            textAlign = TextAlign.Start,
                            text = billingAccountNumberFormattedText,
                            onTextLayout = { textLayoutResult ->
                                accNumberTextLineCount = textLayoutResult.lineCount
                            }
                        )
                    }
                    // MSISDN section
                    state.msisdn?.let { msisdn ->
                        //Format Phone Number
                        val formattedNumber = msisdn.formatUsPhone()
                        // Shown whenever msisdn is non-null, including when it is empty, after
                        // formatting with formatUsPhone.
                        TWText(
                            modifier = Modifier.semanticModifier(id = "me_profile_msisdn"),
                            style = getBodyTextStyle().copy(
                                color = LocalTWTheme.current.currentColours().textColours.secondary,
                                fontSize = with(LocalDensity.current) { LocalTWValues.current.sizes.detailTextSize.toSp() },
                                lineHeight = with(LocalDensity.current) { LocalTWValues.current.sizes.detailLineHeight.toSp() }
                            ),
                            textAlign = TextAlign.Start,
                            text = formattedNumber
                        )
                    }
                }
            }
        }
    }, optionalTrailingContent = {
        if (state.isEligibleUserForAccountAccess == false) {
            // When the user is explicitly not eligible there is no central block, so this spacer
            // pushes the icons to the end of the bar.
            Spacer(Modifier.weight(1f))
        }
        Box(
            modifier = Modifier
                .padding(top = LocalTWValues.current.spacings.contentPadding)
                .align(Alignment.Top),
            contentAlignment = Alignment.BottomEnd
        ) {
            // Its accessibility label comes from the language service, and a click only emits
            // OnSettingClick.
            IconButton(
                onClick = { onEvent(MeTabRootEvent.OnSettingClick) },
                modifier = Modifier
                    .semanticModifier(
                        contentDescription = LocalLanguageService.current.getFormattedString(R.string.content_description_button_settings),
                        id = "me_profile_button_setting",
                        role = Role.Button
                    )
                    .size(LocalTWValues.current.iconSizes.settingsButton)
                    .align(Alignment.TopCenter)
            ) {
                SettingIcon()
            }
        }
        Box(
            modifier = Modifier
                .padding(top = LocalTWValues.current.sizes.chatTopPadding)
                .align(Alignment.Top),
            contentAlignment = Alignment.BottomEnd
        ) {
            // Display Chat Bot Icon
            if (state.isChatBotEnabled == true) {
                // Shown only when isChatBotEnabled is true. TWChatBotIconButton receives the
                // unread count, and a click sends StartLPChat with the activity.
                TWChatBotIconButton(
                    unreadMessageBadgeCount = state.unreadMessageBadgeCount,
                    modifier = Modifier
                        .semanticModifier(
                            contentDescription = "",
                            id = "me_profile_button_setting",
                            role = Role.Button
                        )
                        .align(Alignment.TopCenter)
                        .size(LocalTWValues.current.iconSizes.chatBotButton),
                    onClick = {
                        onEvent(MeTabRootEvent.StartLPChat(activity))
                    },
                )
            }
            // The spinner sits in the same Box as the chat button and does not depend on
            // isChatBotEnabled, so it can appear on its own while chat is loading.
            if (state.isChatLoading) {
                TWCircularProgressIndicator(
                    modifier = Modifier
                        .padding(
                            start = LocalTWValues.current.sizes.progressStartPadding,
                            top = LocalTWValues.current.spacings.contentPadding,
                            end = LocalTWValues.current.sizes.progressEndPadding
                        )
                        .align(Alignment.TopCenter)
                        .size(LocalTWValues.current.sizes.large)
                )
            }
        }
    }, shouldCenterContent = false, elevation = 0.dp)
    )
}

/**
 * Preview that sets only the eligibility flag, so the profile block is composed while every other
 * state field keeps its default.
 */
@Composable
@DevicePreviews
fun MeTabTopAppBarPreview() {
    MeTabTopAppBar(state = MeTabRootScreenState(
        isEligibleUserForAccountAccess = true
    ), onEvent = {}
    )
}

/**
 * Second preview, composed with the same state as MeTabTopAppBarPreview.
 */
@DevicePreviews
@Composable
fun TWBackTitleAppBarPreview() {
    MeTabTopAppBar(state = MeTabRootScreenState(
        isEligibleUserForAccountAccess = true
    ), onEvent = {}
    )
}
