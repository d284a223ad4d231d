/*
 * Runs the package's modules outside an app. It builds a context on Robolectric's application and
 * indexes the modules by the names JavaScript uses. It then shows a toast, asks for the build
 * channel and converts a WebP file to JPG, printing each result. The inputs come from the system
 * properties text, webp and jpg.
 */
package com.lanvora.novaapp;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The README's example: does React Native's part, then calls the modules as JavaScript would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NovaAppExample {

    @Test
    public void run() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        Map<String, NativeModule> nativeModules = new HashMap<>();
        for (NativeModule module : new NovaAppPackage().createNativeModules(context)) {
            // Keyed by getName(), so the casts below find each module under its JavaScript name;
            // two modules with one name would leave only the last.
            nativeModules.put(module.getName(), module);
        }

        ToastModule toast = (ToastModule) nativeModules.get("ToastNative");
        System.out.println("ToastNative constants: " + toast.getConstants());
        // The duration is read from the exported SHORT constant, as a JavaScript caller would read
        // it, rather than from Toast's own field.
        toast.show(System.getProperty("text"), (Integer) toast.getConstants().get("SHORT"));
        System.out.println("Toast shown: " + ShadowToast.getTextOfLatestToast()
                + " (duration " + ShadowToast.getLatestToast().getDuration() + ")");

        ((BuildConfigModule) nativeModules.get("BuildConfigModule")).getChannel(new PromiseImpl(
                args -> System.out.println("getChannel resolved: " + Arrays.toString(args)),
                args -> System.out.println("getChannel rejected: " + Arrays.toString(args))));

        ((ImageConverterModule) nativeModules.get("ImageConverterModule")).convertWebPToJPG(
                System.getProperty("webp"), System.getProperty("jpg"),
                args -> System.out.println("convertWebPToJPG (error, path): " + Arrays.toString(args)));
    }
}
