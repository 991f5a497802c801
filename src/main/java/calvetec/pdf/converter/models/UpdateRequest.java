package calvetec.pdf.converter.models;

import com.google.gson.annotations.SerializedName;

/**
 * The user fields to change. A field left null is not sent, so the server keeps its value.
 */
public class UpdateRequest {

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("country")
    private String country;

    public UpdateRequest() {

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public String toString() {
        return "UpdateRequest{" +
                "name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", country='" + country + '\'' +
                '}';
    }
}
