/*
 * Decodes an image file at one path and writes it as a JPEG to another, reporting to JavaScript
 * through a callback whose first argument is an error message or null and whose second is the
 * written file's absolute path or null.
 */
package com.lanvora.novaapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageConverterModule extends ReactContextBaseJavaModule {

    public ImageConverterModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ImageConverterModule";
    }

    @ReactMethod
    public void convertWebPToJPG(String webpFilePath, String jpgFilePath, Callback callback) {
        try {
            // Load the WebP image into a Bitmap
            Bitmap bitmap = BitmapFactory.decodeFile(webpFilePath);

            // BitmapFactory.decodeFile returns null instead of throwing for a missing or
            // undecodable file, so this is the only report for bad input.
            if (bitmap == null) {
                callback.invoke("Failed to load WebP image", null);
                return;
            }

            // Save the Bitmap as a JPG
            File jpgFile = new File(jpgFilePath);
            boolean success;
            // Opening the stream throws IOException when the target folder is missing, and the
            // resource block closes the file even if compress fails.
            try (FileOutputStream outputStream = new FileOutputStream(jpgFile)) {
                // Quality 100 is the top of the 0 to 100 JPEG scale.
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
