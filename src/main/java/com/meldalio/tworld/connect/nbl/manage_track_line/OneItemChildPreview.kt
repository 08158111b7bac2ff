/*
 * Shows one OneLineItem built from a fixed sample line. Each editable field gets its own saveable
 * state seeded from that line, and each update callback writes back into that state, so the item
 * recomposes as it is edited.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

import com.meldalio.tworld.feature.connectinterface.models.nbl.NBLLinesNew

@Composable
fun OneItemChildPreview() {
    val line = NBLLinesNew(
        isChild = false,
        mob = "206-555-0001",
        name = "John Smith",
        isEnabled = true,
        validityDate = "04/2023"
    )

    // rememberSaveable keeps these values across configuration changes and saved-state
    // restoration, unlike plain remember.
    val name = rememberSaveable {
        mutableStateOf(value = line.name)
    }

    val isEnabled = rememberSaveable {
        mutableStateOf(value = line.isEnabled)
    }

    val isChild = rememberSaveable {
        mutableStateOf(value = line.isChild)
    }

    // Passing mob through orEmpty gives OneLineItem an empty string whenever the stored number is
    // null.
    val mob = rememberSaveable {
        mutableStateOf(value = line.mob)
    }

    OneLineItem(
        line = line,
        name = name.value,
        onUpdateName = { name.value = it },
        isEnabled = isEnabled.value,
        onUpdateStatus = {
            isEnabled.value = !it
        },
        isChild = isChild.value,
        onUpdateIsChild = {
            isChild.value = it
        },
        mob = mob.value.orEmpty(),
        onUpdateMob = {
            mob.value = it
        }
    )
}
