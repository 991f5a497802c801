package calvetec.pdf.converter.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database on the framework's SQLite: favourites, the gallery's bucket and image
 * cache, and the scanned directory listing. One instance per process; callers run the DAO calls
 * off the main thread.
 */
public class AppDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "app_database.db";
    private static final int DATABASE_VERSION = 1;

    static final String TABLE_FAVORITES = "favorites";
    static final String TABLE_BUCKETS = "buckets";
    static final String TABLE_BUCKET_IMAGES = "bucket_images";
    static final String TABLE_DIRECTORY = "directory";

    private static AppDatabase sInstance;

    private final FavoritesDao favoritesDao;
    private final BucketsDao bucketsDao;
    private final BucketImagesDao bucketImagesDao;
    private final DirectoryDao directoryDao;

    public static synchronized AppDatabase getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppDatabase(context.getApplicationContext());
        }
        return sInstance;
    }

    private AppDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        favoritesDao = new FavoritesDao(this);
        bucketsDao = new BucketsDao(this);
        bucketImagesDao = new BucketImagesDao(this);
        directoryDao = new DirectoryDao(this);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "path TEXT, name TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_BUCKETS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "bucket_name TEXT, first_image_path TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_BUCKET_IMAGES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "image_path TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_DIRECTORY + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT, path TEXT, parent_path TEXT, thumbnail TEXT, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only version so far.
    }

    public FavoritesDao favoritesDao() {
        return favoritesDao;
    }

    public BucketsDao bucketsDao() {
        return bucketsDao;
    }

    public BucketImagesDao bucketImagesDao() {
        return bucketImagesDao;
    }

    public DirectoryDao directoryDao() {
        return directoryDao;
    }
}
