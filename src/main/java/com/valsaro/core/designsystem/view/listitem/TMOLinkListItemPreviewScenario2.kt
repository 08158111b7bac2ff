/*
 * Stacks four TMOLinkListItem rows top to bottom in a start-aligned Column inside PreviewTheme,
 * each with the same App decoration icon. The first row uses the URL overload, which sets the
 * open-link click label; the other three use the onClick overload, which sets none and shows a
 * toast naming the link. Bodies hold three, zero, two and one entries.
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
 * Scenario 2 Preview for TMOLinkListItem.
 *
 * @param style Previe style.
 */
@Composable
fun TMOLinkListItemPreviewScenario2(style: PreviewStyle) {
  // Loaded once in composition and reused as the App decoration for all four rows.
  val tMobileTuesdayAppIcon = painterResource(id = R.drawable.tmo_fallback_product_image)
  PreviewTheme(
    style = style,
    content = {
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // Holds only the inline link; middle body entry of the first row.
        val singleLink = buildAnnotatedString {
          appendTMOInlineLink("Learn More", "https://www.example.com/singleLink")
        }
        // Text with the inline link between two appended sentences; second body entry of the third
        // row.
        val multiLinkList = buildAnnotatedString {
          append("If you want to get free stuff from TMobile, click this link to ")
          appendTMOInlineLink("Learn More", "https://www.example.com/multiLink")
          append(" and you will be redirected to the TMobile website.")
        }

        // Read here in composable scope because the onClick lambdas below are not composable and
        // cannot read LocalContext themselves.
        val context = LocalContext.current

        // No onLinkClick is passed, so the public overload builds a click that opens linkUrl
        // through LocalUriHandler.
        TMOLinkListItem(
          label = "TMobile Tuesdays",
          linkLabel = "Link",
          linkUrl = "https://www.example.com/",
          body = listOf(
            freeStuffWeekText,
            singleLink,
            freeStuffMonthText,
          ),
          decoration = TMOListItemDecoration.App(tMobileTuesdayAppIcon),
        )

        TMOLinkListItem(
          label = "TMobile Wednesdays",
          linkLabel = "Edit Phone Number",
          onClick = { showClickedToast(context, "Edit Phone Number") },
          decoration = TMOListItemDecoration.App(tMobileTuesdayAppIcon),
        )

        TMOLinkListItem(
          label = "TMobile Thursdays. This is a new initiative that will bring everyone to TMobile or so I've been told!",
          linkLabel = "Edit Phone Number",
          onClick = { showClickedToast(context, "Edit Phone Number") },
          body = listOf(
            freeStuffWeekText,
            multiLinkList,
          ),
          decoration = TMOListItemDecoration.App(tMobileTuesdayAppIcon),
        )

        TMOLinkListItem(
          label = "TMobile Fridays",
          linkLabel = "Edit Phone Number",
          onClick = { showClickedToast(context, "Edit Phone Number") },
          body = listOf(
            freeStuffWeekText,
          ),
          decoration = TMOListItemDecoration.App(tMobileTuesdayAppIcon),
        )
      }
    },
  )
}
