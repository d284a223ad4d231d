/*
 * Exposes the build's distribution channel string to JavaScript under the module name
 * BuildConfigModule, returning it through a promise.
 */
package com.lanvora.novaapp;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class BuildConfigModule extends ReactContextBaseJavaModule {
  public BuildConfigModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "BuildConfigModule";
  }

  @ReactMethod
  public void getChannel(Promise promise) {
    try {
      // Resolves with a compile-time constant, "Xiaomi" in this build, so the value is fixed per
      // installed package.
      promise.resolve(BuildConfig.CHANNEL);
    } catch (Exception e) {
      promise.reject("ERROR", e);
    }
  }
}
