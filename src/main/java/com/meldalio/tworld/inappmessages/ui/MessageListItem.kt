/*
 * Renders one in-app message as a list card that works either as a readable, expandable message
 * or, while viewModel.deleteInProgress is true, as a selectable item for deletion. The caller
 * passes expandedCardIds and selectedCardIds as State lists of message ids. Whether
 * message.messageId is in expandedCardIds drives the arrow angle, the body's multiline flag and
 * whether the CTA and legal text show. Whether it is in selectedCardIds drives the dimming overlay
 * and which checkbox image is drawn. Taps in delete mode rewrite viewModel.selectedMessageIds,
 * while the action row logs analytics and calls viewModel.readMessage with onMessageItemCallback.
 */
package com.meldalio.tworld.inappmessages.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.feature.discoverinterface.ui.theme.HomeScreenCardShadowShape
import com.meldalio.tworld.inappmessages.MessageImageVideoView
import com.meldalio.tworld.inappmessages.MessageScreenEventState
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.meldalio.tworld.inappmessages.analytics.logMessageImpression
import com.meldalio.tworld.inappmessages.analytics.logMessageListItemClick
import com.meldalio.tworld.inappmessages.analytics.logOnMessageCTAClick
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.model.common.text.Text as TmoText
import com.valsaro.core.model.models.messages.Message

import unnamed.Dimens

/**
 * Composable function to create a message list item.
 */
