package com.evdedex.infra.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.evdedex.infra.database.tables.BaseTable
import com.evdedex.infra.database.tables.ConversationsTable
import com.evdedex.infra.database.tables.DialogsTable
import com.evdedex.infra.database.tables.FilesTable

/**
 * The SDK's database with the tables the tree defines.
 */
class DatabaseHelper private constructor(context: Context) : SQLiteOpenHelper(context, "lp_infra_tables.db", null, VERSION) {
    private val tables: List<BaseTable> = listOf(ConversationsTable(), DialogsTable(), FilesTable())

    override fun onCreate(db: SQLiteDatabase) {
        tables.forEach { db.execSQL(it.createTableSql) }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        tables.forEach { it.onUpgrade(db, oldVersion, newVersion) }
    }

    companion object {
        private const val VERSION = 6

        @Volatile
        private var instance: DatabaseHelper? = null

        @JvmStatic
        fun getInstance(context: Context): DatabaseHelper =
            instance ?: synchronized(this) { instance ?: DatabaseHelper(context.applicationContext).also { instance = it } }
    }
}
