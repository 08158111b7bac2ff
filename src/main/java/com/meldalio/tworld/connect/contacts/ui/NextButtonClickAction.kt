/*
 * Handles a tap on the add-contact proceed button. When the captured screen state marks the button
 * as enabled, it navigates to the child selection screen and then logs an analytics event.
 * Otherwise it asks the view model to highlight the required fields, and it scrolls the form back
 * to the top when the name or avatar is missing.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.foundation.lazy.LazyListState
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.contacts.ContactTypeValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NextButtonClickAction(
    private val uiState: AddEditContactScreenState,
    private val addEditContactViewModel: AddEditContactViewModel,
    private val localLanguageService: LanguageService,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
) : Function0<Unit> {
    override fun invoke() {
        if (uiState.isNextButtonEnabled) {
            addEditContactViewModel.onEvent(AddEditContactEvent.NavigateToSelectKidsForContactScreen)
            //Add New Contact Detail Proceed track
            addEditContactViewModel.run {
                // The contact_type attribute is a localized label. A contactType of exactly
                // "BASIC" maps to the friend text, and every other value maps to the guardian
                // text, so the recorded value depends on the current language.
                onEvent(
                    AddEditContactEvent.OnAnalyticEvent(
                        eventAction = "Add New Contact Detail Proceed",
                        attributeMap = hashMapOf(
                            "action" to "Button Click",
                            "label" to "Next",
                            "sub_category" to "Add New Contact",
                            "contact_type" to if (this@NextButtonClickAction.uiState.contactType == "BASIC") localLanguageService.getFormattedString(
                                ContactTypeValues.FRIEND.res
                            ) else localLanguageService.getFormattedString(ContactTypeValues.GUARDIAN.res),
                            "emergency_contact" to if (this@NextButtonClickAction.uiState.isEmergencyContact) "enable" else "disable",
                            "click_to_action" to "1",
                            "profile_pic_type" to tempText
                        )
                    )
                )
            }
        } else {
            addEditContactViewModel.onEvent(AddEditContactEvent.OnHighlightRequireFields)
            // Scrolling suspends, so it runs in the supplied coroutine scope rather than in this
            // non-suspending callback.
            coroutineScope.launch {
                scrollToFirstItemIfNameMissing(uiState, listState)
            }
        }
    }
}
