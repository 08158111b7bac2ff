package com.meldalio.tworld.connect.map

class `ShowHSIHeaderItemsKeyLambda`(private val key: Function2<Int, Any, Any>, private val items: List<Any>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // The caller's key function receives the position and its item; index must lie within items.
        return key.invoke(index, items.get(index));
    }
}
