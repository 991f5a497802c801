package calvetec.pdf.converter.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Contact fields read from a scanned contact code (MECARD or vCard). contact holds the phone
 * number. Parcelable, so it travels inside BarcodeResult.
 */
public class BarcodeContactModel implements Parcelable {
    private String name;
    private String email;
    private String contact;

    public BarcodeContactModel(String name, String email, String contact) {
        this.name = name;
        this.email = email;
        this.contact = contact;
    }

    /**
     * Reads in the same order writeToParcel writes: name, email, contact.
     */
    protected BarcodeContactModel(Parcel in) {
        name = in.readString();
        email = in.readString();
        contact = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(contact);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BarcodeContactModel> CREATOR = new Creator<BarcodeContactModel>() {
        @Override
        public BarcodeContactModel createFromParcel(Parcel in) {
            return new BarcodeContactModel(in);
        }

        @Override
        public BarcodeContactModel[] newArray(int size) {
            return new BarcodeContactModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getContact() {
        return contact;
    }

    @Override
    public String toString() {
        return "BarcodeContactModel{" +
                "name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", contact='" + contact + '\'' +
                '}';
    }
}
