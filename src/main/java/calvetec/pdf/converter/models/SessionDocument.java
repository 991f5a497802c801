package calvetec.pdf.converter.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of a scan session: the captured file, its cropped and processed copies, and the four
 * crop corners. Corners of -1 mean none were detected; all 0 means the page came from the gallery.
 */
public class SessionDocument implements Parcelable {
    private String fileName;
    private String filePath;
    private String filePathCropped;
    private String filePathProcessed;
    private String fileWithoutFilters;
    private String session;
    private int isModified;
    private int scaledWidth;
    private int scaledHeight;
    private float topLeftX;
    private float topLeftY;
    private float topRightX;
    private float topRightY;
    private float bottomLeftX;
    private float bottomLeftY;
    private float bottomRightX;
    private float bottomRightY;

    public SessionDocument() {
    }

    protected SessionDocument(Parcel in) {
        fileName = in.readString();
        filePath = in.readString();
        filePathCropped = in.readString();
        filePathProcessed = in.readString();
        fileWithoutFilters = in.readString();
        session = in.readString();
        isModified = in.readInt();
        scaledWidth = in.readInt();
        scaledHeight = in.readInt();
        topLeftX = in.readFloat();
        topLeftY = in.readFloat();
        topRightX = in.readFloat();
        topRightY = in.readFloat();
        bottomLeftX = in.readFloat();
        bottomLeftY = in.readFloat();
        bottomRightX = in.readFloat();
        bottomRightY = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeString(filePathCropped);
        dest.writeString(filePathProcessed);
        dest.writeString(fileWithoutFilters);
        dest.writeString(session);
        dest.writeInt(isModified);
        dest.writeInt(scaledWidth);
        dest.writeInt(scaledHeight);
        dest.writeFloat(topLeftX);
        dest.writeFloat(topLeftY);
        dest.writeFloat(topRightX);
        dest.writeFloat(topRightY);
        dest.writeFloat(bottomLeftX);
        dest.writeFloat(bottomLeftY);
        dest.writeFloat(bottomRightX);
        dest.writeFloat(bottomRightY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SessionDocument> CREATOR = new Creator<SessionDocument>() {
        @Override
        public SessionDocument createFromParcel(Parcel in) {
            return new SessionDocument(in);
        }

        @Override
        public SessionDocument[] newArray(int size) {
            return new SessionDocument[size];
        }
    };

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

    public String getFilePathCropped() {
        return filePathCropped;
    }

    public void setFilePathCropped(String filePathCropped) {
        this.filePathCropped = filePathCropped;
    }

    public String getFilePathProcessed() {
        return filePathProcessed;
    }

    public void setFilePathProcessed(String filePathProcessed) {
        this.filePathProcessed = filePathProcessed;
    }

    public String getFileWithoutFilters() {
        return fileWithoutFilters;
    }

    public void setFileWithoutFilters(String fileWithoutFilters) {
        this.fileWithoutFilters = fileWithoutFilters;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public int getIsModified() {
        return isModified;
    }

    public void setIsModified(int isModified) {
        this.isModified = isModified;
    }

    public int getScaledWidth() {
        return scaledWidth;
    }

    public void setScaledWidth(int scaledWidth) {
        this.scaledWidth = scaledWidth;
    }

    public int getScaledHeight() {
        return scaledHeight;
    }

    public void setScaledHeight(int scaledHeight) {
        this.scaledHeight = scaledHeight;
    }

    public float getTopLeftX() {
        return topLeftX;
    }

    public void setTopLeftX(float topLeftX) {
        this.topLeftX = topLeftX;
    }

    public float getTopLeftY() {
        return topLeftY;
    }

    public void setTopLeftY(float topLeftY) {
        this.topLeftY = topLeftY;
    }

    public float getTopRightX() {
        return topRightX;
    }

    public void setTopRightX(float topRightX) {
        this.topRightX = topRightX;
    }

    public float getTopRightY() {
        return topRightY;
    }

    public void setTopRightY(float topRightY) {
        this.topRightY = topRightY;
    }

    public float getBottomLeftX() {
        return bottomLeftX;
    }

    public void setBottomLeftX(float bottomLeftX) {
        this.bottomLeftX = bottomLeftX;
    }

    public float getBottomLeftY() {
        return bottomLeftY;
    }

    public void setBottomLeftY(float bottomLeftY) {
        this.bottomLeftY = bottomLeftY;
    }

    public float getBottomRightX() {
        return bottomRightX;
    }

    public void setBottomRightX(float bottomRightX) {
        this.bottomRightX = bottomRightX;
    }

    public float getBottomRightY() {
        return bottomRightY;
    }

    public void setBottomRightY(float bottomRightY) {
        this.bottomRightY = bottomRightY;
    }
}
