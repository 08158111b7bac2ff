/*
 * Renders a Compose preview of TimeRow with sample start text, next-day text shown and a no-op
 * click.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun TimeRowPreview() {
    TimeRow(
        "Starting:", "12: 00 AM", isNextDayTextShowing = true,
        contentClick = {}
    )
}
