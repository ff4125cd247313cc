/*
 * Shows a Toast of the given text and duration; session notices go through it.
 */
package com.yd425.layout.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
