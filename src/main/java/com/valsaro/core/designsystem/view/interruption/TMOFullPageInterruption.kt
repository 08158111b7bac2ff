package com.valsaro.core.designsystem.view.interruption

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.ButtonMaxWidth
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonWithChevron

/**
 * This is the minimum page height for Compact width windows; the content can still make the page
 * taller.
 */
private val minHeightCompact = 335.dp
/**
 * This is the minimum page height for every non-Compact width window.
 */
private val minHeightExpanded = 568.dp

/**
 * Use this to show a full page error screen.
 *
 * Full screen error page should be used when:
 *  - customers can't start critical flows due to service disruption, no connectivity, freeze, or error states.
 *
 * Example action buttons are:
 *  - “Try Again” to reload the service or content, if successful remove Full screen error page.
 *  - “Give us a Call” to escalate to customer care.
 * */

/**
 * Full Screen Error Interruption with a Primary Action.
 * @param modifier Modifier to be applied to the interruption container.
 * @param header String to be used as the header.
 * @param body String to be used as the body.
 * @param firstAction [TMOFullPageInterruptionAction.Primary] to be taken by the user.
 * @param contentDescription describes the content for screen readers.
 */
@Composable
fun TMOFullPageInterruption(
    header: String,
    body: String,
    firstAction: TMOFullPageInterruptionAction.Primary,
    modifier: Modifier = Modifier,
    contentDescription: String = stringResource(R.string.tmo_design_system_warning_content_description),
) = TMOFullPageInterruptionContent(
    header = header,
    body = body,
    action = firstAction,
    action2 = null,
    modifier = modifier,
    contentDescription = contentDescription,
)

/**
 * Full Screen Error Interruption with a Primary and a Secondary Action.
 * @param modifier Modifier to be applied to the interruption container.
 * @param header String to be used as the header.
 * @param body String to be used as the body.
 * @param firstAction [TMOFullPageInterruptionAction.Primary] to be taken by the user.
 * @param secondAction [TMOFullPageInterruptionAction.Secondary] to be taken by the user.
 * @param contentDescription describes the content for screen readers.
 */
@Composable
fun TMOFullPageInterruption(
    header: String,
    body: String,
    firstAction: TMOFullPageInterruptionAction.Primary,
    secondAction: TMOFullPageInterruptionAction.Secondary,
    modifier: Modifier = Modifier,
    contentDescription: String = stringResource(R.string.tmo_design_system_warning_content_description),
) = TMOFullPageInterruptionContent(
    header = header,
    body = body,
    action = firstAction,
    action2 = secondAction,
    modifier = modifier,
    contentDescription = contentDescription,
)

/**
 * Full Screen Error Interruption with a Primary and a Tertiary Action.
 * @param modifier Modifier to be applied to the interruption container.
 * @param header String to be used as the header.
 * @param body String to be used as the body.
 * @param firstAction [TMOFullPageInterruptionAction.Primary] to be taken by the user.
 * @param secondAction [TMOFullPageInterruptionAction.Tertiary] to be taken by the user.
 * @param contentDescription describes the content for screen readers.
 */
@Composable
fun TMOFullPageInterruption(
    header: String,
    body: String,
    firstAction: TMOFullPageInterruptionAction.Primary,
    secondAction: TMOFullPageInterruptionAction.Tertiary,
    modifier: Modifier = Modifier,
    contentDescription: String = stringResource(R.string.tmo_design_system_warning_content_description),
) = TMOFullPageInterruptionContent(
    header = header,
    body = body,
    action = firstAction,
    action2 = secondAction,
    modifier = modifier,
    contentDescription = contentDescription,
)

/**
 * Full Screen Error Interruption with a Tertiary Action.
 * @param modifier Modifier to be applied to the interruption container.
 * @param header String to be used as the header.
 * @param body String to be used as the body.
 * @param firstAction [TMOFullPageInterruptionAction.Tertiary] to be taken by the user.
 * @param contentDescription describes the content for screen readers.
 */
