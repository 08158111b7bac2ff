/*
 * Repeats the four label and body combinations of the app-icon scenario, but decorates each item
 * with TMOListItemDecoration.Image instead of App. With identical content, the only difference
 * between the two scenarios is the decoration type. One painter is loaded once and shared, and the
 * column renders under the default, night-mode and 2.0 font-scale variants.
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

@Preview(name = "Leading image, several variants")
@Preview(name = "Leading image, several variants", uiMode = UI_MODE_NIGHT_YES)
@Preview(name = "Leading image, several variants", fontScale = 2.0f)
@Composable
fun TMOPlainListItemPreviewScenario3(style: PreviewStyle) {
    // Loaded outside PreviewTheme and reused by all four items, so each Image decoration draws the
    // same resource.
    val iphone12Resource = painterResource(R.drawable.ic_tmo_connect)
    PreviewTheme(style = style) {
        Column {

            // This body entry consists solely of the appended link, with no text around it.
            val singleAppendInlineLinkExample = buildAnnotatedString {
                appendTMOInlineLink("Learn More", "https://www.example.com/singleLink")
            }
            // The link sits between two plain text runs to show an inline link inside a longer
            // sentence.
            val multiAppendInlineLinkExample = buildAnnotatedString {
                append("If you want to get free stuff from Acme, click this link to ")
                appendTMOInlineLink("Learn More", "https://www.example.com/multiLink")
                append(" and you will be redirected to the Acme website.")
            }
            TMOPlainListItem(
                label ="Acme Tuesdays" ,
                body = listOf(freeStuffWeekText , singleAppendInlineLinkExample,
                        freeStuffMonthText ) ,
                decoration = TMOListItemDecoration.Image(painter=iphone12Resource , stripeBackgroundColor = null)
            )
            // Without a body, this item shows how the Image decoration sits beside a label alone.
            TMOPlainListItem(
                label ="Acme Wednesdays" ,
                decoration = TMOListItemDecoration.Image(painter = iphone12Resource, stripeBackgroundColor = null)
            )
            TMOPlainListItem(
                label ="Acme Thursdays. This is a new initiative that will bring everyone to Acme or so I've been told!" ,
                body = listOf(freeStuffWeekText , multiAppendInlineLinkExample),
                decoration = TMOListItemDecoration.Image(painter = iphone12Resource, stripeBackgroundColor = null)
            )
            TMOPlainListItem(
                label ="Acme Fridays" ,
                body = listOf(freeStuffWeekText),
                decoration = TMOListItemDecoration.Image(painter = iphone12Resource, stripeBackgroundColor = null)
            )
        }
    }
}
