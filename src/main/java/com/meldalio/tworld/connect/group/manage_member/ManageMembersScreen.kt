/*
 * Draws a group's member-management screen with Jetpack Compose. It shows a scaffold with a
 * back/title bar, a header row with a group icon and name, a lazy list of members and a spinner
 * while loading. ManageMembersScreen reads ManageMemberUIState and hands its onEvents callback
 * unchanged through RecyclerView to each MemberListView row. Rows hold only local dialog flags,
 * and a confirmed removal leaves as a ManageMemberEvents value. Each row tests whether a member is
 * a pending invite (role "INVITED_MEMBER", non-empty inviteId, empty userId), and that one test
 * picks the avatar, the name text, the delivered note and which confirm dialog opens.
 */
package com.meldalio.tworld.connect.group.manage_member

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.feature.connectinterface.models.connect.groupSettings.GroupMember
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButtonConnect
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Holds no state of its own: everything drawn comes from uiState, and user actions leave only
 * through onEvents, which is passed on to every row so that the owner of uiState decides what a
 * removal does.
 */
@Composable
fun ManageMembersScreen(
    onEvents: (events: ManageMemberEvents) -> Unit,
    uiState: ManageMemberUIState
) {
    // The title bar and the header row both show groupName, with a null name shown as an empty
    // string rather than hiding the bar.
    TWScaffold(
        modifier = Modifier.fillMaxSize()
            .background(LocalTWTheme.current.currentColours().background.primary),
        topBar = {
            TWBackTitleAppBar(
                subtitle = LocalLanguageService.current.getFormattedString(R.string.group_manage_members),
                title =  uiState.groupName ?:"",
                backIconLayoutId = "imageView_arrowManageMembers",
                layoutId = "label_title",
            )
        }
    ) {
        // The header, the member list and the spinner are stacked in this one Column, so they
        // appear in that order from top to bottom.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        start = LocalTWValues.current.paddings.medium,
                        top = LocalTWValues.current.paddings.medium,
                        end = LocalTWValues.current.paddings.medium
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The icon's contentDescription is groupName as it is and may be null, unlike the
                // text beside it, which falls back to an empty string.
                Icon(
                    painter = painterResource(id = R.drawable.outline_account_circle_24),
                    contentDescription = uiState.groupName,
                    modifier = Modifier
                        .size(LocalTWValues.current.literals.iconSize)
                        .align(Alignment.CenterVertically)
                        .semanticModifier(
                            contentDescription = "imageview_icon",
                            ),
                    tint = LocalTWTheme.current.currentColours().icons.primary,
                )
                TWText(
                    text = uiState.groupName?:"",
                    modifier = Modifier
                        .padding(horizontal = LocalTWValues.current.paddings.small)
                        .align(Alignment.CenterVertically)
                        .semanticModifier(
                            contentDescription = "textView_title",
                            ),
                    style = getOverlineTextStyle(),
                    color = LocalTWTheme.current.currentColours().text.primary
                )
            }

            // moveLoggedInUserFirst is called twice, once for this test and again for the
            // argument. The list is composed only when the first result is neither null nor empty,
            // so an empty member list draws nothing below the header.
            if (!uiState.moveLoggedInUserFirst().isNullOrEmpty()) {
                RecyclerView(
                    uiState.moveLoggedInUserFirst(),
                    onEvents,
                    uiState

                )
            }

            // The spinner is drawn below the list inside the same Column, not in place of it, so
            // while loading is true the list and the spinner can both be visible.
            if (uiState.loading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = LocalTWTheme.current.currentColours().accent.primary,
                    )
            }
        }
    }
}

/**
 * One member row: a spacer and divider, then an avatar cell, a name/status column and a trailing
 * column with either the "you" label or a remove button. It owns two dialog flags; one is for
 * removing a member and one is for withdrawing a pending invite.
 */
