/*
 * Shows four App-decorated list items stacked in a Column, each exercising a different label and
 * body mix: a standalone link, no body at all, a long label with a link inside running text, and a
 * one-line body. All four share one painter, which is loaded before PreviewTheme. The whole column
 * renders under each of the three preview variants.
 */
package com.valsaro.core.designsystem.view.listitem

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink

@Preview(name = "App icon, several variants")
@Preview(name = "App icon, several variants", uiMode = UI_MODE_NIGHT_YES)
@Preview(name = "App icon, several variants", fontScale = 2.0f)
@Composable
fun TMOPlainListItemPreviewScenario2(style: PreviewStyle) {
    // painterResource is called once here, and the same painter is passed to every item instead of
    // being reloaded for each one.
    val tMobileTuesdayAppIcon = painterResource(R.drawable.ic_tmo_connect)
    PreviewTheme(style = style) {
        Column {
            // The built string holds only the link text, so this body entry is a link with no
            // surrounding words.
            val singleAppendInlineLinkExample = buildAnnotatedString {
                appendTMOInlineLink("Learn More", "https://www.example.com/singleLink")
            }
            // The plain text appended before and after the link shows a link embedded mid-sentence
            // rather than standing alone.
            val multiAppendInlineLinkExample = buildAnnotatedString {
                append("If you want to get free stuff from Acme, click this link to ")
                appendTMOInlineLink("Learn More", "https://www.example.com/multiLink")
                append(" and you will be redirected to the Acme website.")
            }
            TMOPlainListItem(
                label = "Acme Tuesdays" ,
                body = listOf(freeStuffWeekText , singleAppendInlineLinkExample,
                         freeStuffMonthText ),
                decoration = TMOListItemDecoration.App(painter= tMobileTuesdayAppIcon)
            )
            // Leaving body at its empty default shows an item that has only a label and a
            // decoration.
            TMOPlainListItem(
                label ="Acme Wednesdays" ,
                decoration = TMOListItemDecoration.App(painter = tMobileTuesdayAppIcon)
            )
            // The label is long enough to wrap, which matters most in the 2.0 font-scale variant.
            TMOPlainListItem(
                label ="Acme Thursdays. This is a new initiative that will bring everyone to Acme or so I've been told!" ,
                body = listOf(freeStuffWeekText , multiAppendInlineLinkExample),
                decoration = TMOListItemDecoration.App(painter = tMobileTuesdayAppIcon)
            )
            TMOPlainListItem(
                label ="Acme Fridays" ,
                body = listOf(freeStuffWeekText),
                decoration = TMOListItemDecoration.App(painter = tMobileTuesdayAppIcon)
            )
        }
    }
}
