/*
 * Draws a list of strings as one Text built from an annotated string, with one paragraph per item
 * that starts with a bullet and two tabs. The block is padded at the start and top and uses the
 * theme's primary text colour and body type.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.theme.TMTSpace

@Composable
fun TWBulletsList(list: List<String>) {

    //Bullets List Paragraph Style helps adjusting the left paddings of bullets
    val bulletsListStyle = buildAnnotatedString {
        // An empty list gives an empty annotated string, so only a blank, padded Text is drawn.
        list.forEach { bulletsItem ->
            withStyle(
                style = ParagraphStyle(
                    textIndent = TextIndent(firstLine = 12.sp)
                )
            ) {
                append("•")
                append("\t\t")
                append(bulletsItem)
            }
        }
    }
    Text(
        text = bulletsListStyle,
        modifier = Modifier.padding(
            start = TMTSpace.startSpacing, top = TMTSpace.topSpacing
        ),
        color = TMOTheme.colorScheme.text.primary,
        style = TMOTheme.typeScheme.body
    )

}

@Preview
@Composable
private fun TWBulletsListPreview() {
    TWBulletsList(listOf("Active", "Inactive", "Account", "Online", "Customer"))
}
