package calvetec.pdf.converter.models;

/**
 * One row of the scanned directory table: a folder or a file ("folder" or "file" in type), with
 * its parent folder and, for files, the thumbnail path.
 */
public class DbDirectoryModel {
    private String name;
    private String path;
    private String parentPath;
    private String thumbnail;
    private String type;

    public DbDirectoryModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
