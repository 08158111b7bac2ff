/*
 * Adapts a key function of index and item into one that takes only the index, looking up
 * items[index].
 */
package com.meldalio.tworld.scamshield.ui.landing_page

class ListsRenderKey(
    private val key: (index:Int, item:Any) -> Any, private val items: List<Any>,
) : Function1<Int,Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
