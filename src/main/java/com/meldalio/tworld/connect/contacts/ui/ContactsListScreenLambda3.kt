package com.meldalio.tworld.connect.contacts.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import apptentive.com.android.util.b
import com.meldalio.tworld.connect.contacts.event.ContactEvent
import com.meldalio.tworld.connect.contacts.state.ContactListScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.ContactListViewModel
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.contactsFloatAddBtn
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.permission.requestPermissions

/**
 * Composable body of the contacts list screen. It emits a full-size Box holding the loading
 * indicator and the list, then a full-size Column holding the add button and the dialogs. Every
 * startReplaceableGroup must be matched by an endReplaceableGroup in reverse order, or the slot
 * table is corrupted.
 */
internal class ContactsListScreenLambda3(
    private val colours: TWColours,
    private val uiState: ContactListScreenState,
    private val handleAction: Function1<ContactEvent, Unit>,
    private val context: Context,
    private val values: TWValues,
    private val localLanguageService: LanguageService,
    private val requiredPermissions: List<String>,
    private val contactListViewModel: ContactListViewModel
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When the changed flags report no change and the composer may skip, the earlier output is
        // reused and all groups below are bypassed together.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val modifier = Modifier.fillMaxSize(1.0f).background(colours.actions.background)

        // Box: full-size container holding the progress indicator and the contact list
        composer.startReplaceableGroup(733328855)
        val boxMeasurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val boxKeyHash = composer.compoundKeyHash
        val boxLocalMap = composer.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val boxContent = modifierMaterializerOf(modifier)
        // Creating layout nodes needs the UI applier; any other applier aborts through
        // invalidApplier.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // A node is created only on first insertion; on recomposition the existing node is reused
        // and only updated.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(boxMeasurePolicy, setMeasurePolicy)
        val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(boxLocalMap, setCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written to the node only on insertion or when it differs from the
        // remembered value, so unchanged hashes cost no update.
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            composer.updateRememberedValue(boxKeyHash)
            composer.apply(boxKeyHash, setCompositeKeyHash)
        }
        boxContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-579674116)
        // In a Box, later children draw on top, so the centred indicator sits beneath the list
        // while loading.
        if (uiState.loading) {
            TWCircularProgressIndicator(with(BoxScopeInstance) { Modifier.align(Alignment.Center) }, composer, 0, 0)
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1337447936)
        val contactsList = uiState.contactsList
        // The list is shown only when both contactsList and kidsList are non-null. If either is
        // null, at most the indicator is visible.
        if (contactsList != null) {
            val kidsList = uiState.kidsList
            if (kidsList != null) {
                contactList(Modifier, contactsList, kidsList, handleAction, context, values, localLanguageService, composer, 2130502)
            }
        }
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        // Closes the Box groups opened above, innermost first.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // Column: places the add button at the bottom and hosts the dialogs
        val columnModifier = Modifier.fillMaxSize(1.0f)
        val verticalArrangement = Arrangement.Bottom
        val horizontalAlignment = Alignment.CenterHorizontally
        composer.startReplaceableGroup(-483455358)
        val columnPolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer)
        composer.startReplaceableGroup(-1323940314)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocalMap = composer.currentCompositionLocalMap
        val columnContent = modifierMaterializerOf(columnModifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            // Reuses the same ComposeUiNode constructor as the Box.
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(columnLocalMap, setCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            composer.updateRememberedValue(columnKeyHash)
            composer.apply(columnKeyHash, setCompositeKeyHash)
        }
        columnContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        // With Arrangement.Bottom and CenterHorizontally, the button sits bottom-centre. The click
        // is forwarded to the view model through ContactsListScreenLambda322.
        contactsFloatAddBtn(
            Modifier.semanticModifier(testTag = "fab_add_contact").padding(values.dimensions.fabPadding),
            0L,
            0L,
            0.0f,
            composableLambda(composer, -237921972, true, ContactsListScreenLambda321(localLanguageService)),
            null,
            null,
            ContactsListScreenLambda322(contactListViewModel),
            composer,
            24576,
            110
        )
        composer.startReplaceableGroup(-579672414)
        // The permission request is composed only while the flag is set. Its result goes to the
        // view model through ContactsListScreenLambda323.
        if (uiState.isPhoneContactPermissionDialogRequested) {
            requestPermissions(requiredPermissions, ContactsListScreenLambda323(contactListViewModel), composer, 6)
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1337444031)
        if (uiState.showDeleteContactDialog) {
            // This analytics event is sent from composition rather than from a click, whenever the
            // dialog is composed and countText is GUARDIAN.
            if (b(contactListViewModel.countText) && contactListViewModel.countText == "GUARDIAN") {
                contactListViewModel.onEvent(
                    ContactEvent.OnAnalyticsEvent(
                        "Delete Guardian Contact Pending Confirmation",
                        hashMapOf(
                            Pair("action", "Popup"),
                            Pair("label", "Delete Guardian Contact Confirmation"),
                            Pair("screen_name", "Contacts"),
                            Pair("modal_load", "1"),
                            Pair("modal_name", "Delete Guardian Contact Confirmation")
                        )
                    )
                )
            }
            ShowDeleteContatConfirmationDialog(contactListViewModel.countText, object : Function1<String, Unit> {
                override fun invoke(callback: String) {
                    // The returned label is matched against localized strings from the same
                    // LanguageService. The first one deletes the contact, the second only closes
                    // the dialog, and any other string does nothing.
                    if (callback == getFormattedString(localLanguageService, 2132020043)) {
                        // The delete uses uiState.deleteContactId captured in this lambda and is
                        // sent before the dialog is hidden with null, false, null.
                        contactListViewModel.onEvent(ContactEvent.OnDeleteContact(uiState.deleteContactId))
                        contactListViewModel.onEvent(ContactEvent.ShowDeleteContactDialog(null, false, null))
                        // Guardian analytics fire only when countText is non-empty and equals
                        // GUARDIAN.
                        if (contactListViewModel.countText.length > 0 && contactListViewModel.countText == "GUARDIAN") {
                            contactListViewModel.onEvent(
                                ContactEvent.OnAnalyticsEvent(
                                    "Delete Guardian Contact Confirmed",
                                    hashMapOf(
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
                    } else if (callback == getFormattedString(localLanguageService, 2132020023)) {
                        contactListViewModel.onEvent(ContactEvent.ShowDeleteContactDialog(null, false, null))
                        if (contactListViewModel.countText.length > 0 && contactListViewModel.countText == "GUARDIAN") {
                            contactListViewModel.onEvent(
                                ContactEvent.OnAnalyticsEvent(
                                    "Delete Guardian Contact Cancel",
                                    hashMapOf(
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
            }, composer, 0)
        }
        // Closes the Column groups in the reverse order they were opened.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
