package calvetec.pdf.converter.models;

/**
 * A favourite file as stored in the database: its full path and its file name.
 */
public class DbFavoriteModel {
    private String path;
    private String name;

    public DbFavoriteModel(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
