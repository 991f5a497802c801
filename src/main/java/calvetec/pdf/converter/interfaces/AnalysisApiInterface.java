/*
 * Retrofit declarations for three POST endpoints that upload corner, filter and OCR analysis
 * records as JSON bodies. Each endpoint also takes an Authorization header that the caller
 * supplies on every call.
 */
package calvetec.pdf.converter.interfaces;

import calvetec.pdf.converter.models.AnalysisCornersModel;
import calvetec.pdf.converter.models.AnalysisFiltersModel;
import calvetec.pdf.converter.models.AnalysisOCRModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AnalysisApiInterface {

    /**
     * Call<Void> discards any response body, so callers learn only whether the request succeeded
     * or failed.
     */
    @POST("api/corners")
    Call<Void> sendCornersData(
            @Body AnalysisCornersModel cornersModel,
            @Header("Authorization") String authHeader
    );

    @POST("api/filters")
    Call<Void> sendFiltersData(
            @Body AnalysisFiltersModel filtersModel,
            @Header("Authorization") String authHeader
    );

    @POST("api/ocr")
    Call<Void> sendOCRData(
            @Body AnalysisOCRModel ocrModel,
            @Header("Authorization") String authHeader
    );
}
