/*
 * Gives every index a null content type; an out-of-range index still throws.
 */
package com.meldalio.tworld.connect.map

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ItemsContentTypeLambda13Alt(private val items: List<Any?>) : Lambda<Any?>(1), Function1<Int, Any?> {
	override fun invoke(index: Int): Any? {
		items[index]
		return null
	}

}
