/*
 * Shows one TMOLinkListItem in PreviewTheme through the URL overload, so a click opens linkUrl via
 * LocalUriHandler with the open-link string as click label, and an Image decoration from the
 * fallback product drawable.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink

/**
 * Scenario 4 Preview for TMOLinkListItem.
 *
 * @param style Previe style.
 */
@Composable
fun TMOLinkListItemScenario4(style: PreviewStyle) {
  val iphone12Resource = painterResource(id = R.drawable.tmo_fallback_product_image)

  PreviewTheme(
    style = style,
    content = {
      val singleLink = buildAnnotatedString {
        // The body's middle entry is only this inline link, between freeStuffWeekText and
        // freeStuffMonthText.
        appendTMOInlineLink("Learn More", "https://www.example.com/singleLink")
      }

      TMOLinkListItem(
        label = "TMobile Tuesdays",
        linkLabel = "Link",
        linkUrl = "https://www.example.com/",
        body = listOf(
          freeStuffWeekText,
          singleLink,
          freeStuffMonthText,
        ),
        decoration = TMOListItemDecoration.Image(
          painter = iphone12Resource,
        ),
      )
    },
  )
}
