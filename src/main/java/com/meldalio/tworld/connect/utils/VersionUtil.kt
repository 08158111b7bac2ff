package com.meldalio.tworld.connect.utils

object VersionUtil {

    /**
     * Compare version codes (x.y.z) numerically
     * return  ->  1, when the second list is larger
     *             0, when second list equals the first
     *            -1, when the second list is smaller
     * */
    fun compareVersions(firstList: List<String>, secondList: List<String>): Int {
        // The loop count comes from firstList, so secondList needs at least as many entries. Only
        // the first three positions can end in 0.
        val size = firstList.size
        for (i in 0 until size) {
            // Example: first ["2","0","1"] and second ["2","1","0"] give 1 at index 1.
            val existingVersion = StringUtil.getNumericVersion(secondList[i]).toInt()
            val newVersion = StringUtil.getNumericVersion(firstList[i]).toInt()
            if (existingVersion > newVersion) {
                // Numbers at this position differ, stop comparing
                return 1
            } else if (existingVersion < newVersion) {
                return -1
            } else if (i == 2) {
                // Equality through the third position returns 0, and any later positions are
                // ignored.
                return 0
            }
        }
        // Reached when firstList has fewer than three entries and all of them compared equal,
        // including an empty list.
        return 0
    }
}
