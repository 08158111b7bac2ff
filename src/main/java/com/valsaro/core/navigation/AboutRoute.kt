/*
 * Sealed route hierarchy with a single subclass, Faq.
 */
package com.valsaro.core.navigation

sealed class AboutRoute {
    class Faq : AboutRoute()

}
