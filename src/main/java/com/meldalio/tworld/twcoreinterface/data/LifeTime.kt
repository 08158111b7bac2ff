/*
 * Pairs a duration with a TimeUnit, with factory methods for 24 hours, 10 minutes and a 30-day
 * default.
 */
package com.meldalio.tworld.twcoreinterface.data

import java.util.concurrent.TimeUnit

class LifeTime(val duration: Long, val unit: TimeUnit) {

	companion object {
		fun twentyFourHours(): LifeTime {
			return LifeTime(24, TimeUnit.HOURS)
		}

		fun tenMinutes(): LifeTime {
			return LifeTime(10, TimeUnit.MINUTES)
		}

		fun defaultLifeTime(): LifeTime {
			return LifeTime(30, TimeUnit.DAYS)
		}
	}
}
