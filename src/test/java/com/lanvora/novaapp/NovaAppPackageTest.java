/*
 * Checks each module the package exports through the calls JavaScript makes, under Robolectric
 * with native graphics so bitmaps really encode and decode. Before each test the modules are
 * rebuilt and indexed by name. Callbacks store their arguments in callbackArgs, and each test
 * asserts on those arguments and on files in a temporary folder.
 */
package com.lanvora.novaapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NovaAppPackageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Map<String, NativeModule> modules = new HashMap<>();
    /**
     * Filled by each test's callback; if no callback runs it stays null, and the assertions on it
     * fail.
     */
    private Object[] callbackArgs;

    @Before
    public void takeModulesFromPackage() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        for (NativeModule module : new NovaAppPackage().createNativeModules(context)) {
            modules.put(module.getName(), module);
        }
    }

    @Test
    public void packageGivesModulesUnderJavaScriptNames() {
        // Set.of ignores order, so only the three names matter, not the package's list order.
        assertEquals(Set.of("ToastNative", "ImageConverterModule", "BuildConfigModule"), modules.keySet());
    }

    @Test
    public void toastShowsTextWithExportedDuration() {
        ToastModule toast = (ToastModule) modules.get("ToastNative");
        Map<String, Object> constants = toast.getConstants();
        assertEquals(Toast.LENGTH_SHORT, constants.get("SHORT"));
        assertEquals(Toast.LENGTH_LONG, constants.get("LONG"));

        toast.show("Saved", (Integer) constants.get("LONG"));

        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void convertsWebPToJpg() throws IOException {
        File jpg = new File(folder.getRoot(), "out.jpg");

        ((ImageConverterModule) modules.get("ImageConverterModule"))
                .convertWebPToJPG(writeWebP(), jpg.getPath(), args -> callbackArgs = args);

        // Success follows the error-first form: a null error, then the absolute output path.
        assertArrayEquals(new Object[] {null, jpg.getAbsolutePath()}, callbackArgs);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap decoded = BitmapFactory.decodeFile(jpg.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // The decoded JPG keeps the 40 by 30 size written by writeWebP, so the conversion does not
        // scale the image.
        assertEquals(40, decoded.getWidth());
        assertEquals(30, decoded.getHeight());
    }

    @Test
    public void reportsMissingWebP() {
        ((ImageConverterModule) modules.get("ImageConverterModule")).convertWebPToJPG(
                new File(folder.getRoot(), "none.webp").getPath(),
                new File(folder.getRoot(), "out.jpg").getPath(),
                args -> callbackArgs = args);

        // A missing input gives a fixed message and a null path rather than an exception.
        assertArrayEquals(new Object[] {"Failed to load WebP image", null}, callbackArgs);
    }

    @Test
    public void toastModuleReportsUnwritableJpg() throws IOException {
        // The missing subfolder is never created, so the JPG cannot be written there.
        File jpg = new File(folder.getRoot(), "missing/out.jpg");

        ((ToastModule) modules.get("ToastNative"))
                .convertWebPToJPG(writeWebP(), jpg.getPath(), args -> callbackArgs = args);

        // Only the path inside the error text is checked, so the rest of the message may change.
        assertTrue(((String) callbackArgs[0]).contains(jpg.getPath()));
        assertNull(callbackArgs[1]);
    }

    @Test
    public void getChannelResolvesBuildChannel() {
        ((BuildConfigModule) modules.get("BuildConfigModule"))
                .getChannel(new PromiseImpl(args -> callbackArgs = args, args -> callbackArgs = null));

        // The reject callback clears callbackArgs, so a rejection fails here; resolve passes the
        // channel as its only argument.
        assertArrayEquals(new Object[] {BuildConfig.CHANNEL}, callbackArgs);
    }

    /**
     * Writes a blank 40 by 30 bitmap as lossless WebP to in.webp and returns its path; newFile
     * throws if it is called twice in one test.
     */
    private String writeWebP() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        File webp = folder.newFile("in.webp");
        try (FileOutputStream out = new FileOutputStream(webp)) {
            // This assert stops the test at once if the encoder cannot make WebP, rather than
            // letting it fail later in the conversion.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, out));
        }
        return webp.getPath();
    }
}
