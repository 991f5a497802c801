package calvetec.pdf.converter.models;

/**
 * A cached gallery image path.
 */
public class DbBucketImagesModel {
    private String imagePath;

    public DbBucketImagesModel(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
