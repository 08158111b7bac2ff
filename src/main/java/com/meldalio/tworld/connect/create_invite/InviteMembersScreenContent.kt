/*
 * Draws the invite-members screen from an InviteMembersUIState: a centred title bar, a button to
 * invite a new person, a scrolling list of contact suggestions and a done button, plus a progress
 * spinner while loading. The invite and done buttons send their events straight to
 * viewModel.onEvent. Taps on list items go out through the onEvent callback instead, so the caller
 * decides how those are handled. Colours, paddings, corner radii and text styles all come from the
 * passed colours, padding and values objects.
 */
package com.meldalio.tworld.connect.create_invite

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.Padding
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
fun InviteMembersScreenContent(
    colours: TWColours,
    padding: Padding,
    uiState: InviteMembersUIState,
    values: TWValues,
    labelInvitePeople: String,
    btnDoneForNow: String,
    viewModel: InviteMembersViewModel,
    cdAddMember: String,
    labelInviteANewPerson: String,
    languageService: LanguageService,
    onEvent: (InviteMembersEvents) -> Unit,
){
    // The outer column fills the screen and stacks its children top to bottom, so the loading box
    // at the end sits below the content column rather than over it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colours.background.screen)
    ) {
        TWTopAppBar(
            configuration = TWAppBarConfiguration(
                title = 
                { 
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = labelInvitePeople,
                        textAlign = TextAlign.Center,
                        style = values.typography.h3.copy(fontWeight = FontWeight.Bold)
                    )
                    
                }
            )
        )

        Spacer(modifier = Modifier
            .height(16.dp)
        )

        // Weight 1 gives this column the height left over after the app bar, the spacer and, when
        // shown, the loading box, so the done button stays on screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(
                    start = padding.xLarge,
                    end = padding.xLarge,
                    bottom = padding.xLarge
                )
        ) {

            Button(
                modifier = Modifier
                    .fillMaxWidth()
                              .padding(vertical = padding.small),
                onClick = { viewModel.onEvent(InviteMembersEvents.OnInviteNewPersonClick) },
                colors = ButtonDefaults
                    .buttonColors(
                        containerColor = colours.card.background,
                    ),
                shape = RoundedCornerShape(
                    values.cards.cornerRadius
                ),
                contentPadding = PaddingValues(padding.large),
                content = {
                    Row {
                        // The icon's accessible label, cdAddMember, is applied through the
                        // semantics modifier rather than through the contentDescription argument.
                        Icon(
                            modifier = Modifier.semantics { contentDescription = cdAddMember },
                            painter = painterResource(
                                id = R.drawable.ic_add_personal_data,
                            ),
                            contentDescription = ""
                        )

                        Spacer(modifier = Modifier.width(16.dp))

                        // A single line with an ellipsis keeps a long label from making the button
                        // taller.
                        Text(
                            text = labelInviteANewPerson,
                            maxLines = 1,
                            style = values
                                .typography
                                .p,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            )

            Spacer(modifier = Modifier
                .height(16.dp))

            // Weight 1 with fill set to true makes the list take all the space between the invite
            // button and the done button. This pins the done button to the bottom, and only the
            // list scrolls.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, true)
            ) {
                // buildContactSuggestions builds a new list on every call, here once for the count
                // and again for each visible item. The index still lines up because every call
                // reads the same uiState and gives the same order.
                items(uiState.buildContactSuggestions().size) { index ->
                
                    InviteMembersListItemCard(
                        contact = uiState.buildContactSuggestions()[index],
                        values = values,
                        languageService = languageService) { contactSuggestion ->
                        onEvent(InviteMembersEvents.OnListItemClick(contactSuggestion))
                    }
                }
            }
            // Tagged button_done through semanticModifier, and its bottom padding keeps it off the
            // lower edge of the content column.
            TWPrimaryButton(
                modifier = Modifier
                    .semanticModifier(tag = "button_done")
                    .fillMaxWidth()
                    .padding(bottom = padding.large),
                text = btnDoneForNow,
                onClick = { viewModel.onEvent(InviteMembersEvents.OnDoneForNowClick) }
            )
        }

        // While isLoading is true, a full-width strip with a centred spinner is added below the
        // content, which stays visible and can still be tapped.
        if(uiState.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                CircularProgressIndicator(
                    color = colours.primary.main,
                    modifier = Modifier.align(
                        Alignment.Center))
            }
        }
    }
}
