package calvetec.pdf.converter.models;

/**
 * A cached gallery bucket: its display name and the path of its first image.
 */
public class DbBucketModel {
    private String bucketName;
    private String firstImagePath;

    public DbBucketModel(String bucketName, String firstImagePath) {
        this.bucketName = bucketName;
        this.firstImagePath = firstImagePath;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }
}
