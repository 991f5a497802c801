package calvetec.pdf.converter.models;

import com.google.gson.annotations.SerializedName;

/**
 * The user record the server keeps, as returned by login and by the update and counter calls.
 */
public class UserResponse {

    @SerializedName("_id")
    private String _id;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("loginMethod")
    private String loginMethod;

    @SerializedName("profileImage")
    private String profileImage;

    @SerializedName("country")
    private String country;

    @SerializedName("scannedCount")
    private int scannedCount;

    @SerializedName("convertedCount")
    private int convertedCount;

    @SerializedName("premiumStatus")
    private boolean premiumStatus;

    /**
     * ISO-8601 time the user was first created.
     */
    @SerializedName("createdAt")
    private String createdAt;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getLoginMethod() {
        return loginMethod;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getCountry() {
        return country;
    }

    public int getScannedCount() {
        return scannedCount;
    }

    public int getConvertedCount() {
        return convertedCount;
    }

    public boolean isPremiumStatus() {
        return premiumStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
