package unnamed

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.meldalio.tworld.twcore.extensions.addTlifeComposable

/**
 * Each route string is the key callers navigate with, so a renamed route must be renamed at every
 * call site too.
 */
fun hsiFTSMeshNavGraph(builder: NavGraphBuilder) {
    builder.addTlifeComposable(
        "mesh_landing?is_from_core_app={is_from_core_app}&routerType={routerType}",
        arguments = listOf(
            navArgument("is_from_core_app") {
                type = NavType.BoolType
                // A route without is_from_core_app reads as false.
                defaultValue = false
            },
            navArgument("routerType") {
                type = NavType.StringType
                // A null default is accepted only because nullable is true. Without it, building
                // the argument throws.
                defaultValue = null
                nullable = true
            }
        )
    ) {
        ftsMeshNavLambda1.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_setup_steps_summary"
    ) {
        ftsMeshNavLambda12.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_setup_start"
    ) {
        ftsMeshNavLambda22.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_whats_in_box"
    ) {
        ftsMeshNavLambda23.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_scan_qr_code"
    ) {
        ftsMeshNavLambda24.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_capture_qr_code"
    ) {
        ftsMeshNavLambda25.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_scan_qr_code_failure"
    ) {
        ftsMeshNavLambda26.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_qr_code_onboarding_error"
    ) {
        ftsMeshNavLambda27.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_qr_code_configuring_error"
    ) {
        ftsMeshNavLambda28.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_qr_code_communicating_error"
    ) {
        ftsMeshNavLambda2.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_wifi_access_position"
    ) {
        ftsMeshNavLambda3.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_wifi_power_on"
    ) {
        ftsMeshNavLambda4.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_wifi_access_point_name"
    ) {
        ftsMeshNavLambda5.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_finish_setup"
    ) {
        ftsMeshNavLambda6.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_ethernet_landing"
    ) {
        ftsMeshNavLambda7.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_ethernet_power_on"
    ) {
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
        ftsMeshNavLambda10.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_ethernet_placement"
    ) {
        ftsMeshNavLambda11.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_ethernet_failure"
    ) {
        ftsMeshNavLambda13.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_placement_guide_start?mesh_service_id={mesh_service_id}&popup_destination={popup_destination}",
        arguments = listOf(
            navArgument("mesh_service_id") { type = NavType.StringType },
            navArgument("popup_destination") { type = NavType.StringType }
        )
    ) {
        ftsMeshNavLambda14.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_placement_guide_step_1"
    ) {
        ftsMeshNavLambda15.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_placement_guide_step_2"
    ) {
        ftsMeshNavLambda16.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_placement_guide_step_3"
    ) {
        ftsMeshNavLambda17.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_placement_guide_step_4"
    ) {
        ftsMeshNavLambda18.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_all_set_great_spot"
    ) {
        ftsMeshNavLambda19.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_all_set_weak_connection"
    ) {
        ftsMeshNavLambda20.invoke(it)
    }

    builder.addTlifeComposable(
        "mesh_connection_check"
    ) {
        ftsMeshNavLambda21.invoke(it)
    }
}
