/*
 * Builds the assigned-children section of the add/edit contact screen: a localized title, a
 * description whose link text opens a nickname info bottom sheet, and the sheet itself while the
 * screen state says it is open. Opening and closing both go through the view model as
 * ShowContactNicknameBottomSheet events, sent by ShowNicknameSheetAction and
 * HideNicknameSheetAction. As a result, the sheet's visibility lives only in
 * AddEditContactScreenState. The state is captured when the item is constructed, so a changed flag
 * shows up only in a newly built instance.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * The enclosing column's scope is kept so that its weight modifier can be applied from outside
 * that column's content lambda.
 */
internal class ConnectedChildrenItem(
    private val columnScope: ColumnScope,
    private val values: TWValues,
    private val localLanguageService: LanguageService,
    private val colours: TWColours,
    private val uiState: AddEditContactScreenState,
    private val addEditContactViewModel: AddEditContactViewModel,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Column(
            modifier = with(columnScope) {
                // Weight 1f makes this column take the space left in the parent column after its
                // unweighted siblings are measured.
                Modifier
                    .padding(top = values.paddings.large)
                    .weight(1f)
            },
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            content = {
                TWText(
                    text = localLanguageService.getFormattedString(R.string.connect_assigned_children_to_contact_title),
                    color = colours.text.primary,
                    textStyle = getBodyTextStyle(),
                    modifier = Modifier.semanticModifier(
                        testTag = "textView_assignContactToChild"
                    )
                )
                Spacer(modifier = Modifier.height(values.paddings.mediumLarge))
                twHyperlinkText(
                    fullText = localLanguageService.getFormattedString(R.string.connect_assigned_children_to_contact_desc),
                    linkText = localLanguageService.getFormattedString(R.string.connect_info_btn),
                    highlightTextColor = colours.text.link,
                    highlightTextStyle = TextDecoration.Underline,
                    modifier = Modifier.semanticModifier(
                        testTag = "textView_assignContactToChild_desc"
                    ),
                    handleAction = ShowNicknameSheetAction(addEditContactViewModel),
                )

                if (uiState.isContactNicknameBottomSheetOpen) {
                    // The sheet is shown with a fixed true flag. Dismissing it sends the hide
                    // event, which clears isContactNicknameBottomSheetOpen and removes the sheet
                    // on the next composition.
                    ContactNickNameInfoBottomSheet(
                        true,
                        HideNicknameSheetAction(addEditContactViewModel)
                    )
                }
                Spacer(modifier = Modifier.height(values.paddings.mediumLarge))
            })
    }
}
