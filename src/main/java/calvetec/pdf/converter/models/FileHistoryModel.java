/*
 * One entry of a mixed file history list that holds a folder, a file or a native ad. The type
 * field records which one each constructor stored: 1 for a folder, 2 for a file and 3 for an ad.
 * The empty constructor leaves type at 0, and the other reference fields stay null.
 */
package calvetec.pdf.converter.models;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class FileHistoryModel {
    /**
     * Stays 0 unless a constructor or setType changes it.
     */
    private int type = 0;
    private long id;
    private FolderModel folderModel;
    private FileModel fileModel;
    private UnifiedNativeAd nativeAd;

    public FileHistoryModel() {
    }

    public FileHistoryModel(FolderModel folderModel) {
        this.type = 1;
        this.folderModel = folderModel;
    }

    public FileHistoryModel(FileModel fileModel) {
        this.type = 2;
        this.fileModel = fileModel;
    }

    /**
     * Lets the caller pick any type code for a file, unlike the file-only constructor, which
     * always uses 2.
     */
    public FileHistoryModel(int type, FileModel fileModel) {
        this.type = type;
        this.fileModel = fileModel;
    }

    /**
     * The only constructor that sets id; every other path leaves it 0 until setId is called.
     */
    public FileHistoryModel(long id,FolderModel folderModel) {
        this.type = 1;
        this.folderModel = folderModel;
        this.id=id;
    }

    public FileHistoryModel(UnifiedNativeAd nativeAd) {
        this.type = 3;
        this.nativeAd = nativeAd;
    }

    @Override
    public String toString() {
        return "FileHistoryModel{" +
            "type=" + type +
            ", id=" + id +
            ", folderModel=" + folderModel +
            ", fileModel=" + fileModel +
            ", nativeAd=" + nativeAd +
            '}';
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FolderModel getFolderModel() {
        return folderModel;
    }

    public void setFolderModel(FolderModel folderModel) {
        this.folderModel = folderModel;
    }

    public FileModel getFileModel() {
        return fileModel;
    }

    public void setFileModel(FileModel fileModel) {
        this.fileModel = fileModel;
    }

    /**
     * There is no setter for the ad, so it can be supplied only through its constructor.
     */
    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
