/*
 * Holds the incidents, migrated sessions and migrated timestamps from one migration.
 */
package com.instabug.bganr

internal data class MigrationResult(
    val incidents: List<*>,
    val migratedSessions: ArrayList<*>,
    val migratedTimeStamps: List<*>
)
