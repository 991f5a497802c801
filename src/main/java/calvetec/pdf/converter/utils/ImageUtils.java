/*
 * Resolves a document-provider image Uri to a file system path by querying the media store's DATA
 * column for the id after the colon in the document id; for example "image:42" queries _ID = 42.
 * An empty string is returned when no row matches.
 */
package calvetec.pdf.converter.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class ImageUtils {
    public static String getPath(Context mContext, Uri mUri) {
        String result;
        String wholeID = DocumentsContract.getDocumentId(mUri);
        String id = wholeID.split(":")[1];
        String[] column = {MediaStore.Images.Media.DATA};
        String sel = MediaStore.Images.Media._ID + "=?";
        Cursor cursor = mContext.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{id}, null);
        int columnIndex = cursor.getColumnIndex(column[0]);
        if (cursor.moveToFirst()) {
            result = cursor.getString(columnIndex);
        } else {
            result = "";
        }
        // The cursor is closed on both branches before the result is returned.
        cursor.close();
        return result;

    }
}
