/*
 * Injectable holder for a Context and a GlobalInfo, declaring no members.
 */
package com.meldalio.tworld.feature.discoverinterface.util

import android.content.Context
import javax.inject.Inject

class AccessibilityUtils @Inject constructor(
    val context: Context,
    val globalInfo: GlobalInfo
) {

}
