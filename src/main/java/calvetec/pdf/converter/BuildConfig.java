package calvetec.pdf.converter;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.fennera.scanner.camscanner.documentscanner";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "camnscan";
    public static final int VERSION_CODE = 20207;
    public static final String VERSION_NAME = "2.2.7";
    public static final String AZURE_CONTAINER_NAME = "camscanner-images";
    public static final String AZURE_DEFAULT_ENDPOINT = "https";
    public static final String AZURE_ACCOUNT_NAME = "YOUR_AZURE_ACCOUNT_NAME";
    public static final String AZURE_ACCOUNT_KEY = "YOUR_AZURE_ACCOUNT_KEY";
    public static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
}
