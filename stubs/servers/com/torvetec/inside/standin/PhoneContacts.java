package com.torvetec.inside.standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the phone's contacts provider (authority com.android.contacts), which the
 * Robolectric host lacks: raw contacts and their name and phone data rows in memory, and the
 * phone lookup by number. Registered by the tests that export guests to the contacts.
 */
public class PhoneContacts extends ContentProvider {
    private final Map<Long, String> names = new LinkedHashMap<>();
    private final Map<Long, List<String>> phones = new LinkedHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        if ("raw_contacts".equals(path)) {
            long id = names.size() + 1;
            names.put(id, "");
            phones.put(id, new ArrayList<>());
            return ContentUris.withAppendedId(uri, id);
        }
        if ("data".equals(path)) {
            long raw = values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID);
            String mime = values.getAsString(ContactsContract.Data.MIMETYPE);
            if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mime)) {
                names.put(raw, values.getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
            } else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mime)) {
                phones.get(raw).add(values.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            return ContentUris.withAppendedId(uri, raw);
        }
        return null;
    }

    /** phone_lookup/{number} → the display names of the contacts that hold that number */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME});
        if ("phone_lookup".equals(uri.getPathSegments().get(0))) {
            String number = uri.getLastPathSegment();
            for (Map.Entry<Long, List<String>> e : phones.entrySet()) {
                if (e.getValue().contains(number)) {
                    cursor.addRow(new Object[]{names.get(e.getKey())});
                }
            }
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
