/*
 * Runnable that holds two kinds of argument sets. The first constructor wraps two
 * SpecialEffectsController operations, a flag and a view map for a FragmentTransition.a call. The
 * second wraps a Radar IP-geocode callback with its status, address and flag. The private
 * constructor stores them in untyped fields tagged with kind 0 or 1, and run casts them back.
 */
package app.callbacks

import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentTransition
import androidx.fragment.app.SpecialEffectsController
import io.radar.sdk.Radar
import io.radar.sdk.model.RadarAddress

class OperationRunnable private constructor(
    val x: Any,
    val y: Any,
    val z: Boolean,
    val k: Any?,
    val kind: Int,
) : Runnable {
    constructor(
        x: SpecialEffectsController.Operation,
        y: SpecialEffectsController.Operation,
        z: Boolean,
        k: ArrayMap<String, View>,
    ) : this(x, y, z, k, 0)

    /**
     * The flag comes last in this parameter list but is stored in z, and run passes it as the
     * third argument to the callback.
     */
    constructor(
        x: Radar.RadarIpGeocodeCallback,
        y: Radar.RadarStatus,
        k: RadarAddress?,
        z: Boolean,
    ) : this(x, y, z, k, 1)

    override fun run() =
        when (kind) {
            0 ->
                FragmentTransition.a(
                    (x as SpecialEffectsController.Operation).c,
                    (y as SpecialEffectsController.Operation).c,
                    z,
                    k as ArrayMap<String, View>,
                )

            else ->
                (x as Radar.RadarIpGeocodeCallback).a(
                    y as Radar.RadarStatus,
                    k as RadarAddress?,
                    z,
                )
        }
}
