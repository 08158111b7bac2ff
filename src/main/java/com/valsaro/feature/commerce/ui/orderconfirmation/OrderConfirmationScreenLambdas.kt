/*
 * Holds two composable lambdas as stored values: a centered heading row and a check-circle icon,
 * both spaced from the paddings in LocalTWValues. Each lambda reads its composition locals only
 * when invoked, so colours, paddings and language come from the composition it is placed in. The
 * two do not depend on each other; callers drop them into whatever slot takes composable content.
 */
package com.valsaro.feature.commerce.ui.orderconfirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.feature.commerce.R

internal object OrderConfirmationScreenLambdas {

    /**
     * The row gets start, top and bottom padding but no end padding, and its bottom padding reuses
     * the top value.
     */
    val headingLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = LocalTWValues.current.paddings.start,
                    top = LocalTWValues.current.paddings.top,
                    bottom = LocalTWValues.current.paddings.top,
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            val scope = LocalLanguageService.current
            // weight(1f) stretches the text over the row's remaining width, so TextAlign.Center
            // does the centering; the semantics mark it as a heading under test tag heading.
            TWText(
                text = scope.getFormattedString(R.string.phase2_order_confirmation_label),
                modifier = Modifier
                    .weight(weight = 1f)
                    .semanticModifier(
                        testTag = "heading",
                        mergeDescendants = false,
                        isHeading = true,
                    ),
                style = getMediumAltTextStyle(),
                color = LocalTWTheme.current.currentColours.text.primary,
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * A null contentDescription makes the icon decorative, so accessibility services do not
     * announce it.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                id = R.drawable.ic_check_circle_red_vector,
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(LocalTWValues.current.paddings.icon),
        )
    }
}
