/*
 * Holds string constants for analytics events, grouped in nested objects by screen or feature.
 * There are no methods or state, so callers only read these values. Several groups reuse the same
 * generic key strings, such as "event_action", "event_label" and "label", while others hold
 * feature-specific category, action or screen values. A constant's name therefore does not tell
 * whether its value is a parameter key or a value.
 */
package com.meldalio.tworld.connect.utils

object KidsWatchEventUtil {
    /**
     * Attributes and Keys are empty objects, so referencing them yields only the object itself and
     * no values.
     */
    object Attributes
    object Keys
    // Event Category
    const val EventCategory = "event_category"

    // Event Action
    const val EventAction = "event_action"

    // Syncup User onboarding
    object SyncUpUserOnBoarding {
        /**
         * Category, Action and Attribute each wrap a single constant of the same name, so a caller
         * writes SyncUpUserOnBoarding.Category.Category to reach the value.
         */
        object Category {
            const val Category = "Connect_App_Account_Creation"
        }
        object Action {
            const val Action = "SyncUp_App_Account_Creation"
        }
        object Attribute {
            const val Attribute = "User_Attributes"
        }

    }

    //Screen Name
    object ScreenName {
        /**
         * The value is the generic "screen_name" key, whereas the ScreenName objects in other
         * groups hold specific screen values.
         */
        const val ScreenName = "screen_name"
    }

    // KidsWatchPairing
    object KidsWatchPairingEvent {
        const val CWNKIDSWatchPairing = "TT_CN_KIDS_Watch_Pairing"
    }

    // Find my watch
    object FindMyWatchScreenEvent {
        const val FIND_MY_WATCH = "TT_CN_Kids_Find_My_Watch"
    }

    object KidsWatchAlarms {
        object Label {
            /**
             * This label key is "label", while KidsContactEvent and KidsDetailsScreen use
             * "event_label" for their labels.
             */
            const val Label = "label"
        }
        object Action {
            const val Action = "TT_CN_SMRTWATCH_KIDS_Characteristics_Changed"
        }
    }

    object SoundSettingsScreen {
        /**
         * Unlike KidsWatchAlarms.Action, this Action holds the generic "event_action" key rather
         * than an action value.
         */
        const val Action = "event_action"
    }

    // Kids Contact
    object KidsContactEvent {
        // Event Category
        object EventCategory {
            const val EventCategory = "TT_CN_KIDS_Contact_Add_New"
        }

        // Event Action
        object EventAction {
            const val EventAction = "event_action"
        }

        // Event Label
        object Label {
            const val Label = "event_label"
        }

        // Modal Name EA
        object ModalName {
            /**
             * Same value as VideoCallingEvents.ModalName.ModalName.
             */
            const val ModalName = "Modal_Selection"
        }

        // Screen Name
        object ScreenName {
            const val ScreenName = "TT_CN_Kids_Contact"
        }

    }
    // Scheduled School Mode
    object ScheduledSchoolMode {
        const val CWNKIDSWatchSchoolModeScreen = "TT_CN_CWN_Kids_Add_School_Mode"

    }

    object KidsDetailsScreen {
        object ScreenName {
            const val ScreenName = "TT_CN_Kids_Details"
        }
        object EventAction {
            const val EventAction = "event_action"
        }
        object Label {
            const val Label = "event_label"
        }
    }

    object TaskEvent {
        object EventCategory {
            const val EventCategory = "TT_CN_Kids_Tasks_Event"
        }
        object Action {
            /**
             * The nested object is named Action but its constant is named EventAction, so the full
             * path is TaskEvent.Action.EventAction.
             */
            const val EventAction = "event_action"
        }
        object Label {
            const val Label = "label"
        }
        object Screen {
            const val Screen = "TT_CN_Kids_Tasks_Screen"
        }
    }

    object Tasks {
        const val Label = "Tasks"
        const val Action = "TT_CN_Kids_Discover_Option"
    }

    /**
     * Holds the same value as PresetMessageEvent.Category.Category; it is a nested object,
     * separate from the top-level EventCategory constant, which holds the "event_category" key.
     */
    object EventCategory {
        const val EventCategory = "TT_CN_Kids_Presets_Category"
    }

    object PresetMessageEvent {
        object Category {
            const val Category = "TT_CN_Kids_Presets_Category"
        }
        object Action {
            const val Action = "event_action"
        }
        object Label {
            const val Label = "label"
        }
    }

    object SchoolModeEvents {
      /**
       * Flat twin of SchoolModeEvent.Category.Category, holding the identical value.
       */
      const val Category = "TT_CN_Kids_Safe_School_Category"
    }

    object SchoolModeEvent {
        object Category {
            const val Category = "TT_CN_Kids_Safe_School_Category"
        }
        object Action {
            const val Action = "event_action"
        }
        object Label {
            const val Label = "label"
        }
    }


    /**
     * ACTION.ACTION is another holder of the generic "event_action" key.
     */
    object ACTION {
        const val ACTION = "event_action"
    }

    object LiveTracking {
        object EventAction {
            const val EventAction = "event_action"
        }
        object Label {
            const val Label = "label"
        }
    }

    object VirtualBoundary {
        /**
         * VirtualBoundary keeps its keys as direct constants instead of wrapping each one in its
         * own object.
         */
        const val EventAction = "event_action"
        const val Label = "label"
    }

    object VideoCallingEvents {
        object ScreenName {
            const val ScreenName = "TT_CN_Client"
        }
        object Category {
            /**
             * The space before "Call" is part of the string value.
             */
            const val Category = "TT_CN_Client_Video Call"
        }
        object Action {
            const val Action = "event_action"
        }
        object ModalName {
            const val ModalName = "Modal_Selection"
        }
    }

    //CommunicationHistory Screen
    object CommunicationHistoryEvent {
        //screen name
        object ScreenName {
            const val ScreenName = "TT_CN_Kids_Parents_Journal_QR"

        }

        //event label
        object Label {
            const val Label = "event_label"
           }

        //event action
        object Action {
            const val Action = "event_action"

        }
        //event category
        object Category {
            const val Category = "TT_CN_Kids_Parents_Journal_QR_Category"

        }

    }

    // SchoolMode Change screen
    object KidsWatchSettings {

        //screen name
        object ScreenName {
            const val ScreenName = "TT_CN_Kids_Parents_Activity_Screen"
        }
        //event label
        object Label {
            const val Label = "event_label"
           }

        //event action
        object Action {
            const val Action = "event_action"

        }
        //event category
        object Category {
            /**
             * This category value is "event_category" with a "_KPA" suffix rather than a TT_CN_
             * name.
             */
            const val Category = "event_category_KPA"

        }
    }

    object LocationHistoryEvents {
        object Category {
            /**
             * Here Category holds the same "event_category" key as the top-level EventCategory
             * constant, not a feature category value.
             */
            const val Category = "event_category"
        }
        object Action {
            const val Action = "event_action"
        }
        object Label {
            const val Label = "event_label"
        }
        object Screen {
            const val Screen = "TT_CN_Kids_Location_History"
        }
    }

    object ParentControlScreen {
        object Category {
            const val Category = "TT_CN_SMRTWATCH_KIDS"
        }
        object Action {
            const val Action = "event_action"
        }
        object Label {
            const val Label = "label"
        }
    }

    object StepEventUtils {
        /**
         * All four nested objects are empty, so they hold no constants to reference.
         */
        object EventAction
        object EventCategory
        object Label
        object ScreenName
    }
}
