/*
 * Channel listener whose callback a ignores its string and passes ContactOperation.Resolve.d to
 * contact.l.f only when b(contact.g) is true.
 */
package app.callbacks

import com.urbanairship.channel.AirshipChannelListener
import com.urbanairship.contacts.Contact
import com.urbanairship.contacts.ContactOperation
import com.urbanairship.contacts.b

class ContactChannelListener(val contact: Contact) : AirshipChannelListener {
    override fun a(s: String?) {
        if (b(this.contact.g)) {
            this.contact.l.f(ContactOperation.Resolve.d)
        }
    }
}
