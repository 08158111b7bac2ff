/*
 * Builds one list row in Compose: an optional leading decoration, a label, body paragraphs and a
 * trailing action area inside a ConstraintLayout, optionally followed by a full-width divider.
 * TMOListItemContent creates the constraint references and bundles them with the callbacks into
 * CommonListItemParams. It then picks a ListItemWith… function by decoration type. Each of those
 * constrains its decoration to decorationRef and calls ListItemTextAndAction, which places the
 * label, body, action box and, when a link callback exists, a transparent touch target. The action
 * box's measured height is kept in state and sizes that touch target.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.media.contentDescription
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.media.paymentIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerOrientation
import com.valsaro.core.designsystem.view.divider.TMODividerStyle
import com.valsaro.core.designsystem.view.link.TMOInlineLinkText

/**
 * No annotations are added, so ListItemParagraphText shows these strings through plain Text rather
 * than link text.
 */
val freeStuffWeekText = buildAnnotatedString { append("Get free stuff every week") }
val freeStuffMonthText = buildAnnotatedString { append("Get free stuff every month") }

/**
 * Places a 24dp icon tinted with the primary icon colour at the layout's start, with its top level
 * with the label's top. It then hands the rest of the row to ListItemTextAndAction. The `!!`
 * requires a decoration reference, which TMOListItemContent always supplies before dispatching
 * here.
 */
@Composable
internal fun ConstraintLayoutScope.ListItemWithIconDecoration(
    label: String,
    body: List<AnnotatedString>,
    decoration: TMOIcon,
    params: CommonListItemParams,
    interactionSource: MutableInteractionSource,
    decorationContentDescription: String?,
) {
    Icon(
        painter = decoration.iconPainter(),
        contentDescription = decorationContentDescription,
        modifier = Modifier
            .size(24.dp)
            .constrainAs(params.decorationRef!!) {
                start.linkTo(parent.start)
                // Pinning to the label's top keeps the icon beside the first text line even when
                // body paragraphs make the row taller.
                top.linkTo(params.labelRef.top)
            },
        tint = TMOTheme.colorScheme.icon.primary
    )
    ListItemTextAndAction(
        label,
        body,
        params,
        interactionSource,
        params.centeredVertically
    )
}

/**
 * Places a 70dp image at the layout's start. TMOListItemContent sets centeredVertically only for
 * this decoration type, so ListItemTextAndAction also centres the action and packs label and body
 * into a vertical chain.
 */
@Composable
internal fun ConstraintLayoutScope.ListItemWithImageDecoration(
    label: String,
    body: List<AnnotatedString>,
    decoration: TMOListItemDecoration.Image,
    params: CommonListItemParams,
    interactionSource: MutableInteractionSource
) {
    Image(
        painter = decoration.painter,
        contentDescription = decoration.contentDescription,
        modifier = Modifier
            .size(70.dp)
            .constrainAs(params.decorationRef!!) {
                start.linkTo(parent.start)
                // With no body paragraphs, the label is the only text, so the image is centred on
                // it; with a body, the image hangs from the label's top instead.
                if (body.isEmpty()) {
                    centerVerticallyTo(params.labelRef)
                } else {
                    top.linkTo(params.labelRef.top)
                }
            }
    )
    ListItemTextAndAction(
        label,
        body,
        params,
        interactionSource,
        params.centeredVertically
    )
}

/**
 * Shows the app image at 54dp with a 1dp primary-colour border whose rounded corners are 10
 * percent of the size. The image is top-aligned with the label, like the icon variant.
 */
@Composable
internal fun ConstraintLayoutScope.ListItemWithAppDecoration(
    label: String,
    body: List<AnnotatedString>,
    decoration: TMOListItemDecoration.App,
    params: CommonListItemParams,
    interactionSource: MutableInteractionSource,
) {
    Image(painter = decoration.painter, contentDescription = decoration.contentDescription,
        modifier = Modifier
            .size(54.dp)
            .constrainAs(params.decorationRef!!) {
                start.linkTo(parent.start)
                top.linkTo(params.labelRef.top)
            }
            .border(
                width = 1.dp,
                color = TMOTheme.colorScheme.border.primary,
                shape = RoundedCornerShape(10)
            )
            .drawBehind {
            }
    )
    ListItemTextAndAction(
        label,
        body,
        params,
        interactionSource,
        params.centeredVertically
    )
}

/**
 * Shows the payment icon in a 40x24dp box at the layout's start, top-aligned with the label. The
 * painter and content description both come from the icon value.
 */
@Composable
internal fun ConstraintLayoutScope.ListItemWithPaymentIconDecoration(
    label: String,
    body: List<AnnotatedString>,
    icon: TMOPaymentIcon,
    params: CommonListItemParams,
    interactionSource: MutableInteractionSource,
) {
    Image(painter = paymentIconPainter(icon), contentDescription = icon.contentDescription(),
        modifier = Modifier
            .size(width = 40.dp, height = 24.dp)
            .constrainAs(params.decorationRef!!) {
                start.linkTo(parent.start)
                top.linkTo(params.labelRef.top)
            }
    )
    ListItemTextAndAction(
        label,
        body,
        params,
        interactionSource,
        params.centeredVertically
    )
}

