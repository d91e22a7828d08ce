/*
 * Robolectric tests for several small support classes: precondition and exception messages, a
 * ten-slot object pool, binder-to-interface lookup, elevation-overlay values read from a theme,
 * and holders that hand their constructor arguments to the parts they wrap. Each test builds its
 * objects directly and checks return values, identities or exception messages. The pool is reached
 * through a static field, so its contents carry over between tests in the same run.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.view.ContextThemeWrapper;
import app.common.Preconditions;
import app.dynamic.ObjectWrapper;
import app.dynamic.ObjectWrapperProxy;
import app.editor.ImageEditorController;
import app.editor.ImageSource;
import app.elevation.ElevationOverlayConfig;
import app.firebase.DetailMessageException;
import app.pool.Pools;
import app.wrapper.DialogHolder;
import dialogcore.DialogView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import theming.ThemeManager;

@RunWith(RobolectricTestRunner.class)
public class LibraryClassesTest {
    @Test
    public void preconditionsMessages() {
        assertEquals("x", new DetailMessageException("x").getMessage());
        // An empty detail message is refused when the exception is built, not when it is thrown.
        assertEquals("Detail message must not be empty",
                assertThrows(IllegalArgumentException.class, () -> new DetailMessageException("")).getMessage());
        // A valid index comes back unchanged, so the call can be used inline as an expression.
        assertEquals(2, Preconditions.checkElementIndex(2, 3, "i"));
        assertEquals("i (5) must be less than size (3)",
                assertThrows(IndexOutOfBoundsException.class, () -> Preconditions.checkElementIndex(5, 3, "i")).getMessage());
        // The index is checked before the size, so index -1 with size -2 reports the index and not
        // the negative size.
        assertEquals("i (-1) must not be negative",
                assertThrows(IndexOutOfBoundsException.class, () -> Preconditions.checkElementIndex(-1, -2, "i")).getMessage());
        // With a valid index of 0, the negative size is the failure that gets reported.
        assertEquals("negative size: -2",
                assertThrows(IllegalArgumentException.class, () -> Preconditions.checkElementIndex(0, -2, "i")).getMessage());
        // A null message is formatted as the text "null" and does not raise a
        // NullPointerException.
        assertEquals("null",
                assertThrows(IllegalArgumentException.class, () -> Preconditions.checkArgument(false, null)).getMessage());
        assertEquals("ref", assertThrows(NullPointerException.class, () -> Preconditions.checkNotNull(null, "ref")).getMessage());
    }

    @Test
    public void poolHoldsTen() {
        // Each of the first ten releases is accepted; the eleventh is refused because the pool is
        // full.
        for (int i = 0; i < 10; i++) {
            assertTrue(Pools.pool.release(new Object()));
        }
        Object extra = new Object();
        assertFalse(Pools.pool.release(extra));
        // Acquiring one object frees a slot, so the extra object now fits and is the next one
        // handed out.
        Object last = Pools.pool.acquire();
        assertTrue(Pools.pool.release(extra));
        assertSame(extra, Pools.pool.acquire());
        // Putting the first acquired object back leaves ten objects pooled.
        assertTrue(Pools.pool.release(last));
    }

    @Test
    public void asInterfaceCases() {
        // A null binder maps to null rather than to a proxy.
        assertNull(ObjectWrapper.Stub.asInterface(null));
        ObjectWrapper.Stub local = new ObjectWrapper.Stub() {};
        // A binder that is itself a local stub is returned as it is, without wrapping.
        assertSame(local, ObjectWrapper.Stub.asInterface(local));
        Binder remote = new Binder();
        // Any other binder is wrapped in a proxy, and the proxy hands back that same binder.
        ObjectWrapper proxy = ObjectWrapper.Stub.asInterface(remote);
        assertTrue(proxy instanceof ObjectWrapperProxy);
        assertSame(remote, proxy.asBinder());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void elevationOverlayReadsTheTheme() {
        // The Material dark theme turns the overlay on; the xhdpi qualifier is what gives a
        // density of 2.
        ElevationOverlayConfig dark = new ElevationOverlayConfig(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents));
        assertTrue(dark.enabled);
        assertEquals(0xFF121212, dark.surfaceColor);
        assertEquals(0xFFFFFFFF, dark.overlayColor);
        assertEquals(2f, dark.density, 0f);
        // The app theme leaves the overlay off and has a white surface.
        ElevationOverlayConfig light = new ElevationOverlayConfig(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.ixnezo.aiphotoenhancer.R.style.AppTheme));
        assertFalse(light.enabled);
        assertEquals(0xFFFFFFFF, light.surfaceColor);
    }

    @Test
    public void holdersBuildTheirParts() {
        // The dialog holder passes the theme and close listener to its wrapped object, and the
        // controller keeps the image source in its edit settings.
        ThemeManager theme = new ThemeManager();
        DialogView.CloseListener onClose = new DialogView.CloseListener() {};
        DialogHolder holder = new DialogHolder(theme, onClose);
        assertSame(theme, holder.wrapped.themeManager);
        assertSame(onClose, holder.wrapped.closeListener);
        ImageSource image = new ImageSource();
        assertSame(image, new ImageEditorController(image).editSettings.imageSource);
    }
}
