/*
 * Renders a screen where the user picks which children a contact is assigned to, gives each picked
 * child a nickname for that contact, and then saves and sends an invite. The screen reads
 * everything from an AssignedKidsForContactScreenState and sends every user action to the view
 * model as an AssignedChildToContactEvent, so state changes come back only through a new uiState.
 * Each row is drawn by KidListViewForAssignContact, which draws its avatar through ShowKidImage
 * and reports checkbox and nickname changes to the screen through a callback. When the state asks
 * for it, the screen also opens an SMS app and shows a bottom sheet that explains nicknames.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import com.meldalio.tworld.connect.contacts.event.AssignedChildToContactEvent
import com.meldalio.tworld.connect.contacts.state.AssignedKidsForContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AssignedKidsForContactViewModel
import com.meldalio.tworld.connect.map.createInitialsBitmap
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.AssignedChildrenToContact
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWIconButton
import com.meldalio.tworld.reusables.buttons.TWIconButtonType
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.utils.AppUtils as CoreAppUtils

/**
 * Entry composable for the screen. The uiState must come from the same view model that receives
 * the events, because each event is expected to produce the next state that is passed back in
 * here.
 */
@Composable
fun AssignedChildToContactScreen(
    uiState: AssignedKidsForContactScreenState,
    viewModel: AssignedKidsForContactViewModel,
    argument: Bundle?
) {
    // The constant key makes this effect run once when the screen enters composition, not on every
    // recomposition. The arguments are sent before the page-view analytic, so the view model can
    // load the contact's data first.
    LaunchedEffect(true) {
        viewModel.onEvent(AssignedChildToContactEvent.GetArguments(argument))
        viewModel.onEvent(
            AssignedChildToContactEvent.OnAnalyticEvent(
                "Assign Child To Contact",
                mapOf(
                    Pair(
                        "action",
                        "Screen"
                    ),
                    Pair(
                        "label",
                        "Assign Child"
                    ),
                    Pair(
                        "sub_category",
                        "Add New Contact"
                    ),
                    Pair(
                        "page_view",
                        "1"
                    )
                )
            )
        )
    }

    // Theme colours, spacing values and the language service are read once here and captured by
    // the lambdas below, which keeps every string and colour following the current locale and
    // theme.
    val colors = LocalTWTheme.current.currentColours
    val values = LocalTWValues.current
    val localLanguageService = LocalLanguageService.current

    TWScaffold(modifier = Modifier.fillMaxSize(),
        topBar = {
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    optionalLeadingContent = {
                        TWIconButton(
                            iconButtonType = TWIconButtonType.IconButton,
                            iconId = R.drawable.ic_back,
                            onClickAction = {
                                viewModel.onEvent(AssignedChildToContactEvent.NavigateBack)
                                viewModel.onEvent(
                                    AssignedChildToContactEvent.OnAnalyticEvent(
                                        "Child Assignment Back",
                                        mapOf(
                                            Pair(
                                                "action",
                                                "Button Click"
                                            ),
                                            Pair(
                                                "label",
                                                "Back"
                                            ),
                                            Pair(
                                                "click_to_action",
                                                "1"
                                            )
                                        )
                                    )
                                )
                            }
                        )
                    },
                    optionalTrailingContent = {
                        TWText(
                            text = getFormattedString(
                                localLanguageService,
                                R.string.screen_add_new_contact_cancel
                            ),
                            style = getButtonTextStyle(),
                            color = colors.primary.main,
                            modifier = Modifier.clickable {
                                // The cancel text does the same as the back button: it navigates
                                // back first and then logs its own analytic event with label
                                // Cancel instead of Back.
                                viewModel.onEvent(AssignedChildToContactEvent.NavigateBack)
                                viewModel.onEvent(
                                    AssignedChildToContactEvent.OnAnalyticEvent(
                                        "Child Assignment Cancel",
                                        mapOf(
                                            Pair(
                                                "action",
                                                "Button Click"
                                            ),
                                            Pair(
                                                "label",
                                                "Cancel"
                                            ),
                                            Pair(
                                                "click_to_action",
                                                "1"
                                            )
                                        )
                                    )
                                )
                            }.semanticModifier(
                                testTag = "button_cancel"
                            )
                        )
                    }
                ), false
            )

        },
        content = {
            Column(
                modifier = Modifier
                    .background(color = colors.screenBackground.surfaceColor, shape = RectangleShape),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The weight lets this inner column take all height that the Save and Invite
                // button below does not need, so the button stays pinned to the bottom while the
                // list scrolls inside.
                Column(
                    modifier = Modifier
                        .padding(
                            start = values.paddings.large,
                            top = values.paddings.large,
                            end = values.paddings.large
                        )
                        .weight(1f, fill = true),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The progress indicator is drawn on top of the content rather than in place
                    // of it, so the text and list below are still composed while loading.
                    if (uiState.isLoading) {
                        TWFullPageProgressIndicator()
                    }
                    // The SMS app is opened from an effect rather than directly during
                    // composition, so it is not relaunched on each recomposition. It runs once
                    // each time openSmsApp turns true and enters composition, and again only if
                    // the flag goes false and then true once more.
                    if (uiState.openSmsApp) {
                        // The context is captured during composition because LocalContext.current
                        // cannot be read inside the effect's coroutine.
                        val smsContext = LocalContext.current
                        LaunchedEffect(true) {
                            AppUtils.sendSms(
                                context = smsContext,
                                number = uiState.smsNumber,
                                smsBody = uiState.smsBodyMessage
                            )
                        }
                    }
                    // Gives the explanatory bullet text shown above the hyperlink line.
                    TWText(
                        text = getFormattedString(
                            localLanguageService,
                            R.string.screen_assigned_child_bullet
                        ),
                        style = getBodyTextStyle(),
                        color = colors.text.primary,
                    )
                    // Small spacers between the text blocks keep the gaps consistent with the
                    // theme's padding values.
                    Spacer(modifier = Modifier.height(values.paddings.small))
                    // Draws the first string with the second string marked as an underlined link.
                    // The trailing lambda runs when the link is tapped and asks the view model to
                    // open the nickname info sheet.
                    twHyperlinkText(
                        fullText = getFormattedString(
                            localLanguageService,
                            R.string.screen_assigned_child_watch_list_hyperlink_first_part
                        ),
                        linkText = getFormattedString(
                            localLanguageService,
                            R.string.screen_assigned_child_watch_list_hyperlink_second_part
                        ),
                        highlightTextColor = colors.text.link,
                        highlightTextStyle = TextDecoration.Underline
                    ) {
                        // Opening the sheet is only a state request: the sheet appears once the
                        // view model sets isContactNicknameBottomSheetOpen in the next uiState.
                        viewModel.onEvent(AssignedChildToContactEvent.ShowContactNicknameBottomSheet(true))
                    }

                    // The whole sheet branch, including its analytic effect, is composed only
                    // while the flag is true. The effect therefore fires once per opening, and
                    // again only after the sheet has been closed and opened again.
                    if (uiState.isContactNicknameBottomSheetOpen) {
                        // Logs the modal-load analytic once for each opening of the nickname
                        // sheet.
                        LaunchedEffect(true) {
                        viewModel.onEvent(
                            AssignedChildToContactEvent.OnAnalyticEvent(
                                "Contact Nickname Description",
                                mapOf(
                                    Pair(
                                        "action",
                                        "Popup"
                                    ),
                                    Pair(
                                        "label",
                                        "Contact Nickname"
                                    ),
                                    Pair(
                                        "screen_name",
                                        "Contact Nickname"
                                    ),
                                    Pair(
                                        "modal_load",
                                        "1"
                                    ),
                                    Pair(
                                        "modal_name",
                                        "Contact Nickname"
                                    )
                                )
                            )
                        )
                        }
                        // isOpen is hard-coded to true because this call is composed only while
                        // the flag is set. Dismissing sends ShowContactNicknameBottomSheet(false),
                        // which takes the branch out of composition.
                        ContactNickNameInfoBottomSheet(
                            isOpen = true,
                            handleDismissAction = {
                                viewModel.onEvent(AssignedChildToContactEvent.ShowContactNicknameBottomSheet(false))

                            }
                        )
                    }
                    // Adds space between the hyperlink text and the children list.
                    Spacer(modifier = Modifier.height(values.paddings.small))
                    // The list is lazy and sits inside the weighted column, so only visible rows
                    // are composed and the list scrolls within the space above the button.
                    LazyColumn {
                        // For each child a row is built and the last row is marked. For example,
                        // with 3 children only index 2 gives size - 1 == index, so that row draws
                        // no divider. The row callback writes the new selection and nickname into
                        // the list item at that index, then sends the same list object to the view
                        // model. The view model therefore receives items that are already changed
                        // in place.
                        itemsIndexed(uiState.assignedChildrenToContactList) { index, item ->
                            KidListViewForAssignContact(
                                kid = item,
                                isLastItem = uiState.assignedChildrenToContactList.size - 1 == index,
                                isEnable = true,
                                handleAction = { boolean, nickName ->
                                    uiState.assignedChildrenToContactList[index].isSelected = boolean
                                    uiState.assignedChildrenToContactList[index].nickname = nickName
                                    viewModel.onEvent(
                                        AssignedChildToContactEvent.OnUpdateAssignedChildrenList(
                                            uiState.assignedChildrenToContactList
                                        )
                                    )
                                }
                            )
                        }
                    }
                }
                // The primary button sits outside the weighted column, so it always shows at the
                // bottom. It is enabled only when the view model sets isSaveAndInviteEnable. A
                // click sends OnSaveAndInviteClick first and then the success analytic.
                TWPrimaryButton(
                    modifier = Modifier.fillMaxWidth()
                        .padding(
                            start = values.paddings.medium,
                            top = values.paddings.small,
                            end = values.paddings.medium,
                            bottom = values.paddings.small
                        )
                        .semanticModifier(
                            testTag = "primary_btn"
                        ),
                    text = getFormattedString(localLanguageService, R.string.btn_save_and_invite_name),
                    enabled = uiState.isSaveAndInviteEnable,
                    onClick = {
                        viewModel.onEvent(AssignedChildToContactEvent.OnSaveAndInviteClick)
                        viewModel.onEvent(
                            AssignedChildToContactEvent.OnAnalyticEvent(
                                "Child Assignment Success",
                                mapOf(
                                    Pair(
                                        "action",
                                        "Button Click"
                                    ),
                                    Pair(
                                        "label",
                                        "Save And Invite"
                                    ),
                                    Pair(
                                        "click_to_action",
                                        "1"
                                    )
                                )
                            )
                        )
                    }
                )

            }
        }
    )

}

