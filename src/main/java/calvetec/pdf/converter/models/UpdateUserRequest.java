package calvetec.pdf.converter.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body for api/v1/updateUserDetails, carrying the changes under "update".
 */
public class UpdateUserRequest {

    @SerializedName("update")
    private UpdateRequest updateRequest;

    public UpdateUserRequest() {

    }

    public void setUpdateRequest(UpdateRequest updateRequest) {
        this.updateRequest = updateRequest;
    }

    @Override
    public String toString() {
        return "UpdateUserRequest{" +
                "updateRequest=" + updateRequest +
                '}';
    }
}
