/*
 * Renders an HTML string as a column: the text before its first <ul>, one bulleted row per <li>
 * item, then the text after the list. The regex split runs on every recomposition. Each piece is
 * drawn by TWHtmlText with the same small, primary-colored 12px style and no background.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWHtmlText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.pxToSp
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun TWHtmlCustomText(htmlText: String){

    // Splits the HTML into the text before the <ul>, its <li> items and the text after it.
    val listRegex = "(.*?)<ul>(.*?)</ul>(.*)".toRegex(RegexOption.DOT_MATCHES_ALL).find(htmlText)
    // Every group but the last is lazy, so only the first <ul>...</ul> pair is split out. If there
    // is no such pair, find returns null, all three parts become empty, and the column shows
    // nothing.
    val beforeList = listRegex?.groupValues?.get(1) ?: ""
    val listText = listRegex?.groupValues?.get(2)  ?: ""
    // <li> is dropped, </li> becomes a line break, and empty pieces are removed. For example,
    // "<li>A</li><li>B</li>" becomes "A\nB\n", then ["A","B",""], then ["A","B"]. A line break
    // inside an item also splits it into separate bullets.
    val listTexts = listText.replace("<li>", "").replace("</li>", "\n").split("\n").filter { it.isEmpty().not() }
    // The greedy last group keeps everything after the first </ul> as raw HTML, including any
    // later lists.
    val afterList = listRegex?.groupValues?.get(3) ?: ""

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
        // Bottom padding of one item spacing separates the intro text from the first bullet.
        if(beforeList.isEmpty().not()){
            TWHtmlText(
                    htmlTextString = beforeList,
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = LocalTWValues.current.literals.listItemSpacing),
                    textStyle = getSmallTextStyle().copy(color = TMOTheme.colorScheme.text.primary, fontSize = pxToSp(12)),
                    backgroundColor = Color.Unspecified,
            )
        }
        // Each row is indented by the item spacing and holds a round dot in the primary text
        // color, a fixed gap, then the item's HTML.
        listTexts.forEach {
            Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = LocalTWValues.current.literals.listItemSpacing, bottom = LocalTWValues.current.literals.listItemSpacing),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier
                        .size(LocalTWValues.current.literals.bulletSize)
                        .background(color = TMOTheme.colorScheme.text.primary, shape = CircleShape))
                Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.bulletTextGap))
                TWHtmlText(
                        htmlTextString = it,
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = getSmallTextStyle().copy(color = TMOTheme.colorScheme.text.primary, fontSize = pxToSp(12)),
                        backgroundColor = Color.Unspecified,
                )
            }
        }
        if(afterList.isEmpty().not()){
            TWHtmlText(
                    htmlTextString = afterList,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = getSmallTextStyle().copy(color = TMOTheme.colorScheme.text.primary, fontSize = pxToSp(12)),
                    backgroundColor = Color.Unspecified,
            )
        }
    }
}