/**
 * One selectable child row: avatar, name and checkbox, plus a nickname field while the child is
 * selected. The row writes changes straight into the kid object and also reports them through
 * handleAction with the selection flag and the nickname.
 */
@Composable
fun KidListViewForAssignContact(
    kid: AssignedChildrenToContact,
    isLastItem: Boolean,
    isEnable: Boolean,
    handleAction: (Boolean, String) -> Unit
) {
    // Row-level theme values are read here because this composable can be used outside the
    // screen's scope.
    val values = LocalTWValues.current
    val colors = LocalTWTheme.current.currentColours
    // The outer column paints the surface colour so rows and dividers match the screen background.
    Column(
        modifier = Modifier
            .background(color = colors.screenBackground.surfaceColor, shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The inner column gives each row equal padding above and below.
        Column(
            modifier = Modifier.padding(top = values.paddings.small, bottom = values.paddings.small),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The avatar, name and checkbox share one line and are centred vertically.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The avatar is drawn from the kid's URL, or from the initials of its name when no
                // URL is set.
                ShowKidImage(
                    avatarUrl = kid.avatarUrl,
                    name = kid.name
                )
                // In a Row, padding on an empty Spacer gives the horizontal gap between the avatar
                // and the name.
                Spacer(Modifier.padding(start = values.paddings.small))

                // The name takes 90% of the width left after the avatar, leaving room at the end
                // for the checkbox.
                TWText(
                    modifier = Modifier
                        .semanticModifier(contentDescription = kid.name.toString(), testTag = "textView_kidName")
                        .fillMaxWidth(0.9f)
                        .padding(top = values.literals.verticalSpacing, bottom = values.literals.verticalSpacing),
                    text = kid.name.toString(),
                    style = getHintTextStyle(),
                    color = colors.text.primary,


                    )
                // The checked state is seeded from kid.isSelected only the first time this row is
                // composed, and later changes to kid.isSelected do not reset it. Changing this
                // local state is what makes the row recompose.
                var isKidSelected by remember {
                    mutableStateOf(
                        kid.isSelected
                    )
                }
                // A change updates the local state, writes the flag into kid, and reports it
                // together with the current nickname. That nickname is not trimmed on this path,
                // unlike the text-field path.
                TWCheckBox(
                    text = "",
                    checked = isKidSelected,
                    testTag = "checkBox_assignKidToContact",
                    onCheckedChange = {
                        isKidSelected = it
                        kid.isSelected = isKidSelected
                        handleAction.invoke(isKidSelected, kid.nickname)
                    },
                    enabled = isEnable
                )
            }

            // This reads the plain property, not Compose state. It still updates on a checkbox tap
            // because kid.isSelected is written in the same handler that changes isKidSelected,
            // and that state change triggers the recomposition.
            if (kid.isSelected) {
                // Attaches a focus requester to the nickname field.
                val nickNameFocusRequester = FocusRequester()
                // Seeded from kid.nickname when the field enters composition. Unchecking removes
                // this branch and drops the remembered text, and checking again seeds it from the
                // last value written into kid.nickname.
                var nickName by remember {
                    mutableStateOf(
                        kid.nickname
                    )
                }
                // Tracks focus so the error text shows only while the user is editing, and the
                // helper text only while they are not.
                var isFocusedNickName by remember {
                    mutableStateOf(
                        false
                    )
                }
                // The nickname input. kid.nickname receives the raw text, but handleAction gets
                // the trimmed text, which the screen then writes back into the same item. For
                // example, typing "Sam " leaves the field showing "Sam " while the list item ends
                // up with "Sam".
                TWTmoTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = values.paddings.small)
                        .background(colors.screenBackground.surfaceColor)
                        .semanticModifier(testTag = "editText_watchDisplayName")
                        .focusRequester(nickNameFocusRequester)
                        .onFocusChanged { focusState ->
                            isFocusedNickName = focusState.isFocused
                        },
                    label = getFormattedString(LocalLanguageService.current, R.string.screen_assigned_child_nick_name),
                    text = nickName,
                    onChange = {
                        nickName = it
                        kid.nickname = nickName
                        handleAction.invoke(kid.isSelected, nickName.trim())
                    },
                    errorMessage = if (isFocusedNickName && kid.isSelected && nickName.trim()
                            .isEmpty()) getFormattedString(LocalLanguageService.current, R.string.required_field_error_message) else null,
                    supportingText = if (!isFocusedNickName) getFormattedString(LocalLanguageService.current, R.string.add_edit_contact_description) else null,
                    options = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    )

                )

            }
            // Adds bottom spacing for each row, whether or not a divider follows.
            Spacer(modifier = Modifier.padding(top = values.paddings.small))
            // The divider is skipped for the last row, so no line is left under the final child.
            if (!isLastItem) {
                Divider(
                    modifier = Modifier.background(color = colors.screenBackground.surfaceColor, shape = RectangleShape),
                    thickness = values.literals.divider
                )
            }
        }

    }

}


