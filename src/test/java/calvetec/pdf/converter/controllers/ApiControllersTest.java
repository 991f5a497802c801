package calvetec.pdf.converter.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import calvetec.pdf.converter.TestUtil;
import calvetec.pdf.converter.interfaces.OnSubscriptionProductsResponseCallback;
import calvetec.pdf.converter.interfaces.OnTokenRefreshCallback;
import calvetec.pdf.converter.interfaces.OnUserLoginResponse;
import calvetec.pdf.converter.interfaces.OnUserUpdateCallback;
import calvetec.pdf.converter.interfaces.onGetPremiumStatusListener;
import calvetec.pdf.converter.interfaces.onIncrementCallback;
import calvetec.pdf.converter.interfaces.onLocationResponseListener;
import calvetec.pdf.converter.interfaces.onStartSubscriptionResponseCallback;
import calvetec.pdf.converter.models.AnalysisCornersModel;
import calvetec.pdf.converter.models.DeviceDetails;
import calvetec.pdf.converter.models.IncrementRequest;
import calvetec.pdf.converter.models.LocationModel;
import calvetec.pdf.converter.models.LoginRequest;
import calvetec.pdf.converter.models.LoginResponse;
import calvetec.pdf.converter.models.RefreshTokenRequest;
import calvetec.pdf.converter.models.StartSubscriptionRequest;
import calvetec.pdf.converter.models.SubscriptionProductModel;
import calvetec.pdf.converter.models.UpdateRequest;
import calvetec.pdf.converter.models.UpdateUserRequest;
import calvetec.pdf.converter.models.UpdateUserResponse;
import calvetec.pdf.converter.utils.RSAKeyGenerator;
import calvetec.pdf.converter.utils.Session;
import retrofit2.Response;

