package com.meldalio.tworld.connect.map

class `ShowHSIHeaderItemsContentTypeLambda`(private val items: List<Any>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Every item shares a null content type; index must still lie within items.
        items.get(index);
        return null;
    }
}
