/*
 * Describes one image gallery album: its name and a path to one image it contains. It is
 * Parcelable so lists of albums can pass between Android components. writeToParcel and the Parcel
 * constructor must write and read the two strings in the same order.
 */
package calvetec.pdf.converter.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Bucket implements Parcelable {
    private String bucket_name;
    private String firstImageContainedPath;

    public Bucket(Parcel in) {
        // The order must mirror writeToParcel, name first and then path; swapping only one side
        // would swap the two values on restore.
        bucket_name = in.readString();
        firstImageContainedPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bucket_name);
        dest.writeString(firstImageContainedPath);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public String toString() {
        return "Bucket{" +
                "bucket_name='" + bucket_name + '\'' +
                ", firstImageContainedPath='" + firstImageContainedPath + '\'' +
                '}';
    }

    /**
     * Android requires this static CREATOR to rebuild Bucket objects and Bucket arrays from a
     * Parcel.
     */
    public static final Creator<Bucket> CREATOR = new Creator<Bucket>() {
        @Override
        public Bucket createFromParcel(Parcel in) {
            return new Bucket(in);
        }

        @Override
        public Bucket[] newArray(int size) {
            return new Bucket[size];
        }
    };

    public Bucket(String bucket_name, String firstImageContainedPath) {
        this.bucket_name = bucket_name;
        this.firstImageContainedPath = firstImageContainedPath;
    }

    public String getBucket_name() {
        return bucket_name;
    }

    public void setBucket_name(String bucket_name) {
        this.bucket_name = bucket_name;
    }

    public String getFirstImageContainedPath() {
        return firstImageContainedPath;
    }

    public void setFirstImageContainedPath(String firstImageContainedPath) {
        this.firstImageContainedPath = firstImageContainedPath;
    }

}
