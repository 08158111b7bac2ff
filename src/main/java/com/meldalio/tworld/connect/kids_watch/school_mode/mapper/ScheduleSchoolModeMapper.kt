/*
 * Declares a class with no members, so it holds no state and has no behaviour.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.mapper

class ScheduleSchoolModeMapper
{
}
