/*
 * Draws a section title as a full-width row that screen readers announce as a heading and that can
 * take focus, then places a spacer after it. A preview renders it with a sample title.
 */
package com.valsaro.feature.wallet.ui

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.theme.TMTTheme

@Composable
fun MyStuffSectionHeader(title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics { heading() }
            .focusable()
            .padding(
                start = TMTTheme.dimensions.spacing24.dp,
                top = TMTTheme.dimensions.spacing32.dp,
                end = TMTTheme.dimensions.spacing16.dp,
                bottom = TMTTheme.dimensions.spacing8.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TWTextView(
            textModel = Text(value = title),
            textStyle = TMOTheme.typography.title,
            textColor = LocalTWTheme.current.currentColours.text.primary
        )
    }
    // The spacer sits beside the Row rather than inside it, so it goes into the caller's layout
    // and only adds a gap below the title when the parent stacks its children vertically.
    Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.medium))
}

@Preview
@Composable
private fun SectionHeaderPreview() {
    MyStuffSectionHeader("Saved")
}
