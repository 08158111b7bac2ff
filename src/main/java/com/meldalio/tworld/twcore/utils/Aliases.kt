/*
 * MPair lets both pair members be null; MList is a plain List.
 */
package com.meldalio.tworld.twcore.utils

typealias MPair<A, B> = Pair<A?, B?>
typealias MList<A> = List<A>
