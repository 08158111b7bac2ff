/*
 * Holds a read-only tree of settings: a root with two optional sections, each made of on/off
 * flags, link strings, phone strings and carrier lists. Every property in every class is nullable
 * and defaults to null, so any node can be built with no arguments, and a missing value stays null
 * rather than false or empty. Callers pick their own fallback.
 */
package com.meldalio.tworld.cmsinterface.data

data class NetworkPass(
    val scoreDashboard: ScoreDashboard? = null,
    val homeWidget: HomeWidget? = null
) {
    /**
     * carriersExclusionList being null and being an empty list are distinct values here, and
     * nothing in this class merges them.
     */
    data class HomeWidget(
        val contactNumber: String? = null,
        val enableHomeNetworkComparison: Boolean? = null,
        val networkTrialAndContinueDeeplink: String? = null,
        val carriersExclusionList: List<String>? = null,
        val checkSimEligibility: Boolean? = null
    )

    /**
     * Groups eight independent sections and has no enabled flag of its own, so each section's
     * switch must be read separately.
     */
    data class ScoreDashboard(
        val info: Info? = null,
        val speedTest: SpeedTest? = null,
        val switchNetwork: SwitchNetwork? = null,
        val terms: Terms? = null,
        val tmobilePerformance: TMobilePerformance? = null,
        val bottomMenu: BottomMenu? = null,
        val share: Share? = null,
        val compareMyLocal: CompareMyLocal? = null
    ) {
        /**
         * Like ErrorScreen, Performance and Speed, this wraps one nullable Boolean, so a present
         * section with enabled null differs from an absent section.
         */
        data class Availability(
            val enabled: Boolean? = null
        )

        data class BottomMenu(
            val faq: FAQ? = null,
            val howToEndNetworkPass: HowToEndNetworkPass? = null,
            val enabled: Boolean? = null
        )

        /**
         * Links come in pairs, a base field and one ending in Es, and nothing here chooses between
         * them.
         */
        data class CompareMyLocal(
            val performance: Performance? = null,
            val carriers: List<String>? = null,
            val availability: Availability? = null,
            val speed: Speed? = null,
            val enabled: Boolean? = null,
            val viewUmlautDeeplink: String? = null,
            val viewUmlautDeeplinkEs: String? = null
        )

        data class ErrorScreen(
            val enabled: Boolean? = null
        )

        data class FAQ(
            val deeplink: String? = null,
            val enabled: Boolean? = null,
            val deeplinkEs: String? = null
        )

        data class HowToEndNetworkPass(
            val deeplink: String? = null,
            val deeplinkEs: String? = null,
            val enabled: Boolean? = null
        )

        data class Info(
            val enabled: Boolean? = null,
            val faqDeeplink: String? = null,
            val faqDeeplinkEs: String? = null,
            val instructionDeeplink: String? = null,
            val instructionDeeplinkEs: String? = null
        )

        data class NetworkExperience(
            val enabled: Boolean? = null
        )

        data class Performance(
            val enabled: Boolean? = null
        )

        data class Share(
            val enabled: Boolean? = null,
            val deeplink: String? = null,
            val deeplinkEs: String? = null
        )

        data class Speed(
            val enabled: Boolean? = null
        )

        data class SpeedTest(
            val enabled: Boolean? = null,
            val speedTestLink: String? = null
        )

        /**
         * These strings carry no format check, so any text passes through as given.
         */
        data class SwitchNetwork(
            val number: String? = null,
            val findMyStore: String? = null,
            val enabled: Boolean? = null,
            val getStartedUrl: String? = null,
            val getStartedUrlEs: String? = null
        )

        /**
         * Its flags for networkExperience, timeConnected and errorScreen sit three levels below
         * the root.
         */
        data class TMobilePerformance(
            val networkExperience: NetworkExperience? = null,
            val timeConnected: TimeConnected? = null,
            val enabled: Boolean? = null,
            val errorScreen: ErrorScreen? = null
        )

        data class Terms(
            val deeplink: String? = null,
            val enabled: Boolean? = null
        )

        data class TimeConnected(
            val enabled: Boolean? = null
        )
    }
}
