// Stand-in for OpenCV's org.opencv.android.InstallCallbackInterface (OpenCV Manager install callback).
package org.opencv.android;

public interface InstallCallbackInterface {
}
