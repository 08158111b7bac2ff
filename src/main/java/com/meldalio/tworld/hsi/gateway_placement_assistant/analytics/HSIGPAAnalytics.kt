/*
 * Declares sixteen empty nested classes with no fields or methods, so they can be used only as
 * distinct types and never to carry data.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.analytics

class HSIGPAAnalytics {

    class GPAOnboardingGateway

    class GPACheckLocation

    class GPAShareLocation

    class GPAConfirmLocation

    class GPANoLocation

    class GPANoSignal

    class GPASignalDirections

    class GPAExitSuccess

    class GPATroubleGateway

    class GPAPlacementGateway

    class GPAConnectToYourGateway

    class GPAUnplugGateway

    class GPAAwaitGatewayStart

    class GPAVideo

    class GPAUnsupportedLocation

    class GPAManualLocation
}
