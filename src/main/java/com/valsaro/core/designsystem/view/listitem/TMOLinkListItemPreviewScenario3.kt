/*
 * Shows three TMOLinkListItem rows in a start-aligned Column inside PreviewTheme, each decorated
 * with TMOListItemDecoration.Image built from one shared painter. Every row uses the onClick
 * overload, so clicks show a toast naming the link and no link click label is set. Bodies go from
 * empty to two entries to one.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink

/**
 * Scenario 3 Preview for TMOLinkListItem.
 *
 * @param style Previe style.
 */
@Composable
fun TMOLinkListItemPreviewScenario3(style: PreviewStyle) {
  // Loaded once outside the theme content and passed as the painter to all three Image
  // decorations.
  val iphone12Resource = painterResource(id = R.drawable.tmo_fallback_product_image)
  PreviewTheme(
    style = style,
    content = {
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // Body text with the inline link embedded mid-sentence; it follows freeStuffWeekText in
        // the second row's body.
        val multiLinkList = buildAnnotatedString {
          append("If you want to get free stuff from TMobile, click this link to ")
          appendTMOInlineLink("Learn More", "https://www.example.com/multiLink")
          append(" and you will be redirected to the TMobile website.")
        }

        // Captured in composable scope so the non-composable onClick lambdas can pass it to
        // showClickedToast.
        val context = LocalContext.current

        // Body keeps its default empty list here, and onBodyLinkClick stays null in every row.
        TMOLinkListItem(
          label = "TMobile Wednesdays",
          linkLabel = "Edit Phone Number",
          onClick = { showClickedToast(context, "Edit Phone Number") },
          decoration = TMOListItemDecoration.Image(painter = iphone12Resource),
        )

        TMOLinkListItem(
          label = "TMobile Thursdays. This is a new initiative that will bring everyone to TMobile or so I've been told!",
          linkLabel = "Edit Phone Number",
          onClick = { showClickedToast(context, "Edit Phone Number") },
          body = listOf(
            freeStuffWeekText,
            multiLinkList,
          ),
          decoration = TMOListItemDecoration.Image(painter = iphone12Resource),
        )

        TMOLinkListItem(
          label = "TMobile Fridays",
          linkLabel = "Edit Phone Number",
          onClick = { showClickedToast(context, "Edit Phone Number") },
          body = listOf(
            freeStuffWeekText,
          ),
          decoration = TMOListItemDecoration.Image(painter = iphone12Resource),
        )
      }
    },
  )
}
