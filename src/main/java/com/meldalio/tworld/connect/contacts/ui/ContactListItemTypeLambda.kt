package com.meldalio.tworld.connect.contacts.ui

internal class ContactListItemTypeLambda(
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is looked up, but no content type is assigned
        items[index]
        // An out-of-range index throws from the lookup before null is returned.
        return null
    }
}
