/*
 * Declares empty classes nested inside `HSIFTSAnalytics`. None has fields, methods or a link to
 * any other class, so each differs from the rest only by its type and name. The names cover
 * first-time setup steps, mesh setup screens, mesh Ethernet setup and mesh troubleshooting.
 */
package com.meldalio.tworld.hsi.first_time_setup.analytics

/**
 * The outer class is itself empty and only groups the nested types under one name.
 */
class HSIFTSAnalytics {

    class FTSWifiPermission
    class FTSCameraDenied
    class FTSConnectToGatewayManual
    class FTSConnectingToGateway
    class CustomizeNetworkDetails
    class FTSEnterAdminPassword
    class FTSEnterWifiDetails
    class FTSConnectToGatewayManualFailed
    class FTSBluetoothPermission
    class FTSBluetoothFailed
    class FTSAwaitGatewayUpgrade
    class FTSAllSet
    class FTSChangeAdminPassword
    class FTSAwaitGatewayRestart
    class FTSLanding
    class FTSInboxContents
    class FTSConnectToPower
    class FTSGPAPlacementGateway
    class FTSGoodSpot
    class FTSScanQRCode
    class FTSCaptureQRCode
    class FTSChooseGateway
    class FTSScanFailed
    /**
     * These entries and the rest of the MeshTroubleshoot group have no FTS prefix, unlike the
     * classes above.
     */
    class MeshTroubleshootSuccess
    class MeshTroubleshootConnectionCheck
    class MeshTroubleshootFailed
    class MeshTroubleshootLanding
    class MeshTroubleshootStep1
    class MeshTroubleshootStep2
    class MeshTroubleshootStep3
    class MeshTroubleshootStep4
    class FTSMeshWhatsInBoxScreen
    class FTSMeshLanding
    class FTSMeshPlacementScreen1
    class FTSMeshPlacementScreen2
    class FTSMeshPlacementScreen3
    class FTSMeshStartSetupScreen
    class FTSMeshScanQRCodeScreen
    class FTSMeshSetupScreen
    class FTSMeshScanQRCodeInstructionScreen
    class FTSMeshUnableToReadQRCode
    class FTSMeshOnboardingFailScreen
    class FTSMeshFinishSetupScreen
    class FTSMeshSetupNotCompletedPopup
    class FTSMeshPowerOnAccessPoint
    class FTSMeshPositionAccessPointScreen
    /**
     * The Ethernet group runs in step order, from landing through finish setup.
     */
    class FTSMeshEthernetLanding
    class FTSMeshEthernetPowerOn
    class FTSMeshEthernetConnectGateway
    class FTSMeshEthernetSettingUp
    class FTSMeshEthernetFinishSetup
}
