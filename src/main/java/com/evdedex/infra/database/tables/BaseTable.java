package com.evdedex.infra.database.tables;

import android.database.sqlite.SQLiteDatabase;

public interface BaseTable {
    String getCreateTableSql();

    String getName();

    String getTableName();

    void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion);
}
