package app.store;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a Uri handed back by a content chooser into a file path.
 */
public class UriUtils {

    /**
     * A file Uri gives its path; a media content Uri (or a media document Uri) gives the
     * MediaStore data column. Anything else, or a row without a path, gives null.
     */
    public static String getPath(Context context, Uri uri) {
        // equalsIgnoreCase(null) is false, so a Uri with no scheme fails both checks and returns
        // null.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // Document ids look like "image:42".
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{id});
        }
        // No selection here, because the Uri itself names the row.
        return queryData(context, uri, null, null);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        String column = MediaStore.Images.Media.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, args, null);
            // Only the first row is read, and an empty result falls through to null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (RuntimeException e) {
            // A provider without a data column cannot give a path.
        } finally {
            // This runs on success and on failure alike, so the cursor is closed before any
            // return.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
