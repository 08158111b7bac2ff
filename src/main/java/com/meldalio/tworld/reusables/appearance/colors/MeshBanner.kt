/*
 * Declares Light and Dark banner variants as objects that carry no colors.
 */
package com.meldalio.tworld.reusables.appearance.colors

sealed class MeshBanner {

    object Light : MeshBanner()


    object Dark : MeshBanner()
}
