package com.evdedex.messaging.cache

import com.evdedex.messaging.model.Dialog

/**
 * Cache of dialogs. Both lookups may return null. updateDialogId re-keys a cached dialog from
 * oldDialogId to newDialogId.
 */
interface DialogsCacheProvider {
    /**
     *
     * Save the new dialog
     *
     * @param dialog dialog obj
     */
    fun saveDialog(dialog: Dialog)

    /**
     *
     * Get active dialog
     *
     * @return dialog obj
     */
    fun getDialog(): Dialog?

    /**
     *
     * Get dialog by dialogId
     *
     * @return dialog obj
     */
    fun getDialogById(dialogId: String): Dialog?

    /**
     * Update dialog id
     *
     * @param oldDialogId old dialog id
     * @param newDialogId new dialog id
     */
    fun updateDialogId(oldDialogId: String, newDialogId: String)
}
