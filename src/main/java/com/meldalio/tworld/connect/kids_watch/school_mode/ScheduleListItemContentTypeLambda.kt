package com.meldalio.tworld.connect.kids_watch.school_mode

class ScheduleListItemContentTypeLambda (private val items: List<Any?>) : Function1<Int, Any?> {
    /**
     * Every item gets the same null content type, and a bad index still throws.
     */
    override fun invoke(index: Int): Any? {
        // Only the index lookup is kept; items carry no content type.
        this.items.get(index)
        return null
    }
}
