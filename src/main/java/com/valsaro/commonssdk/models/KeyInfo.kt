/*
 * Bundles a Key with session details and a list of undoKey strings.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep
import auth.models.SessionInfo

@Keep
data class KeyInfo(
    val key: Key, val sessionInfo: SessionInfo, val undoKey: List<String>
)
