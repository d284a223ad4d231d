/*
 * Shows Android toasts from JavaScript and also converts an image file to JPEG. getConstants hands
 * JavaScript the platform duration values under the keys SHORT and LONG, to be passed back as the
 * duration argument of show. The conversion decodes the source into a bitmap, writes it at full
 * JPEG quality and answers the callback with (error message, null) or (null, absolute path).
 */
package com.lanvora.novaapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ToastModule extends ReactContextBaseJavaModule {

    private static final String DURATION_SHORT_KEY = "SHORT";
    private static final String DURATION_LONG_KEY = "LONG";

    public ToastModule(ReactApplicationContext context) {
        super(context);
    }

    /**
     * Must have a function
     */
    @Override
    public String getName() {
        // JavaScript looks this module up by this registered name, not by the class name.
        return "ToastNative";
    }

    @Override
    public Map<String, Object> getConstants() {
        // A new map is built on every call, and its values are Toast.LENGTH_SHORT and
        // Toast.LENGTH_LONG themselves, so JavaScript can pass them to show unchanged.
        final Map<String, Object> constants = new HashMap<>();
        constants.put(DURATION_SHORT_KEY, Toast.LENGTH_SHORT);
        constants.put(DURATION_LONG_KEY, Toast.LENGTH_LONG);
        return constants;
    }

    @ReactMethod
    public void show(String text, int duration) {
        System.out.println("触发11111");
        // The duration goes straight to makeText, so callers should send one of the two exported
        // constants.
        Toast.makeText(getReactApplicationContext(), text, duration).show();
    }

    @ReactMethod
    public void convertWebPToJPG(String webpFilePath, String jpgFilePath, Callback callback) {
        try {
            // Load the WebP image into a Bitmap
            Bitmap bitmap = BitmapFactory.decodeFile(webpFilePath);

            // An unreadable or missing source ends here, while an unwritable target instead throws
            // and is reported below with its exception message.
            if (bitmap == null) {
                callback.invoke("Failed to load WebP image", null);
                return;
            }

            // Save the Bitmap as a JPG
            File jpgFile = new File(jpgFilePath);
            boolean success;
            try (FileOutputStream outputStream = new FileOutputStream(jpgFile)) {
                success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            }

            if (success) {
                callback.invoke(null, jpgFile.getAbsolutePath());
            } else {
                callback.invoke("Failed to convert WebP to JPG", null);
            }
        } catch (IOException e) {
            callback.invoke(e.getMessage(), null);
        }
    }
}
