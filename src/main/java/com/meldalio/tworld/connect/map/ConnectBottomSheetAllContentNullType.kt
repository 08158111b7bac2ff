/*
 * Gives every list row a null content type after indexing into the list.
 */
package com.meldalio.tworld.connect.map

class ConnectBottomSheetAllContentNullType constructor(
    private val items: List<Any>
) : (Int) -> Any? {
    override operator   fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
