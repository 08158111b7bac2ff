/*
 * Turns a list index into a key by passing the index and the item at that index to key.
 */
package com.meldalio.tworld.connect.contacts.ui

internal class ContactListItemKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
