package calvetec.pdf.converter.models;

/**
 * A folder in the files lists. isFavorite is 1 for a favourite and 0 otherwise; size is already
 * formatted for display.
 */
public class FolderModel {
    private long id;
    private String folderName;
    private String folderPath;
    private long createdAt;
    private int numFiles;
    private String size;
    private int isFavorite;

    public FolderModel() {
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public int getNumFiles() {
        return numFiles;
    }

    public void setNumFiles(int numFiles) {
        this.numFiles = numFiles;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    @Override
    public String toString() {
        return "FolderModel{" +
            "id=" + id +
            ", folderName='" + folderName + '\'' +
            ", folderPath='" + folderPath + '\'' +
            ", createdAt=" + createdAt +
            ", numFiles=" + numFiles +
            ", size='" + size + '\'' +
            ", isFavorite=" + isFavorite +
            '}';
    }
}
