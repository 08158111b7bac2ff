package com.valsaro.core.model.models.appconfig

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.keyframes
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.text.Text
import kotlinx.serialization.Serializable

@Serializable
data class Header(

    @SerializedName("view")
    val view: List<ViewItem?>? = null,

    @SerializedName("accessibility_value")
    val accessibilityValue: String? = null
) {
    /**
     * Calculate time-stamps when the animation will pause before next slide-in.
     * Each value lies in the middle of a pause interval; the last value lies in
     * the middle of the first pause of the following cycle.
     */
    private val pauseTimestamps: List<Int> by lazy {
        val list = mutableListOf<Int>()

        view?.forEachIndexed { index, _ ->
            val endOfSlideIn = allTimeStamps.getOrElse((3 * index) + 1) { allTimeStamps.last() }
            // Middle of pause i. For example, a 2000 ms pause ending at 2000 gives 1000.
            list.add(endOfSlideIn - durations.getOrElse(3 * index) { 0 }/2)
        }
        durations.firstOrNull()?.let { list.add(allTimeStamps.last() + it/2) }
        list
    }

    /**
     * TimeIntervals when each slide-in, pause, slide-out animation interval start/end times.
     */
    private val headerIntervals: List<Pair<Int, Int>> by lazy {
        val list = mutableListOf<Pair<Int, Int>>()
        var start = 0

        view?.forEachIndexed { index, _ ->
            val endReal = allTimeStamps.getOrElse((3 * index) + 2) { allTimeStamps.last() }
            list.add(Pair(start, endReal))
            start = endReal
        }
        list.add(Pair(start, allTimeStamps.last()))
        list
    }

    /**
     * Animation keyframes to animate the [Header].
     */
    val keyframes: AnimationSpec<Float> by lazy {
        val times = allTimeStamps
        keyframes {
            durationMillis = times.last()
            times.forEachIndexed { index, time ->
                when (index % 3) {
                    0, 1 -> {
                        0f at time
                    }
                    // Jump off-screen to -1000 and re-enter from 1000 one millisecond later, so
                    // the next item slides in from the opposite side.
                    2 -> {
                        (-1000f) at time
                        1000f at time + 1
                    }
                }
            }
        }
    }

    /**
     * Get the header text based on the input animation time stamp.
     */
    fun getText(playTimeMillis: Long, defaultHeader: Header): Text? {
        for ((index, indices) in headerIntervals.withIndex()) {
            val start = indices.first
            val end = indices.second
            // Both ends are inclusive, so a boundary time belongs to the earlier interval.
            if (playTimeMillis > end || playTimeMillis < start) {
                continue
            } else {
                val viewSize = view?.size?.takeIf { it >= 1 } ?: 1
                // The final interval (index equal to the view size) wraps to item 0. The size
                // floor of 1 avoids a mod by zero.
                val newIdx = index.mod(viewSize)
                return view?.getOrNull(newIdx)?.label
                    ?: defaultHeader.view?.getOrNull(newIdx)?.label
            }
        }
        // Reached when the time lies before 0 or past the cycle end.
        return Text()
    }

    /**
     * Get the delay to the next page-update.
     */
    fun getPauseDelay(modPlaytimeMillis: Long): Long {
        // With midpoints 1000 and 5000, a time of 1200 gives 3800. Past the last midpoint the
        // delay is 0.
        return pauseTimestamps.firstOrNull { it > modPlaytimeMillis }?.let {
            it - modPlaytimeMillis
        } ?: 0L
    }

    /**
     * All texts appended with period and line breaks replaced by spaces.
     */
    fun getAllText(defaultHeader: Header): String {
        var allText = ""
        // The default only replaces a null list. An empty list yields "".
        val localView = view ?: defaultHeader.view
        localView?.forEach { item ->
            item?.label?.let {
                allText += formatHeaderText(it.value)
            }
        }
        return allText
    }

    /**
     * Calculate the timestamps of each animation frame in a header cycle.
     */
    internal val allTimeStamps: List<Int> by lazy {
        val allTimes = mutableListOf(0)

        // Prefix sums: durations [2000, 500] give [0, 2000, 2500].
        durations.forEachIndexed { index, timeInterval ->
            allTimes.add(allTimes[index] + timeInterval)
        }
        allTimes.toList()
    }

    /**
     * Calculate time-duration for slide in, pause and slide-out animation intervals in a [Header]
     */
    internal val durations: List<Int> by lazy {
        // Layout is [pause0, out0, in1, pause1, out1, …, outN, out0]. Item 0 has no slide-in, so
        // every third entry starting at 0 is a pause.
        val list = mutableListOf<Int?>()
        view?.forEachIndexed { index, animation ->
            animation?.animation?.let {
                if (index > 0) {
                    list.add(it.slideInMillis)
                }
                list.add(it.pauseMillis)
                list.add(it.slideOutMillis)
            }
        }
        // The trailing entry reuses the first item's slide-out time as the slide-in that brings
        // item 0 back, closing the cycle.
        list.add(view?.getOrNull(0)?.animation?.slideOutMillis)
        list.filterNotNull()
    }

    private fun formatHeaderText(headerText: String): String {
        val result = headerText.replace("\n", " ")
        // "Hi\nthere" becomes "Hi there. ".
        return if (result.isNotEmpty() && result.last().toString() != ".") {
            result.plus(". ")
        } else {
            result
        }
    }
}
