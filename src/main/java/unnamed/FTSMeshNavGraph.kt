/*
 * Registers the screens of a mesh setup and placement-troubleshooting flow on the given
 * NavGraphBuilder. Each route string maps to a screen entry that receives the content lambda's
 * parameter it. Only two routes declare arguments; the rest are fixed strings, so screens opened
 * through them get no route parameters. Registration order here does not decide the order of
 * screens, since the next route is chosen by whatever code navigates using these exact strings.
 */
package unnamed

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.meldalio.tworld.twcore.extensions.addTlifeComposable

/**
 * The builder is a plain parameter rather than an extension receiver, so the function is called
 * with the builder passed explicitly.
 */
fun hsiFTSMeshNavGraph(builder: NavGraphBuilder) {
    // Both landing parameters come after '?', which makes them optional query arguments. Plain
    // 'mesh_landing' gives is_from_core_app false and routerType null, and
    // 'mesh_landing?is_from_core_app=true' overrides only the first.
    builder.addTlifeComposable(
        "mesh_landing?is_from_core_app={is_from_core_app}&routerType={routerType}",
        arguments = listOf(
            navArgument("is_from_core_app") {
                type = NavType.BoolType
                defaultValue = false
            },
            navArgument("routerType") {
                type = NavType.StringType
                // Navigation accepts a null default only for a nullable argument, so nullable must
                // stay true while this default is null.
                defaultValue = null
                nullable = true
            }
        )
    ) {
        FTSMeshLandingNavEntry(it)
    }

    builder.addTlifeComposable(
        "mesh_setup_steps_summary"
    ) {
        FTSMeshSetupStepsNavEntry(it)
    }

    builder.addTlifeComposable(
        "mesh_setup_start"
    ) {
        // Callers reach each screen by its literal route string, so renaming a route here also
        // means changing every navigate call that uses it.
        FtsMeshStartComposable(it)
    }

    builder.addTlifeComposable(
        "mesh_whats_in_box"
    ) {
        WhatsInBoxComposable(it)
    }

    builder.addTlifeComposable(
        "mesh_scan_qr_code"
    ) {
        ScanQrCodeComposable(it)
    }

    builder.addTlifeComposable(
        "mesh_capture_qr_code"
    ) {
        CaptureQRCodeRoute(it)
    }

    builder.addTlifeComposable(
        "mesh_scan_qr_code_failure"
    ) {
        ScanFailureRoute(it)
    }

    builder.addTlifeComposable(
        "mesh_qr_code_onboarding_error"
    ) {
        OnboardingErrorRoute(it)
    }

    builder.addTlifeComposable(
        "mesh_qr_code_configuring_error"
    ) {
        ConfiguringErrorRoute(it)
    }

    builder.addTlifeComposable(
        "mesh_qr_code_communicating_error"
    ) {
        FTSMeshQrCodeCommunicatingErrorDestination(it)
    }

    builder.addTlifeComposable(
        "mesh_wifi_access_position"
    ) {
        FTSMeshWifiAccessPointNavEntry(it)
    }

    builder.addTlifeComposable(
        "mesh_wifi_power_on"
    ) {
        FTSMeshWifiPowerOnNavEntry(it)
    }

    builder.addTlifeComposable(
        "mesh_wifi_access_point_name"
    ) {
        FTSMeshAccessPointNameNavEntry(it)
    }

    builder.addTlifeComposable(
        "mesh_finish_setup"
    ) {
        FTSMeshFinishSetupNavEntry(it)
    }

    builder.addTlifeComposable(
        "mesh_ethernet_landing"
    ) {
        FTSMeshEthernetLandingNavEntry(it)
    }

    builder.addTlifeComposable(
        "mesh_ethernet_power_on"
    ) {
        // This route and the next one render through stored lambda values rather than named
        // composables, so what they show depends on the lambdas those properties hold.
        ethernetPowerUpScreenLambda.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_ethernet_connect"
    ) {
        ethernetConnectScreenLambda.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_ethernet_setting_up"
    ) {
        FTSMeshEthernetSettingUpNavEntry(it)
    }

    builder.addTlifeComposable(
        "mesh_ethernet_placement"
    ) {
        FTSMeshEthernetPlacementNavEntry(it)
    }

    builder.addTlifeComposable(
        "mesh_ethernet_failure"
    ) {
        FTSMeshEthernetFailureNavEntry(it)
    }

    // Neither argument has a default or is nullable, so callers are expected to supply both, as in
    // 'mesh_placement_guide_start?mesh_service_id=abc&popup_destination=mesh_landing'.
    builder.addTlifeComposable(
        "mesh_placement_guide_start?mesh_service_id={mesh_service_id}&popup_destination={popup_destination}",
        arguments = listOf(
            navArgument("mesh_service_id") { type = NavType.StringType },
            navArgument("popup_destination") { type = NavType.StringType }
        )
    ) {
        MeshTroubleshootPlacementGuideLandingNavEntry(it)
    }

    // The step routes declare no arguments, so values such as mesh_service_id are not carried
    // along in their route strings.
    builder.addTlifeComposable(
        "mesh_placement_guide_step_1"
    ) {
        MeshTroubleshootPlacementGuideStep1NavEntry(it)
    }

    builder.addTlifeComposable(
        "mesh_placement_guide_step_2"
    ) {
        MeshTroubleshootPlacementGuideStep2NavEntry(it)
    }

    builder.addTlifeComposable(
        "mesh_placement_guide_step_3"
    ) {
        MeshTroubleshootPlacementGuideStep3Destination(it)
    }

    builder.addTlifeComposable(
        "mesh_placement_guide_step_4"
    ) {
        MeshTroubleshootPlacementGuideStep4Destination(it)
    }

    builder.addTlifeComposable(
        "mesh_all_set_great_spot"
    ) {
        MeshTroubleshootAllSetSuccessDestination(it)
    }

    builder.addTlifeComposable(
        "mesh_all_set_weak_connection"
    ) {
        AllSetWeakConnComposable(it)
    }

    builder.addTlifeComposable(
        "mesh_connection_check"
    ) {
        ConnectionCheckComposable(it)
    }
}
