package calvetec.pdf.converter.models;

/**
 * A PDF file in the files lists. isFavorite is 1 for a favourite and 0 otherwise; size is already
 * formatted for display.
 */
public class FileModel {
    private long id;
    private String fileName;
    private String filePath;
    private long createdAt;
    private int numPages;
    private String size;
    private String thumbPath;
    private int isFavorite;

    public FileModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public int getNumPages() {
        return numPages;
    }

    public void setNumPages(int numPages) {
        this.numPages = numPages;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    @Override
    public String toString() {
        return "FileModel{" +
            "id=" + id +
            ", fileName='" + fileName + '\'' +
            ", filePath='" + filePath + '\'' +
            ", createdAt=" + createdAt +
            ", numPages=" + numPages +
            ", size='" + size + '\'' +
            ", thumbPath='" + thumbPath + '\'' +
            ", isFavorite=" + isFavorite +
            '}';
    }
}
