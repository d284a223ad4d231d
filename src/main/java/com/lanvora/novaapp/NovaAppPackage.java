/*
 * Registers the app's native modules with React Native so JavaScript can reach each one by its
 * name, and registers no native views.
 */
package com.lanvora.novaapp;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NovaAppPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds new module instances bound to the context passed in.
        return Arrays.<NativeModule>asList(
                new ToastModule(reactContext),
                new ImageConverterModule(reactContext),
                new BuildConfigModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The app has no native views.
        return Collections.emptyList();
    }
}
