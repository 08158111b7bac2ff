/*
 * Restarts ManageAssignedChildren with the contact, kids list and values it held when first
 * composed, so the Compose runtime can recompose that section alone when state it reads changes.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.KidsContactDetail
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid
import com.meldalio.tworld.reusables.appearance.values.TWValues

internal class ManageAssignedChildrenLambda9(
    private val contact: KidsContactDetail,
    private val kidsList: List<Kid>,
    private val values: TWValues,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * changed or 1 forces a real recomposition, and updateChangedFlags rewrites the saved mask;
     * the incoming Int is ignored.
     */
    override fun invoke(composer: Composer, force: Int) {
        ManageAssignedChildren(contact, kidsList, values, composer, updateChangedFlags(changed or 1))
    }
}
