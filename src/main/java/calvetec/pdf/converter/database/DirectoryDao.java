package calvetec.pdf.converter.database;

import android.content.ContentValues;

import calvetec.pdf.converter.models.DbDirectoryModel;

/**
 * The folders and PDFs found by the last scan of the storage folder; rebuilt on every scan.
 */
public class DirectoryDao {

    private final AppDatabase database;

    DirectoryDao(AppDatabase database) {
        this.database = database;
    }

    public void deleteAllRecords() {
        database.getWritableDatabase().delete(AppDatabase.TABLE_DIRECTORY, null, null);
    }

    public void insertFile(DbDirectoryModel file) {
        ContentValues values = new ContentValues();
        values.put("name", file.getName());
        values.put("path", file.getPath());
        values.put("parent_path", file.getParentPath());
        values.put("thumbnail", file.getThumbnail());
        values.put("type", file.getType());
        database.getWritableDatabase().insert(AppDatabase.TABLE_DIRECTORY, null, values);
    }
}
