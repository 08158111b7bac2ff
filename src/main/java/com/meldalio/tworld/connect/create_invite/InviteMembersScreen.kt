/*
 * Renders the invite-members screen in Compose: a loading spinner, an optional group-limit dialog,
 * privacy and terms links, an add-new-person row, one row per contact suggestion, a call-to-action
 * label and a quick share button. State comes in through InviteMembersUIState, and user actions go
 * out as InviteMembersEvents, either through onEvent or straight to the view model. On first
 * composition the screen logs an analytics event and asks the view model to fetch suggestions for
 * the given bundle. When uiState.shareInvite is true it calls updateShareInviteFlag and then
 * AppUtils.sendSms. showGroupLimitError is composed only while showGroupLimitErrorDialog is set,
 * and its dismiss and confirm handlers clear that flag through updateState.
 */
package com.meldalio.tworld.connect.create_invite

import android.os.Bundle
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.ContactSuggestions
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButtonConnect
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonSize
import kotlinx.coroutines.launch

/**
 * Draws one suggestion row: a full-width divider, the avatar, the full name and a fixed-size
 * action button, with 16dp above and below. The button label and the event it sends come from the
 * same check on contact.role's string form, so they always agree. A role that prints as
 * INVITED_MEMBER shows resend and sends OnResendButtonClick. Any other role shows invite and sends
 * OnInviteButtonClick.
 */
@Composable
fun ContactSuggestionItem(
    contact: ContactSuggestions,
    values: TWValues,
    languageService: LanguageService?,
    uiState: InviteMembersUIState,
    onEvent: (InviteMembersEvents) -> Unit,
) {
    // Both labels are looked up on each composition, so the role check below only has to pick one
    // of two ready strings.
    val invite = languageService.getFormattedString(R.string.connect_invite)
    val resend = languageService.getFormattedString(R.string.connect_resend)

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        TWDivider(modifier = Modifier.fillMaxWidth())
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The avatar is sized from the theme's avatar icon size, and makeCircular is set, with
            // ic_contact_placeholder passed as the placeholder drawable.
            NetworkImage(
                modifier = Modifier.size(values.iconSizes.avatar),
                imageUrl = contact.iconUrl,
                placeHolder = R.drawable.ic_contact_placeholder,
                makeCircular = true,
            )
            Spacer(modifier = Modifier.width(values.margins.itemSpacing))
            // weight(1f, fill = true) gives the name all the width left after the avatar, the two
            // spacers and the 100dp button. A long name therefore shrinks within its slot instead
            // of pushing the button out of the row.
            TWText(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f, true),
                style = getBodyTextStyle(),
                text = "${contact.firstName} ${contact.lastName}"
            )
            Spacer(modifier = Modifier.width(values.margins.itemSpacing))
            // Contacts that were already invited get a resend action instead of an invite action
            TWOutlinedButtonConnect(
                text = if (contact.role.toString() == "INVITED_MEMBER") resend else invite,
                modifier = Modifier
                    .width(100.dp)
                    .height(40.dp),
                onClickAction = {
                    if (contact.role.toString() == "INVITED_MEMBER") {
                        onEvent(InviteMembersEvents.OnResendButtonClick(contact))
                    } else {
                        onEvent(InviteMembersEvents.OnInviteButtonClick(contact))
                    }
                }
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * bundle is passed as-is to FetchContactSuggestions. onEvent carries the link, invite, resend and
 * quick share clicks. Fetching, analytics, the group-limit dialog and the add-person click go
 * through viewModel directly.
 */
@Composable
fun InviteMembersScreen(
    viewModel: InviteMembersViewModel,
    uiState: InviteMembersUIState,
    bundle: Bundle?,
    onEvent: (InviteMembersEvents) -> Unit,
) {
    val context = LocalContext.current
    val palette = LocalTWTheme.current.currentColours
    val values = LocalTWValues.current
    val paddings = values.paddings
    val languageService = LocalLanguageService.current
    val privacyPolicy = languageService.getFormattedString(R.string.connect_privacy_policy)
    val termsOfUse = languageService.getFormattedString(R.string.connect_terms_of_use)
    val cta = languageService.getFormattedString(R.string.connect_invite_members_cta)
    val quickShare = languageService.getFormattedString(R.string.connect_quick_share)
    val inviteNewPerson = languageService.getFormattedString(R.string.invite_new_person)

    // Keyed on Unit, this effect runs once when the screen enters composition and does not run
    // again on recomposition. Inside one child coroutine the analytics call is made before the
    // fetch event is sent, passing the same label for all three arguments.
    LaunchedEffect(key1 = Unit) {
        this.launch {
            viewModel.trackInviteEvent("Live Group Invite", "Live Group Invite", "Live Group Invite")
            viewModel.onEvent(InviteMembersEvents.FetchContactSuggestions(bundle))
        }
    }
    // This branch runs in an effect, so it fires once each time shareInvite becomes true.
    // updateShareInviteFlag is called before the SMS is sent.
    if (uiState.shareInvite) LaunchedEffect(Unit) {
        viewModel.updateShareInviteFlag()
        // The number passed to sendSms is countryCode and msisdn from uiState.contactSuggestions,
        // joined by string concatenation with no separator. Both are read when the effect starts.
        AppUtils.sendSms(
            context,
            uiState.contactSuggestions?.countryCode + uiState.contactSuggestions?.msisdn,
            "message"
        )
    }
    // The spinner is added alongside the content and does not replace it: the surface below is
    // still composed while isLoading is true.
    if (uiState.isLoading) {
        Box(modifier = Modifier
            .fillMaxSize(1.0f)) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = palette.primary.main,
            )
        }
    }
    // The dialog is composed only while the flag is true. Setting the flag back to false removes
    // it, and turning it on again re-runs its tracking effect.
    if (uiState.showGroupLimitErrorDialog) {
        showGroupLimitError(viewModel)
    }

    TWSurface(
        modifier = Modifier
            .fillMaxSize(1.0f)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(1.0f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Half of contentPadding is used for the link row's start and top insets. For example,
            // a 16dp contentPadding gives 8dp.
            val contentPadding = paddings.contentPadding
            val itemSpacing = values.margins.itemSpacing
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = contentPadding / 2, top = contentPadding / 2)
            ) {
                Row(
                    Modifier
                        .wrapContentHeight(),
                    Arrangement.Start,
                    Alignment.Top,
                ) {
                    TWTextButton(
                        text = privacyPolicy,
                        size = TMOTertiaryButtonSize.SMALL,
                        onClick = {
                            onEvent(InviteMembersEvents.OnPrivacyPolicyClick)
                        }
                    )
                    Spacer(modifier = Modifier.width(itemSpacing))
                    TWTextButton(
                        text = termsOfUse,
                        size = TMOTertiaryButtonSize.SMALL,
                        onClick = {
                            onEvent(InviteMembersEvents.OnTermsOfUseClick)
                        }
                    )
                }
            }

            // Because padding comes before clickable in the modifier chain, the tap area sits
            // inside the contentPadding inset. row2 receives inviteNewPerson for both of its text
            // arguments.
            Box(modifier = Modifier.padding(contentPadding).clickable { InviteMembersAddClick(uiState, viewModel) }) {
                row2(values, inviteNewPerson, inviteNewPerson)
            }

            // With no suggestions in the response, no rows are drawn. Rows sit in a
            // scrolling Column rather than a lazy list, so every suggestion is composed at once.
            uiState.buildContactSuggestions().let { contactSuggestionsList ->
                contactSuggestionsList.forEach { suggestion ->
                    ContactSuggestionItem(
                        suggestion,
                        values,
                        languageService,
                        uiState,
                        onEvent
                    )
                }
            }

            // The call-to-action label shares the link row's half-padding start inset but has the
            // full contentPadding above it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = contentPadding / 2, top = contentPadding)
            ) {
                TWText(
                    modifier = Modifier,
                    style = getOverlineTextStyle(),
                    text = cta
                )
            }

            // background is applied before padding, so the surface colour also fills the
            // itemSpacing inset. The 40dp by 100dp size then applies to what remains inside that
            // inset. The overall box is therefore larger than 40 by 100 by itemSpacing on the top
            // and start.
            TWOutlinedButtonConnect(
                text = quickShare,
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(start = itemSpacing, top = itemSpacing)
                    .height(40.dp)
                    .width(100.dp),
                onClickAction = {
                    onEvent(InviteMembersEvents.OnQuickShareClick)
                }
            )
        }
    }
}

