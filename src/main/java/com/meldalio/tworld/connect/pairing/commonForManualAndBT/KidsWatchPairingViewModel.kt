/*
 * Drives the pairing of a kids watch. UI events supply the IMEI and ICCID, which are kept both in
 * private fields and in the UI state, and navigation moves between the entry, scan, progress,
 * success and error screens. Pairing is three network calls in a chain: a precheck, a grant, and a
 * link of the device to the thing id taken from saved state. Each call starts only from the
 * success branch of the one before, after a fresh connectivity check. Every failure goes to
 * handlePairingError, which counts errors, logs an analytics event and opens the
 * unsuccessful-pairing route.
 */
package com.meldalio.tworld.connect.pairing.commonForManualAndBT

import android.net.Uri
import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.pairing.PairingInteractor
import com.meldalio.tworld.feature.connectinterface.models.syncup.Product
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.DeviceModelType
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.RegistrationInfo
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.DeviceLinkOperation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.GrantRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.PrecheckRequest
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Handles the pairing screens' events in handleEvent and exposes KidsWatchPairingUIState. The
 * network requests read the private imei and iccid fields, while the UI reads the copies in the
 * state. Analytics share one builder, and the unsuccessful-pairing route depends on per-message
 * error counts that are kept for the life of the ViewModel.
 */
