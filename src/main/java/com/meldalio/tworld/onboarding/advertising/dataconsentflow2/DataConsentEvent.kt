/*
 * Models data consent user actions as one sealed event type, so a when over it can be exhaustive.
 * Events that may navigate carry the NavHostController and Activity needed to act.
 */
package com.meldalio.tworld.onboarding.advertising.dataconsentflow2

import android.app.Activity
import androidx.navigation.NavHostController
import com.meldalio.tworld.feature.connectinterface.models.advertising.DataConsentOption
import com.meldalio.tworld.feature.connectinterface.models.advertising.InfoDetails

 sealed class DataConsentEvent{
     /**
      * Besides the chosen option, carries a nullable selected value and navigation context.
      */
     data class OnOptionSelected(
         val selectedOption:DataConsentOption,
         val selectedValue:String?,
         val navHostController: NavHostController,
         val context: Activity) : DataConsentEvent()

     data class OnInfoClicked (val selectedOption:DataConsentOption) : DataConsentEvent()

     /**
      * Carries InfoDetails rather than the DataConsentOption used by the other option events.
      */
     data class OnDismissBottomSheetClicked(val selectedOption: InfoDetails) : DataConsentEvent()

     data class OnBackClicked(val navHostController: NavHostController,
                              val context: Activity)  : DataConsentEvent()

     data class OnContinueClicked(val navHostController: NavHostController,
                                  val context: Activity)  : DataConsentEvent()
 }
