/*
 * Draws the design system's snackbar in three public forms: a message only, a message with an
 * action, or one driven by TMOSnackbarHostState data. Each public form wraps its content in a
 * TMOElevation surface with the snackbar background, far shadow and rounded corners. It then hands
 * off to SingleRowSnackbar, which puts the action beside the text, or NewLineActionSnackbar, which
 * puts it below. Both layouts share SnackbarMessage for the optional check icon and text, cap
 * their width only outside compact windows, and draw the action button in the inverted theme. The
 * data-driven form completes the host's waiting continuation with ActionPerformed when the action
 * is clicked.
 */
package com.valsaro.core.designsystem.view.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.extensions.tmoNativeFocusBackground
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOElevation
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonColorScheme
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonSize
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonWithChevron
import kotlin.coroutines.resume

/**
 * Width cap used by both layouts, but only when the window width class is not Compact.
 */
private val MaxWidth = 424.dp

/**
 * Reports the focus state of the wrapped content to the given interaction source.
 */
@Composable
private fun Modifier.reportFocusTo(interactionSource: MutableInteractionSource): Modifier {
    // The Focus instance is remembered so that each Unfocus refers to the same object as the Focus
    // it ends. A new instance on each recomposition would leave an unmatched Focus behind, and
    // collectIsFocusedAsState could stay true.
    val focus = remember { FocusInteraction.Focus() }
    // The focus callback cannot suspend, so tryEmit is used instead of emit.
    return onFocusChanged { state ->
        interactionSource.tryEmit(if (state.isFocused) focus else FocusInteraction.Unfocus(focus))
    }
}

