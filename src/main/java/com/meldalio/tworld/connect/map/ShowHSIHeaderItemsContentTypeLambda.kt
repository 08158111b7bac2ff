package com.meldalio.tworld.connect.map

class `ShowHSIHeaderItemsContentTypeLambda`(private val items: List<Any>) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        // Every item shares a null content type; p1 must still lie within items.
        items.get(p1);
        return null;
    }
}
