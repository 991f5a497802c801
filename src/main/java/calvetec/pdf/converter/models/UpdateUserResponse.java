package calvetec.pdf.converter.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of updateUserDetails, incScanned and incConverted: the user as stored after the
 * change.
 */
public class UpdateUserResponse {

    @SerializedName("data")
    private UserResponse data;

    public UserResponse getData() {
        return data;
    }
}
