package com.torvetec.inside.standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the phone's media provider (authority media), which the Robolectric host lacks: the
 * files the gallery and the file pickers hand out (add), each under its content Uri
 * (content://media/external/images/media/N, video, audio or file), with the columns of a phone's
 * media table in its order (_id, _data, _size, _display_name, mime_type, date_added) and the file
 * to open; and its file scan, which Android runs when a camera Intent carries a file Uri (the file
 * keeps its Uri).
 */
public class PhoneMedia extends ContentProvider {
    private static final String[] COLUMNS = {"_id", "_data", "_size", "_display_name", "mime_type", "date_added"};
    private final List<File> files = new ArrayList<>();

    /** A file on the phone's storage, filed as the media table's next row: its content Uri */
    public Uri add(File file) {
        files.add(file);
        String type = String.valueOf(URLConnection.guessContentTypeFromName(file.getName()));
        String table = type.startsWith("image/") ? "images/media" : type.startsWith("video/") ? "video/media"
                : type.startsWith("audio/") ? "audio/media" : "file";
        return Uri.parse("content://media/external/" + table + "/" + files.size());
    }

    private File file(Uri uri) {
        String id = uri.getLastPathSegment();
        return id != null && id.matches("\\d{1,9}") && Integer.parseInt(id) >= 1 && Integer.parseInt(id) <= files.size()
                ? files.get(Integer.parseInt(id) - 1) : null;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
        return out;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File f = file(uri);
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        if (f == null) return cursor;
        Object[] all = {uri.getLastPathSegment(), f.getAbsolutePath(), f.length(), f.getName(), getType(uri), f.lastModified() / 1000};
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            int at = Arrays.asList(COLUMNS).indexOf(columns[i]);
            row[i] = at < 0 ? null : all[at];
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File f = file(uri);
        if (f == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        File f = file(uri);
        return f == null ? null : URLConnection.guessContentTypeFromName(f.getName());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
