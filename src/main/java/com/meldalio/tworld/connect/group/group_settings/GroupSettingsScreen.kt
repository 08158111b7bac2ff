/*
 * Renders a group's settings screen from a GroupsSettingsUIState and reports the user's choices
 * back as GroupsSettingsEvents values through onEvent. Data flows one way: the screen reads the
 * group name, admin flag, private-mode value, loading flag and delete-dialog dismissal from
 * uiState and never changes that state itself. Only dialog visibility is held locally, in
 * remembered flags. The admin flag decides whether the admin card appears and whether the bottom
 * action and its confirmation dialog delete the group or leave it. While uiState.loading is true,
 * a progress spinner is drawn over the whole scaffold.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.meldalio.tworld.connect.group.group_settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name.NoRippleTheme
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Stateless apart from the dialog flags. Every value it shows comes from uiState, and the switch
 * and buttons do not change it directly; they only call onEvent. The caller must feed a new
 * uiState back for changes to appear, such as the private-mode value or the closing of the delete
 * dialog.
 */
@Composable
fun GroupSettingsScreen(
    uiState: GroupsSettingsUIState,
    onEvent: (event: GroupsSettingsEvents) -> Unit,
) {
    // The Box lets the loading spinner at the end be stacked on top of the scaffold. Children of a
    // Box are drawn in order, so the spinner, emitted last, sits above the content.
    Box {
        // A null group name shows as empty subtitle text rather than failing. The layout ids on
        // the app bar give tests fixed handles for the back button and the title.
        TWScaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.currentColours.surface.primary),
            topBar = {
                TWBackTitleAppBar(
                    title = LocalLanguageService.current.getFormattedString(R.string.group_settings),
                    subtitle = uiState.groupName ?: "",
                    backIconLayoutId = "button_back",
                    layoutId = "textView_title"
                )
            }
        ) {
            // Supplies NoRippleTheme as the ripple theme for everything inside this block. That
            // covers the clickable admin rows and the delete or leave row below, but not the app
            // bar, which is composed outside the block.
            CompositionLocalProvider(LocalRippleTheme provides NoRippleTheme) {
                // The shared values and the language service are read once here and captured by
                // all the lambdas below. This keeps the dialogs and the rows on the same spacing
                // set and the same translation source.
                val twValues = LocalTWValues.current
                val languageService = LocalLanguageService.current
                // Copied once so the admin card, the choice of dialog, the bottom row's icon and
                // text, and the event sent on tap all use the same value within one composition.
                val isAdmin = uiState.isAdmin

                // With SpaceBetween, the settings column and the bottom delete or leave row are
                // spread apart vertically. The dialogs inside this Column open in their own
                // windows and take no space in the layout.
                Column(
                    modifier = Modifier,
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // The flags use remember, not rememberSaveable. They survive recomposition but
                    // reset to false if this Column leaves composition or the activity is
                    // recreated. After that, an open dialog is simply gone and no event is sent.
                    var showManageAlertDialog by remember { mutableStateOf(false) }
                    var showEditAlertDialog by remember { mutableStateOf(false) }
                    var showDeleteGroupAlertDialog by remember { mutableStateOf(false) }

                    // While the flag is true, the dialog is recomposed on every pass. It is closed
                    // only by setting the flag back to false from one of the three callbacks
                    // below.
                    if (showManageAlertDialog) {
                        TWPrimaryDialog(
                            title = languageService.getFormattedString(R.string.alertdialog_manage),
                            description = languageService?.getTranslationWithArgs(
                                R.string.arg_alertdialog_manage_desc,
                                "Anna"
                            ).toString(),
                            primaryAction = TMODialogAction(languageService.getFormattedString(R.string.button_okay), {
                                // The flag is cleared before the event is sent, so the dialog
                                // closes whatever the handler does. Dismissing by tapping outside
                                // or pressing back closes the dialog without sending any event.
                                showManageAlertDialog = false
                                onEvent(GroupsSettingsEvents.logClickOnManageMemberDialogGotIt)
                            }, null),
                            onDismissRequest = {
                                showManageAlertDialog = false
                            },
                            secondaryAction = TMODialogAction(languageService.getFormattedString(R.string.cancel), {
                                showManageAlertDialog = false
                            }, null)
                        )
                    }
                    // Mirrors the dialog above. Its okay button closes the dialog and then logs
                    // the edit-group acknowledgement. Cancel and dismiss only close it.
                    if (showEditAlertDialog) {
                        TWPrimaryDialog(
                            title = languageService.getFormattedString(R.string.alertdialog_editgroup),
                            description = languageService?.getTranslationWithArgs(
                                R.string.arg_alertdialog_manage_desc,
                                "Anna"
                            ).toString(),
                            primaryAction = TMODialogAction(languageService.getFormattedString(R.string.button_okay), {
                                showEditAlertDialog = false
                                onEvent(GroupsSettingsEvents.logClickOnEditGroupNameGotitDialog)
                            }, null),
                            onDismissRequest = {
                                showEditAlertDialog = false
                            },
                            secondaryAction = TMODialogAction(languageService.getFormattedString(R.string.cancel), {
                                showEditAlertDialog = false
                            }, null)
                        )

                    }
                    // uiState can close the delete or leave dialog from outside, for example after
                    // the view model handles the request. While dismissDeleteDialog stays true,
                    // any composition resets the local flag. So a later tap on the bottom row sets
                    // the flag, and the next pass clears it again before the check below, and the
                    // dialog stays hidden.
                    if (uiState.dismissDeleteDialog) {
                        showDeleteGroupAlertDialog = false
                    }
                    // One flag serves both cases. The same bottom row opens it, and isAdmin, read
                    // at composition time, decides which version is drawn.
                    if (showDeleteGroupAlertDialog) {
                        // A null name falls back to empty text, so the formatted title is still
                        // built rather than failing on null.
                        val groupName = uiState.groupName ?: ""

                        // Admins get a delete confirmation; everyone else gets a leave
                        // confirmation. Both versions join the body message and the
                        // cannot-be-undone warning with a blank line, and both close on dismiss
                        // without sending an event.
                        if (isAdmin) {
                            TWPrimaryDialog(
                                title = languageService?.getTranslationWithArgs(R.string.arg_delete_group_alertDialogTitle, groupName).toString(),
                                description = languageService.getFormattedString(R.string.group_delete_alertDialogMessage) + "\n\n" + languageService.getFormattedString(R.string.alert_dialog_this_action_cannot_be_undone),
                                primaryAction = TMODialogAction(languageService.getFormattedString(R.string.cta_delete), {
                                    // Here the delete event is sent before the flag is cleared. In
                                    // the leave version below the order is reversed. Either way,
                                    // both steps run in the same click callback, before any
                                    // recomposition.
                                    onEvent(GroupsSettingsEvents.deleteGroupButtonPressed)
                                    showDeleteGroupAlertDialog = false

                                }, null),
                                onDismissRequest = {
                                    showDeleteGroupAlertDialog = false
                                },
                                secondaryAction = TMODialogAction(languageService.getFormattedString(R.string.cancel), {
                                    showDeleteGroupAlertDialog = false
                                }, null)
                            )
                        } else {
                            // The leave version differs from the admin version in one more way.
                            // Its cancel button also reports onLeaveDialogCancelButtonPressed,
                            // while the admin cancel button only closes the dialog.
                            TWPrimaryDialog(
                                title = languageService?.getTranslationWithArgs(R.string.arg_leave_group_alertDialogTitle, groupName).toString(),
                                description = languageService.getFormattedString(R.string.group_leave_alertDialogMessage) + "\n\n" + languageService.getFormattedString(R.string.alert_dialog_this_action_cannot_be_undone),
                                primaryAction = TMODialogAction(languageService.getFormattedString(R.string.cta_leave), {
                                    // Closing first and then sending onLeaveGroupButtonPressed
                                    // means the dialog is already marked hidden when the handler
                                    // runs. If the handler changes uiState at once, the next
                                    // composition finds the flag already false.
                                    showDeleteGroupAlertDialog = false

                                    onEvent(GroupsSettingsEvents.onLeaveGroupButtonPressed)
                                }, null),
                                onDismissRequest = {
                                    showDeleteGroupAlertDialog = false
                                },
                                secondaryAction = TMODialogAction(languageService.getFormattedString(R.string.cancel), {
                                    showDeleteGroupAlertDialog = false
                                    // Only the leave path's cancel is reported. Dismissing the
                                    // same dialog by tapping outside or pressing back sends
                                    // nothing.
                                    onEvent(GroupsSettingsEvents.onLeaveDialogCancelButtonPressed)

                                }, null)
                            )
                        }

                    }
                    // Holds the sections that every member sees, followed by the admin-only
                    // section. It stacks them from the top, and the outer Column pushes the delete
                    // or leave row away from it.
                    Column(
                        modifier = Modifier,
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top
                    ) {
                        // The same spacing value, iconSpacing, is used here as a vertical gap
                        // above the section heading and below as the horizontal gap between icons
                        // and labels.
                        Spacer(modifier = Modifier.height(twValues.literals.iconSpacing))
                        TWText(
                            text = languageService.getFormattedString(R.string.privacy_settings_who_can_see_your_location),
                            modifier = Modifier
                                .padding(
                                    start = twValues.paddings.large,
                                    top = twValues.paddings.large,
                                    end = twValues.paddings.large
                                )
                                .semanticModifier(testTag = "textView_whoCanSeeYou"),
                            style = getBodyTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary),
                        )

                        // The private-mode card is shown to every member, admin or not. The side
                        // padding on the card matches the heading above, so the two line up.
                        TWCard(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                    start = twValues.paddings.large,
                                    top = twValues.paddings.small,
                                    end = twValues.paddings.large
                                )
                        ) {
                            // The Row uses fillMaxWidth, so the weighted Spacer below can take the
                            // leftover width and push the switch to the end edge.
                            Row(
                                modifier = Modifier
                                    .padding(
                                        start = twValues.paddings.large,
                                        top = twValues.paddings.small,
                                        end = twValues.paddings.large
                                    )
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // contentDescription is null because the label next to it already
                                // names the setting. The test tag still lets UI tests find the
                                // icon.
                                Icon(
                                    painter = painterResource(id = com.meldalio.tworld.R.drawable.baseline_ghost_24),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(24.dp)
                                        .semanticModifier(testTag = "imageView_privateMode")
                                )
                                Spacer(modifier = Modifier.width(twValues.literals.iconSpacing))
                                // The label is aligned to the vertical centre in the same way as
                                // the icon and the switch, so the three stay level when the text
                                // wraps or the font size changes.
                                TWText(
                                    text = languageService.getFormattedString(R.string.group_privacy_private_mode),
                                    style = getHintTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary),
                                    modifier = Modifier
                                        .semanticModifier(testTag = "textView_privateMode")
                                        .align(Alignment.CenterVertically),
                                )
                                // The weight takes all width not used by the icon, the gap and the
                                // label. The switch is therefore always at the end of the row,
                                // whatever the label's length.
                                Spacer(modifier = Modifier.weight(1f))
                                val isEnabled = true
                                // The switch is controlled entirely by uiState. Toggling it sends
                                // onPrivateModeToggle with the requested value but does not flip
                                // it locally, so the switch shows the new position only once
                                // uiState.fetchPrivateMode reports it. If the handler rejects the
                                // change, the switch stays where it was.
                                TWSwitch(
                                    isChecked = uiState.fetchPrivateMode,
                                    modifier = Modifier.semanticModifier(testTag = "toggle_privateMode"),
                                    isEnabled = isEnabled,
                                    onCheckedChange = { enabled ->
                                        onEvent(GroupsSettingsEvents.onPrivateModeToggle(enabled))
                                    }
                                )
                            }
                            // The font size is set to 12.sp on top of the caption style, so the
                            // size stays fixed even if the caption style changes. The larger
                            // xxxLarge side padding sets this description in from the row above.
                            TWText(
                                text = languageService.getFormattedString(R.string.group_settings_private_mode_description),
                                style = getCaptionTextStyle().copy(
                                    color = LocalTWTheme.current.currentColours.text.secondary,
                                    fontSize = 12.sp
                                ),
                                modifier = Modifier
                                    .padding(
                                        start = twValues.paddings.xxxLarge,
                                        end = twValues.paddings.xxxLarge,
                                        bottom = twValues.paddings.default
                                    )
                                    .semanticModifier(testTag = "textView_hideYourLocation"),

                                )
                        }


                        // Everything in this block is composed only for admins. Non-admins never
                        // get the manage or edit rows, so they cannot send those navigation events
                        // from this screen.
                        if (isAdmin) {
                            Spacer(modifier = Modifier.height(twValues.literals.iconSpacing))
                            TWText(
                                text = languageService.getFormattedString(R.string.group_admin_settings),
                                modifier = Modifier
                                    .padding(
                                        start = twValues.paddings.large,
                                        top = twValues.paddings.large,
                                        end = twValues.paddings.large
                                    )
                                    .semanticModifier(testTag = "textView_groupAdminSettings"),
                                style = getBodyTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary)
                            )

                            // The two admin rows share one card and are separated by the divider
                            // below. Each row only sends a navigation event and opens no dialog
                            // itself.
                            TWCard(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(
                                        start = twValues.paddings.large,
                                        top = twValues.paddings.small,
                                        end = twValues.paddings.large
                                    )
                            ) {

                                // Manage Member Row
                                Row(
                                    modifier = Modifier
                                        .padding(
                                            start = twValues.paddings.medium,
                                            top = twValues.paddings.small,
                                            end = twValues.paddings.medium,
                                            bottom = twValues.paddings.small
                                        )
                                        .fillMaxWidth()
                                        .semanticModifier(
                                            contentDescription = languageService.getFormattedString(R.string.cta_manage_member),
                                            role = Role.Button
                                        )
                                        .clickable(
                                            onClickLabel = languageService.getFormattedString(R.string.cta_manage_member),
                                            onClick = {
                                                onEvent(GroupsSettingsEvents.openManageMemberScreen)
                                            }

                                        ),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {

                                    // The icon has no content description because the whole row
                                    // already carries the semantic label and the button role. If
                                    // each part were labelled as well, screen readers would read
                                    // it twice.
                                    Icon(
                                        painter = painterResource(id = R.drawable.icon_manage_member_23x63),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(24.dp)
                                            .semanticModifier(testTag = "imageview_icon")
                                    )

                                    Spacer(modifier = Modifier.width(twValues.literals.iconSpacing))

                                    TWText(
                                        text = languageService.getFormattedString(R.string.cta_manage_member),
                                        style = getHintTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary),
                                        modifier = Modifier
                                            .semanticModifier(testTag = "textView_manageMembers")
                                            .align(Alignment.CenterVertically)
                                    )

                                    Spacer(modifier = Modifier.weight(1f)) // Pushes icon to end

                                    Icon(
                                        painter = painterResource(id = com.meldalio.tworld.R.drawable.ic_arrow_right_24),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(24.dp)
                                            .semanticModifier(testTag = "imageView_arrowManageMembers")
                                    )
                                }


                                // The divider's start and end padding match the rows' medium side
                                // padding, so it lines up with the row content and does not run to
                                // the card edges.
                                TWDivider(
                                    modifier = Modifier.padding(vertical = twValues.paddings.medium),
                                    optionalPaddingStart = twValues.paddings.medium,
                                    optionalPaddingEnd = twValues.paddings.medium
                                )
                                // Edit Group Row
                                Row(
                                    modifier = Modifier
                                        .padding(
                                            start = twValues.paddings.medium,
                                            top = twValues.paddings.small,
                                            end = twValues.paddings.medium,
                                            bottom = twValues.paddings.small
                                        )
                                        .fillMaxWidth()
                                        .semanticModifier(
                                            contentDescription = languageService.getFormattedString(R.string.cta_edit_group),
                                            role = Role.Button
                                        )
                                        .clickable(
                                            onClickLabel = languageService.getFormattedString(R.string.cta_edit_group),
                                            onClick = {
                                                onEvent(GroupsSettingsEvents.openEditGroupNameScreen)
                                            }
                                        ),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Same layout as the manage row: a leading icon, a gap, a
                                    // label, a spacer that takes the remaining width and a
                                    // trailing arrow. Only the text, icons, test tags and the
                                    // event differ.
                                    Icon(
                                        painter = painterResource(id = com.meldalio.tworld.R.drawable.ic_edit_24),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(24.dp)
                                            .semanticModifier(testTag = "imageView_icon")
                                    )

                                    Spacer(modifier = Modifier.width(twValues.literals.iconSpacing))

                                    TWText(
                                        text = languageService.getFormattedString(R.string.cta_edit_group),
                                        style = getHintTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary),
                                        modifier = Modifier
                                            .semanticModifier(testTag = "textView_editGroupName")
                                            .align(Alignment.CenterVertically),
                                    )

                                    Spacer(modifier = Modifier.weight(1f)) // Pushes icon to end

                                    Icon(
                                        painter = painterResource(id = com.meldalio.tworld.R.drawable.ic_arrow_right_24),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(24.dp)
                                            .semanticModifier(testTag = "imageView_arrowEditGroupName")
                                    )
                                }
                            }
                        }

                    }
                    // delete group row
                    val semanticTextDescription = if (isAdmin) languageService.getFormattedString(R.string.cta_delete_group)
                    else languageService.getFormattedString(R.string.cta_leave_group)

                    // This row exists in both roles. Its label, icon and event argument all come
                    // from isAdmin. On tap it first reports openDialogDeleteORLeave with the admin
                    // flag and then opens the local confirmation dialog, so the handler learns
                    // which dialog is being shown. weight(1f, fill = false) lets the row take up
                    // to the remaining height without being forced to fill it.
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f, fill = false)
                            .padding(horizontal = twValues.paddings.large, vertical = twValues.paddings.default)
                            .semanticModifier(contentDescription = semanticTextDescription, role = Role.Button)
                            .clickable(
                                onClickLabel = semanticTextDescription,
                                onClick = {
                                    onEvent(GroupsSettingsEvents.openDialogDeleteORLeave(isAdmin))
                                    showDeleteGroupAlertDialog = true
                                },
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A vertical stack with the icon above its text, both centred within the
                        // row.
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The icon resource and its test tag switch with isAdmin, so tests can
                            // tell the delete version from the leave version. The text below keeps
                            // one tag for both versions.
                            Icon(
                                painter = painterResource(
                                    id = if (isAdmin) R.drawable.baseline_delete_24 else R.drawable.ic_leave_group_24
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .semanticModifier(
                                        testTag = if (isAdmin) "imageView_deleteicon" else "imageView_leaveicon"
                                    )
                                    .size(24.dp)
                                    .align(Alignment.CenterHorizontally),
                                tint = LocalTWTheme.current.currentColours.icons.primary
                            )
                            // The text matches semanticTextDescription, so the visible label and
                            // the label read by screen readers always agree. The alert title
                            // colour marks it as an action that cannot be undone.
                            TWText(
                                text = if (isAdmin) languageService.getFormattedString(R.string.cta_delete_group)
                                else languageService.getFormattedString(R.string.cta_leave_group),
                                style = getCaptionTextStyle().copy(color = LocalTWTheme.current.currentColours.alertMessage.titleColor),
                                modifier = Modifier
                                    .padding(vertical = twValues.paddings.small)
                                    .semanticModifier(testTag = "textView_deleteLeaveGroup")
                            )
                        }
                    }
                }
            }
        }
        // The spinner is outside the scaffold but inside the Box, so it is centred over the whole
        // screen, app bar included. It is drawn on top and does not stop the content below from
        // receiving taps.
        if (uiState.loading) {
            // Its colour comes from the current theme's main primary colour, read at composition
            // time, so it follows theme changes like the rest of the screen.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = LocalTWTheme.current.currentColours.primary.main
            )
        }
    }
}
