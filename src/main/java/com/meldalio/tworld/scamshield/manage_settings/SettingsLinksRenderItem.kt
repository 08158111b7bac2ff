/*
 * Renders one entry of the lazy settings links list. It looks up the item at the given index and
 * passes LazyColumnCategory the size of listsItems, the index, a true flag and a content lambda.
 * That lambda builds a SettingsLinksCardContent for the item and invokes it with the scope it
 * receives.
 */
package com.meldalio.tworld.scamshield.manage_settings

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.LazyColumnCategory
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.reusables.appearance.colors.TWColours

internal class SettingsLinksRenderItem(private val items: List<SettingsLinksData>,
                                       private val values: TWValues,
                                       private val listsItems: List<SettingsLinksData>,
                                       private val colours: TWColours,
                                       private val handleAction: (ScamShieldManageSettingsEvent) -> Unit,
                                       private val context: Context,
                                       private val ssValues: ScamShieldValues) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws IndexOutOfBoundsException if the lazy list's index runs past items,
        // so items must be at least as long as the item count the list was given.
        val item = items[index]
        LazyColumnCategory(
            values,
            listsItems.size,
            index,
           true,
                { SettingsLinksCardContent(colours, values, index, handleAction, context, item, ssValues, listsItems)(it) }
        )
    }
}
