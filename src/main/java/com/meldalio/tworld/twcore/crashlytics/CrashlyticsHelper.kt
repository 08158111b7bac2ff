/*
 * Sets bug-reporting options, a minimum comment length and the enabled attachment types, then
 * shows the reporting UI. It also exposes a map of user field names that all have null values.
 */
package com.meldalio.tworld.twcore.crashlytics

import com.instabug.bug.BugReporting
import com.instabug.library.extendedbugreport.ExtendedBugReport
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class CrashlyticsHelper @Inject constructor() {

    fun configureBugReporting() {
        val state = ExtendedBugReport.State.DISABLED
        BugReporting.setOptions(4)
        BugReporting.setOptions(2)
        BugReporting.setOptions(8)
        BugReporting.setCommentMinimumCharacterCount(20, 0, 0, 2)
        BugReporting.setAttachmentTypesEnabled(true, true, true, true)
        BugReporting.show(0)
    }

    /**
     * All three keys map to null.
     */
    val defaultUserFields = mapOf(
        "userId" to null,
        "userName" to null,
        "email" to null
    )
}
