package calvetec.pdf.converter.models;

import com.google.gson.annotations.SerializedName;

/**
 * The device a user signs in from, sent inside LoginRequest. availableRamSize is in MiB while
 * totalRamSize is in bytes (see Utils.getDeviceDetails).
 */
public class DeviceDetails {

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("device")
    private String device;

    @SerializedName("model")
    private String model;

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("product")
    private String product;

    @SerializedName("brand")
    private String brand;

    @SerializedName("sdkVersion")
    private int sdkVersion;

    @SerializedName("appVersionCode")
    private int appVersionCode;

    @SerializedName("appVersionName")
    private String appVersionName;

    @SerializedName("packageID")
    private String packageID;

    @SerializedName("totalRamSize")
    private long totalRamSize;

    @SerializedName("availableRamSize")
    private long availableRamSize;

    @SerializedName("availableRamSizePercent")
    private double availableRamSizePercent;

    public DeviceDetails() {

    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setPackageID(String packageID) {
        this.packageID = packageID;
    }

    public void setTotalRamSize(long totalRamSize) {
        this.totalRamSize = totalRamSize;
    }

    public void setAvailableRamSize(long availableRamSize) {
        this.availableRamSize = availableRamSize;
    }

    public void setAvailableRamSizePercent(double availableRamSizePercent) {
        this.availableRamSizePercent = availableRamSizePercent;
    }

    @Override
    public String toString() {
        return "DeviceDetails{" +
                "deviceId='" + deviceId + '\'' +
                ", device='" + device + '\'' +
                ", model='" + model + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", product='" + product + '\'' +
                ", brand='" + brand + '\'' +
                ", sdkVersion=" + sdkVersion +
                ", appVersionCode=" + appVersionCode +
                ", appVersionName='" + appVersionName + '\'' +
                ", packageID='" + packageID + '\'' +
                ", totalRamSize=" + totalRamSize +
                ", availableRamSize=" + availableRamSize +
                ", availableRamSizePercent=" + availableRamSizePercent +
                '}';
    }
}
