package com.evdedex.infra.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.evdedex.infra.Infra

/**
 * Reads and writes one table of the SDK's database.
 */
class DBUtilities(private val tableName: String) {
    private val database: SQLiteDatabase
        get() = DatabaseHelper.getInstance(Infra.instance.applicationContext).writableDatabase

    fun query(selection: String?, limit: String?, orderBy: String?, selectionArgs: Array<String>?): Cursor? =
        database.query(tableName, null, selection, selectionArgs, null, null, orderBy, limit)

    fun insert(values: ContentValues): Long = database.insert(tableName, null, values)

    fun delete(whereClause: String?, whereArgs: Array<String>?): Int = database.delete(tableName, whereClause, whereArgs)
}
