package com.meldalio.tworld.connect.nbl.manage_track_line

import com.meldalio.tworld.feature.connectinterface.models.nbl.NBLLinesNew

/**
 * currentEditedState is keyed by msisdn; a line with no entry keeps its values from
 * availableLines.
 */
data class ConnectNBLManageTrackLineUIState(
    val isLoading: Boolean,
    val isManageTrackLine: Boolean,
    val selectedLines: Boolean,
    val availableLines: List<NBLLinesNew>?,
    val currentEditedState: Map<String, EditedState>,
    var showBackButtonDialog: Boolean,
    var showOnboardingDialog: Boolean,
    val destinationLine: DestinationLine
) {

    /**
     * Checks if there is at least one line with changed enabled state from false to true
     */
    fun hasNewlyEnabledLine(): Boolean {
        availableLines?.forEach { line ->
            val editedState = currentEditedState[line.msisdn]
            // Only a false-to-true change counts. Disabling a line or leaving it unchanged never
            // returns true, and a null availableLines returns false.
            if (editedState != null && line.isEnabled != editedState.enabled) {
                if (editedState.enabled) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Returns filtered list of [NBLLinesNew] containing only enabled items from [availableLines]
     */
    fun toEditedLines(): ArrayList<NBLLinesNew> {
        val editedList = arrayListOf<NBLLinesNew>()
        availableLines?.let {
            availableLines.forEach { nblLine ->
                val editedState = currentEditedState[nblLine.msisdn]

                // The edited enabled flag overrides the original, so lines switched off during
                // editing are dropped.
                if (editedState?.enabled ?: nblLine.isEnabled) {
                    // isChild and mob keep their values from availableLines when the edit has
                    // none.
                    editedList.add(
                        NBLLinesNew(
                            isEnabled = editedState?.enabled ?: nblLine.isEnabled,
                            msisdn = nblLine.msisdn,
                            name = editedState?.name ?: nblLine.name,
                            isChild = editedState?.isChild ?: nblLine.isChild,
                            mob = editedState?.mob ?: nblLine.mob
                        )
                    )
                }
            }
        }

        return editedList
    }
}
