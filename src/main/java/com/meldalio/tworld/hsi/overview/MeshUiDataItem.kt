/*
 * Adds one lazy-list entry per MeshUIData, each a MeshTroubleshootCard followed by a spacer, with
 * both card callbacks wrapping the same event sink.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData

/**
 * Keys come from itemsIndexedKey, which uses the index, so each entry's remembered state stays
 * with its position rather than its data.
 */
internal val meshUiDataItem: LazyListScope.(List<MeshUIData>, (HSIOverviewEvent) -> Unit) -> Unit =
    { items, onEvent ->
        itemsIndexed(items = items,
                     key = itemsIndexedKey) { index, data ->
            MeshTroubleshootCard(uiData = data,
                onMeshTroubleshootCardShown = MeshTroubleshootLoadedCallback(onEvent),
                onMeshTroubleshootCardButtonClick = MeshTroubleshootClickedCallback(onEvent)
            )
            // The spacer is inside each entry, so a gap also follows the last card, and an empty
            // list adds nothing.
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.itemSpacing))
        }
    }
