package com.valsaro.networkhandler.operations

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * Class to define backoff parameters used to make API requests
 * You can use the retries field to set the number of
 * times you want a network request to be retried before failing
 *
 * The multiplier refers to how much the backoff time grows on each step;
 * a small random delta (at most 0.5%) is added on top of it.
 *
 * According to this formula
 * nextBackoff = currentBackoff + currentBackoff * multiplier + (currentBackoff * multiplier + currentBackoff) * delta
 */
class Backoff {
    @Keep
    var retries: Int = 3
    /**
     * Jitter is drawn once per instance, so every step of one Backoff uses the same delta.
     */
    private val jitter: Double = RandomJitter.nextRandomFraction


    /**
     * backoff time in milliseconds
     */
    private var backoffTime = 3000.toLong()

    /**
     * the multiplier applied to the backoff time
     */
    private val multiplier: Double

    constructor(retries: Int, multiplier: Double) {
        this.retries = retries
        this.multiplier = multiplier
    }

    @Keep
    constructor() {
        multiplier = 1.5
    }


    /**
     * Gets the next backoff delay from the backoff algorithm
     * will return a number between the default initial backoff
     * of 3 seconds and the max backoff of 30 minutes
     *
     * @return next backoff as a [Long] that is used to calculate subsequent back off times
     */
    fun nextBackoff(): Long {
        // With the defaults, 3000 becomes 7500 + 7500 * jitter, i.e. 7500 to 7537 ms. The next
        // step gives about 18750 ms.
        backoffTime = ((1 + multiplier) * backoffTime + ((backoffTime * multiplier) + backoffTime) * jitter).toLong()
        // Caps the delay at 30 minutes (1,800,000 ms).
        if (backoffTime > TimeUnit.MINUTES.toMillis(30)) {
            backoffTime = TimeUnit.MINUTES.toMillis(30)
        }

        // Nothing stops retries from going below zero if callers keep calling.
        retries--
        AsdkLog.d(String.format(Locale.ENGLISH, "Retries left: %02d Backoff Time: %06dms", retries, backoffTime))
        // The returned delay is never below 3000 ms.
        return if (backoffTime > 3000) backoffTime else 3000
    }


    private object RandomJitter {
        val nextRandomFraction: Double
            /**
             * generates the random delta used as jitter for the backoff,
             * a number no greater than 0.005
             *
             * @return [Double] representing the random number used to calculate the backoff
             */
            get() {
                // Default-seeded, so instances created in the same millisecond still get
                // independent jitter.
                val random = Random()
                var delta = Double.MAX_VALUE
                // Only 0.5% of draws pass, so about 200 draws are needed on average.
                while (delta > 0.005) {
                    delta = random.nextDouble()
                }
                return delta
            }
    }
}
