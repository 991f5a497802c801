package calvetec.pdf.converter.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import calvetec.pdf.converter.models.DbBucketImagesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Cache of the gallery's image paths, in the order they were inserted.
 */
public class BucketImagesDao {

    private final AppDatabase database;

    BucketImagesDao(AppDatabase database) {
        this.database = database;
    }

    public int countImages() {
        return (int) DatabaseUtils.queryNumEntries(database.getReadableDatabase(), AppDatabase.TABLE_BUCKET_IMAGES);
    }

    public List<DbBucketImagesModel> getImages() {
        List<DbBucketImagesModel> images = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().query(AppDatabase.TABLE_BUCKET_IMAGES,
                new String[]{"image_path"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                images.add(new DbBucketImagesModel(cursor.getString(0)));
            }
        }
        return images;
    }

    public void deleteImages() {
        database.getWritableDatabase().delete(AppDatabase.TABLE_BUCKET_IMAGES, null, null);
    }

    public void insertImage(DbBucketImagesModel image) {
        ContentValues values = new ContentValues();
        values.put("image_path", image.getImagePath());
        database.getWritableDatabase().insert(AppDatabase.TABLE_BUCKET_IMAGES, null, values);
    }
}