@Composable
fun TMOFullPageInterruption(
    header: String,
    body: String,
    firstAction: TMOFullPageInterruptionAction.Tertiary,
    modifier: Modifier = Modifier,
    contentDescription: String = stringResource(R.string.tmo_design_system_warning_content_description),
) = TMOFullPageInterruptionContent(
    header = header,
    body = body,
    action = firstAction,
    action2 = null,
    modifier = modifier,
    contentDescription = contentDescription,
)

@Composable
private fun TMOFullPageInterruptionButton(
    action: TMOFullPageInterruptionAction,
    modifier: Modifier = Modifier,
) {
    // Each action subtype maps to its own button style. The label, click handler and content
    // description pass through unchanged.
    when (action) {
        is TMOFullPageInterruptionAction.Primary -> TMOPrimaryButton(
            text = action.label,
            onClick = action.onClick,
            modifier = modifier,
            contentDescription = action.contentDescription,
        )

        is TMOFullPageInterruptionAction.Secondary -> TMOSecondaryButton(
            text = action.label,
            onClick = action.onClick,
            modifier = modifier,
            onClickLabel = action.contentDescription,
        )

        is TMOFullPageInterruptionAction.Tertiary -> TMOTertiaryButtonWithChevron(
            text = action.label,
            onClick = action.onClick,
            modifier = modifier,
            contentDescription = action.contentDescription,
        )
    }
}

/**
 * The group is capped at ButtonMaxWidth, and each button fills that width, so stacked buttons line
 * up at the same width however long their labels are.
 */
@Composable
private fun TMOFullPageInterruptionButtonGroup(
    action: TMOFullPageInterruptionAction,
    action2: TMOFullPageInterruptionAction?,
) = Column(
    modifier = Modifier
        .semantics(mergeDescendants = true) {}
        .widthIn(max = ButtonMaxWidth),
    verticalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.buttonSpacing),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // The first action is always shown and always sits on top.
    TMOFullPageInterruptionButton(
        action = action,
        modifier = Modifier.fillMaxWidth(1f),
    )

    // When action2 is null, the group holds a single button and adds no spacing below it.
    action2?.let {
        TMOFullPageInterruptionButton(
            action = it,
            modifier = Modifier.fillMaxWidth(1f),
        )
    }
}

/**
 * This is shared by every public overload. The overloads allow only these pairs: Primary alone,
 * Primary with Secondary, Primary with Tertiary, and Tertiary alone. Secondary therefore never
 * appears first, and Tertiary never appears second after another Tertiary.
 */
@Composable
private fun TMOFullPageInterruptionContent(
    header: String,
    body: String,
    action: TMOFullPageInterruptionAction,
    action2: TMOFullPageInterruptionAction?,
    modifier: Modifier = Modifier,
    contentDescription: String = stringResource(R.string.tmo_design_system_warning_content_description),
) {
    // Compact width windows use the smaller minimum height.
    val minHeight = if (TMOTheme.windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) {
        // Every width class other than Compact falls to this branch, so Medium and Expanded
        // windows share the larger minimum.
        minHeightCompact
    } else {
        minHeightExpanded
    }
    // defaultMinSize only sets a floor. Content taller than minHeight still grows the column, and
    // a caller's modifier is applied before it, so any size the caller sets there constrains the
    // column first.
    Column(
        modifier = modifier
            .defaultMinSize(minHeight = minHeight)
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.contentSpacing, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,

        ) {
        // The icon carries the screen-reader text for the whole page. When callers pass nothing,
        // it falls back to the design system's warning string.
        Icon(
            painter = TMOIcon.WARNING_FILLED.iconPainter(),
            contentDescription = contentDescription,
            modifier = Modifier.size(40.dp),
            tint = TMOTheme.colorScheme.fillColors.caution,
        )
        Text(
            text = header,
            modifier = Modifier,
            color = TMOTheme.colorScheme.textColors.primary,
            style = TMOTheme.typeScheme.headline,
            textAlign = TextAlign.Center,
        )
        // This padding adds to the contentSpacing gap, so the space between the body and the
        // buttons is larger than the other gaps in the column.
        Text(
            text = body,
            modifier = Modifier.padding(bottom = TMOTheme.spacingScheme.bodyBottomPadding),
            color = TMOTheme.colorScheme.textColors.primary,
            style = TMOTheme.typeScheme.bodyStyle,
            textAlign = TextAlign.Center,
        )
        // The buttons come last, so on a single merged page screen readers reach the header and
        // body before the actions.
        TMOFullPageInterruptionButtonGroup(
            action = action,
            action2 = action2,
        )
    }
}

