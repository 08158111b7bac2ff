/*
 * Turns a two-argument key function into an index-based key lookup over a fixed list.
 */
package com.meldalio.tworld.connect.map

class ConnectBottomSheetAllContentKey  constructor(
    private val key: (index:Int, item: Any) -> Any,
   private val items: List<Any>
) : (Int) -> Any {
    override operator fun invoke(index: Int) = key.invoke(index,items[index])
}
