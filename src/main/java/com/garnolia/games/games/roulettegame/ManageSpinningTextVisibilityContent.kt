package com.garnolia.games.games.roulettegame

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.theme.compactDimensions

/**
 * Shows the centered description text at the bottom of the parent.
 */
@Composable
internal fun ConstraintLayoutScope.ManageSpinningTextVisibilityContent(
    onHelpersChanged: () -> Unit,
    context: Context
) {
    // Hash is read before reset; a different value afterwards means helpers changed.
    val oldHelpers = helpersHashCode
    // Clears refs from earlier passes so createRefs starts fresh.
    reset()
    val (spinVisibility) = createRefs()

    // Full width between the start and end links plus CENTER alignment centres the text
    // horizontally.
    TWTextView(
        text = Text(
            textStyle = TextStyle(textAlign = "CENTER"),
            value = context.getString(R.string.shows_spinning)
        ),
        style = TMOTheme.typeScheme.bodyText,
        color = TMOTheme.colorScheme.textColors.primary,
        modifier = Modifier
            .padding(vertical = compactDimensions.verticalPadding.dp)
            .constrainAs(spinVisibility, ManageSpinningTextVisibilityConstraints)
            .fillMaxWidth())

    // Callback only fires when the helper hash changed during this pass.
    if (helpersHashCode != oldHelpers) onHelpersChanged()
}