@Composable
fun MessageListItem(
    message: Message,
    position: Int,
    expandedCardIds: State<List<String>>,
    selectedCardIds: State<List<String>>,
    viewModel: MessageScreenViewModel,
    onMessageItemCallback: ((MessageScreenEventState) -> Unit)? = null,
    onLinkClick: ((Message, String, String, String) -> Unit)? = null,
    state: LazyListState = rememberLazyListState()
) {
    // Adapts the three-argument link callback given to MessageBodyContent into onLinkClick's
    // four-argument form. It prepends this message and turns a null actionText or link into an
    // empty string, so onLinkClick never receives null. When onLinkClick is null, link taps do
    // nothing.
    val linkHandler: (String, String?, String?) -> Unit =
        { completeText, actionText, link ->
            onLinkClick?.invoke(message, completeText, actionText.orEmpty(), link.orEmpty())
        }

    // Target angle for the arrow: an expanded card yields 180 so the down arrow points up, and a
    // collapsed card yields 0.
    val rotationDegree = if (expandedCardIds.value.contains(message.messageId)) {
        180f
    } else {
        0f
    }

    // Animates linearly toward rotationDegree over 500 ms, so an expand turns the arrow from 0 to
    // 180 degrees in half a second. The returned State is read in rotate below, so each animation
    // frame updates the icon.
    val arrowRotationDegree = animateFloatAsState(
        targetValue = rotationDegree,
        animationSpec = tween(
            durationMillis = 500,
            easing = LinearEasing
        ),
        label = "arrowRotationDegree"
    )

    val context = LocalContext.current

    // The outer semantics node does not merge children and only sets the card-level description
    // used in delete mode. Bottom padding is applied before the shadow, so the shadow is drawn on
    // the inner area and the padding leaves a gap below each card. clip = false keeps the shadow
    // from cutting off content.
    val borderMod = Modifier
        .semantics(mergeDescendants = false) {
            // In delete mode the card announces whether it can be selected or unselected
            contentDescription = if (viewModel.deleteInProgress.value) {
                // The description names the action a tap would perform: a card already selected
                // announces unselect, and any other card announces select.
                if (selectedCardIds.value.contains(message.messageId)) {
                    viewModel.languageService.getFormattedString(R.string.stringMessagesUnselectCheckbox)
                } else {
                    viewModel.languageService.getFormattedString(R.string.stringMessagesSelectCheckbox)
                }
            } else {
                "" // Empty string ensures that TalkBack reads only the contents of the card when not in deleteMode
            }
        }
        .padding(bottom = Dimens.horizontalPadding)
        .shadow(elevation = Dimens.shadowElevation, shape = HomeScreenCardShadowShape, clip = false)

    // Read once here so the overlay draw lambdas and the checkbox tint below share the same
    // colour.
    val backgroundPrimary =
        TMOTheme.colorScheme.background.primary


    // The second semantics node merges all descendants into one accessibility node, so TalkBack
    // treats the card as a single item.
    TWCard(
        modifier = borderMod
            .testTag("tag_message_card")
            .semantics(mergeDescendants = true) {}
    ) {
        // The clickable modifier is attached only while delete mode is on. Otherwise the box is
        // merely focusable, so tapping the card body does nothing outside delete mode. Children
        // stack at TopStart, which puts the checkbox images over the content's top-left corner.
        Box(
            modifier = Modifier.then(
                if (viewModel.deleteInProgress.value) {
                    Modifier.clickable {
                        // The flag is checked again because the lambda runs at tap time, not at
                        // composition time.
                        if (viewModel.deleteInProgress.value) {
                            // Toggle the selection of this message while in delete mode
                            val messageId = message.messageId
                            // Works on a copy and assigns a new list back instead of changing the
                            // stored one in place. For example, with [a, b] stored, tapping b
                            // stores [a] and tapping c stores [a, b, c]. A null messageId is never
                            // added.
                            val selectedIds = viewModel.selectedMessageIds.value.toMutableList()
                            if (selectedIds.contains(messageId)) {
                                selectedIds.remove(messageId)
                            } else if (messageId != null) {
                                selectedIds.add(messageId)
                            }
                            viewModel.selectedMessageIds.value = selectedIds
                        }
                        // Logged for every delete-mode tap, whether it selects or deselects.
                        viewModel.logMessageListItemClick(message, position)
                    }
                } else {
                    Modifier.focusable()
                }
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // Traced case by case, the content is drawn plain only when delete mode is off and the
            // card is unselected. In the other three combinations, a wash of the primary
            // background at 0.6 alpha is drawn over it.
            Column(
                modifier = if (viewModel.deleteInProgress.value && selectedCardIds.value.contains(
                        message.messageId
                    )
                    || !viewModel.deleteInProgress.value
                ) {
                    if (!selectedCardIds.value.contains(message.messageId))
                        Modifier
                    else
                        Modifier.drawWithContent {
                            // draw content which in our case button or list item
                            drawContent()
                            // draw a translucent overlay above the content
                            drawRect(
                                brush = SolidColor(backgroundPrimary.copy(alpha = 0.6f)),
                            )
                        }
                } else {
                    // drawContent runs first so the rectangle is painted on top of the content
                    // rather than under it.
                    Modifier.drawWithContent {
                        // draw content which in our case button or list item
                        drawContent()
                        // draw a translucent overlay above the content
                        drawRect(
                            brush = SolidColor(backgroundPrimary.copy(alpha = 0.6f)),
                        )
                    }
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Header block: media, then read state with creation time, then the title, where a
                // null title becomes empty text.
                Box(
                    modifier = Modifier
                        .align(alignment = Alignment.Start)
                ) {
                    Column(
                        modifier = Modifier,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        MessageImageVideoView(
                            viewModel,
                            message = message,
                            modifier = Modifier,
                            position
                        )
                        MessagesReadUnreadView(
                            viewModel.languageService,
                            message.isRead,
                            message.createdAt
                        )
                        TWTextView(
                            textModel = TmoText(value = message.title.orEmpty()),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Dimens.horizontalPadding),
                            textStyle = TMOTheme.typeScheme.headline,
                            textColor = TMOTheme.colorScheme.text.primary,
                        )
                    }
                }
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The body is rendered only when message.body is non-null. multiline is true
                    // only for an expanded card.
                    message.body?.let {

                        MessageBodyContent(
                            modifier = if (expandedCardIds.value.contains(message.messageId)) {
                                Modifier
                            } else {
                                // While collapsed, the body's semantics are replaced with an empty
                                // description, so the body's own text is not exposed to
                                // accessibility.
                                Modifier.clearAndSetSemantics {
                                    contentDescription = ""
                                }
                            },
                            text = message.body,
                            type = message.bodyType,
                            style = TMOTheme.typeScheme.body,
                            multiline = expandedCardIds.value.contains(message.messageId),
                            callback = linkHandler
                        )
                    }

                    // The CTA button and legal text exist only while the card is expanded.
                    if (expandedCardIds.value.contains(message.messageId)) {
                        // The CTA box is shown only when customCtaText is non-null, and that text
                        // becomes the button label.
                        message.customCtaText?.let {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = Dimens.horizontalPadding,
                                        vertical = Dimens.verticalPadding
                                    )
                                    .border(
                                        width = Dimens.borderWidth,
                                        color = TMOTheme.colorScheme.text.secondary
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                // A click both navigates and logs only when customCtaLocation is
                                // non-null. With a null location, the button renders but its click
                                // has no effect.
                                TMOSecondaryButton(
                                    text = it,
                                    onClick = {
                                        message.customCtaLocation?.let { deeplink ->
                                            viewModel.navigationManager.navigate(deeplink)
                                            // Logged after navigate is called, with the same
                                            // position passed to the other analytics calls.
                                            viewModel.logOnMessageCTAClick(message, position)
                                        }
                                    },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .testTag("tag_message_card")
                                )
                            }
                        }

                        // Legal text uses a fixed 11 sp size with the secondary text colour from
                        // LocalTWTheme instead of TMOTheme. It sits inside the expanded branch, so
                        // its multiline argument is always true here.
                        MessageBodyContent(
                            text = message.legalText,
                            type = message.legalType,
                            style = TextStyle(
                                color = LocalTWTheme.current.currentColours().text.secondary,
                                fontSize = 11.sp
                            ),
                            multiline = expandedCardIds.value.contains(message.messageId),
                            callback = linkHandler
                        )
                    }
                }

                //Action item text
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // This click is active in both modes, but it acts only when the card is not
                    // selected. It then logs a list-item click and an impression, and finally
                    // calls readMessage with the message id and onMessageItemCallback. The
                    // expanded state is not changed here, because it comes from the caller through
                    // expandedCardIds.
                    Row(
                        modifier = Modifier
                            .clickable {
                                if (!selectedCardIds.value.contains(
                                        message.messageId
                                    )
                                ) {
                                    viewModel.logMessageListItemClick(message, position)
                                    viewModel.logMessageImpression(
                                        message,
                                        1.0f,
                                        position,
                                        false
                                    )
                                    viewModel.readMessage(
                                        message.messageId,
                                        onMessageItemCallback
                                    )
                                }
                            }
                            .padding(Dimens.horizontalPadding),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The label follows the same expanded test as the arrow angle, so the text
                        // and the arrow direction change together.
                        val actionItemText = if (!expandedCardIds.value.contains(message.messageId)) {
                            stringResource(R.string.stringSeeMore) // this if for see more string
                        }else{
                            stringResource(R.string.stringCollapsibleClsoe) // this if for collapsable closed string
                        }
                        // A weight with fill set to true makes the label take all the leftover row
                        // width, which pushes the arrow icon to the trailing edge.
                        Text(
                            modifier = Modifier.weight(1f, true),
                            text = actionItemText,
                            color = TMOTheme.colorScheme.linkColor,
                            style = TMOTheme.typeScheme.bodyMedium
                        )
                        // Rotated by the animated value rather than by rotationDegree, so the
                        // arrow turns smoothly instead of snapping.
                        Icon(
                            imageVector = Icons.Filled.KeyboardArrowDown,
                            contentDescription = "",
                            tint = TMOTheme.colorScheme.linkColor,
                            modifier = Modifier
                                .rotate(arrowRotationDegree.value)
                        )
                    }
                }
            }

            // Checkboxes are drawn only in delete mode, after the Column, so they sit above the
            // content. The two conditions below are mutually exclusive, so exactly one image is
            // shown.
            if (viewModel.deleteInProgress.value) {
                if (!selectedCardIds.value.contains(message.messageId)) {
                    // The unchecked box is tinted with the primary background colour and given a
                    // primary-text border, and its description uses the deselect string.
                    Image(
                        painterResource(R.drawable.vector_checkbox_off),
                        contentDescription = viewModel.languageService.getFormattedString(R.string.stringMessagesCheckboxDescriptionDeselect),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(Dimens.paddingSmall)
                            .border(width = Dimens.borderWidth, color = TMOTheme.colorScheme.text.primary)
                            .testTag(tag = "unchecked"),
                        colorFilter = ColorFilter.tint(
                            backgroundPrimary
                        )
                    )
                }

                // The checked box keeps its drawable colours, with no tint or border, and its
                // description uses the select string.
                if (selectedCardIds.value.contains(message.messageId)) {
                    Image(
                        painterResource(R.drawable.vector_checkbox_on),
                        contentDescription = viewModel.languageService.getFormattedString(R.string.stringMessagesCheckboxDescriptionSelect),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(Dimens.paddingSmall)
                            .testTag(tag = "checked")
                    )
                }
            }
        }
    }
}
