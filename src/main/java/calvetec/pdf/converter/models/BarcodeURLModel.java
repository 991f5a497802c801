package calvetec.pdf.converter.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The link read from a scanned URL code. Parcelable, so it travels inside BarcodeResult.
 */
public class BarcodeURLModel implements Parcelable {
    private String url;

    public BarcodeURLModel(String url) {
        this.url = url;
    }

    protected BarcodeURLModel(Parcel in) {
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BarcodeURLModel> CREATOR = new Creator<BarcodeURLModel>() {
        @Override
        public BarcodeURLModel createFromParcel(Parcel in) {
            return new BarcodeURLModel(in);
        }

        @Override
        public BarcodeURLModel[] newArray(int size) {
            return new BarcodeURLModel[size];
        }
    };

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "BarcodeURLModel{" +
                "url='" + url + '\'' +
                '}';
    }
}
