/*
 * Storage contract for fatal hang records: insert, update, delete one by id or all, and fetch the
 * first.
 */
package com.instabug.fatalhangs.cache;

import android.content.Context;

import com.instabug.fatalhangs.model.FatalHang;

public interface FatalHangCache {
    void delete(String id);

    void insert(FatalHang fatalHang, Context context);

    void deleteAll(Context context);

    void update(FatalHang fatalHang);

    FatalHang retrieveFirst(Context context);
}
