/*
 * Renders a one-row section header for the ME tab, with a primary label on the left and a tappable
 * hint-styled label on the right. The injectable implementation only forwards its arguments to
 * CardSectionHeader, which does the layout. Taps on the right label reach the caller through
 * onRightHeaderClick. Optional layout ids tag each label through semanticModifier.
 */
package com.meldalio.tworld.selfcare.ui.reusable

import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcareinterface.ISelfCareMETabHeaderInterface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.R
import javax.inject.Inject

class SelfCareMETabHeaderWidgetImpl @Inject constructor() : ISelfCareMETabHeaderInterface{
    @Composable
    override fun ShowMeTabHeader(
        leftHeaderText: String,
        rightHeaderText: String,
        leftHeaderLayoutId: String?,
        rightHeaderLayoutId: String?,
        onRightHeaderClick: () -> Unit
    ) {
        // Arguments are passed by position, so their order must match CardSectionHeader's
        // parameter list. The click handler is wrapped in a new lambda that calls the caller's
        // handler.
        CardSectionHeader(
            leftHeaderText,
            rightHeaderText,
            leftHeaderLayoutId,
            rightHeaderLayoutId,
            { onRightHeaderClick() }
        )
    }

}

/**
 * Either layout id may be null. Both are handed to semanticModifier unchanged.
 */
@Composable
fun CardSectionHeader(
    leftHeaderText: String,
    rightHeaderText: String,
    leftHeaderLayoutId: String?,
    rightHeaderLayoutId: String?,
    onRightHeaderClick: () -> Unit,
) {

    // Only the top edge gets the section-header spacing; the row has no side padding of its own.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalTWValues.current.literals.sectionHeaderTop)
    ) {

        //header
        TWText(
            modifier = Modifier
                .weight(1f)
                .semanticModifier(
                    layoutId = leftHeaderLayoutId
                ),
            text = leftHeaderText,
            textStyle = getMediumAltTextStyle(),
            color = LocalTWTheme.current.colours().textColours.primary,
        )

        // The left label has weight(1f), so this element keeps its measured width and is pushed to
        // the row's end. The remembered interaction source and null indication make a tap fire
        // onRightHeaderClick without a visual ripple. Calling .value turns the Dp spacing token
        // into a plain number for the space argument.
        TWTextWithHorizontalImage(
            modifier = Modifier
                .semanticModifier(
                    layoutId = rightHeaderLayoutId
                ).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onRightHeaderClick() }
                ),
            space = LocalTWValues.current.paddings.textImageSpacing.value,
            text = {
                TWText(
                    text = rightHeaderText,
                    color = LocalTWTheme.current.colours().textColours.primary,
                    textStyle = getHintTextStyle()
                )
            }
        )
    }
}
