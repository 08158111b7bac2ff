/*
 * Shows a header label beside a tappable time value, with colours and sizes read from the theme
 * and values composition locals. The outer Row carries the combined accessibility description and
 * button role. Only the inner time text has a click handler. The header and time area split width
 * 2.5 to 7.5, with a large-padding spacer between them.
 */
package com.meldalio.tworld.reusables.timepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.buttonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.footnoteAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * contentClick runs only when the time text is tapped, while onClickLabel goes to the outer row's
 * semantics.
 */
@Composable
fun TWTimeRow(
  headerText        : String,
  timeText          : String,
  headerLayoutId    : String? = null,
  timeLayoutId      : String? = null,
  onClickLabel      : String,
  isNextDayTextShowing: Boolean = false,
  contentClick      : () -> Unit
) {

  // The description joins header and time with a space, for example "Alarm at: 12:00".
  Row (
    modifier = Modifier
      .semanticModifier(
        contentDescription = "$headerText $timeText",
        onClickLabel = onClickLabel,
        role = Role.Button
      ),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start
  )
  {
    // Weights 2.5 and 7.5 give the header 25% and the time area 75% of the width left after the
    // fixed spacer.
    TWText(
      text = headerText,
      modifier = Modifier
        .weight(2.5f)
        .semanticModifier(layoutId = headerLayoutId),
      style = buttonTextStyle.copy(color = LocalTWTheme.current.currentColours.text.primary)
    )

    Spacer(modifier = Modifier
      .width(LocalTWValues.current.paddings.large)
    )

    Row (
      modifier = Modifier.weight(7.5f),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start
    )
    {
      // The background comes before the padding, so the rounded fill covers the medium padding,
      // and the clickable also comes before it, so the padded area is tappable. remember keeps the
      // same lambda until contentClick changes.
      TWText(
        text = timeText,
        modifier = Modifier
          .background(
            LocalTWTheme.current.currentColours.background.secondary,
            RoundedCornerShape(LocalTWValues.current.literals.cornerRadius)
          )
          .clickable(onClick = remember(contentClick) { { contentClick() } })
          .padding(LocalTWValues.current.paddings.medium)
          .semanticModifier(layoutId = timeLayoutId),
        style = footnoteAltTextStyle.copy(color = LocalTWTheme.current.currentColours.text.primary)
      )
    }

  }

}

@Preview(showBackground = true)
@Composable
fun TWTimeRowPreview() {
  // The preview uses an empty click label and a click that does nothing.
  TWTimeRow(headerText = "Alarm at:", timeText = "12:00", onClickLabel = "") {

  }
}
