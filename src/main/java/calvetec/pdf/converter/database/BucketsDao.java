package calvetec.pdf.converter.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import calvetec.pdf.converter.models.DbBucketModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Cache of the gallery's buckets (album name and first image), in the order they were inserted.
 */
public class BucketsDao {

    private final AppDatabase database;

    BucketsDao(AppDatabase database) {
        this.database = database;
    }

    public int countBuckets() {
        return (int) DatabaseUtils.queryNumEntries(database.getReadableDatabase(), AppDatabase.TABLE_BUCKETS);
    }

    public List<DbBucketModel> getBuckets() {
        List<DbBucketModel> buckets = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().query(AppDatabase.TABLE_BUCKETS,
                new String[]{"bucket_name", "first_image_path"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                buckets.add(new DbBucketModel(cursor.getString(0), cursor.getString(1)));
            }
        }
        return buckets;
    }

    public void deleteAllBuckets() {
        database.getWritableDatabase().delete(AppDatabase.TABLE_BUCKETS, null, null);
    }

    public void insertBucket(DbBucketModel bucket) {
        ContentValues values = new ContentValues();
        values.put("bucket_name", bucket.getBucketName());
        values.put("first_image_path", bucket.getFirstImagePath());
        database.getWritableDatabase().insert(AppDatabase.TABLE_BUCKETS, null, values);
    }
}