/**
 * The app's controllers against the local backend: sign-in and tokens, counters, profile update,
 * products, subscription and premium status, location and the corners analysis upload, and the
 * error callbacks for a bad token and an unreachable server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiControllersTest {

    private static final String PACKAGE = "com.fennera.scanner.camscanner.documentscanner";

    private Session session;

    @Before
    public void setUp() throws Exception {
        TestUtil.startBackend();
        session = new Session(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        BackendServer.stop();
        System.clearProperty("backend.location.country");
    }

    @Test
    public void loginRefreshAndCounters() throws Exception {
        LoginResponse first = login("ann@example.com", "Ann");
        assertNotNull(first.getAccessToken());
        assertNotNull(first.getRefreshToken());
        assertEquals("ann@example.com", first.getUser().getEmail());
        assertEquals("Ann", first.getUser().getName());
        assertEquals("google", first.getUser().getLoginMethod());
        assertEquals(0, first.getUser().getScannedCount());
        assertFalse(first.getUser().isPremiumStatus());
        assertNotNull(first.getUser().getCreatedAt());

        // Refresh swaps the pair; the used refresh token is refused afterwards.
        RefreshTokenRequest refreshRequest = new RefreshTokenRequest();
        refreshRequest.setRefreshToken(first.getRefreshToken());
        String[] tokens = refresh(refreshRequest);
        assertNotNull(tokens[0]);
        assertNotEquals(first.getAccessToken(), tokens[0]);
        assertNotEquals(first.getRefreshToken(), tokens[1]);
        assertEquals("error", refresh(refreshRequest)[0]);

        IncrementRequest increment = new IncrementRequest();
        increment.setCount(1);
        assertEquals("success", increment(true, increment, "Bearer " + tokens[0]));
        assertEquals("success", increment(true, increment, "Bearer " + tokens[0]));
        assertEquals("success", increment(false, increment, "Bearer " + tokens[0]));
        assertEquals("error", increment(true, increment, "Bearer not-a-token"));

        // The same account signs in again: same user, counts kept.
        LoginResponse again = login("ann@example.com", "Ann");
        assertEquals(first.getUser().get_id(), again.getUser().get_id());
        assertEquals(2, again.getUser().getScannedCount());
        assertEquals(1, again.getUser().getConvertedCount());
        assertNotEquals(first.getUser().get_id(), login("bob@example.com", "Bob").getUser().get_id());
    }

    @Test
    public void updateUser() throws Exception {
        LoginResponse login = login("ann@example.com", "Ann");
        UpdateRequest update = new UpdateRequest();
        update.setName("Ann Lee");
        update.setEmail("ann.lee@example.com");
        UpdateUserRequest request = new UpdateUserRequest();
        request.setUpdateRequest(update);

        AtomicReference<Object> result = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        OnUserUpdateCallback callback = new OnUserUpdateCallback() {
            @Override
            public void onSuccess(UpdateUserResponse updateUserResponse) {
                result.set(updateUserResponse);
                latch.countDown();
            }

            @Override
            public void onError(int responseCode, String message) {
                result.set(responseCode + " " + message);
                latch.countDown();
            }
        };
        ApiController.getInstance().updateUser(request, "Bearer " + login.getAccessToken(), callback);
        await(latch);
        UpdateUserResponse response = (UpdateUserResponse) result.get();
        assertEquals("Ann Lee", response.getData().getName());
        assertEquals("ann.lee@example.com", response.getData().getEmail());
        assertEquals(login.getUser().get_id(), login("ann.lee@example.com", "Ann").getUser().get_id());

        CountDownLatch refused = new CountDownLatch(1);
        ApiController.getInstance().updateUser(request, "Bearer " + null, new OnUserUpdateCallback() {
            @Override
            public void onSuccess(UpdateUserResponse updateUserResponse) {
                result.set(updateUserResponse);
                refused.countDown();
            }

            @Override
            public void onError(int responseCode, String message) {
                result.set(responseCode + " " + message);
                refused.countDown();
            }
        });
        await(refused);
        assertEquals("401 request unsuccessful", result.get());
    }

    @Test
    public void productsSubscriptionAndPremiumStatus() throws Exception {
        LoginResponse login = login("ann@example.com", "Ann");
        session.setAccessToken(login.getAccessToken());
        assertEquals(Boolean.FALSE, premiumStatus());

        ArrayList<SubscriptionProductModel> products = products();
        assertEquals(3, products.size());
        ArrayList<String> ids = new ArrayList<>();
        for (SubscriptionProductModel product : products) {
            assertEquals(PACKAGE, product.getApplicationId());
            assertEquals(0, product.getDiscountInPercent().intValue());
            ids.add(product.getProductId());
        }
        assertTrue(ids.contains("monthly") && ids.contains("half_yearly") && ids.contains("yearly"));

        assertEquals("failure: Unknown product", startSubscription("lifetime", "token-1"));
        assertEquals(Boolean.FALSE, premiumStatus());
        assertTrue(startSubscription("yearly", "token-1").startsWith("success: https://"));
        assertEquals(Boolean.TRUE, premiumStatus());

        // A bad token: status counts as unpaid, products and subscription fail.
        session.setAccessToken("not-a-token");
        assertEquals(Boolean.FALSE, premiumStatus());
        assertEquals("failure: Request failed", startSubscription("yearly", "token-2"));
        AtomicReference<String> error = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        BillingController.getInstance().getProducts(session, new OnSubscriptionProductsResponseCallback() {
            @Override
            public void onSuccess(ArrayList<SubscriptionProductModel> subscriptionProducts) {
                latch.countDown();
            }

            @Override
            public void onError(String message) {
                error.set(message);
                latch.countDown();
            }
        });
        await(latch);
        assertEquals("Response not successful", error.get());

        // The other user is still unpaid.
        session.setAccessToken(login("bob@example.com", "Bob").getAccessToken());
        assertEquals(Boolean.FALSE, premiumStatus());
    }

    @Test
    public void locationAndCornersAnalysis() throws Exception {
        assertEquals("US", location());
        System.setProperty("backend.location.country", "DE");
        assertEquals("DE", location());

        // The build's key is a placeholder: no token, so the corners record is not sent.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertNull(RSAKeyGenerator.getJwtToken(activity, "user-1"));
        AnalysisCornersModel model = new AnalysisCornersModel("http://127.0.0.1/blob.jpg", false, "[[0,0]]", null);
        AnalysisApiController.getInstance().sendCornerData(activity, "user-1", model);

        // The endpoint itself takes an RS256 token for the cam-scanner audience and refuses others.
        String jwt = base64("{\"alg\":\"RS256\",\"typ\":\"JWT\"}") + "."
                + base64("{\"aud\":\"cam-scanner\",\"user_id\":\"user-1\"}") + "." + base64("signature");
        Response<Void> accepted = AnalysisApiController.getInstance().apiInterface.sendCornersData(model, jwt).execute();
        assertTrue(accepted.isSuccessful());
        Response<Void> refused = AnalysisApiController.getInstance().apiInterface.sendCornersData(model, "Bearer x").execute();
        assertEquals(401, refused.code());
    }

    @Test
    public void unreachableServerReachesErrorCallbacks() throws Exception {
        session.setAccessToken(login("ann@example.com", "Ann").getAccessToken());
        BackendServer.stop();

        AtomicReference<String> result = new AtomicReference<>();
        CountDownLatch loginLatch = new CountDownLatch(1);
        LoginRequest request = new LoginRequest();
        request.setEmail("ann@example.com");
        ApiController.getInstance().loginUser(request, new OnUserLoginResponse() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                loginLatch.countDown();
            }

            @Override
            public void onError(int responseCode, String message) {
                result.set(responseCode + " " + message);
                loginLatch.countDown();
            }
        });
        await(loginLatch);
        assertEquals("500 Request failed", result.get());

        assertEquals("error", premiumStatus());

        CountDownLatch locationLatch = new CountDownLatch(1);
        LocationApiController.getInstance().getLocation(new onLocationResponseListener() {
            @Override
            public void onSuccess(LocationModel locationModel) {
                locationLatch.countDown();
            }

            @Override
            public void onError(int code, String message) {
                result.set(code + " " + message);
                locationLatch.countDown();
            }
        });
        await(locationLatch);
        assertEquals("500 Server error", result.get());
    }

    private LoginResponse login(String email, String name) throws InterruptedException {
        DeviceDetails device = new DeviceDetails();
        device.setDeviceId("device-1");
        device.setPackageID(PACKAGE);
        LoginRequest request = new LoginRequest();
        request.setEmail(email);
        request.setName(name);
        request.setLoginMethod("google");
        request.setCountry("US");
        request.setDevice(device);
        AtomicReference<LoginResponse> result = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        ApiController.getInstance().loginUser(request, new OnUserLoginResponse() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                result.set(loginResponse);
                latch.countDown();
            }

            @Override
            public void onError(int responseCode, String message) {
                latch.countDown();
            }
        });
        await(latch);
        assertNotNull("login failed", result.get());
        return result.get();
    }

    /** Returns {access, refresh}, or {"error"}. */
    private String[] refresh(RefreshTokenRequest request) throws InterruptedException {
        AtomicReference<String[]> result = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        ApiController.getInstance().refreshToken(request, new OnTokenRefreshCallback() {
            @Override
            public void onSuccess(String accessToken, String refreshToken) {
                result.set(new String[]{accessToken, refreshToken});
                latch.countDown();
            }

            @Override
            public void onError(String message) {
                result.set(new String[]{"error"});
                latch.countDown();
            }
        });
        await(latch);
        return result.get();
    }

    private String increment(boolean scanned, IncrementRequest request, String authHeader) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        onIncrementCallback callback = new onIncrementCallback() {
            @Override
            public void onSuccess() {
                result.set("success");
                latch.countDown();
            }

            @Override
            public void onError() {
                result.set("error");
                latch.countDown();
            }
        };
        if (scanned) {
            ApiController.getInstance().incrementScanned(request, authHeader, callback);
        } else {
            ApiController.getInstance().incrementConverted(request, authHeader, callback);
        }
        await(latch);
        return result.get();
    }

    /** Boolean on success, "error" on the error callback. */
    private Object premiumStatus() throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        BillingController.getInstance().getPremiumStatus(session, new onGetPremiumStatusListener() {
            @Override
            public void onSuccess(boolean response) {
                result.set(response);
                latch.countDown();
            }

            @Override
            public void onError(String message) {
                result.set("error");
                latch.countDown();
            }
        });
        await(latch);
        return result.get();
    }

    private ArrayList<SubscriptionProductModel> products() throws InterruptedException {
        AtomicReference<ArrayList<SubscriptionProductModel>> result = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        BillingController.getInstance().getProducts(session, new OnSubscriptionProductsResponseCallback() {
            @Override
            public void onSuccess(ArrayList<SubscriptionProductModel> subscriptionProducts) {
                result.set(subscriptionProducts);
                latch.countDown();
            }

            @Override
            public void onError(String message) {
                latch.countDown();
            }
        });
        await(latch);
        assertNotNull("getProducts failed", result.get());
        return result.get();
    }

    private String startSubscription(String productId, String purchaseToken) throws InterruptedException {
        StartSubscriptionRequest request = new StartSubscriptionRequest();
        request.setPackageName(PACKAGE);
        request.setProductId(productId);
        request.setPurchaseToken(purchaseToken);
        AtomicReference<String> result = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        BillingController.getInstance().startSubscription(request, session, new onStartSubscriptionResponseCallback() {
            @Override
            public void onSuccess(String redirectUrl) {
                result.set("success: " + redirectUrl);
                latch.countDown();
            }

            @Override
            public void onFailure(String errorMessage) {
                result.set("failure: " + errorMessage);
                latch.countDown();
            }
        });
        await(latch);
        return result.get();
    }

    private String location() throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        LocationApiController.getInstance().getLocation(new onLocationResponseListener() {
            @Override
            public void onSuccess(LocationModel locationModel) {
                result.set(locationModel.getCountryCode());
                latch.countDown();
            }

            @Override
            public void onError(int code, String message) {
                result.set(code + " " + message);
                latch.countDown();
            }
        });
        await(latch);
        return result.get();
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /** Retrofit may post its callback to the main looper: run it until the callback came. */
    private static void await(CountDownLatch latch) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (latch.getCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            latch.await(10, TimeUnit.MILLISECONDS);
        }
        assertEquals("callback did not come in time", 0, latch.getCount());
    }
}
