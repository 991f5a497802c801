package calvetec.pdf.converter.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import calvetec.pdf.converter.models.DbFavoriteModel;

/**
 * Favourite files: stored with path and name, looked up by name, removed by path.
 */
public class FavoritesDao {

    private final AppDatabase database;

    FavoritesDao(AppDatabase database) {
        this.database = database;
    }

    /**
     * Number of favourites with this file name; more than 0 means the file is a favourite.
     */
    public int getEntry(String fileName) {
        return (int) DatabaseUtils.queryNumEntries(database.getReadableDatabase(),
                AppDatabase.TABLE_FAVORITES, "name = ?", new String[]{fileName});
    }

    public void deleteEntry(String path) {
        database.getWritableDatabase().delete(AppDatabase.TABLE_FAVORITES, "path = ?", new String[]{path});
    }

    public void insertFavorite(DbFavoriteModel favorite) {
        ContentValues values = new ContentValues();
        values.put("path", favorite.getPath());
        values.put("name", favorite.getName());
        database.getWritableDatabase().insert(AppDatabase.TABLE_FAVORITES, null, values);
    }
}
