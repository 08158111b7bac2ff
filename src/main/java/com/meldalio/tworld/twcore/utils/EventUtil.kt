/*
 * Defines a singleton namespace holding a tree of nested classes and objects. None of them
 * declares members, so they serve only as type names such as EventUtil.Campaign.Attributes.
 */
package com.meldalio.tworld.twcore.utils

object EventUtil {


    /**
     * Kotlin nested classes are not inner, so Campaign.EVENTS can be referenced without any
     * Campaign or EventUtil instance.
     */
    class Campaign {
        class Attributes

        class EVENTS
    }

    class AnalyticsKey

    class EventCategory

    class HomeScreenEvent

    class EventType

    class NetworkDetails

    class UserEvent

    class WebPageScreen


    class FTSEvents {
    }

    class DynamicCards

    class MeEvent

    class AttributeChannel

    class AttributeAction

    class AddRemove

    class APISuccess

    class APIError

    class AdobeFilters

    class AdobeEvent

    class AdobeConstants

    class AdminPassword

    class GpaEvent

    class MarketingEvent

    class ConnectTrackerEvent {
        class MapScreenEvent

        class Action

        class Attribute
    }

    class ScamShieldEventUtils

    class KidsWatchEvents
    class ConnectKidsWatchEvent
    class KidsWatchPairingEvent
    class SchoolModeEvent
    class KidDashboardEvent
    class KidsWatchSettings
    class LiveTrackingEvent
    class LocationHistoryEvents

    // DynamicCardsPromoCard
    class DynamicCardsPromoCard {
        class EVENTS

        class Attributes
    }

    /**
     * Its eight nested classes have upper-case names and are empty, like the rest of this file.
     */
    class GroupSettings {

        class SUB_SECTION

        class CHANNEL

        class ACTION

        class LABEL

        class EVENT_CATEGORY

        class EVENT_ACTION

        class SCREEN_NAME

        class SUB_CATEGORY_DATA

    }

    class ConnectHSIStoresEvent
    class HsiMoreSettingEvent
    class HsiMoreSettingRestartGateway
    class HsiDevicesEvent
    class HSIEvent

    class ConnectHSISettingsSupportEvent

    class ConnectOnboardingEvent

    class HSIOverviewEvents

    class QuararaEventUtils

    class HSIConnectGatewayWidget

    class HSIConnectWidgets

    /**
     * Unlike the classes above, this and its three members are objects, so each is a single
     * instance referenced by name rather than constructed.
     */
    object ConnectTabAuthLevel {
        object ACTION

        object LABEL

        object EVENT_ACTION
    }

}