/**
 * A null decoration reference makes ListItemTextAndAction link the label's start to the parent's
 * start, so the text takes the full width left of the action box.
 */
@Composable
internal fun ConstraintLayoutScope.ListItemWithNoDecoration(
    label: String,
    body: List<AnnotatedString>,
    params: CommonListItemParams,
    interactionSource: MutableInteractionSource
) {
    // Same parameters, but without a decoration reference
    ListItemTextAndAction(
        label,
        body,
        params.copy(decorationRef = null),
        interactionSource,
        params.centeredVertically
    )
}

/**
 * Lays out the text and trailing area for every decoration variant. The label and body share
 * horizontal bounds, from the decoration's end (or the parent's start) to the action box's start.
 * The action box is always laid out, even when empty, because the text's end constraints depend on
 * it.
 */
@Composable
internal fun ConstraintLayoutScope.ListItemTextAndAction(
    label: String,
    body: List<AnnotatedString>,
    params: CommonListItemParams,
    interactionSource: MutableInteractionSource,
    centeredVertically: Boolean
) {
    // Starts at 0dp and is rewritten after each layout from the action box's size. Until the first
    // measurement, the touch target gets only its 48dp minimum; the state write then recomposes it
    // with the real height.
    val actionSpaceHeight = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // Barrier at whichever of label or body ends farther right; the touch target starts here so it
    // covers the gap from the text to the parent's end.
    val textEndBarrier = createEndBarrier(params.labelRef, params.bodyRef)
    val onActionClick = params.onLinkClick
    // The action counts as present only when there is a click callback; action content without
    // onLinkClick leaves hasAction false.
    val hasAction = onActionClick != null
    Text(
        text = label,
        modifier = Modifier.constrainAs(params.labelRef) {
            top.linkTo(parent.top)
            start.linkTo(params.decorationRef?.end ?: parent.start)
            end.linkTo(params.actionRef.start)
            // fillToConstraints sizes the label to the gap between its links, so long labels wrap
            // instead of running under the action box.
            width = Dimension.fillToConstraints
        },
        color = TMOTheme.colorScheme.text.primary,
        style = TMOTheme.typeScheme.label
    )

    Column(
        modifier = Modifier
            .constrainAs(params.bodyRef) {
                top.linkTo(params.labelRef.bottom)
                start.linkTo(params.labelRef.start)
                end.linkTo(params.actionRef.start)
                width = Dimension.fillToConstraints
            }
            .padding(top = if (body.isNotEmpty()) 3.dp else 0.dp)
    ) {
        if (body.isNotEmpty()) {
            // Each AnnotatedString becomes its own paragraph, stacked in list order, all sharing
            // the body link callback.
            body.forEach { paragraph ->
                ListItemParagraphText(paragraph, Modifier, params.onBodyLinkClick)
            }
        }
    }

    Box(
        modifier = Modifier
            .constrainAs(params.actionRef) {
                end.linkTo(parent.end)
                // With an action, or with an image decoration, the action content is centered on the whole
                // item. Otherwise it lines up with the top of the label.
                if (hasAction || centeredVertically) {
                    centerVerticallyTo(parent)
                } else {
                    top.linkTo(params.labelRef.top)
                }
            }
            .onGloballyPositioned { coordinates ->
                actionSpaceHeight.value = with(density) { coordinates.size.height.toDp() }
            }
            .then(if (hasAction) Modifier.fillMaxWidth(0.25f) else Modifier),
        contentAlignment = if (hasAction) Alignment.Center else Alignment.CenterEnd
    ) {
        // With no action content the box stays empty, but it still anchors the text's end and the touch
        // target's vertical center.
        params.actionContent?.invoke()
    }

    // The touch target is laid out over the action area rather than inside it, so clicks there
    // reach onLinkClick whether or not actionContent draws anything.
    val clickableRef = params.clickableLinkRef
    // The touch target exists only when both a clickable reference and an action are given. Action
    // content alone gets no click handling.
    if (clickableRef != null && onActionClick != null) {
        // Touch target for the action, at least 48dp high
        Box(
            modifier = Modifier
                .fillMaxWidth(0.25f)
                .height(max(actionSpaceHeight.value, 48.dp))
                .constrainAs(clickableRef) {
                    // The height is the larger of the measured action height and 48dp; for
                    // example, a 30dp action gives a 48dp target and a 60dp action gives a 60dp
                    // target, centred on the action box.
                    start.linkTo(textEndBarrier)
                    end.linkTo(parent.end)
                    centerVerticallyTo(params.actionRef)
                }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = true,
                    onClickLabel = params.linkClickLabel,
                    role = Role.Button,
                    onClick = onActionClick
                )
                .spaceKeyClickModifier(true, interactionSource) {
                    // The Space key handler calls the same callback as a tap, so keyboard and
                    // touch activation behave alike.
                    onActionClick()
                }
                .semantics(mergeDescendants = false) {
                    // The description is set only when one is given; otherwise no
                    // contentDescription is added here.
                    params.linkContentDescription?.let { contentDescription = it }
                }
        ) {
        }
    }

    if (centeredVertically) {
        // A packed chain moves label and body together as one block, centred in the layout's
        // height, instead of leaving the label pinned to the top.
        createVerticalChain(params.labelRef, params.bodyRef, chainStyle = ChainStyle.Packed)
    }
}

