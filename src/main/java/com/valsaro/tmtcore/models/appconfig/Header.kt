/*
 * Turns the view items' pause and slide durations into a looping timeline of cumulative
 * timestamps. That timeline drives a keyframe animation, picks which label shows at a given time,
 * and gives the wait until the next pause midpoint. Each lazy value builds on durations and
 * allTimeStamps, which are computed once.
 */
package com.valsaro.tmtcore.models.appconfig

import com.valsaro.tmtcore.common.text.Text
import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.keyframes

@Serializable
data class Header(
    @field:SerializedName("view") val view: List<ViewItem?>? = null,
    @field:SerializedName("accessibility_value") val accessibilityValue: String? = null
) {

    /**
     * Interval i ends where item i's slide-out ends, at timestamp index i*3+2, and an extra final
     * interval runs to the last timestamp.
     */
    private val headerIntervals by lazy {
        var start = 0
        val list = mutableListOf<Pair<Int, Int>>()
        val timestamps = allTimeStamps
        view?.forEachIndexed { i, _ ->
            val endTime = timestamps.getOrElse(i * 3 + 2) { timestamps.last() }
            list.add(start to endTime)
            start = endTime
        }
        list.add(start to timestamps.last())
        list
    }

    /**
     * Each slide-out moves the value from 0 to -1000, then it jumps to 1000 one millisecond later;
     * pause 2000 and slide-out 300 give -1000 at 2300 and 1000 at 2301.
     */
    val keyframes: KeyframesSpec<Float> by lazy {
        val timestamps = allTimeStamps
        keyframes {
            // total duration of the keyframe animation
            durationMillis = timestamps.last()
            timestamps.forEachIndexed { index, timestamp ->
                when (index % 3) {
                    0, 1 -> 0f at timestamp
                    2 -> {
                        -1000f at timestamp
                        1000f at timestamp + 1
                    }
                }
            }
        }
    }

    private val allTimeStamps by lazy {
        val timestamps = mutableListOf<Int>((0))
        var previousDuration = 0
        durations.forEach {
            previousDuration += it
            timestamps.add(previousDuration)
        }
        timestamps.sorted()
    }

    /**
     * Item 0 skips its slide-in, and its slide-out is appended again at the end; dropping nulls
     * shifts every later index.
     */
    private val durations by lazy {
        val durations = mutableListOf<Int?>()
        view?.forEachIndexed { index, viewItem ->
            viewItem?.animation?.let { animation ->
                if (index > 0) durations.add(animation.slideInMillis)
                durations.add(animation.pauseMillis)
                durations.add(animation.slideOutMillis)
            }
        }
        durations.add(view?.elementAtOrNull(0)?.animation?.slideOutMillis)
        durations.filterNotNull()
    }

    /**
     * Each entry is a pause's midpoint: its end timestamp minus half its length, so a first pause
     * of 2000 gives 1000.
     */
    private val pauseTimestamps by lazy {
        val pauseIntervalList = mutableListOf<Int>()
        view?.forEachIndexed { index, _ ->
            val allTestampsIndex = index * 3
            pauseIntervalList.add(
                allTimeStamps.getOrElse(allTestampsIndex + 1) { allTimeStamps.last() } - (durations.getOrElse(allTestampsIndex) { 0 } / 2)
            )
        }
        durations.firstOrNull()?.let { pauseIntervalList.add(allTimeStamps.last() + (it / 2)) }
        pauseIntervalList
    }

    fun getPauseDelay(time: Long): Long {
        return pauseTimestamps.firstOrNull { it > time }?.minus(time) ?: 0
    }

    /**
     * Interval ends are inclusive, so a boundary time picks the earlier interval, and the trailing
     * interval wraps to item 0.
     */
    fun getText(time: Long, defaultHeader: Header): Text? {
        headerIntervals.forEachIndexed { index, value ->
            if (time <= value.second && value.first <= time) {
                val idx = index % (view?.size?.coerceAtLeast(1) ?: 1)
                return view?.elementAtOrNull(idx)?.label
                    ?: defaultHeader.view?.elementAtOrNull(idx)?.label
            }
        }
        return Text()
    }

    fun getAllText(defaultHeader: Header): String {
        val value = view ?: defaultHeader.view
        var allText = ""
        value?.forEach {
            it?.label?.let { label ->
                allText += label.value.formatHeaderText()
            }
        }
        return allText
    }

    /**
     * Newlines become spaces, and ". " is added unless the text is empty or already ends with a
     * period.
     */
    private fun String.formatHeaderText() = replace("\n", " ").let { if (it.isNotEmpty() && it.last().toString() != ".") "$it. " else it }
}
