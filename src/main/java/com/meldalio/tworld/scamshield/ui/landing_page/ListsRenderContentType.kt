package com.meldalio.tworld.scamshield.ui.landing_page

/**
 * Content-type provider in which every position reports null.
 */
class ListsRenderContentType(
    private val items:List<Any?>
):Function1<Int,Any?>{
    override fun invoke(index: Int): Any? {
        // Items share no content type; the lookup only checks the index
        items[index]
        return null
    }
}