/**
 * Chooses the renderer by checking for any string annotation across the whole text. None found,
 * including for an empty string whose range is 0..0, gives a plain Text; otherwise
 * TMOInlineLinkText receives the link callback. Both paths use the paragraph style with the
 * secondary text colour.
 */
@Composable
fun ListItemParagraphText(
    content: AnnotatedString,
    modifier: Modifier = Modifier,
    onLinkClick: ((String) -> Unit)? = null
) {
    // Plain text when the paragraph carries no annotations
    if (content.getStringAnnotations(0, content.length).isEmpty()) {
        Text(
            text = content,
            modifier = modifier,
            style = TMOTheme.typeScheme.paragraph.copy(color = TMOTheme.colorScheme.text.secondary)
        )
    } else {
        TMOInlineLinkText(
            text = content,
            modifier = modifier,
            style = TMOTheme.typeScheme.paragraph.copy(color = TMOTheme.colorScheme.text.secondary),
            onLinkClick = onLinkClick
        )
    }
}

/**
 * Public entry point for a list row. Its outer Column merges descendant semantics, so
 * accessibility services treat the whole row, including the divider, as one node.
 */
@Composable
fun TMOListItemContent(
    label: String,
    modifier: Modifier = Modifier,
    body: List<AnnotatedString> = emptyList(),
    decoration: TMOListItemDecoration? = null,
    onBodyLinkClick: ((String) -> Unit)? = null,
    onLinkClick: (() -> Unit)? = null,
    linkContentDescription: String? = null,
    linkClickLabel: String? = null,
    hasDivider: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    actionContent: @Composable (() -> Unit)? = null,
) {
    // A caller-supplied source lets outside code observe the touch target's presses; otherwise one
    // is remembered so it survives recomposition.
    val itemInteractionSource = interactionSource ?: remember { MutableInteractionSource() }
    Column(
        modifier = modifier.semantics(mergeDescendants = true) {}
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = TMOTheme.spacingScheme.medium)
        ) {
            // All five references are always created; the decoration reference is later dropped
            // for undecorated rows and the clickable one when there is no link callback.
            val (labelRef, bodyRef, decorationRef, actionRef, clickableRef) = createRefs()
            // The clickable reference is left null without onLinkClick, which suppresses the touch
            // target. centeredVertically is true only for an Image decoration.
            val params = CommonListItemParams(
                labelRef,
                bodyRef,
                decorationRef,
                actionRef,
                if (onLinkClick == null) null else clickableRef,
                onBodyLinkClick,
                onLinkClick,
                linkContentDescription,
                linkClickLabel,
                decoration is TMOListItemDecoration.Image,
                actionContent
            )
            // The else branch handles a null decoration, along with any decoration type not
            // matched above, by rendering text and action only.
            when (decoration) {
                is TMOListItemDecoration.Icon -> ListItemWithIconDecoration(
                    label,
                    body,
                    decoration.icon,
                    params = params,
                    interactionSource = itemInteractionSource,
                    decorationContentDescription = decoration.contentDescription
                )
                is TMOListItemDecoration.App -> ListItemWithAppDecoration(
                    label,
                    body,
                    decoration,
                    params = params,
                    interactionSource = itemInteractionSource
                )
                is TMOListItemDecoration.Image -> ListItemWithImageDecoration(
                    label,
                    body,
                    decoration,
                    params = params,
                    interactionSource = itemInteractionSource
                )
                is TMOListItemDecoration.PaymentIcon -> ListItemWithPaymentIconDecoration(
                    label,
                    body,
                    decoration.paymentIcon,
                    params = params,
                    interactionSource = itemInteractionSource
                )
                else -> ListItemWithNoDecoration(
                    label,
                    body,
                    params = params,
                    interactionSource = itemInteractionSource
                )
            }
        }
        // The divider sits below the ConstraintLayout, outside its vertical padding, and spans the
        // full width.
        if (hasDivider) {
            TMODivider(
                Modifier.fillMaxWidth(),
                style = TMODividerStyle.DEFAULT,
                orientation = TMODividerOrientation.HORIZONTAL
            )
        }
    }
}
