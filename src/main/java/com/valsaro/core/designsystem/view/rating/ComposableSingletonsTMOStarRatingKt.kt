/*
 * Builds preview content for TMOStarRating: a ladder of values from 0 to 5 in half-star steps, and
 * a row that pairs five stars with a text label. Two entries set their own accessibility text
 * instead of relying on the stars' semantics.
 */
package com.valsaro.core.designsystem.view.rating

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * After a first zero entry that carries a custom description, the values rise by 0.5 from 0 to 5,
 * giving 11 entries without a custom description.
 */
val ratingStarsPreview:
    @Composable ColumnScope.() -> Unit = {
        TMOStarRating(
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = "Not rated"
            },
            value = 0f,
        )
        TMOStarRating(0f)
        TMOStarRating(0.5f)
        TMOStarRating(1f)
        TMOStarRating(1.5f)
        TMOStarRating(2f)
        TMOStarRating(2.5f)
        TMOStarRating(3f)
        TMOStarRating(3.5f)
        TMOStarRating(4f)
        TMOStarRating(4.5f)
        TMOStarRating(5f)
    }

val ratingLabelPreview:
    @Composable ColumnScope.() -> Unit = {

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The stars are hidden from accessibility; the label carries the description instead.
            TMOStarRating(
                modifier = Modifier.clearAndSetSemantics { },
                value = 5f,
            )
            // clearAndSetSemantics drops the visible "5/5" text from accessibility and exposes
            // only the spelled-out phrase, so screen readers announce "5 out of 5 stars".
            Text(
                modifier = Modifier.clearAndSetSemantics { contentDescription = "Rating: 5 out of 5 stars" },
                text = "Rating: 5/5 stars"
            )
        }
    }