/**
 * The popup event is tracked once each time the dialog enters composition, not on every
 * recomposition while it is shown.
 */
@Composable
fun showGroupLimitError(viewModel: InviteMembersViewModel) {
    LaunchedEffect(key1 = Unit) {
        viewModel.trackInviteEvent(
            "Group Limit Reached Popup",
            "Popup",
            "Group Limit Reached"
        )
    }
    // Dismissing the dialog and pressing its right button do the same two things: they clear
    // showGroupLimitErrorDialog through updateState and log the same Go Back to Invite Members
    // event. The third positional argument is passed as an empty string, and the detail and title
    // texts are resolved from LocalLanguageService on each composition.
    TWPrimaryDialog(
        LocalLanguageService.current.getFormattedString(R.string.max_invite_count_details),
        LocalLanguageService.current.getFormattedString(
            R.string.connect_group_name_limiter,
        ),
        "",
        LocalLanguageService.current.getFormattedString(
            R.string.connect_ok
        ),
        onDismissRequest = {
            viewModel.updateState { it.copy(showGroupLimitErrorDialog = false) }
            viewModel.trackInviteEvent(
                "Group Limit Reached",
                "Go Back to Invite Members",
                "Group Limit Reached"
            )
        },
        onRightButtonClick = {
            viewModel.updateState { it.copy(showGroupLimitErrorDialog = false) }
            viewModel.trackInviteEvent(
                "Group Limit Reached",
                "Go Back to Invite Members",
                "Group Limit Reached"
            )
        },
        onLeftButtonClick = {
        // This left action tracks the remove choice and forwards OnRemoveMemberClick. Unlike
        // dismiss and confirm, it does not reset showGroupLimitErrorDialog itself.
        viewModel.trackInviteEvent(
            "Group Limit Reached",
            "Remove Members",
            "Group Limit Reached"
        )
        viewModel.onEvent(InviteMembersEvents.OnRemoveMemberClick)
        }
    )
}

/**
 * The preview composes only a surface holding a button with a fixed subtitle text. It does not
 * call InviteMembersScreen, so it needs no view model, state or bundle and renders with the
 * default LocalTWValues.
 */
@Preview(showBackground = true)
@Composable
private fun GroupMembersListPreview() {
    val values = LocalTWValues.current
    TWSurface(
        modifier = Modifier
            .fillMaxSize(1.0f)
    ) {
        Column {
            Button(onClick = {}) {
                TWText(
                    modifier = Modifier
                        .padding(values.paddings.contentPadding),
                    style = getSubtitleTextStyle(),
                    text = "Let's invite your people",
                )
            }
        }
    }
}