/**
 * Draws a child's circular avatar. The initials bitmap is used when the URL is empty, and the
 * network image is used otherwise.
 */
@Composable
fun ShowKidImage(avatarUrl: String?, name: String?) {
    // The avatar size and background colour both come from the theme.
    val values = LocalTWValues.current
    val colors = LocalTWTheme.current.currentColours
    // Only a non-null empty URL takes the initials path. A null URL makes the comparison false, so
    // it goes to NetworkImage with a null URL and its placeholder images.
    if (avatarUrl?.isEmpty() == true) {
        // No avatar available: draw the initials of the name instead
        Image(
            bitmap = createInitialsBitmap(
                CoreAppUtils.getInitials(name),
                LocalContext.current
            ).asImageBitmap(),
            contentDescription = name,
            modifier = Modifier.size(values.literals.avatarSize)
                .background(color = colors.avatar.background, shape = CircleShape)
                .semanticModifier(contentDescription = name, testTag = "circleImageView_kidAvatar")
        )
    } else {
        // Loads the avatar from the URL and shows it as a circle, using avatar12 while loading and
        // ic_no_avatar if loading fails.
        NetworkImage(
            modifier = Modifier.size(values.literals.avatarSize),
            imageUrl = avatarUrl,
            placeHolder = R.drawable.avatar12,
            errorPlaceholder = R.drawable.ic_no_avatar,
            alpha = 1f,
            makeCircular = true,
            contentDescription = name
        )
    }

}