@Composable
private fun SnackbarMessage(
    label: String,
    hasDecoration: Boolean,
    decorationContentDescription: String?,
    modifier: Modifier = Modifier
) {
    // The row keeps at least 22dp of width even for an empty label.
    Row(
        modifier = modifier.defaultMinSize(minWidth = 22.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and its content description are used only when hasDecoration is true; otherwise
        // decorationContentDescription has no effect.
        if (hasDecoration) {
            Icon(
                painter = iconPainter(TMOIcon.CHECK_CIRCLE_FILLED),
                contentDescription = decorationContentDescription,
                modifier = Modifier.padding(end = TMOTheme.spacingScheme.small),
                tint = TMOTheme.colorScheme.component.snackbarDecoration
            )
        }
        // Weight 1f with fill makes the text take all width left after the icon, so long labels
        // wrap instead of pushing the icon out of the row.
        Text(
            text = label,
            modifier = Modifier.weight(weight = 1f, fill = true),
            color = TMOTheme.colorScheme.text.inverse,
            style = TMOTheme.typeScheme.bodySmall
        )
    }
}

/**
 * Message-only snackbar: it always uses the single-row layout and passes a null action label and
 * callback, so no button is drawn.
 */
@Composable
fun TMOSnackbar(
    label: String,
    modifier: Modifier = Modifier,
    hasDecoration: Boolean = false,
    decorationContentDescription: String? = null
) {
    TMOElevation(
        background = TMOTheme.colorScheme.component.snackbar,
        shadow = TMOTheme.elevationScheme.farShadow,
        shape = RoundedCornerShape(TMOTheme.borderScheme.cornerRadius)
    ) {
        // The caller's modifier goes to the inner layout, not to the elevation surface around it.
        SingleRowSnackbar(
            modifier = modifier,
            label = label,
            actionLabel = null,
            decorationContentDescription = decorationContentDescription,
            actionOnClick = null,
            hasDecoration = hasDecoration
        )
    }
}

/**
 * Snackbar with an action; actionOnNewLine picks the stacked layout over the side-by-side one.
 */
@Composable
fun TMOSnackbar(
    label: String,
    actionLabel: String,
    actionOnClick: () -> Unit,
    modifier: Modifier = Modifier,
    hasDecoration: Boolean = false,
    actionOnNewLine: Boolean = false,
    decorationContentDescription: String? = null
) {
    TMOElevation(background = TMOTheme.colorScheme.component.snackbar,
        shadow = TMOTheme.elevationScheme.farShadow,
        shape = RoundedCornerShape(TMOTheme.borderScheme.cornerRadius)) {
        when {
            actionOnNewLine -> {
                NewLineActionSnackbar(
                    modifier = modifier,
                    label = label,
                    actionLabel = actionLabel,
                    decorationContentDescription = decorationContentDescription,
                    actionOnClick = actionOnClick,
                    hasDecoration = hasDecoration
                )
            }
            else -> {
                SingleRowSnackbar(
                    modifier = modifier,
                    label = label,
                    actionLabel = actionLabel,
                    decorationContentDescription = decorationContentDescription,
                    actionOnClick = actionOnClick,
                    hasDecoration = hasDecoration
                )
            }
        }
    }
}

/**
 * Renders host-managed snackbar data. It picks the action overload only when the visuals carry an
 * action label; without one there is no button, so nothing here resumes the continuation.
 */
@Composable
fun TMOSnackbar(
    snackbarData: TMOSnackbarHostState.TMOSnackbarData,
    modifier: Modifier = Modifier,
    actionOnNewLine: Boolean = false
) {
    val visuals = snackbarData.visuals
    val actionLabel = visuals.actionLabel
    if (actionLabel != null) {
        TMOSnackbar(
            label = visuals.message,
            actionLabel = actionLabel,
            actionOnClick = {
                // Reports the action to whoever is awaiting this snackbar's result
                val continuation = snackbarData.continuation
                if (continuation.isActive) {
                    // The isActive check skips resuming once the continuation is no longer active,
                    // for example after an earlier click already delivered the result or after it
                    // was cancelled.
                    continuation.resume(SnackbarResult.ActionPerformed)
                }
            },
            modifier = modifier,
            hasDecoration = visuals.hasDecoration,
            actionOnNewLine = actionOnNewLine,
            decorationContentDescription = visuals.decorationContentDescription
        )
    } else {
        TMOSnackbar(
            label = visuals.message,
            modifier = modifier,
            hasDecoration = visuals.hasDecoration,
            decorationContentDescription = visuals.decorationContentDescription
        )
    }
}

/**
 * Column layout with the message on top and the action button below, aligned to the end edge.
 */
@Composable
private fun NewLineActionSnackbar(
    label: String,
    hasDecoration: Boolean,
    actionLabel: String,
    actionOnClick: () -> Unit,
    decorationContentDescription: String?,
    modifier: Modifier = Modifier
) {
    // The interaction source links the button's focus to its focus background: reportFocusTo
    // writes to it and collectIsFocusedAsState reads from it.
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    // The width is only capped outside compact window widths
    val maxWidth =
        if (TMOTheme.windowSizeClass.widthSizeClass != WindowWidthSizeClass.Compact) {
            MaxWidth
        } else {
            // Unspecified leaves widthIn without an upper bound, so in compact windows
            // fillMaxWidth spans the full available width.
            Dp.Unspecified
        }
    // Clipping comes before background so the fill gets rounded corners. fillMaxWidth then fills
    // up to the cap: in an 800dp-wide expanded window the width is 424dp, and in a 360dp compact
    // window it is 360dp.
    Column(
        modifier = modifier
            .clip(shape = RoundedCornerShape(TMOTheme.borderScheme.cornerRadius))
            .background(TMOTheme.colorScheme.component.snackbar)
            .defaultMinSize(minWidth = 48.dp)
            .widthIn(max = maxWidth)
            .fillMaxWidth()
    ) {
        // The message has no bottom padding because the action button sits directly below it.
        SnackbarMessage(
            modifier = Modifier
                .padding(
                    start = TMOTheme.spacingScheme.medium,
                    top = TMOTheme.spacingScheme.medium,
                    end = TMOTheme.spacingScheme.medium
                )
                .semantics(mergeDescendants = true) {
                    // Merging descendants with popup semantics gives accessibility services the
                    // icon and text as one popup node.
                    popup()
                },
            label = label,
            decorationContentDescription = decorationContentDescription,
            hasDecoration = hasDecoration
        )
        // The button is drawn with dark mode flipped so that its monochrome colors match the
        // snackbar's inverted surface, as the text's inverse color does.
        TMOTheme(isDarkMode = !TMOTheme.isDarkTheme) {
            // reportFocusTo comes before tmoNativeFocusBackground so the background follows this
            // button's own focus through the shared interaction source.
            TMOTertiaryButtonWithChevron(
                text = actionLabel,
                onClick = actionOnClick,
                modifier = Modifier
                    .align(alignment = Alignment.End)
                    .padding(horizontal = TMOTheme.spacingScheme.medium)
                    .reportFocusTo(interactionSource)
                    .tmoNativeFocusBackground(isFocused = focused),
                size = TMOTertiaryButtonSize.SMALL,
                colorScheme = TMOTertiaryButtonColorScheme.MONOCHROME
            )
        }
    }
}

/**
 * Row layout with the message first and an optional action button at the end, vertically centered.
 */
@Composable
private fun SingleRowSnackbar(
    label: String,
    actionLabel: String?,
    actionOnClick: (() -> Unit)?,
    hasDecoration: Boolean,
    decorationContentDescription: String?,
    modifier: Modifier = Modifier
) {

    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    // The width is only capped outside compact window widths
    val maxWidth =
        if (TMOTheme.windowSizeClass.widthSizeClass != WindowWidthSizeClass.Compact) {
            MaxWidth
        } else {
            Dp.Unspecified
        }
    // Unlike the stacked layout, this row adds no clip or background of its own; those come only
    // from the TMOElevation surface around it.
    Row(
        modifier = modifier
            .defaultMinSize(minWidth = 48.dp)
            .widthIn(max = maxWidth)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight gives the message all space the button does not need, so the button keeps its
        // natural width at the row's end.
        SnackbarMessage(
            modifier = Modifier
                .padding(all = TMOTheme.spacingScheme.medium)
                .weight(weight = 1f, fill = true)
                .semantics(mergeDescendants = true) {
                    popup()
                },
            label = label,
            decorationContentDescription = decorationContentDescription,
            hasDecoration = hasDecoration
        )
        // The button is drawn only when both the label and the callback are present; the
        // message-only overload passes null for both.
        if (actionLabel != null && actionOnClick != null) {
            TMOTheme(isDarkMode = !TMOTheme.isDarkTheme) {
                TMOTertiaryButtonWithChevron(
                    text = actionLabel,
                    onClick = actionOnClick,
                    modifier = Modifier
                        .padding(horizontal = TMOTheme.spacingScheme.medium)
                        .reportFocusTo(interactionSource)
                        .tmoNativeFocusBackground(isFocused = focused),
                    size = TMOTertiaryButtonSize.SMALL,
                    colorScheme = TMOTertiaryButtonColorScheme.MONOCHROME
                )
            }
        }
    }
}

/**
 * Preview that stacks each snackbar variant with medium spacing, covering side-by-side and
 * new-line actions with and without the decoration icon.
 */
@Composable
internal fun TMOSnackbarPreview(style: PreviewStyle) {
    PreviewTheme(style = style) {
        Column(
            modifier = Modifier.padding(all = TMOTheme.spacingScheme.medium),
            verticalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.medium)
        ) {
            TMOSnackbar(
                label = "Snackbar label",
                hasDecoration = false
            )
            TMOSnackbar(
                label = "Should your plan change",
                actionLabel = "Action label",
                hasDecoration = false,
                actionOnClick = {}
            )
            TMOSnackbar(
                label = "Email saved!",
                decorationContentDescription = null,
                hasDecoration = true,
                actionLabel = "Move to folder",
                actionOnClick = {}
            )
            // The next two entries show the new-line layout without and then with the decoration
            // icon.
            TMOSnackbar(
                label = "Double, double toil, trouble",
                decorationContentDescription = null,
                hasDecoration = false,
                actionLabel = "Undo",
                actionOnClick = {},
                actionOnNewLine = true
            )
            TMOSnackbar(
                label = "Double, double toil, trouble",
                decorationContentDescription = null,
                hasDecoration = true,
                actionLabel = "Undo",
                actionOnClick = {},
                actionOnNewLine = true
            )
            // A single-row action with decoration, for comparison with the stacked layout above.
            TMOSnackbar(
                label = "Geee, officer Example",
                decorationContentDescription = null,
                hasDecoration = true,
                actionLabel = "Undo",
                actionOnClick = {}
            )
        }
    }
}
