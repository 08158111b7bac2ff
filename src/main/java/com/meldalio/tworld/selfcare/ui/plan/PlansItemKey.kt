package com.meldalio.tworld.selfcare.ui.plan

/**
 * Item key lookup for an indexed list: passes the index and the item at that index to [key].
 */
fun PlansItemKey(key: (Int, Any?) -> Any, items: List<Any?>): (Int) -> Any =
    { index -> key(index, items[index]) }
