// Stand-in for OpenCV's Android-only StaticHelper (the loader of the libraries bundled in the APK).
// Here the desktop OpenCV build (org.openpnp) does the loading.
package org.opencv.android;

import nu.pattern.OpenCV;

public class StaticHelper {

    /** The bundled libraries, separated by ';': the desktop build ships one. */
    public static String getLibraryList() {
        return "opencv_java4";
    }

    /** Loads a library; false when it cannot be linked. */
    public static boolean loadLibrary(String name) {
        try {
            OpenCV.loadLocally();
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
