package calvetec.pdf.converter.utils;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import calvetec.pdf.converter.BuildConfig;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the RS256 JWT that the analysis endpoints take as their Authorization header, signed with
 * BuildConfig.PRIVATE_KEY (a PKCS#8 RSA key, PEM or bare base64).
 */
public class RSAKeyGenerator {

    private static final String TAG = "RSAKeyGenerator";

    /**
     * Seconds the token stays valid after it is issued.
     */
    private static final long TOKEN_LIFETIME = 60 * 60;

    /**
     * Returns null when the key cannot be read or used (the placeholder key included); callers then
     * send nothing.
     */
    public static String getJwtToken(Activity context, String userId) {
        try {
            PrivateKey privateKey = readPrivateKey(BuildConfig.PRIVATE_KEY);
            Session session = new Session(context);
            long now = System.currentTimeMillis() / 1000;

            Map<String, Object> header = new LinkedHashMap<>();
            header.put("alg", "RS256");
            header.put("typ", "JWT");

            Map<String, Object> claims = new LinkedHashMap<>();
            claims.put("aud", Constants.RSAConstants.AUDIENCE);
            claims.put("iat", now);
            claims.put("exp", now + TOKEN_LIFETIME);
            claims.put(Constants.RSAConstants.PLATFORM, "android");
            claims.put(Constants.RSAConstants.USER_ID, userId);
            claims.put(Constants.RSAConstants.DEVICE_ID, Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            claims.put(Constants.RSAConstants.APP_VERSION, BuildConfig.VERSION_NAME);
            claims.put(Constants.RSAConstants.ANDROID_VERSION, Build.VERSION.RELEASE);
            claims.put(Constants.RSAConstants.PACKAGE_ID, BuildConfig.APPLICATION_ID);
            claims.put(Constants.RSAConstants.LANGUAGE, Locale.getDefault().getLanguage());
            claims.put(Constants.RSAConstants.COUNTRY, session.getCountryCode());

            Gson gson = new Gson();
            String content = encode(gson.toJson(header).getBytes(StandardCharsets.UTF_8)) + "."
                    + encode(gson.toJson(claims).getBytes(StandardCharsets.UTF_8));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(privateKey);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return content + "." + encode(signature.sign());
        } catch (Exception e) {
            Log.e(TAG, "could not build the token: " + e.getMessage());
            return null;
        }
    }

    private static PrivateKey readPrivateKey(String key) throws Exception {
        String base64 = key.replace("-----BEGIN PRIVATE KEY-----", "")
                .replace("-----END PRIVATE KEY-----", "")
                .replace("\\n", "")
                .replaceAll("\\s", "");
        byte[] encoded = Base64.decode(base64, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
