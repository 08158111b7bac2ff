/*
 * One shared instance holding a troubleshoot title and message, both empty until set.
 */
package com.meldalio.tworld.hsi.first_time_setup.data

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MeshTroubleshootDelegate @Inject constructor() {
    var troubleshootTitle = ""
    var troubleshootMessage = ""
}
