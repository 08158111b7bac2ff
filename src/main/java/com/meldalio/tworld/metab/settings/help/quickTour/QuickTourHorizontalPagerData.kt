/*
 * Describes the quick tour pager slides. Each entry pairs title and subtitle string resource ids
 * with an image resource id, and the companion holds a fixed list of five entries.
 */
package com.meldalio.tworld.metab.settings.help.quickTour

public data class QuickTourHorizontalPagerData(
    public val title: Int,
    public val imageInt: Int = R.drawable.ic_bill_box,
    public val subtitle: Int
) {
    public companion object {
        /**
         * Entries keep their listed order, so indices 0 to 4 hold slides 1 to 5.
         */
        public val pagerItems: List<QuickTourHorizontalPagerData> = listOf(
            QuickTourHorizontalPagerData(
                title = R.string.quick_tour_pager_slide_1,
                subtitle = R.string.quick_tour_pager_slide_1_subtext
            ),
            QuickTourHorizontalPagerData(
                title = R.string.quick_tour_pager_slide_2,
                subtitle = R.string.quick_tour_pager_slide_2_subtext
            ),
            QuickTourHorizontalPagerData(
                title = R.string.quick_tour_pager_slide_3,
                subtitle = R.string.quick_tour_pager_slide_3_subtext
            ),
            QuickTourHorizontalPagerData(
                title = R.string.quick_tour_pager_slide_4,
                subtitle = R.string.quick_tour_pager_slide_4_subtext
            ),
            QuickTourHorizontalPagerData(
                title = R.string.quick_tour_pager_slide_5,
                subtitle = R.string.quick_tour_pager_slide_5_subtext
            )
        )
    }
}
