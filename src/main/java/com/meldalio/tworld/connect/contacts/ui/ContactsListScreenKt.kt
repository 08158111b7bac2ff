/*
 * Renders the contacts screen in Compose: a scaffold with a top bar, a loading indicator, a lazy
 * list of contacts, an add button, a contacts permission request and a delete confirmation dialog.
 * Screen data flows down from ContactListScreenState, and user actions flow up as ContactEvent
 * values, either through handleAction or through contactListViewModel.onEvent. Non-admin rows are
 * wrapped in a swipe box whose revealed end action calls onDelete. ContactList remembers which
 * swipe box was last reported open and closes it when another row opens or the list scrolls. Each
 * row shows an avatar, the name, an emergency star, the permission level text and a compact group
 * of assigned-children avatars.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.contacts.state.ContactListScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.ContactListViewModel
import com.meldalio.tworld.connect.widget.SwipeBox
import com.meldalio.tworld.connect.contacts.event.ContactEvent
import com.meldalio.tworld.reusables.buttons.TWFloatingActionButton
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.permission.requestPermissions
import com.meldalio.tworld.connect.widget.SwipeDirection
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.ContactLevel
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.KidsContactDetail
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.captionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.titleTextStyle
import com.meldalio.tworld.reusables.utils.automationTag
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.utils.AppUtils
import kotlinx.coroutines.launch

/**
 * Draws the given avatar entries at half the avatar size inside an OverlappingRow with factor 0.8,
 * then a "+N" text when overflowCount is positive. Because the text is the last child, the custom
 * layout gives it its full width while the avatars before it overlap. For example, two 20px
 * avatars and a 15px text give a row 16 + 16 + 15 = 47px wide.
 */
@Composable
fun AssignedChildrenView(kidsImages: List<String>, overflowCount: Int, values: TWValues) {

    // remember is keyed on the list, so a recomposition with a different list shows the new list.
    val assignedChildrenAvatarUrls = remember(kidsImages) {
        kidsImages
    }

    OverlappingRow(
        overlapFactor = 0.8f,
        remainingCount = overflowCount
    ) {

        // Entries can be a kid's initials rather than a URL when ManageAssignedChildren found no
        // avatar, and they are passed to NetworkImage unchanged as imageUrl.
        assignedChildrenAvatarUrls.forEach { avatarUrl ->
            NetworkImage(
                modifier = Modifier.size(values.literals.avatarSize / 2),
                imageUrl = avatarUrl,
                placeHolder = R.drawable.ic_smart_no_kids,
                makeCircular = true
            )
        }
        // The text is composed under the same condition (overflowCount > 0) that makes
        // OverlappingRow switch to the custom overlapping layout.
        if (overflowCount > 0) {
            TMText(text = "+$overflowCount")
        }

    }
}

/**
 * Top-level screen composable that only reads uiState and sends events, so every visible change
 * has to come back through a new uiState. It requires LocalLanguageService to provide a non-null
 * value, because the !! throws otherwise.
 */
