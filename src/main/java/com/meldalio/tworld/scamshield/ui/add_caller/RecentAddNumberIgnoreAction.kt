/*
 * Call-log click callback that ignores the clicked entry, passed where tapping an item should do
 * nothing.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic

internal object RecentAddNumberIgnoreAction : (CallLogModelWithProfilePic) -> Unit {

    override fun invoke(callLog: CallLogModelWithProfilePic) {}
}
