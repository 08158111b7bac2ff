/*
 * Sealed set of events for the IMEI validation flow, so a when over them can be exhaustive without
 * an else branch.
 */
package com.valsaro.feature.commerce.ui.imei

sealed class IMEIValidationEvent {
    /**
     * Payload-free events declared as plain classes, unlike the objects below, compare by
     * identity, so each new instance differs from the last.
     */
    class MakeAndModelCheckSelected : IMEIValidationEvent()
    class OnIMEINumberChange(val imeiNumber: String) : IMEIValidationEvent()
    /**
     * make is nullable here, while model in DeviceModelSelected is not.
     */
    class DeviceMakeSelected(val make: String?) : IMEIValidationEvent()
    class DeviceModelSelected(val model: String) : IMEIValidationEvent()
    class OnNotSureClick : IMEIValidationEvent()
    object OnFindItInPhoneSettingsClick : IMEIValidationEvent()
    object OnESimAlertDialogClick : IMEIValidationEvent()
    object IMEIErrorEvent : IMEIValidationEvent()
    object OnBackClick : IMEIValidationEvent()
    object OnValidateImeiDataClicked : IMEIValidationEvent()
    object OnPSimCheckAnotherDevClick : IMEIValidationEvent()
    object OnPSimContinueWithSimCardClick : IMEIValidationEvent()
    class OnShowPSimView : IMEIValidationEvent()

}
