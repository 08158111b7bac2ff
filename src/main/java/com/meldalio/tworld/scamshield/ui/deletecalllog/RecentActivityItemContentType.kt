package com.meldalio.tworld.scamshield.ui.deletecalllog

class RecentActivityItemContentType(
    private val items: List<Any>,
) : Function1<Int, Any?> {
  // Items get no content type; the item is only read.
  public override operator fun invoke(index: Int): Any? {
    // An out-of-range index still throws here, even though the value is discarded.
    items[index]
    return null
  }
}
