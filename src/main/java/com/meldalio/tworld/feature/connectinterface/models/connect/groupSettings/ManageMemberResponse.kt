/*
 * Wraps a nullable member list held as a Compose SnapshotStateList, whose changes Compose
 * observes.
 */
package com.meldalio.tworld.feature.connectinterface.models.connect.groupSettings

import androidx.annotation.Keep
import androidx.compose.runtime.snapshots.SnapshotStateList

@Keep
data class ManageMemberResponse(val groupMemberList: SnapshotStateList<GroupMember>?)