@Composable
fun ContactsListScreen(
    uiState: ContactListScreenState,
    handleAction: (ContactEvent) -> Unit,
    contactListViewModel: ContactListViewModel,
    bundle: Bundle?
) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours
    val context = LocalContext.current
    val languageService = LocalLanguageService.current!!
    // Both read and write contacts permissions are requested together whenever the permission flag
    // is set.
    val keysList = listOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS
    )

    // The constant key makes the load run once when the screen enters composition. It does not run
    // again on recomposition, only if the screen leaves composition and comes back.
    LaunchedEffect(true) {
        loadContactsListData(contactListViewModel, bundle)
    }

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            ContactsListTopBar(handleAction, values, languageService)
        },
        content = {
            // Box: the progress indicator and the contact list
            Box(modifier = Modifier.fillMaxSize().background(colours.actions.background)) {
                // The indicator and the list are tested independently, so both can be drawn at
                // once. The Box draws later children on top, so the list would cover the
                // indicator.
                if (uiState.loading) {
                    TWCircularProgressIndicator(Modifier.align(Alignment.Center))
                }
                // The list is shown only when both the contact list and the kid list are loaded.
                val contactsList = uiState.contactDetailList
                // Copying the state properties into locals lets the null checks smart-cast them to
                // non-null lists for ContactList.
                if (contactsList != null) {
                    val kidsList = uiState.kidList
                    if (kidsList != null) {
                        ContactList(Modifier, contactsList, kidsList, handleAction, context, values, languageService)
                    }
                }
            }
            // Column: places the add button at the bottom and hosts the dialogs
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The Column fills the content area with bottom arrangement, so the button sits at
                // the bottom centre. The test tag "fab_add_contact" identifies it.
                TWFloatingActionButton(
                    modifier = Modifier.semanticModifier(testTag = "fab_add_contact").padding(values.dimensions.fabPadding),
                    content = { ContactsListAddIcon(languageService) },
                    action = ContactsListAddClick(contactListViewModel)
                )
                // The permission request is composed only while the flag is set.
                if (uiState.isPhoneContactPermissionDialogRequested) {
                    // The result is routed to a ContactsListPermissionCallback built on the same
                    // view model.
                    requestPermissions(keysList, ContactsListPermissionCallback(contactListViewModel))
                }
                if (uiState.showDeleteContactDialog) {
                    // countText is read from the view model on each recomposition of this block.
                    // The literal "GUARDIAN" is the only value that enables the analytics events
                    // below.
                    val countText = contactListViewModel.getCountText()
                    // This analytics event is sent once when the dialog enters composition and
                    // countText is GUARDIAN, rather than from a click.
                    LaunchedEffect(countText) {
                        if (countText == "GUARDIAN") {
                            contactListViewModel.onEvent(
                                ContactEvent.OnAnalyticsEvent(
                                    eventAction = "Delete Guardian Contact Pending Confirmation",
                                    attributeMap = hashMapOf(
                                        Pair("action", "Popup"),
                                        Pair("label", "Delete Guardian Contact Confirmation"),
                                        Pair("screen_name", "Contacts"),
                                        Pair("modal_load", "1"),
                                        Pair("modal_name", "Delete Guardian Contact Confirmation")
                                    )
                                )
                            )
                        }
                    }
                    // A label that matches neither the confirm nor the cancel string sends no
                    // event and leaves the dialog open.
                    ShowDeleteContactConfirmationDialog(countText) { callback ->
                        // The returned label is matched against the dialog's localized button
                        // labels. Confirm deletes the contact, cancel only closes the dialog.
                        if (callback == languageService.getFormattedString(com.meldalio.tworld.connect.contacts.ui.R.string.dialog_button_confirm_kt)) {
                            // The delete uses uiState.deleteContactId and is sent before the dialog
                            // is hidden with null, false, null.
                            contactListViewModel.onEvent(ContactEvent.OnDeleteContact(uiState.deleteContactId))
                            contactListViewModel.onEvent(ContactEvent.ShowDeleteContactDialog(null, false, null))
                            // The confirmation analytics event is sent only for guardian contacts,
                            // after the delete and hide events.
                            if (countText == "GUARDIAN") {
                                contactListViewModel.onEvent(
                                    ContactEvent.OnAnalyticsEvent(
                                        eventAction = "Delete Guardian Contact Confirmed",
                                        attributeMap = hashMapOf(
                                            Pair("action", "Button Click"),
                                            Pair("label", "Delete"),
                                            Pair("screen_name", "Contacts"),
                                            Pair("sub_category", "Add New Contact"),
                                            Pair("click_to_action", "1"),
                                            Pair("modal_name", "Delete Guardian Contact Confirmation")
                                        )
                                    )
                                )
                            }
                        } else if (callback == languageService.getFormattedString(com.meldalio.tworld.connect.contacts.ui.R.string.dialog_button_cancel_kt)) {
                            // Cancel only hides the dialog, and no delete event is sent.
                            contactListViewModel.onEvent(ContactEvent.ShowDeleteContactDialog(null, false, null))
                            if (countText == "GUARDIAN") {
                                contactListViewModel.onEvent(
                                    ContactEvent.OnAnalyticsEvent(
                                        eventAction = "Delete Guardian Contact Cancel",
                                        attributeMap = hashMapOf(
                                            Pair("action", "Button Click"),
                                            Pair("label", "Cancel"),
                                            Pair("screen_name", "Contacts"),
                                            Pair("click_to_action", "1"),
                                            Pair("modal_name", "Delete Guardian Contact Confirmation")
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    )

}

/**
 * Looks up each assigned child in kidsList by id and collects at most three avatar entries. A
 * kid's avatarUrl is used when present, and otherwise its initials. If the id is not found, the
 * kid is null and getInitials receives a null name. Worked cases: 1, 2 or 3 children give that
 * many entries with a count of 0, while 5 children give 2 entries and a count of 3. With no
 * children, nothing is composed.
 */
@Composable
fun ManageAssignedChildren(contact: KidsContactDetail, kidsList: List<Kid>, values: TWValues) {
    // remember is keyed on the contact's assignedChildren, so a later change is picked up.
    val assignedChildren = remember(contact.assignedChildren) {
        contact.assignedChildren
    }
    // The count stays 0 for up to three children, so OverlappingRow uses its plain Row path.
    var remainingCount = 0
    if (assignedChildren.isNotEmpty()) {
        val avatarUrls = ArrayList<String>()
        // Each lookup is a linear scan of kidsList.
        val firstKid = kidsList.find { it.id == assignedChildren[0].id }
        avatarUrls.add(firstKid?.avatarUrl ?: AppUtils.getInitials(firstKid?.name))
        if (assignedChildren.size > 1) {
            val secondKid = kidsList.find { it.id == assignedChildren[1].id }
            avatarUrls.add(secondKid?.avatarUrl ?: AppUtils.getInitials(secondKid?.name))
        }
        if (assignedChildren.size == 3) {
            val thirdKid = kidsList.find { it.id == assignedChildren[2].id }
            avatarUrls.add(thirdKid?.avatarUrl ?: AppUtils.getInitials(thirdKid?.name))
        } else if (assignedChildren.size > 3) {
            // Two avatars are shown, the rest is shown as a count
            remainingCount = assignedChildren.size - 2
        }
        AssignedChildrenView(avatarUrls, remainingCount, values)
    }
}

/**
 * Picks one of two layouts. When remainingCount is positive, the custom measure policy overlaps
 * children by overlapFactor. Otherwise a plain Row with -10dp spacing is used and overlapFactor is
 * ignored.
 */
@Composable
fun OverlappingRow(
    modifier: Modifier = Modifier,
    overlapFactor: Float = 0.5f,
    remainingCount: Int,
    content: @Composable () -> Unit
) {
    if (remainingCount > 0) {
        Layout(
            content = content,
            modifier = modifier,
            measurePolicy = overlappingRowMeasurePolicy(overlapFactor)
        )
    } else {
        Row(horizontalArrangement = Arrangement.spacedBy((-10).dp)) {
            content()
        }
    }
}

// Places the children side by side, each one shifted by overlapFactor of the previous one's width
private fun overlappingRowMeasurePolicy(overlapFactor: Float) = MeasurePolicy { measurables, constraints ->
    val placeables = measurables.map { measurable -> measurable.measure(constraints) }
    // The row is as tall as its tallest child, and 0 tall when there are no children.
    val height = placeables.maxOfOrNull { it.height } ?: 0
    // Every child except the last contributes its width times overlapFactor, truncated to an int,
    // and the last contributes its full width. For example, widths 40, 40 and 30 at factor 0.8
    // give 32 + 32 + 30 = 94.
    val width = placeables.dropLast(1).sumOf { (it.width * overlapFactor).toInt() } +
        (placeables.lastOrNull()?.width ?: 0)
    layout(width, height) {
        // x advances by the same truncated product used in the width sum, so the last child's
        // right edge lands exactly on the measured width: 0, 32, 64 in the example. placeRelative
        // mirrors the positions in right-to-left layouts.
        var xPosition = 0
        placeables.forEach { placeable ->
            placeable.placeRelative(xPosition, 0)
            xPosition += (placeable.width * overlapFactor).toInt()
        }
    }
}

/**
 * Wraps one contact row in a SwipeBox that swipes from end to start to reveal a delete area. The
 * swipe state starts at 0 and is remembered per resetKey, so a new resetKey gives a fresh state at
 * 0. Non-zero settled values are reported through onSwipeStateChange, which lets the parent keep
 * at most one row open.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeBoxWithContent(
    contact: KidsContactDetail,
    kidsList: List<Kid>,
    handleAction: (ContactEvent) -> Unit,
    onDelete: (String) -> Unit = SwipeBoxWithContentLambda1,
    resetKey: Int = 0,
    onSwipeStateChange: (SwipeableState<Int>) -> Unit = {}
) {
    val values = LocalTWValues.current
    val context = LocalContext.current
    val languageService = LocalLanguageService.current!!
    val coroutineScope = rememberCoroutineScope()
    val swipeableState = remember(resetKey) {
        SwipeableState(0)
    }
    // Only the spacer inside the action uses this width. The revealed area passed as
    // endContentWidth is always swipeActionWidth.
    val actionWidth = if (contact.hasAnUnclaimedInvite) {
        LocalTWValues.current.literals.swipeActionWidth
    } else {
        LocalTWValues.current.literals.swipeActionCompactWidth
    }
    SwipeBox(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        state = swipeableState,
        direction = SwipeDirection.EndToStart,
        endContentWidth = LocalTWValues.current.literals.swipeActionWidth,
        endContent = { _, _ ->
            SwipeContent(
                onClick = {
                    coroutineScope.launch {
                        // onDelete receives the contact's id and runs inside a coroutine launched
                        // from the composable's remembered scope.
                        onDelete(contact.id)
                    }
                }
            ) {
                Spacer(modifier = Modifier.width(actionWidth))
            }
        },
        content = { _, _, _ ->
            LaunchedEffect(swipeableState.currentValue) {
                // The effect restarts each time the settled value changes. Only non-zero values
                // are reported, so a row returning to 0 is not reported, and the parent keeps its
                // reference to that row.
                if (swipeableState.currentValue != 0) {
                    onSwipeStateChange(swipeableState)
                }
            }
            ContactsListView(contact, kidsList, handleAction, context, values, languageService)
        }
    )
}

/**
 * Declared on RowScope so the box can take a weight in the SwipeBox's row. It fills the height
 * minus a bottom padding, is drawn in backgroundColor (red by default) and calls onClick when
 * tapped.
 */
@Composable
fun RowScope.SwipeContent(
    backgroundColor: Color = Color.Red,
    weight: Float = 1f,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(bottom = LocalTWValues.current.literals.swipeContentBottomPadding)
            .weight(1f, true)
            .background(backgroundColor)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContactList(
    modifier: Modifier,
    contacts: List<KidsContactDetail>,
    kidsList: List<Kid>,
    handleAction: (ContactEvent) -> Unit,
    context: Context,
    values: TWValues,
    languageService: LanguageService
) {
    Column(
        modifier = modifier.padding(top = values.padding.medium, bottom = values.padding.large)
    ) {
        // Holds the swipe state last reported as open. It is set when a row opens and is never
        // reset to null here.
        var openSwipeableState by remember { mutableStateOf<SwipeableState<Int>?>(null) }
        val coroutineScope = rememberCoroutineScope()
        // Closes the open swipe box as soon as the list is scrolled
        val nestedScrollConnection = remember {
            object : NestedScrollConnection {
                /**
                 * Runs before the list consumes each scroll delta and animates the tracked row
                 * back to 0. Returning Offset.Zero consumes none of the delta, so the list still
                 * scrolls normally.
                 */
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    openSwipeableState?.let { state ->
                        coroutineScope.launch { state.animateTo(0) }
                    }
                    return Offset.Zero
                }
            }
        }
        LazyColumn(modifier = Modifier.nestedScroll(nestedScrollConnection)) {
            // Admin contacts are drawn without a swipe box, so they cannot be swiped to delete.
            // return@items ends only this item's lambda.
            items(contacts) { contact ->
                if (contact.isAdminContact()) {
                    ContactsListView(contact, kidsList, handleAction, context, values, languageService)
                    return@items
                }
                SwipeBoxWithContent(
                    contact = contact,
                    kidsList = kidsList,
                    handleAction = handleAction,
                    onDelete = ContactListCancelAction(handleAction, contact),
                    onSwipeStateChange = { swipeableState ->
                        if (openSwipeableState != swipeableState) {
                            // When a different row reports open, the previously tracked row is
                            // animated back to 0 before the new state is recorded.
                            openSwipeableState?.let { state ->
                                coroutineScope.launch { state.animateTo(0) }
                            }
                        }
                        openSwipeableState = swipeableState
                    }
                )
            }
        }
    }
}

/**
 * Lays out one contact row: avatar, name, optional emergency star, permission level text, the
 * assigned children at the end, an optional unlinked icon, and a divider.
 */
@Composable
fun ContactsListView(
    contact: KidsContactDetail,
    kidsList: List<Kid>,
    handleAction: (ContactEvent) -> Unit,
    context: Context,
    values: TWValues,
    languageService: LanguageService
) {

    // remember is keyed on the contact's avatar URL, so the slot follows the current contact.
    val avatarUrl = remember(contact.avatarUrl) {
        contact.avatarUrl
    }


    // The whole row is clickable, and the handler is built from handleAction and this contact.
    Column(
        modifier = Modifier.clickable(onClick = ContactsListViewLambda1(handleAction, contact))
    ) {

        Column(
            modifier = Modifier.padding(
                start = values.padding.medium,
                top = values.padding.small,
                end = values.padding.medium
            )
        ) {

            // SpaceBetween pushes the assigned-children avatars to the end edge, away from the
            // avatar and name group.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                Row(horizontalArrangement = Arrangement.SpaceAround) {
                    NetworkImage(
                        modifier = Modifier.size(values.literals.avatarSize),
                        imageUrl = avatarUrl,
                        placeHolder = R.drawable.ic_smart_no_kids,
                        makeCircular = true
                    )

                    Spacer(modifier = Modifier.width(values.literals.itemSpacing))

                    Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                        // The name is held to contactNameWidth and to one line, and longer names
                        // are cut with an ellipsis.
                        TMText(
                            text = contact.name,
                            modifier = Modifier
                                .automationTag(id = "textView_contactName")
                                .width(values.literals.contactNameWidth),
                            style = titleTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )

                        Row {
                            if (contact.isEmergencyContact) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_star),
                                    contentDescription = languageService.getFormattedString(R.string.cd_contact_emergency_contact),
                                    modifier = Modifier
                                        .automationTag(id = "imageView_emergency_contact_icon")
                                        .padding(top = values.literals.iconTopPadding),
                                    colorFilter = ColorFilter.tint(LocalTWTheme.current.currentColours.text.primary),
                                )
                                Spacer(modifier = Modifier.width(values.literals.iconSpacing))
                            }

                            // ADMIN and GUARDIAN show their level text. Any other level, including
                            // a null permissionLevel, maps to "", which still composes an empty
                            // text.
                            val contactType = when (contact.permissionLevel) {
                                ContactLevel.ADMIN -> contact.permissionLevel?.text
                                ContactLevel.GUARDIAN -> contact.permissionLevel?.text
                                else -> ""
                            }
                            // This check only skips the text when an ADMIN or GUARDIAN level has
                            // null text.
                            if (contactType != null) {
                                TMText(
                                    text = contactType,
                                    modifier = Modifier.automationTag(id = "textView_contactType"),
                                    style = captionTextStyle().copy(color = LocalTWTheme.current.currentColours.text.secondary)
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.width(values.literals.iconSpacing))
                ManageAssignedChildren(contact, kidsList, values)
            }
        }

        // The unlinked icon appears only for contacts with an unclaimed invite. Its own clickable
        // sits inside the row's clickable, so a tap on the icon goes to the handler built with
        // kidsList and context rather than to the row's handler.
        if (contact.hasAnUnclaimedInvite) {
            Image(
                painter = painterResource(id = R.drawable.ic_unlinked),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(end = LocalTWValues.current.padding.medium)
                    .clickable(onClick = ContactsListViewLambda22(handleAction, contact, kidsList, context)),
                colorFilter = ColorFilter.tint(LocalTWTheme.current.currentColours.text.primary),
            )
        }

        // Each row ends with spacing and a themed divider inset by dividerHorizontalPadding.
        Spacer(modifier = Modifier.height(values.literals.itemSpacing))
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = values.literals.dividerHorizontalPadding),
            thickness = LocalTWValues.current.literals.dividerThickness,
            color = LocalTWTheme.current.currentColours.divider.primary
        )

    }
}
