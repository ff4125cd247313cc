/*
 * Checks the platform version so callers can choose between execute and executeOnExecutor.
 */
package com.yd425.layout.util;

import android.os.Build;

public class DeviceUtils {

    /** AsyncTask.executeOnExecutor exists from Honeycomb on. */
    public static boolean isExecutorSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
