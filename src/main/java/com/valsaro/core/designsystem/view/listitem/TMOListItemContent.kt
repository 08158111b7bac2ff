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

import com.valsaro.core.designsystem.extensions.tmoComposedClickable
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.media.contentDescription
import com.valsaro.core.designsystem.media.painter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerOrientation
import com.valsaro.core.designsystem.view.divider.TMODividerStyle
import com.valsaro.core.designsystem.view.link.TMOInlineLink

/**
 * Both are single-span strings with no annotations, so ListItemParagraphText shows them as plain
 * Text, not as inline links.
 */
val freeStuffWeekText = buildAnnotatedString { append("Get free stuff every week") }
val freeStuffMonthText = buildAnnotatedString { append("Get free stuff every month") }

@Composable
fun ConstraintLayoutScope.ListItemWithIconDecoration(
    label: String,
    paragraphs: List<AnnotatedString>,
    icon: TMOIcon,
    params: CommonListItemParams,
    interactionSource: MutableInteractionSource? = null,
    contentDescription: String? = null,
) {
    // A 24dp icon pinned to the top of the label, so it stays on the first line when the label
    // wraps.
    Icon(
        painter = icon.painter(),
        contentDescription = contentDescription,
        modifier = Modifier
            .size(24.dp)
            .constrainAs(params.decorationRef!!) {
                start.linkTo(parent.start)
                top.linkTo(params.labelRef.top)
            },
        tint = TMOTheme.colorScheme.icon.primary
    )
    ListItemTextAndAction(
        label,
        paragraphs,
        params,
        interactionSource
    )
}

@Composable
fun ConstraintLayoutScope.ListItemWithImageDecoration(
    label: String,
    paragraphs: List<AnnotatedString>,
    decoration: TMOListItemDecoration.Image,
    params: CommonListItemParams,
    interactionSource: MutableInteractionSource? = null
) {
    Image(
        painter = decoration.painter,
        contentDescription = decoration.contentDescription,
        modifier = Modifier
            .size(70.dp)
            .constrainAs(params.decorationRef!!) {
                start.linkTo(parent.start)
                if (paragraphs.isEmpty()) {
                    // With no paragraphs the image centers on the label line. With paragraphs it
                    // lines up with the top of the label.
                    centerVerticallyTo(params.labelRef)
                } else {
                    top.linkTo(params.labelRef.top)
                }
            }
    )
    ListItemTextAndAction(
        label,
        paragraphs,
        params,
        interactionSource,
        useSmallActionSpace = true
    )
}

@Composable
fun ConstraintLayoutScope.ListItemWithAppDecoration(
    label: String,
    paragraphs: List<AnnotatedString>,
    decoration: TMOListItemDecoration.App,
    params: CommonListItemParams,
    interactionSource: MutableInteractionSource? = null,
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
        paragraphs,
        params,
        interactionSource
    )
}

@Composable
fun ConstraintLayoutScope.ListItemWithPaymentIconDecoration(
    label: String,
    paragraphs: List<AnnotatedString>,
    icon: TMOPaymentIcon,
    params: CommonListItemParams,
    interactionSource: MutableInteractionSource? = null,
) {
    Image(painter = icon.painter(), contentDescription = icon.contentDescription(),
        modifier = Modifier
            .size(width = 40.dp, height = 24.dp)
            .constrainAs(params.decorationRef!!) {
                start.linkTo(parent.start)
                top.linkTo(params.labelRef.top)
            }
    )
    ListItemTextAndAction(
        label,
        paragraphs,
        params,
        interactionSource
    )
}

@Composable
fun ConstraintLayoutScope.ListItemWithNoDecoration(
    label: String,
    paragraphs: List<AnnotatedString>,
    params: CommonListItemParams,
    interactionSource: MutableInteractionSource? = null
) {
    // Same parameters, but without a decoration reference
    ListItemTextAndAction(
        label,
        paragraphs,
        CommonListItemParams(
            params.labelRef,
            params.bodyRef,
            null,
            params.actionRef,
            params.clickableRef,
            params.onLinkClick,
            params.onActionClick,
            params.contentDescription,
            params.actionContentDescription,
            params.isActionAccessible,
            params.badge
        ),
        interactionSource
    )
}

