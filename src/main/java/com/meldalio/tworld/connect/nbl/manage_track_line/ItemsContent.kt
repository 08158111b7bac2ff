/*
 * Composes one row of the line list and keeps the shared edited-state map and change flag in step
 * with it. Each call reads the row's holders and records their values in the UI state's edited map
 * under the line's msisdn. It then recomputes the change flag over all available lines and passes
 * the values and setter callbacks to OneLineItem. The callbacks write straight into the holders,
 * so the next composition of the row records the new values.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.meldalio.tworld.feature.connectinterface.models.nbl.NBLLinesNew

internal class ItemsContent(private val items: List<Any?>,
                           private val state: ConnectNBLManageTrackLineUIState,
                           private val isChange: MutableState<Boolean>) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Every entry in items must be an NBLLinesNew, or this cast throws.
        val nblLine = items[index] as NBLLinesNew
        val nameHolder = nameState(nblLine)
        val enabledHolder = enabledState(nblLine)
        val isChildHolder = isChildState(nblLine)
        val mobHolder = mobState(nblLine)

        val msisdn = nblLine.msisdn ?: ""
        val name = LazyColumnContent.nameGet(nameHolder)
        val enabled = LazyColumnContent.enabledGet(enabledHolder)
        val isChild = LazyColumnContent.isChildGet(isChildHolder)
        val mobValue = LazyColumnContent.mobGet(mobHolder)
        // A null mobile value is stored as an empty string.
        val mob = mobValue ?: ""
        val editedStates = state.currentEditedState as MutableMap
        // This write happens during composition. The map therefore holds entries only for rows
        // that have been composed so far.
        editedStates[msisdn] = EditedState(
            enabled = enabled,
            name = name,
            mob = mob,
            isChild = isChild
        )
        val lines = state.availableLines
        // A line counts as switched when its edited enabled value differs from its original
        // isEnabled. Lines without an msisdn or an edited entry are skipped. Name edits alone
        // never set this flag.
        val isChangeState = lines?.any { line ->
            val key = line.msisdn ?: return@any false
            val editedState = editedStates[key] ?: return@any false
            line.isEnabled != editedState.enabled
        } ?: false
        val isAnyEnabledNameEmpty = lines?.any { line ->
            val key = line.msisdn ?: return@any false
            val editedState = editedStates[key] ?: return@any false
            editedState.enabled && editedState.name.isEmpty()
        } ?: false
        // A change counts only if some line was switched and no enabled line is left without a name
        isChange.value = isChangeState && !isAnyEnabledNameEmpty
        val currentName = LazyColumnContent.nameGet(nameHolder)
        val onNameChange: (String) -> Unit = {
            LazyColumnContent.nameSet(nameHolder, it)
        }
        val currentEnabled = LazyColumnContent.enabledGet(enabledHolder)
        val onEnabledChange: (Boolean) -> Unit = {
            LazyColumnContent.enabledSet(enabledHolder, it)
        }
        val currentIsChild = LazyColumnContent.isChildGet(isChildHolder)
        val onIsChildChange: (Boolean?) -> Unit = {
            LazyColumnContent.isChildSet(isChildHolder, it)
        }
        val currentMob = LazyColumnContent.mobGet(mobHolder) ?: ""
        val onMobChange: (String?) -> Unit = {
            LazyColumnContent.mobSet(mobHolder, it)
        }
        OneLineItem(
            line = nblLine,
            name = currentName,
            onNameChange = onNameChange,
            enabled = currentEnabled,
            onEnabledStateChange = onEnabledChange,
            isChild = currentIsChild,
            isChildStateChange = onIsChildChange,
            mobStateChange = onMobChange
        )
    }
}
