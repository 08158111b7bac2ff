package com.meldalio.tworld.reusables.layouts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.SubcomposeLayout

/**
 * This composable uses a custom subcompose layout mechanism to dynamically measure and layout dependent composables
 * based on the dimensions of a main composable.
 *
 * @param modifier Modifier to be applied to the layout.
 * @param placeMainContent A boolean indicating whether the main composable should be placed in the layout.
 * @param mainContent The main composable that serves as a basis for the dependent composables.
 * @param dependentContent A lambda taking a Size parameter and returning a composable, which is dependent on the size of mainContent.
 *
 * @sample
 * DimensionSubComposeLayout(
 *     modifier = Modifier.fillMaxWidth(),
 *     placeMainContent = true,
 *     mainContent = {
 *         Text("Main Content")
 *     },
 *     dependentContent = { mainSize ->
 *         Box(modifier = Modifier.size(mainSize.width.dp, mainSize.height.dp)) {
 *             Text("Dependent Content")
 *         }
 *     }
 * )
 * */

@Composable
fun DimensionSubComposeLayout(
    modifier: Modifier = Modifier,
    placeMainContent: Boolean = false,
    mainContent: @Composable () -> Unit,
    dependentContent: @Composable (Size) -> Unit
) {
    SubcomposeLayout(
        modifier = modifier
    ) { constraints ->
        //Main Column compose
        val mainPlaceables = subcompose(slotId = SlotsEnum.Main, content = mainContent).map {
            // Zero minimums let main content report its natural size instead of being stretched by
            // a parent's minimum constraints.
            it.measure(constraints.copy(minWidth = 0, minHeight = 0))
        }

        //Sum the widths of mainPlaceables; the height is taken from the last one
        var maxWidth = 0
        var maxHeight = 0
        mainPlaceables.forEach { placeable ->
            maxWidth += placeable.width
            // Widths are summed but height comes from the last placeable, e.g. 40x20 and 60x30
            // give Size(100, 30) in pixels.
            maxHeight = placeable.height
        }
        //dependent compose with a lambda
        val dependentPlaceables = subcompose(slotId = SlotsEnum.Dependent) {
            dependentContent(Size(maxWidth.toFloat(), maxHeight.toFloat()))
        }.map {
            // Dependent content gets the parent's full constraints, so it may be larger than the
            // reported layout size.
            it.measure(constraints)
        }

        // The layout takes main's size even when main is not placed, so that space is still
        // reserved.
        layout(width = maxWidth, height = maxHeight) {

            //mainContent placement
            if(placeMainContent){
                mainPlaceables.forEach {
                    it.place(x = 0, y = 0)
                }
            }

            //DependentContent placement
            dependentPlaceables.forEach {
                // Placed after main, so dependent content draws on top of it.
                it.place(x = 0, y = 0)
            }
        }
    }

}