@HiltViewModel
class KidsWatchPairingViewModel @Inject constructor(
   mAnalyticsHelper: IAnalyticsHelper,
   private val mNavigationManager: NavigationManager,
   private val languageService: LanguageService,
   private val pairingInteractor: PairingInteractor,
   savedStateHandle: SavedStateHandle,
   val connectivityUtils: ConnectivityUtils,
   private val snackBarDelegate: SnackBarDelegate
) : BaseViewModel<KidsWatchPairingEvent, KidsWatchPairingUIState>(mAnalyticsHelper) {

   /**
    * The last IMEI typed or scanned. The precheck and grant requests read this field rather than
    * the UI state, and clearing the state after an error leaves it as it is.
    */
   private var imei: String = ""

   /**
    * The last ICCID entered. The precheck request and the link request's lastFourIcc both read it.
    */
   private var iccid: String = ""

   /**
    * Derived from the IMEI in UpdateIMEICode. It is "1.0", "2.0", or empty when the IMEI is not
    * exactly 15 characters long.
    */
   private var hardwareVersion = ""

   /**
    * Maps each error message passed to handlePairingError to how many times it has occurred. Only
    * handlePairingError writes to it, and it is never cleared here, so counts build up across
    * retries in the same ViewModel.
    */
   private val errorCountMap = HashMap<String, Int>()

   /**
    * Passed to the unsuccessful-pairing route as ENTER_FROM. It is set to "Imei" for manual entry,
    * "Scan" for the QR and incomplete-IMEI paths, or to whatever the ICCID screen event carries.
    */
   private var enterFrom: String = ""

   init {
      // Read from the navigation arguments. A missing thing_id becomes an empty string, and that
      // string is later placed into the success and error routes.
      val thingId: String? = savedStateHandle["thing_id"]
      // set UI state
      updateState { it.copy(thingId = thingId ?: "") }
   }

   override fun createInitialState(): KidsWatchPairingUIState {
      // Every field starts as an empty string, false or null; the thing id is then filled in by
      // init.
      return KidsWatchPairingUIState("", "", false, false, false, null, false, null, null, null, null)
   }

   /**
    * Adds the fixed sub category "Watch Pairing" and forwards everything else to logAnalyticsEvent
    * unchanged.
    */
   private fun trackWatchPairingEvent(eventAction: String, action: String, label: String, screenName: String, attribute: HashMap<String, String>) {
      logAnalyticsEvent(
         eventAction = eventAction,
         action = action,
         label = label,
         screenName = screenName,
         subCat = "Watch Pairing",
         attribute = attribute
      )
   }

   /**
    * The count is checked before it is incremented, so the first three occurrences of a message
    * are reported as they are. Example: on the fourth WATCH_NOT_FOUND_ERROR the stored count is 3,
    * the test passes, and the route carries UNABLE_TO_CONNECT_ERROR.
    */
   private fun handlePairingError(errorMessage: String) {
      var finalErrorMessage = errorMessage
      // After three failures every error except these is reported as a connection problem
      errorCountMap[finalErrorMessage]?.let {
         if (it >= 3 && finalErrorMessage !in listOf("RATE_PLAN_NOT_VALIDATED", "REGISTERED_TO_OTHER_USER_ERROR", "REGISTERED_TO_YOU_ERROR")) {
            finalErrorMessage = "UNABLE_TO_CONNECT_ERROR"
         }
      }
      // Only the UI copies are cleared, which empties the input fields. The private imei and iccid
      // keep their values.
      updateState { it.copy(imei = "", iccid = "") }
      // Each known message logs its own analytics event. A message with no branch, such as
      // GRANT_ERROR, logs nothing but is still counted and placed into the route.
      when (finalErrorMessage) {
         "RATE_PLAN_NOT_VALIDATED" -> {
            trackWatchPairingEvent(
               eventAction = "Kids Watch Wrong Rate Plan",
               action = "Error",
               label = "Wrong Rate Plan",
               screenName = "Wrong Rate Plan",
               attribute = hashMapOf(
                  "action" to "Error",
                  "label" to "Wrong Rate Plan",
                  "error" to "1",
                  "description" to "Watch Has Wrong Rate Plan"
               )
            )
         }

         "GENERAL_ERROR" -> {
            trackWatchPairingEvent(
               eventAction = "Watch Pairing Unsuccessful",
               action = "Error",
               label = "Pairing Unsuccessful. Uh, Oh! Something Is Wonky On Our End",
               screenName = "Pairing Unsuccessful",
               attribute = hashMapOf(
                  "action" to "Error",
                  "label" to "Pairing Unsuccessful. Uh, Oh! Something Is Wonky On Our End",
                  "error" to "1",
                  "description" to "Pairing Unsuccessful. Uh, Oh! Something Is Wonky On Our End"
               )
            )
         }

         "UNABLE_TO_CONNECT_ERROR" -> {
            trackWatchPairingEvent(
               eventAction = "Unable To Connect To Tlife",
               action = "Error",
               label = "Unable To Connect To Tlife Services",
               screenName = "Unable To Connect To Tlife Services",
               attribute = hashMapOf(
                  "action" to "Error",
                  "label" to "Unable To Connect To Tlife Services",
                  "error" to "1",
                  "description" to "Unable To Connect To Tlife Services"
               )
            )
         }

         "WATCH_OFFLINE_ERROR" -> {
            trackWatchPairingEvent(
               eventAction = "Kids Watch Is Offline",
               action = "Error",
               label = "Watch Is Offline",
               screenName = "Watch Is Offline",
               attribute = hashMapOf(
                  "action" to "Error",
                  "label" to "Watch Is Offline",
                  "error" to "1",
                  "description" to "Watch Is Offline",
               )
            )
         }

         "REGISTERED_TO_OTHER_USER_ERROR" -> {
            // The action parameter here is "Button Click", but the attribute map's "action" of
            // "Error" overrides it in the final properties, because logAnalyticsEvent applies
            // putAll after setting the base values.
            trackWatchPairingEvent(
               eventAction = "Kids Watch Already Registered",
               action = "Button Click",
               label = "Watch Already Registered",
               screenName = "Watch Already Registered",
               attribute = hashMapOf(
                  "action" to "Error",
                  "label" to "Watch Already Registered",
                  "error" to "1",
                  "description" to "Watch Already Registered",
               )
            )
         }

         "WATCH_NOT_FOUND_ERROR" -> {
            trackWatchPairingEvent(
               eventAction = "Kids Watch Not Found",
               action = "Error",
               label = "Watch Not Found",
               screenName = "Watch Not Found",
               attribute = hashMapOf(
                  "action" to "Error",
                  "label" to "Watch Not Found",
                  "error" to "1",
                  "description" to "Watch Not Found"
               )
            )
         }

         "REGISTERED_TO_YOU_ERROR" -> {
            // Unlike the other branches, this one's attributes have no "error" flag.
            trackWatchPairingEvent(
               eventAction = "Kids Watch Already Paired",
               action = "Error",
               label = "Watch Already Paired",
               screenName = "Watch Already Paired",
               attribute = hashMapOf(
                  "action" to "Error",
                  "label" to "Watch Already Paired",
                  "description" to "Watch Already Paired"
               )
            )
         }

         "ICCID_IMEI_DONT_MATCH" -> {
            trackWatchPairingEvent(
               eventAction = "Kids Watch Couldn\u2019t Verify Your Watch",
               action = "Error",
               label = "We Couldn\u2019t Verify Your Watch",
               screenName = "We Couldn\u2019t Verify Your Watch",
               attribute = hashMapOf(
                  "action" to "Error",
                  "label" to "We Couldn\u2019t Verify Your Watch",
                  "error" to "1",
                  "description" to "We Couldn\u2019t Verify Your Watch"
               )
            )
         }

         "INCOMPLETE_IMEI_ERROR" -> {
            trackWatchPairingEvent(
               eventAction = "Kids Watch Incomplete IMEI",
               action = "Error",
               label = "Incomplete IMEI",
               screenName = "Incomplete IMEI",
               attribute = hashMapOf(
                  "action" to "Error",
                  "label" to "Incomplete IMEI",
                  "error" to "1",
                  "description" to "Please Check The Imei On Your Watch Screen And Try Again."
               )
            )
         }
      }
      // Counted under the original message, so a replaced error keeps adding to its own key.
      errorCountMap[errorMessage] = errorCountMap[errorMessage]?.plus(1) ?: 1
      // The count has already been incremented when this is read, so the flag becomes true on the
      // sixth recorded ICCID_IMEI_DONT_MATCH. By then, the replacement rule above already sends
      // that error as UNABLE_TO_CONNECT_ERROR from its fourth occurrence on.
      val retriesFinished = (errorCountMap["ICCID_IMEI_DONT_MATCH"] ?: 0) > 5
      // The route carries the final, possibly replaced message, the entry source, the retries flag
      // and the thing id read from the current state.
      mNavigationManager.navigateToRoute(
         "${NavigationBase.pairingUnsuccessful.route}?ERROR_TYPE=$finalErrorMessage?ENTER_FROM=$enterFrom" +
            "?ICCID_IMEI_RETRIES_FINISHED=$retriesFinished?THING_ID=${state.value.thingId}"
      )
   }

   /**
    * The branch depends on isCameraAccessGranted in the current state, so callers set that flag
    * before calling this, as the permission handlers do.
    */
   fun trackCameraPermission() {
      if (state.value.isCameraAccessGranted) {
         logAnalyticsEvent(
            eventAction = "Kids Camera Permissions Allowed",
            action = "Button Click",
            label = "Allow",
            screenName = "Kids Camera Permissions",
            subCat = "Watch Pairing",
            attribute = hashMapOf(
               "click_to_action" to "1",
               "modal_name" to "SyncUp Kids To Access The Camera"
            )
         )
      } else {
         logAnalyticsEvent(
            eventAction = "Kids Camera Permissions Denied",
            action = "Button Click",
            label = "Don't Allow",
            screenName = "Kids Camera Permissions",
            subCat = "Watch Pairing",
            attribute = hashMapOf(
               "click_to_action" to "1",
               "modal_name" to "SyncUp Kids To Access The Camera"
            )
         )
      }
   }

   /**
    * Builds every analytics payload from seven shared base entries. The caller's attribute map is
    * merged on top of them.
    */
   private fun logAnalyticsEvent(
      eventAction: String,
      action: String,
      label: String,
      screenName: String,
      subCat: String,
      attribute: Map<String, Any?>
   ) {
      // The "action" and "label" entries here come from the parameters, but a caller's map can
      // replace them.
      val eventAttribute = hashMapOf<String, Any?>(
         "action" to action,
         "label" to label,
         "channel" to "Connect",
         "screen_name" to screenName,
         "sub_section" to "Kids",
         "event_version" to 2,
         "sub_category" to subCat
      )
      // putAll overwrites matching keys, so caller entries take precedence. Example: for
      // REGISTERED_TO_OTHER_USER_ERROR, the "action" entry ends as "Error", not "Button Click".
      eventAttribute.putAll(attribute)

      // The category is always "Watch Pairing", whatever subCat the caller passed.
      trackEvent(
         category = "Watch Pairing",
         props = eventAttribute,
         name = "Event Attribute",
         action = eventAction
      )
   }

   /**
    * Dispatches every UI event. Most events update the state and navigate, and
    * OnNextFromICCIDCodeScreen runs the whole network chain.
    */
   override fun handleEvent(event: KidsWatchPairingEvent) {
      when (event) {
         KidsWatchPairingEvent.OnStartPairing -> {
            trackWatchPairingEvent(
               eventAction = "Kids Watch Start Pairing",
               action = "Button Click",
               label = "Start Pairing",
               screenName = "Ready To Pair",
               attribute = hashMapOf(
                  "click_to_action" to "1",
               )
            )
            mNavigationManager.navigateToRoute("manual_pairing_screen")
         }

         KidsWatchPairingEvent.OnEnterCodeManually -> {
            // Marks the manual path for the error route, and blanks the IMEI and ICCID shown in
            // the UI before opening the IMEI entry screen.
            enterFrom = "Imei"
            updateState { it.copy(imei = "", iccid = "", pairingType = "Manual - Enter IMEI") }
            mNavigationManager.navigateToRoute("enter_imei_code_screen")
         }

         is KidsWatchPairingEvent.UpdateIMEICode -> {
            imei = event.imei
            hardwareVersion = ""
            // Only a 15-character IMEI sets a version: an IMEI whose first eight characters equal
            // the fixed prefix gets "1.0", and any other gets "2.0". Any other length leaves the
            // version empty.
            if (imei.isNotBlank() && imei.length == 15) {
               hardwareVersion = if (imei.isNotBlank() && imei.subSequence(0, 8) == "01572500") "1.0" else "2.0"
            }
            // The UI state gets the raw input and the derived version together, and the success
            // route later reads that version back from the state.
            updateState { it.copy(imei = event.imei, watchHardwareVersion = hardwareVersion) }
         }

         is KidsWatchPairingEvent.UpdateICCIDCode -> {
            iccid = event.iccid
            updateState { it.copy(iccid = event.iccid) }
         }

         is KidsWatchPairingEvent.OnEnterICCIDCodeScreen -> {
            // The value the event carries as iccid is stored as the entry source, not as the
            // ICCID.
            enterFrom = event.iccid
            mNavigationManager.navigateToRoute("enter_iccid_code_screen")
         }

         is KidsWatchPairingEvent.OnNextFromICCIDCodeScreen -> {
            // The progress screen opens before connectivity is checked, so without a network the
            // snackbar appears over that screen.
            mNavigationManager.navigateToRoute("pairing_in_progress_screen")
            var currentSatusRatePlanInfo: String? = null
            var currentSatusRegistrationInfo: RegistrationInfo.Status? = null
            if (connectivityUtils.isNetworkConnected()) {
               viewModelScope.launch {
                  // The precheck sends the current imei and iccid fields, so it uses whatever the
                  // two entry screens last stored.
                  val preCheckRequest = PrecheckRequest(DeviceModelType.WATCH1, imei, Product.KIDSWATCH, true, iccid)
                  when (val preCheckResponse = pairingInteractor.preCheck(preCheckRequest)) {
                     is NetworkResult.ApiError -> {
                        val error = preCheckResponse.error
                        // A null error or an empty platform message gives GENERAL_ERROR. Otherwise
                        // the message is parsed as comma-separated key=value chunks.
                        if (error?.platformErrorMessage.isNullOrEmpty()) {
                           handlePairingError("GENERAL_ERROR")
                        } else {
                           error?.platformErrorMessage?.let { message ->
                              val messageSplit = message.split(",")
                              var isStatusMessage = false
                              var statusValue = ""
                              // Chunks are read up to the first one that carries a message
                              for (junk in messageSplit) {
                                 // Check if junk has status
                                 if (junk.contains("status")) {
                                    // The value is the text after the first "=". Example:
                                    // "status=404,message=..." splits into "status=404" and
                                    // "message=...", which gives a statusValue of "404".
                                    statusValue = junk.split("=")[1]
                                 }
                                 // Check if the message has the expected start and end
                                 if (junk.contains("message")) {
                                    val messageParts = junk.split("=")
                                    // A message counts as a status message only if its value
                                    // begins with one localized string and ends with another, both
                                    // looked up by resource number through the language service.
                                    isStatusMessage = messageParts[1].startsWith(languageService.getFormattedString(2132021399)) && messageParts[1].endsWith(languageService.getFormattedString(2132021363))
                                    break
                                 }
                              }
                              // 404 means the watch is offline only when the message matched;
                              // otherwise it is a general error. 408 becomes GRANT_ERROR and 409
                              // means another user holds the watch. If no status chunk was found,
                              // statusValue stays empty and the else branch reports GENERAL_ERROR.
                              when (statusValue) {
                                 "404" -> {
                                    if (isStatusMessage) {
                                       handlePairingError("WATCH_OFFLINE_ERROR")
                                    } else {
                                       handlePairingError("GENERAL_ERROR")
                                    }
                                 }

                                 "408" -> {
                                    handlePairingError("GRANT_ERROR")
                                 }

                                 "409" -> {
                                    handlePairingError("REGISTERED_TO_OTHER_USER_ERROR")
                                 }

                                 else -> {
                                    handlePairingError("GENERAL_ERROR")
                                 }
                              }
                           }
                        }
                     }

                     is NetworkResult.Success -> {
                        currentSatusRatePlanInfo = preCheckResponse.response.data?.ratePlanInfo?.status
                        currentSatusRegistrationInfo = preCheckResponse.response.data?.registrationInfo?.status
                        // Only a ready precheck moves on to the grant. Otherwise the rate plan
                        // status is examined first, and then the registration status.
                        if (preCheckResponse.response.data?.ready == true) {
                           // Marks the grant as in progress. Only a failed grant sets it back to
                           // false.
                           updateState { it.copy(isGrantCallInitiated = true) }
                           // The IMEI is captured now, so the grant and the link both use the
                           // value the precheck approved, even if the imei field changes while
                           // they run.
                           val savedImei = imei
                           if (connectivityUtils.isNetworkConnected()) {
                              viewModelScope.launch {
                                 val grantRequest = GrantRequest(DeviceModelType.WATCH1, savedImei, Product.KIDSWATCH, Build.MODEL)
                                 // The thing id is taken before the grant call and reused for the
                                 // link request and the success route.
                                 val thingId = state.value.thingId.toString()
                                 when (val grantResponse = pairingInteractor.grant(grantRequest)) {
                                    is NetworkResult.Success -> {
                                       // The link step starts only when the grant response says
                                       // the device acknowledged the grant.
                                       if (grantResponse.response.data?.deviceAcknowledged == true) {
                                          if (connectivityUtils.isNetworkConnected()) {
                                             viewModelScope.launch {
                                                // Registers the device under the captured IMEI. The
                                                // ICCID is read from the field at this point.
                                                val linkDeviceRequest = DeviceLinkOperation(
                                                   DeviceLinkOperation.Kind.REGISTER,
                                                   savedImei,
                                                   product = Product.KIDSWATCH,
                                                   model = DeviceModelType.WATCH1,
                                                   lastFourIcc = iccid
                                                )
                                                // Any result other than Success, including an API
                                                // error, leads to GENERAL_ERROR.
                                                when (val registrationResponse = pairingInteractor.linkDeviceToThing(linkDeviceToThingOperation = linkDeviceRequest, thingId = thingId)) {
                                                   is NetworkResult.Success -> {
                                                      val data = registrationResponse.response.data
                                                      // A missing name becomes an empty string, and the
                                                      // name is encoded before it is placed into the route.
                                                      val name = Uri.encode(data?.name ?: "")
                                                      // toString on a null value gives the text "null", so
                                                      // a missing msisdn shows up in the route as that
                                                      // word.
                                                      val msisdn = data?.currentDevice?.msisdn.toString()
                                                      val firmwareVersion = data?.currentDevice?.latestSensors?.device?.firmwareVersion ?: ""
                                                      val deviceId = data?.currentDevice?.latestSensors?.device?.deviceId ?: ""
                                                      // The pairing type and hardware version come from
                                                      // the UI state, which the entry and IMEI events
                                                      // filled in earlier.
                                                      val pairingType = state.value.pairingType ?: ""
                                                      val hardwareVersion = state.value.watchHardwareVersion ?: ""
                                                      // Values other than the name are inserted into
                                                      // the route without encoding.
                                                      mNavigationManager.navigateToRoute(
                                                         "NavGraphPairingSuccess/$name/$thingId/$msisdn?pairing_type=$pairingType" +
                                                            "&firmware_version=$firmwareVersion&hardware_version=$hardwareVersion" +
                                                            "&kids_device_id=$deviceId"
                                                      )
                                                   }

                                                   else -> {
                                                      handlePairingError("GENERAL_ERROR")
                                                   }
                                                }
                                             }
                                          } else {
                                             // Connectivity lost between the grant and the link
                                             // shows the same snackbar as the other offline
                                             // checks, and the flow stops here.
                                             showSuccessError(
                                                snackBarHostState = snackBarDelegate,
                                                message = languageService.getFormattedString(2132020628),
                                                buttonTitle = languageService.getFormattedString(2132021333),
                                             )
                                          }
                                       }
                                    }

                                    else -> {
                                       // Resets the in-progress flag before the error route opens,
                                       // so the UI no longer shows a grant as running.
                                       updateState { it.copy(isGrantCallInitiated = false) }
                                       handlePairingError("GENERAL_ERROR")
                                    }
                                 }
                              }
                           } else {
                              showSuccessError(
                                 snackBarHostState = snackBarDelegate,
                                 message = languageService.getFormattedString(2132020628),
                                 buttonTitle = languageService.getFormattedString(2132021333),
                              )
                           }
                        } else {
                           // take action according to rate plan info
                           if (currentSatusRatePlanInfo == "RATE_PLAN_NOT_VALIDATED") {
                              handlePairingError("RATE_PLAN_NOT_VALIDATED")
                           } else if (currentSatusRatePlanInfo == "INVALID_RATE_PLAN") {
                              // An invalid rate plan is reported as an ICCID/IMEI mismatch, and
                              // those reports feed the count that sets the retries-finished flag.
                              handlePairingError("ICCID_IMEI_DONT_MATCH")
                           } else {
                              // take action according to registration info
                              when (currentSatusRegistrationInfo) {
                                 // This branch is reached only when the precheck was not ready and
                                 // the rate plan status matched neither known value.
                                 RegistrationInfo.Status.NOT_AVAILABLE_TO_REGISTER_ASSOCIATED_TO_ANOTHER_USER -> {
                                    handlePairingError("REGISTERED_TO_OTHER_USER_ERROR")
                                 }

                                 RegistrationInfo.Status.NOT_AVAILABLE_TO_REGISTER_ASSOCIATED_TO_CURRENT_USER -> {
                                    handlePairingError("REGISTERED_TO_YOU_ERROR")
                                 }

                                 else -> {
                                    handlePairingError("GENERAL_ERROR")
                                 }
                              }
                           }
                        }
                     }

                     else -> {
                        // A precheck result that is neither Success nor ApiError also gives a
                        // general error.
                        handlePairingError("GENERAL_ERROR")
                     }
                  }
               }
            } else {
               // Without a network no request is made. The progress screen stays open and the
               // snackbar shows a localized message and button title.
               showSuccessError(snackBarHostState = snackBarDelegate, message = languageService.getFormattedString(2132020628), buttonTitle = languageService.getFormattedString(2132021333))
            }
         }

         is KidsWatchPairingEvent.ShowErrorOnICCIDIndex -> updateState { it.copy(isErrorTextFieldForICCID = event.isError) }
         is KidsWatchPairingEvent.ShowErrorOnIMEIIndex -> updateState { it.copy(isErrorTextFieldForIMEI = event.isError) }
         is KidsWatchPairingEvent.OnScanQrCode -> {
            enterFrom = "Scan"
            // The camera flag takes the event's isScanQrCode value, and the pairing type is
            // recorded before the scanner opens.
            updateState { it.copy(isCameraAccessGranted = event.isScanQrCode, pairingType = "Manual Scan QR") }
            mNavigationManager.navigateToRoute("scan_qr_code_screen")
         }

         is KidsWatchPairingEvent.OnCameraPermissionGranted -> {
            enterFrom = "Scan"
            updateState { it.copy(isCameraAccessGranted = true, pairingType = "Manual Scan QR") }
            mNavigationManager.navigateToRoute("scan_qr_code_screen")
            // Runs after the flag is set to true, so it logs the "Allowed" event.
            trackCameraPermission()
         }

         KidsWatchPairingEvent.OnCameraPermissionDenied -> {
            updateState { it.copy(isCameraAccessGranted = false) }
            // With a refusal the flow falls back to typing the IMEI, and the "Denied" event is
            // logged.
            mNavigationManager.navigateToRoute("enter_imei_code_screen")
            trackCameraPermission()
         }

         KidsWatchPairingEvent.OnCameraPermissionPermanentlyDenied -> {
            updateState { it.copy(isCameraAccessGranted = false) }
            // Unlike a simple denial, a permanent denial still opens the scan screen, with the
            // camera flag false.
            mNavigationManager.navigateToRoute("scan_qr_code_screen")
            trackCameraPermission()
         }

         KidsWatchPairingEvent.OnCancelClicked -> {
            // Pops the back stack to the ready-to-pair screen.
            mNavigationManager.dispatchCommand(directions = NavigationBase.popBackstackWithNav("ready_to_pair_screen", false, true))
         }

         is KidsWatchPairingEvent.OnSettingsUpdated -> {
            // Returns to the navigation root, whatever the event carries.
            mNavigationManager.navigateToRoot()
         }

         KidsWatchPairingEvent.OnBackPressed -> {
            // Pops the back stack to the manual pairing screen.
            mNavigationManager.dispatchCommand(directions = NavigationBase.popBackstackWithNav("manual_pairing_screen", false, true))
         }

         KidsWatchPairingEvent.OnIncompletImei -> {
            // Tags the incomplete-IMEI error as coming from the scan path before the error route
            // is built.
            enterFrom = "Scan"
            handlePairingError("INCOMPLETE_IMEI_ERROR")
         }

         is KidsWatchPairingEvent.OnAnalyticsEvent -> logAnalyticsEvent(
            eventAction = event.eventAction,
            action = event.action,
            label = event.label,
            screenName = event.screenName,
            subCat = event.subCategory,
            attribute = event.attribute
         )
      }
   }

   /**
    * Passes the message and action label to the delegate's snackbar. Every offline case in
    * handleEvent uses it.
    */
   private fun showSuccessError(snackBarHostState: SnackBarDelegate, message: String, buttonTitle: String) {
      snackBarHostState.showSnackBar(message = message, actionLabel = buttonTitle)
   }
}
