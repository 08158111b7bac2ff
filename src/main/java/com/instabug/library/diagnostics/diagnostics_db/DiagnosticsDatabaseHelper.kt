/*
 * Opens the diagnostics SQLite database at schema version 3 and keeps its schema current: it
 * creates it fresh, migrates it forward from older versions, and resets it on downgrade. A
 * migration that throws triggers a reset and a non-fatal report instead of a crash.
 */
package com.instabug.library.diagnostics.diagnostics_db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.instabug.library.diagnostics.diagnostics_db.migration.DiagnosticsMigrationRunner
import com.instabug.library.diagnostics.diagnostics_db.migration.DiagnosticsMigrations
import com.instabug.library.diagnostics.nonfatals.NonFatalsLogger

internal class DiagnosticsDatabaseHelper(context: Context) : SQLiteOpenHelper(context, "ibg_diagnostics.db", null, 3) {
    companion object

    override fun onCreate(db: SQLiteDatabase?) {
        DiagnosticsMigrations.createDatabase(db)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        if (db != null) {
            try {
                // Only the old version is passed, so the runner itself decides which steps lead up
                // to version 3.
                DiagnosticsMigrationRunner(db).migrate(oldVersion)
            } catch (t: Throwable) {
                // A failed migration falls back to resetting the database
                DiagnosticsMigrations.resetDatabase(db)
                NonFatalsLogger.reportNonFatal(
                    0,
                    "Couldn't run migration on DB version $oldVersion",
                    t
                )
            }
        }
    }

    override fun onConfigure(db: SQLiteDatabase?) {
        super.onConfigure(db)
        // Set in onConfigure because foreign key enforcement cannot be changed inside the
        // transaction that wraps onCreate and onUpgrade.
        db?.setForeignKeyConstraintsEnabled(true)
    }

    override fun onDowngrade(
        db: SQLiteDatabase?,
        oldVersion: Int,
        newVersion: Int
    ) {
        // A file written by a newer version, such as 4 opened here as 3, is reset rather than
        // migrated back.
        DiagnosticsMigrations.resetDatabase(db)
    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
    }
}
