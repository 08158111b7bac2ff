/*
 * Draws the restore-service tidbit as a lazy-list item: a padded spacer, then a full-width
 * text-with-image row whose text slot draws RestoreServiceTidbitText.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage

internal class RestoreServiceTidbitItem(
    private val landingState: State<LandingState>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The spacer has no size of its own, so its height comes only from the large padding on
        // every side.
        Spacer(modifier = Modifier.padding(LocalTWValues.current.literals.large))

        // Each time the text slot composes, it builds and invokes a new RestoreServiceTidbitText.
        // That object holds only the shared landingState reference.
        TWTextWithHorizontalImage(
            modifier = Modifier.fillMaxWidth(fraction = 1.0f),
            text = { RestoreServiceTidbitText(landingState)() },
            verticalAlignment = Alignment.CenterVertically,
            space = TWValues.literals.imageSpacing.value,
        )
    }
}