@Composable
fun MemberListView(
    item: GroupMember,
    onEvents: (events: ManageMemberEvents) -> Unit,
    uiState: ManageMemberUIState
) {
    // Each row remembers its own pair of flags. They survive recomposition, but they are reset to
    // false if the row leaves composition, for example when it scrolls out of the LazyColumn.
    val showRemoveMemberAlertDialog = remember { mutableStateOf(false) }
    val showRemovePendingInviteMemberAlertDialog = remember { mutableStateOf(false) }

    // A null groupName becomes an empty string in both dialog titles.
    val groupName = uiState.groupName

    // The dialog is composed only while the flag is true. Dismissing it, cancelling or confirming
    // all set the flag back to false, which removes the dialog on the next recomposition.
    if (showRemoveMemberAlertDialog.value) {

        // The title string takes two arguments: the full name, made from first and last name
        // joined by a space (for example "Ana" and "Li" give "Ana Li"), then the group name.
        val title =  LocalLanguageService.current?.getTranslationWithArgs(
            R.string.group_remove_member_title,
            item.firstName + " " + item.lastName,
            groupName?:"").toString()
        val message =  LocalLanguageService.current.getFormattedString(R.string.group_remove_member_message)
        val positiveButtonText = LocalLanguageService.current.getFormattedString(R.string.group_remove_button)
        val negativeButtonText  = LocalLanguageService.current.getFormattedString(R.string.group_cancel_button)


        // Only the right button acts. It closes the dialog first and then sends
        // RemoveMemberClicked with this row's item. The left button and an outside dismiss only
        // clear the flag. Those two lambdas are remembered with the state object as key, so the
        // same instances are reused across recompositions.
        TWPrimaryDialog(
            titleText = title,
           subTitleText = message,
            rightButtonText = positiveButtonText,
            leftButtonText = negativeButtonText,
            onDismissRequest = remember(showRemoveMemberAlertDialog){{showRemoveMemberAlertDialog.value = false}},
            onLeftButtonClick = remember(showRemoveMemberAlertDialog){{showRemoveMemberAlertDialog.value = false}},
            onRightButtonClick = {
                showRemoveMemberAlertDialog.value = false
                onEvents(ManageMemberEvents.RemoveMemberClicked(item))
            }
        )
    }
    // This dialog is built the same way as the one above but uses the pending-invite title and
    // message, and confirming it sends RemovePendingMemberClicked instead.
    if (showRemovePendingInviteMemberAlertDialog.value) {

        val title =  LocalLanguageService.current?.getTranslationWithArgs(
            R.string.group_remove_member_pending_title,
            item.firstName + " " + item.lastName,
            groupName?:"").toString()
        val message =  LocalLanguageService.current.getFormattedString(R.string.group_remove_member_pending_message)
        val positiveButtonText = LocalLanguageService.current.getFormattedString(R.string.group_remove_button)
        val negativeButtonText  = LocalLanguageService.current.getFormattedString(R.string.group_cancel_button)


        TWPrimaryDialog(
            titleText = title,
            subTitleText = message,
            rightButtonText = positiveButtonText,
            leftButtonText = negativeButtonText,
            onDismissRequest = remember(showRemovePendingInviteMemberAlertDialog){{showRemovePendingInviteMemberAlertDialog.value = false}},
            onLeftButtonClick = remember(showRemovePendingInviteMemberAlertDialog){{showRemovePendingInviteMemberAlertDialog.value = false}},
            onRightButtonClick = {
                showRemovePendingInviteMemberAlertDialog.value = false
                onEvents(ManageMemberEvents.RemovePendingMemberClicked(item))
            }
        )
    }
    // Every row, including the first, starts with a small gap and an inset divider, so a divider
    // also sits directly under the header.
    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
    TWDivider(
        optionalPaddingStart = LocalTWValues.current.paddings.medium,
        optionalPaddingEnd = LocalTWValues.current.paddings.medium
    )
    Row(
        modifier = Modifier
            .padding(
                start = LocalTWValues.current.paddings.medium,
                top = LocalTWValues.current.paddings.small,
                end = LocalTWValues.current.paddings.medium
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) makes this avatar cell take whatever width is left after the unweighted name
        // column and trailing column are measured. That pushes those two columns toward the end of
        // the row.
        Row(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Pending invite: invited member who has no user account yet
            if (item.role == "INVITED_MEMBER" && item.inviteId.length > 0 && item.userId.length == 0) {
                // Pending invites always get the fixed pending-invite drawable, even if an avatar
                // URL is present.
                Image(
                    painter = painterResource(id = R.drawable.pending_invite),
                    contentDescription = item.firstName + " " + item.lastName,
                    modifier = Modifier
                        .size(LocalTWValues.current.literals.avatarSize)
                        .align(Alignment.CenterVertically)
                        .clip(
                            RoundedCornerShape(50)
                        )
                        .semanticModifier(
                            contentDescription = "imageView_group_member"),
                    contentScale = ContentScale.Crop
                )
            } else {
                // With no avatar URL, the local account drawable is drawn at avatarSize and
                // clipped by RoundedCornerShape(50), which means 50 percent corners and therefore
                // a circle.
                if (item.avatar.isNullOrEmpty()) {
                    Image(
                        painter = painterResource(id = R.drawable.account_avatar),
                        contentDescription = item.firstName + " " + item.lastName,
                        modifier = Modifier
                            .size(LocalTWValues.current.literals.avatarSize)
                            .align(Alignment.CenterVertically)
                            .clip(
                                RoundedCornerShape(50)
                            )
                            .semanticModifier(
                                contentDescription = "imageView_group_member"),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // A remote avatar is drawn at avatarSizeSmall without the circular clip or
                    // vertical centring used by the other two branches. The same drawable stands
                    // in while loading and on error.
                    NetworkImage(
                        modifier = Modifier
                            .size(LocalTWValues.current.literals.avatarSizeSmall)
                            .semanticModifier(contentDescription = "imageView_group_member"),
                        imageUrl = item.avatar,
                        placeHolder = R.drawable.account_avatar,
                        errorPlaceholder = R.drawable.account_avatar,
                    )
                }
            }
        }
        // This column shows the member's name and, for pending invites only, a
        // notification-delivered line under it.
        Column(
            modifier = Modifier
                .padding(horizontal = LocalTWValues.current.paddings.small)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // An invited contact without a name is shown by phone number
            if (item.role == "INVITED_MEMBER" && item.inviteId.length > 0 && item.userId.length == 0 && item.firstName.isEmpty()) {

                // A pending invite with an empty firstName is labelled by its msisdn, since it has
                // no name to show.
                TWText(
                    text = item.msisdn,
                    modifier = Modifier
                        .semanticModifier(
                            contentDescription = "textView_group_member_name"),
                    style = getOverlineTextStyle(),
                    color = LocalTWTheme.current.currentColours().text.primary
                )
            } else {
                // Everyone else is shown as first and last name joined by a space. If both are
                // empty, the text is a single space.
                TWText(
                    text = item.firstName + " " + item.lastName,
                    modifier = Modifier
                        .semanticModifier(
                            contentDescription = "textView_group_member_name"),
                    style = getOverlineTextStyle(),
                    color = LocalTWTheme.current.currentColours().text.primary
                )
            }
            // AnimatedVisibility uses the same pending-invite test as above, so the delivered line
            // animates in or out when a row's item changes between pending and not pending.
            AnimatedVisibility(
                visible = item.role == "INVITED_MEMBER" && item.inviteId.length > 0 && item.userId.length == 0,
                content = {
                    TWText(
                        text = LocalLanguageService.current.getFormattedString(R.string.group_message_notification_delivered),
                        modifier = Modifier
                            .semanticModifier(
                                contentDescription = "textView_group_member_notification_delivered"),
                        style = getOverlineTextStyle(),
                        color = LocalTWTheme.current.currentColours().text.primary
                    )
                }
            )
        }
        // The trailing column holds exactly one of two things: the "you" label or the remove
        // button.
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When the row's userId equals loggedInUserID, the row shows the "you" label and no
            // remove button, so no removal dialog can be opened for that row.
            if (item.userId == uiState.loggedInUserID) {
                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.group_you_stringId),
                    style = getSmallTextStyle(),
                    color = LocalTWTheme.current.currentColours().text.secondary,
                )
            } else {
                // Which dialog opens here depends on whether the member is a pending invite, and
                // that choice fixes the event sent on confirm: RemovePendingMemberClicked or
                // RemoveMemberClicked.
                TWOutlinedButtonConnect(
                    modifier = Modifier
                        .semanticModifier(
                            contentDescription = "button_remove")
                        .wrapContentSize(),
                    text = LocalLanguageService.current.getFormattedString(R.string.group_manage_remove_label),
                    onClickAction = {
                        if (!(item.role == "INVITED_MEMBER" && item.inviteId.length > 0 && item.userId.length == 0)) {
                            showRemoveMemberAlertDialog.value = true
                        } else {
                            showRemovePendingInviteMemberAlertDialog.value = true
                        }
                    }

                )
            }
        }
    }
}

/**
 * Wraps a nullable member list in a LazyColumn and composes one MemberListView for each entry,
 * passing the same onEvents and uiState to every row.
 */
@Composable
fun RecyclerView(
    list: List<GroupMember>? ,
    onEvents: (events: ManageMemberEvents) -> Unit,
    uiState: ManageMemberUIState
) {

    LazyColumn(
    ) {
        // A null list skips the let block and leaves the LazyColumn empty. No item keys are given,
        // so rows are identified by index, and remembered dialog flags stay with a position when
        // members are added or removed.
        list?.size?.let {
            items(count = it) { index ->
                MemberListView(
                    item = list[index],
                    onEvents,
                    uiState = uiState
                )
            }
        }

    }

}
