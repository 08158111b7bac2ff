/*
 * Screen state whose defaults start out loading, with no menu items and an empty line number.
 */
package com.meldalio.tworld.hsi.more.more

data class HSIMoreScreenState(
    val isLoading: Boolean = true,
    val menuItems: List<HSIMoreMenu> = emptyList(),
    val internetLineNumber: String = ""
)