/**
 * This is a preview helper that renders one variant per call. Setting verbose swaps in long labels
 * to check how buttons wrap. A null actionContentDescription is passed straight to every button.
 */
@Composable
internal fun SetupFullPageInterruptionPreview(
    variant: PreviewVariant,
    verbose: Boolean = false,
    contentDescription: String = stringResource(R.string.tmo_design_system_warning_content_description),
    actionContentDescription: String? = null,
) {
    // The context is read once here so the onClick lambdas below can show a Toast.
    val context = LocalContext.current

    // Only the label gets longer when verbose is set. The Toast text stays short in both modes.
    val tryAgainText = if (!verbose) "Try Again" else "Click the try again button to really try again and make this component work"
    val maybeLaterText = if (!verbose) "Maybe Later" else "Click the maybe later button to make sure you hit the maybe later button and not the try again button"
    // Any PreviewVariant not listed here renders nothing.
    when (variant) {
        PreviewVariant.PrimaryOnly -> {
            TMOFullPageInterruption(
                header = "Sorry, you’re offline.",
                body = "The app is currently unavailable. We are working on it, but in the meantime please give us a call for anything you need.",
                firstAction = TMOFullPageInterruptionAction.Primary(
                    label = tryAgainText,
                    onClick = { Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show() },
                    contentDescription = actionContentDescription,
                ),
                modifier = Modifier,
                contentDescription = contentDescription,
            )
        }

        // Both buttons share one actionContentDescription, so when it is set, screen readers hear
        // the same description for each button.
        PreviewVariant.PrimaryAndSecondary -> {
            TMOFullPageInterruption(
                header = "Sorry, you’re offline.",
                body = "The app is currently unavailable. We are working on it, but in the meantime please give us a call for anything you need.",
                firstAction = TMOFullPageInterruptionAction.Primary(
                    label = tryAgainText,
                    onClick = { Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show() },
                    contentDescription = actionContentDescription,
                ),
                secondAction = TMOFullPageInterruptionAction.Secondary(
                    label = maybeLaterText,
                    onClick = { Toast.makeText(context, "Maybe Later", Toast.LENGTH_SHORT).show() },
                    contentDescription = actionContentDescription,
                ),
                modifier = Modifier,
                contentDescription = contentDescription,
            )
        }

        // This matches the Secondary variant except that a chevron button serves as the second
        // action.
        PreviewVariant.PrimaryAndTertiary -> {
            TMOFullPageInterruption(
                header = "Sorry, you’re offline.",
                body = "The app is currently unavailable. We are working on it, but in the meantime please give us a call for anything you need.",
                firstAction = TMOFullPageInterruptionAction.Primary(
                    label = tryAgainText,
                    onClick = { Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show() },
                    contentDescription = actionContentDescription,
                ),
                secondAction = TMOFullPageInterruptionAction.Tertiary(
                    label = maybeLaterText,
                    onClick = { Toast.makeText(context, "Maybe Later", Toast.LENGTH_SHORT).show() },
                    contentDescription = actionContentDescription,
                ),
                modifier = Modifier,
                contentDescription = contentDescription,
            )
        }

        // With Tertiary as the only action, the group holds just the chevron button.
        PreviewVariant.TertiaryOnly -> {
            TMOFullPageInterruption(
                header = "Sorry, you’re offline.",
                body = "The app is currently unavailable. We are working on it, but in the meantime please give us a call for anything you need.",
                firstAction = TMOFullPageInterruptionAction.Tertiary(
                    label = tryAgainText,
                    onClick = { Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show() },
                    contentDescription = actionContentDescription,
                ),
                modifier = Modifier,
                contentDescription = contentDescription,
            )
        }

        else -> {}
    }
}
