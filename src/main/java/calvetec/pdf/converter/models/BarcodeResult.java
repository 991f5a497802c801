/*
 * Holds one scan result: a numeric barcode type, its raw value, a string type, and optional
 * contact and URL details. It implements Parcelable so it can travel in Android Bundles and
 * Intents. The Parcel constructor and writeToParcel must read and write the same fields in the
 * same order.
 */
package calvetec.pdf.converter.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BarcodeResult implements Parcelable {
    private int barcode_type;
    private String barcode_value;
    private String type;
    private BarcodeContactModel contactInfo;
    private BarcodeURLModel url;
    @Override
    public String toString() {
        return "BarcodeResult{" +
                "barcode_type=" + barcode_type +
                ", barcode_value='" + barcode_value + '\'' +
                ", type='" + type + '\'' +
                ", contactInfo=" + contactInfo +
                ", url=" + url +
                '}';
    }

    public BarcodeResult(Parcel in) {
        // Reads in exactly the order that writeToParcel writes: the int type, the string type, the
        // value, the contact, then the URL. Adding or reordering a field on one side only shifts
        // every later read and corrupts the rebuilt object.
        barcode_type = in.readInt();
        type = in.readString();
        barcode_value = in.readString();
        // The class loader lets the Parcel find the nested Parcelable classes; a null written by
        // writeParcelable reads back as null.
        contactInfo = in.readParcelable(BarcodeContactModel.class.getClassLoader());
        url = in.readParcelable(BarcodeURLModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(barcode_type);
        dest.writeString(type);
        dest.writeString(barcode_value);
        dest.writeParcelable(contactInfo, flags);
        dest.writeParcelable(url, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is 0.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances; newArray supplies
     * typed arrays for lists of results.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public BarcodeResult createFromParcel(Parcel in) {
            return new BarcodeResult(in);
        }

        @Override
        public BarcodeResult[] newArray(int size) {
            return new BarcodeResult[size];
        }
    };

    /**
     * The parameter order puts the string type before the value, matching the parcel order rather
     * than the field declaration order.
     */
    public BarcodeResult(int barcode_type, String type, String barcode_value, BarcodeContactModel contactInfo, BarcodeURLModel url) {
        this.barcode_type = barcode_type;
        this.type = type;
        this.barcode_value = barcode_value;
        this.contactInfo = contactInfo;
        this.url = url;
    }

    public BarcodeResult() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getBarcode_type() {
        return barcode_type;
    }

    public void setBarcode_type(int barcode_type) {
        this.barcode_type = barcode_type;
    }

    public String getBarcode_value() {
        return barcode_value;
    }

    public void setBarcode_value(String barcode_value) {
        this.barcode_value = barcode_value;
    }

    public BarcodeContactModel getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(BarcodeContactModel contactInfo) {
        this.contactInfo = contactInfo;
    }

    public BarcodeURLModel getUrl() {
        return url;
    }

    public void setUrl(BarcodeURLModel url) {
        this.url = url;
    }
}
