/*
 * Groups empty nested classes under a singleton, in comment-labelled sections for mesh detail,
 * onboarding, ethernet onboarding and troubleshooting screens. None declares members, so each is
 * usable only as a type name such as HSIMeshLayoutIdUtils.FTSMeshStartScreen.
 */
package com.meldalio.tworld.twcore.utils

/**
 * Layout IDs for HSI Mesh screens.
 */
object HSIMeshLayoutIdUtils {

    // ***-- HSI MESH MAIN SCREEN--***

    class HSIMeshAccessPointDetailScreen
    /**
     * These are nested, not inner, classes, so each is reachable without an instance of the
     * enclosing object.
     */
    class HSIMeshGatewayDetailScreen
    class HSIMeshRenameAccessPointScreen


    // ***-- HSI MESH ONBOARDING SCREENS--***

    class FTSMeshStartScreen
    class FTSMeshWhatsInTheBoxScreenScreen
    class FTSMeshSetupStepsScreen

    class FTSMeshPlacementGuideBottomSheet
    class FTSMeshLandingScreen

    class FTSMeshWifiAccessPointScreen
    class FTSMeshAccessPointNameScreen

    class FTSMeshCaptureQRCodeScreen
    class FTSMeshScanQrCodeScreen
    class FTSMeshScanQrCodeFailureScreen

    class FTSMeshPowerOnScreen
    class FTSMeshQrCodeOnboardingErrorScreen
    class FTSMeshQrCodeConfiguringErrorScreen
    class FTSMeshQrCodeCommunicatingErrorScreen

    class FTSMeshFinishSetupScreen

    // ***-- HSI MESH ETHERNET ONBOARDING SCREENS--***

    class FTSMeshEthernetLandingScreen
    class FTSMeshEthernetPowerUpScreen
    class FTSMeshEthernetSettingUpScreen
    class FTSMeshEthernetFailureScreen
    class FTSMeshEthernetPlacementScreen
    class FTSMeshEthernetConnectScreen


    // ***--HSI MESH GATEWAY TROUBLESHOOTING SCREENS--***
    class FTSMeshTroubleshootConnectionCheckScreen
    /**
     * The Step1 to Step4 placement-guide screens are separate empty classes, not one class indexed
     * by step number.
     */
    class FTSMeshTroubleshootPlacementGuideLandingScreen
    class FTSMeshTroubleshootPlacementGuideStep1Screen
    class FTSMeshTroubleshootPlacementGuideStep2Screen
    class FTSMeshTroubleshootPlacementGuideStep3Screen
    class FTSMeshTroubleshootPlacementGuideStep4Screen
    class FTSMeshTroubleshootAllSetSuccessScreen
    class FTSMeshTroubleshootAllSetWeakConnScreen
}
