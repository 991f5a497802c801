package calvetec.pdf.converter.database;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calvetec.pdf.converter.models.DbBucketImagesModel;
import calvetec.pdf.converter.models.DbBucketModel;
import calvetec.pdf.converter.models.DbFavoriteModel;

/**
 * Favourites are found by file name and removed by path; the gallery cache gives back what was
 * stored, in order, and empties on delete.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        // Each test gets a database in its own application's files.
        Field instance = AppDatabase.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void favouriteIsFoundByNameAndDeletedByPath() {
        FavoritesDao favorites = db.favoritesDao();
        assertEquals(0, favorites.getEntry("report.pdf"));

        favorites.insertFavorite(new DbFavoriteModel("/docs/pdf/report.pdf", "report.pdf"));
        assertEquals(1, favorites.getEntry("report.pdf"));
        assertEquals(0, favorites.getEntry("/docs/pdf/report.pdf"));

        // A name with a quote is a value, not SQL.
        favorites.insertFavorite(new DbFavoriteModel("/docs/pdf/it's.pdf", "it's.pdf"));
        assertEquals(1, favorites.getEntry("it's.pdf"));

        favorites.deleteEntry("/docs/pdf/report.pdf");
        assertEquals(0, favorites.getEntry("report.pdf"));
        assertEquals(1, favorites.getEntry("it's.pdf"));
    }

    @Test
    public void bucketsAndImagesRoundTrip() {
        BucketsDao buckets = db.bucketsDao();
        buckets.insertBucket(new DbBucketModel("Camera", "/dcim/Camera/a.jpg"));
        buckets.insertBucket(new DbBucketModel("Screenshots", "/pictures/s.png"));
        assertEquals(2, buckets.countBuckets());
        List<DbBucketModel> stored = buckets.getBuckets();
        assertEquals("Camera", stored.get(0).getBucketName());
        assertEquals("/dcim/Camera/a.jpg", stored.get(0).getFirstImagePath());
        assertEquals("Screenshots", stored.get(1).getBucketName());
        buckets.deleteAllBuckets();
        assertEquals(0, buckets.countBuckets());

        BucketImagesDao images = db.bucketImagesDao();
        images.insertImage(new DbBucketImagesModel("/dcim/Camera/b.jpg"));
        images.insertImage(new DbBucketImagesModel("/dcim/Camera/a.jpg"));
        assertEquals(2, images.countImages());
        assertEquals("/dcim/Camera/b.jpg", images.getImages().get(0).getImagePath());
        assertEquals("/dcim/Camera/a.jpg", images.getImages().get(1).getImagePath());
        images.deleteImages();
        assertEquals(0, images.countImages());
    }
}