@Composable
fun ConstraintLayoutScope.ListItemTextAndAction(
    label: String,
    paragraphs: List<AnnotatedString>,
    params: CommonListItemParams,
    interactionSource: MutableInteractionSource? = null,
    useSmallActionSpace: Boolean = false
) {
    // Starts at 0dp and only gets the action box's measured height after layout. Until then the
    // touch target falls back to the 48dp minimum below.
    val actionSpaceHeight = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // Barrier at the farther end of label and body. The action touch target starts here, so it
    // never covers the text.
    val textEndBarrier = createEndBarrier(params.labelRef, params.bodyRef)
    val onActionClick = params.onActionClick
    val hasAction = onActionClick != null
    Text(
        text = label,
        modifier = Modifier.constrainAs(params.labelRef) {
            top.linkTo(parent.top)
            // ListItemWithNoDecoration passes a null decorationRef, so the label then starts at
            // the parent's edge. An unconstrained decoration reference would leave the label with
            // no real start.
            start.linkTo(params.decorationRef?.end ?: parent.start)
            end.linkTo(params.actionRef.start)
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
            .padding(top = if (paragraphs.isNotEmpty()) 3.dp else 0.dp)
    ) {
        if (paragraphs.isNotEmpty()) {
            paragraphs.forEach { paragraph ->
                ListItemParagraphText(paragraph, Modifier, params.onLinkClick)
            }
        }
    }

    Box(
        modifier = Modifier
            .constrainAs(params.actionRef) {
                end.linkTo(parent.end)
                // With an action, or with an image decoration, the badge is centered on the whole
                // item. Otherwise it lines up with the top of the label.
                if (hasAction || useSmallActionSpace) {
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
        // With no badge the box stays empty, but it still anchors the text's end and the touch
        // target's vertical center.
        params.badge?.invoke()
    }

    val clickableRef = params.clickableRef
    // The touch target exists only when both a clickable reference and an action are given. A
    // badge alone gets no click handling.
    if (clickableRef != null && onActionClick != null) {
        // Touch target for the action, at least 48dp high
        Box(
            modifier = Modifier
                .fillMaxWidth(if (params.badge != null) 0.25f else 0f)
                .height(max(actionSpaceHeight.value, 48.dp))
                .constrainAs(clickableRef) {
                    start.linkTo(textEndBarrier)
                    end.linkTo(parent.end)
                    centerVerticallyTo(params.actionRef)
                }
                .clickable(
                    interactionSource = interactionSource ?: remember { MutableInteractionSource() },
                    indication = null,
                    enabled = true,
                    onClickLabel = params.actionContentDescription,
                    role = Role.Button,
                    onClick = onActionClick
                )
                .tmoComposedClickable(true, interactionSource) {
                    params.onActionClick?.invoke()
                }
                .semantics(mergeDescendants = false) {
                    // Sets the description only when one is given, so the node keeps any
                    // description it would otherwise have.
                    params.contentDescription?.let { contentDescription = it }
                }
        ) {
        }
    }

    if (useSmallActionSpace) {
        // Packs label and body together so the text block centers as one group beside the 70dp
        // image, instead of spreading out.
        createVerticalChain(params.labelRef, params.bodyRef, chainStyle = ChainStyle.Packed)
    }
}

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
        TMOInlineLink(
            message = content,
            modifier = modifier,
            style = TMOTheme.typeScheme.paragraph.copy(color = TMOTheme.colorScheme.text.secondary),
            onClick = onLinkClick
        )
    }
}

@Composable
fun TMOListItemContent(
    label: String,
    modifier: Modifier = Modifier,
    paragraphs: List<AnnotatedString> = emptyList(),
    decoration: TMOListItemDecoration? = null,
    onLinkClick: ((String) -> Unit)? = null,
    onActionClick: (() -> Unit)? = null,
    contentDescription: String? = null,
    actionContentDescription: String? = null,
    presentationMode: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    badge: @Composable (() -> Unit)? = null,
) {
    Column(
        modifier = modifier.semantics(mergeDescendants = true) {}
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = TMOTheme.spacingScheme.medium)
        ) {
            // All five references are created every time, even when there is no decoration or
            // action. Unused ones are simply never constrained.
            val (labelRef, bodyRef, decorationRef, actionRef, clickableRef) = createRefs()
            val params = CommonListItemParams(
                labelRef,
                bodyRef,
                decorationRef,
                actionRef,
                clickableRef,
                onLinkClick,
                onActionClick,
                contentDescription,
                actionContentDescription,
                onActionClick != null,
                badge
            )
            // The else branch covers a null decoration as well as any other subtype.
            when (decoration) {
                is TMOListItemDecoration.Icon -> ListItemWithIconDecoration(
                    label,
                    paragraphs,
                    decoration.icon,
                    params = params,
                    interactionSource = interactionSource,
                    contentDescription = contentDescription
                )
                is TMOListItemDecoration.App -> ListItemWithAppDecoration(
                    label,
                    paragraphs,
                    decoration,
                    params = params,
                    interactionSource = interactionSource
                )
                is TMOListItemDecoration.Image -> ListItemWithImageDecoration(
                    label,
                    paragraphs,
                    decoration,
                    params = params,
                    interactionSource = interactionSource
                )
                is TMOListItemDecoration.PaymentIcon -> ListItemWithPaymentIconDecoration(
                    label,
                    paragraphs,
                    decoration.icon,
                    params = params,
                    interactionSource = interactionSource
                )
                else -> ListItemWithNoDecoration(
                    label,
                    paragraphs,
                    params = params,
                    interactionSource = interactionSource
                )
            }
        }
        // The divider sits below the constraint layout, outside its vertical padding, so it spans
        // the full width under the content.
        if (presentationMode) {
            TMODivider(
                Modifier.fillMaxWidth(),
                style = TMODividerStyle.DEFAULT,
                orientation = TMODividerOrientation.HORIZONTAL
            )
        }
    }
}
