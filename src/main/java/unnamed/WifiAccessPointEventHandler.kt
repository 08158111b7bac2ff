package unnamed

import com.meldalio.tworld.hsi.first_time_setup.mesh.wifi_access_position.FTSMeshWifiAccessPointEvent
import com.meldalio.tworld.hsi.first_time_setup.mesh.wifi_access_position.FTSMeshWifiAccessPointViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound one-argument reference to onEvent; equal to any handler over the same view model.
 */
internal class WifiAccessPointEventHandler(viewModel: FTSMeshWifiAccessPointViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        FTSMeshWifiAccessPointViewModel::class.java,
        "onEvent",
        "onEvent(Lcom/meldalio/tworld/hsi/first_time_setup/mesh/wifi_access_position/FTSMeshWifiAccessPointEvent;)V",
        0
    ),
    Function1<FTSMeshWifiAccessPointEvent, Unit> {

    /**
     * The cast holds because receiver is the constructor's view model.
     */
    public override operator fun invoke(event: FTSMeshWifiAccessPointEvent) {
        (receiver as FTSMeshWifiAccessPointViewModel).onEvent(event)
    }
}
