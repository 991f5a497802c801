/*
 * Retrofit call that posts to the relative path json with no body or headers and returns a
 * LocationModel.
 */
package calvetec.pdf.converter.interfaces;

import calvetec.pdf.converter.models.LocationModel;

import retrofit2.Call;
import retrofit2.http.POST;

public interface LocationApiInterface {
    @POST("json")
    Call<LocationModel> getLocation();
}
