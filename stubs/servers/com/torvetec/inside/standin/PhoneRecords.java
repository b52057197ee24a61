package com.torvetec.inside.standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the phone's own SMS and call-log providers (authorities sms and call_log), which the
 * Robolectric host lacks: the rows the phone holds, in memory, with every column any row was given.
 * Registered by the tests that read the phone's messages or calls.
 */
public class PhoneRecords extends ContentProvider {
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("_id", rows.size() + 1);
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    /** All rows, newest first when the sort order asks for "date desc" */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Set<String> columns = new LinkedHashSet<>();
        for (ContentValues row : rows) {
            columns.addAll(row.keySet());
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        List<ContentValues> ordered = new ArrayList<>(rows);
        if (sortOrder != null && sortOrder.startsWith("date desc")) {
            ordered.sort((a, b) -> Long.compare(b.getAsLong("date"), a.getAsLong("date")));
        }
        for (ContentValues row : ordered) {
            Object[] values = new Object[columns.size()];
            int i = 0;
            for (String c : columns) {
                values[i++] = row.get(c);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
