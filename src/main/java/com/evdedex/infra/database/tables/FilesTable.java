package com.evdedex.infra.database.tables;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema for stored file records. relatedMessageRowID is -1 when no message row is given.
 */
public class FilesTable implements BaseTable {

    @Override
    public final String getCreateTableSql() {
        return "create table files(_id integer primary key autoincrement,preview text,swiftPath text,fileType text,localUrl text,loadStatus integer,localUrlTimestamp big int,relatedMessageRowID integer default -1);";
    }

    @Override
    public final String getName() {
        return "FilesTable";
    }

    @Override
    public final String getTableName() {
        return "files";
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        // Creates the table only for databases below version 4. Databases at version 4 or above
        // are left unchanged.
        if (oldVersion < 4) {
            database.execSQL(getCreateTableSql());
        }
    }

    public enum LoadStatus {
        NOT_STARTED, // Not started yet (initial state)
        PROCESSING, // Processing file
        REQUESTING_URL, // Requesting URL
        UPLOADING, // Currently uploading
        DOWNLOADING, // Currently downloading
        COMPLETED, // Upload or download completed successfully
        FAILED, // Upload or download failed
        PREVIEW_ERROR, // An error occurred while retrieving the file preview
        TOKEN_EXPIRED // The token is expired
    }
}
