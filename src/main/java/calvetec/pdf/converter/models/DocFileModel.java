package calvetec.pdf.converter.models;

/**
 * One image file of the recent-photo strip: its full path and its name.
 */
public class DocFileModel {
    private String filePath;
    private String fileName;

    public DocFileModel(String filePath, String fileName) {
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }
}
