/*
 * Draws a tower icon at one of eight compass positions around the edges of the parent area. The
 * enum lists the compass points, and its companion's composable turns a direction name into one of
 * them. It then maps that value to an alignment plus a pixel offset. The offset comes from the
 * icon's own height, so the icon is pushed outward past the matching edge or corner rather than
 * sitting inside it.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.core.content.ContextCompat

/**
 * Eight compass points in clockwise order from north; direction holds the same text as each
 * constant's name.
 */
enum class GPADirections(val direction: String) {

    N ("N"),
    NE ("NE"),
    E ("E"),
    SE ("SE"),
    S ("S"),
    SW ("SW"),
    W ("W"),
    NW ("NW");

    companion object {
        /*
        This Composable function places image on previously received position.
         */
        @Composable
        fun PlaceTower (type: String) {

            // The context is used only to read the drawable's intrinsic size; the image itself is
            // loaded again below through painterResource.
            val context = LocalContext.current
            // Tower icon from drawable folder, vector asset
            // This reads vector asset height in pixels for use in offset later
            val towerDrawable = ContextCompat.getDrawable(context, R.drawable.tower_wifi) as android.graphics.drawable.Drawable
            // intrinsicHeight is in pixels, matching the pixel units that IntOffset expects, for
            // example 48 dp at density 2.0 gives 96.
            val heightDrawable = towerDrawable.intrinsicHeight
            // Half the icon height is the shift on each axis for the four diagonal corners, so a
            // 96-pixel icon moves 48 across and 48 up or down.
            val heightOffset = heightDrawable / 2
            // Added to every shift; a positive value would push all eight placements further out
            // from the box.
            val defaultOffset = 0

            // The Box fills the parent so that each child's align refers to the parent's own edges
            // and corners.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // valueOf matches constant names exactly and is case-sensitive, so an unknown or
                // lowercase name such as "ne" throws and the icon falls back to north.
                val enumValue: GPADirections = try {
                    GPADirections.valueOf(type)
                } catch (e: Exception) {
                    N
                }

                val modifierAligned: Modifier
                when (enumValue) {
                    // With a 96-pixel icon the offset is (0, -96), which puts the icon's bottom
                    // edge on the box's top edge.
                    N -> {
                        modifierAligned =
                            Modifier
                                .offset {IntOffset(defaultOffset, -(heightDrawable + defaultOffset))}
                                .align(Alignment.TopCenter)
                    }
                    NE -> {
                        modifierAligned =
                            Modifier
                                .offset {IntOffset(heightOffset + defaultOffset, -(heightOffset + defaultOffset))}
                                .align(Alignment.TopEnd)
                    }
                    // The shift uses the height, not the width, so the icon fully clears the right
                    // edge only when its width is no larger than its height.
                    E -> {
                        modifierAligned =
                            Modifier
                                .offset {IntOffset(heightDrawable + defaultOffset, 0)}
                                .align(Alignment.CenterEnd)

                    }
                    SE -> {
                        modifierAligned =
                            Modifier
                                .offset {IntOffset(heightOffset + defaultOffset, heightOffset + defaultOffset)}
                                .align(Alignment.BottomEnd)
                    }
                    S -> {
                        modifierAligned =
                            Modifier
                                .offset {IntOffset(0, heightDrawable + defaultOffset)}
                                .align(Alignment.BottomCenter)
                    }
                    SW -> {
                        modifierAligned =
                            Modifier
                                .offset {
                                    IntOffset(
                                        -(heightOffset + defaultOffset),
                                        heightOffset + defaultOffset
                                    )
                                }
                                .align(Alignment.BottomStart)
                    }
                    W -> {
                        modifierAligned =
                            Modifier
                                .offset {IntOffset(-(heightDrawable + defaultOffset), 0)}
                                .align(Alignment.CenterStart)
                    }
                    // A 96-pixel icon gets (-48, -48) and straddles the top-left corner, partly
                    // outside the box.
                    NW -> {
                        modifierAligned =
                            Modifier
                                .offset {
                                    IntOffset(
                                        -(heightOffset + defaultOffset),
                                        -(heightOffset + defaultOffset)
                                    )
                                }
                                .align(Alignment.TopStart)
                    }
                }

                // fills maximum parent area, and places tower on previously defined place in that area
                Image(
                    modifier = modifierAligned.wrapContentSize(),
                    painter = painterResource(id = R.drawable.tower_wifi),
                    contentDescription = null
                )
            }
        }
    }
}
