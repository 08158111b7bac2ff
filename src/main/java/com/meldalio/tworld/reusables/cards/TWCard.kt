package com.meldalio.tworld.reusables.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * A customizable card composable that wraps content in a [Card] from Material3 with support for optional click actions,
 * custom background color, border color, elevation, and corner radius.
 *
 * @sample com.meldalio.tworld.reusables.cards.TWCardPreview
 *
 * @param modifier The [Modifier] to be applied to this card.
 * @param cornerRadius The corner radius of the card. Defaults to the value from [LocalTWValues].
 * @param elevation The elevation of the card. Defaults to the value from [LocalTWValues].
 * @param backgroundColor The background [Color] of the card. Defaults to the card background colour of the current theme.
 * @param contentDescription Optional text used for accessibility as a semantic description of this card.
 * @param onClick Optional lambda invoked when the card is clicked. If provided, the card becomes clickable.
 * @param borderColor Optional [Color] for border stroke around the card. If null, no border is applied.
 * @param shape The card's shape, rounded by [cornerRadius] unless given.
 * @param content The lambda defining the content composable inside the card.
 */
@Composable
fun TWCard(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = LocalTWValues.current.cards.cornerRadius,
    elevation: Dp = LocalTWValues.current.cards.elevation,
    backgroundColor: Color = LocalTWTheme.current.currentColours().backgrounds.card,
    contentDescription:String? = null,
    onClick: (() -> Unit)? = null,
    borderColor:Color? = null,
    shape: Shape = RoundedCornerShape(cornerRadius),
    contentPaddings: Dp = 0.dp,
    borderWidth: Dp = 1.dp,
    content: @Composable () -> Unit,
) {
    val colors = CardDefaults.cardColors(containerColor = backgroundColor)
    val cardElevation = CardDefaults.cardElevation(defaultElevation = elevation)
    // A border is drawn only when a colour is given.
    val border = borderColor?.let { BorderStroke(borderWidth, it) }
    // Material3 Card has separate clickable and non-clickable forms. The clickable one is used
    // only when an action exists, so a card without an action gets no click handling.
    if(onClick != null) {
        // Role.Button is set only on the clickable branch, so accessibility services announce the
        // card as a button only when tapping it does something.
        val cardModifier = modifier.semanticModifier(contentDescription, role = Role.Button)
        Card(
            onClick = onClick,
            modifier = cardModifier,
            shape = shape,
            colors = colors,
            elevation = cardElevation,
            border = border,
            content = { if (contentPaddings == 0.dp) content() else Box(Modifier.padding(contentPaddings)) { content() } }
        )
    } else {
        // No role is given here, because this card cannot be clicked.
        val cardModifier = modifier.semanticModifier(contentDescription)
        Card(
            modifier = cardModifier,
            shape = shape,
            colors = colors,
            elevation = cardElevation,
            border = border,
            content = { if (contentPaddings == 0.dp) content() else Box(Modifier.padding(contentPaddings)) { content() } }
        )
    }
}
/**
 * The text colour is read from LocalTWTheme when this lambda composes, so it follows whichever
 * theme encloses the card.
 */
private val helloCard = @Composable {
    TWText(text = "Hello!", modifier = Modifier.padding(16.dp), color = LocalTWTheme.current.currentColours().texts.primary)
}
@Preview
@Composable
fun TWCardPreview() {
    // This preview is not wrapped in TWTheme, so the card and text use whatever LocalTWTheme and
    // LocalTWValues provide without an enclosing theme.
    TWCard(
        modifier = Modifier.fillMaxSize(),
        content = helloCard
    )
}
