package calvetec.pdf.converter.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body for users/login: the social account's details and the device it signs in from.
 */
public class LoginRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("name")
    private String name;

    @SerializedName("profileImage")
    private String profileImage;

    @SerializedName("loginMethod")
    private String loginMethod;

    @SerializedName("fcmToken")
    private String fcmToken;

    @SerializedName("country")
    private String country;

    @SerializedName("flavor")
    private String flavor;

    @SerializedName("device")
    private DeviceDetails device;

    public LoginRequest() {

    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFlavor(String flavor) {
        this.flavor = flavor;
    }

    public void setDevice(DeviceDetails device) {
        this.device = device;
    }

    @Override
    public String toString() {
        return "LoginRequest{" +
                "email='" + email + '\'' +
                ", name='" + name + '\'' +
                ", profileImage='" + profileImage + '\'' +
                ", loginMethod='" + loginMethod + '\'' +
                ", fcmToken='" + fcmToken + '\'' +
                ", country='" + country + '\'' +
                ", flavor='" + flavor + '\'' +
                ", device=" + device +
                '}';
    }
}
