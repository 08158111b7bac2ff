/*
 * Declares offline dialog storage: creating a dialog per user, finding one by id or the active
 * one, and deleting.
 */
package com.evdedex.messaging.offline.api

import com.evdedex.messaging.model.Dialog

interface OfflineDialogRepository {

    //create a new dialog for the user
    fun createDialog(brandId: Long, conversationSelector: String, convStoreSelector: String, userId: String): Dialog

    fun getDialog(dialogId: String): Dialog?

    fun getActiveDialog(): Dialog?

    fun deleteDialog(dialogId: String)

}
