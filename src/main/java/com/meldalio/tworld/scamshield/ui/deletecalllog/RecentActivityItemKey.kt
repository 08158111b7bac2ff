/*
 * Turns a key function of index and item into an index-only lookup.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

class RecentActivityItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : Function1<Int, Any> {
  /**
   * The index must lie within items.
   */
  public override operator fun invoke(index: Int): Any = key(index, items[index])
}
