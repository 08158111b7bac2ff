/*
 * Produces a lazy-list key for an index by passing that index and items[index] to the given key
 * function.
 */
package com.meldalio.tworld.connect.map

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ItemsKeyLambda13(private val key: Function2<Int, Any?, Any>, private val items: List<Any?>) : Lambda<Any>(1), Function1<Int, Any> {
	override fun invoke(index: Int): Any {
		return key.invoke(index, items[index])
	}

}
