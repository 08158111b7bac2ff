/*
 * Defines the version-2 diagnostics database migration: it reports version 2, offers no following
 * step, and on migrate hands execute a MigrationCallback wrapping itself.
 */
package com.instabug.library.diagnostics.diagnostics_db.migration

import android.database.sqlite.SQLiteDatabase
import com.instabug.library.internal.storage.cache.dbv2.migration.BaseMigration
import com.instabug.library.internal.storage.cache.dbv2.migration.MigrationStep

class DiagnosticsDbMigrationV2(val database: SQLiteDatabase) : BaseMigration(database) {

    override fun version(): Int = 2

    override fun nextStep(): MigrationStep? = null

    override fun migrate() {
        execute(MigrationCallback(this))
    }
}
