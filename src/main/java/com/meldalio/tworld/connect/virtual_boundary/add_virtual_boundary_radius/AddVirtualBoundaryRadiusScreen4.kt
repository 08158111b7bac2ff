package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Re-invokes AddVirtualBoundaryRadiusScreen with the captured arguments. The lowest bit of the
 * captured flags is set before they pass through updateChangedFlags. The incoming force value
 * is ignored.
 */
internal class AddVirtualBoundaryRadiusScreen4(
    private val viewModel: AddVirtualBoundaryRadiusViewModel,
    private val uiState: AddVirtualBoundaryRadiusScreenState,
    private val args: Bundle?,
    private val changed: Int,
    private val default: Int
): Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        AddVirtualBoundaryRadiusScreen(
            viewModel,
            uiState,
            args,
            composer,
            updateChangedFlags(changed or 0x1),
            default
        )
    }
}
