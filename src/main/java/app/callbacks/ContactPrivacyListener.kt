/*
 * Privacy listener that, whenever enabled features change, runs b on the contact's g and then
 * either calls i on the contact's l or passes l the Reset operation.
 */
package app.callbacks

import com.urbanairship.PrivacyManager
import com.urbanairship.contacts.Contact
import com.urbanairship.contacts.ContactOperation
import com.urbanairship.contacts.b

class ContactPrivacyListener(private val contact: Contact) : PrivacyManager.Listener {
    override fun onEnabledFeaturesChanged() {
        val enabled = b(contact.g)
        val manager = contact.l
        if (enabled) {
            manager.i()
        } else {
            manager.f(ContactOperation.Reset.d)
        }
    }
}
