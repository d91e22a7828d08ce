/*
 * Runs as one Robolectric test that follows the app through up to four screens. On each hop it
 * builds the activity named by the current intent and lets the main looper settle. Requested
 * clicks and actions run on the first hop only. It then prints the visible texts of the screen and
 * of each showing dialog, and writes PNGs named from the out prefix plus the hop number. The next
 * hop's intent is the first started intent whose component lies in the app package; other started
 * intents are printed and dropped. find, print and clickText walk the view tree depth first.
 */
package com.ixnezo.aiphotoenhancer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): starts the app as a user would, from the launcher, or from the screen
 * named by -Dscreen with -Dimage as its data; clicks the views named by -Dclicks (ids, comma separated),
 * lets the main looper run, prints what each screen shows and writes a PNG of it. Not a test of the
 * default run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Used to resolve the launch intent, the default package for view ids, and the filter that
     * decides which started intents become the next hop.
     */
    private static final String PACKAGE = "com.ixnezo.aiphotoenhancer";

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET); // as an install does
        // An empty value means a launcher start.
        String screen = System.getProperty("screen", "");
        // The native OpenCV library is loaded only for a direct screen start.
        if (!screen.isEmpty()) nu.pattern.OpenCV.loadLocally(); // as the library screen does before an effect screen
        Intent intent = screen.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(PACKAGE)
                : new Intent().setClassName(app, screenClass(screen));
        String image = System.getProperty("image", "");
        if (!image.isEmpty()) intent.setData(Uri.fromFile(new File(image)));
        // With the default prefix, hop 0 writes target/screen0.png, and target/screen0-dialog.png
        // when a dialog is showing.
        String out = System.getProperty("out", "target/screen");
        // Stops after four hops, or once a screen starts nothing inside the app.
        for (int hop = 0; intent != null && hop < 4; hop++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            // Boolean.getBoolean is true only when the system property loadFirst is set to "true".
            if (hop == 0 && Boolean.getBoolean("loadFirst")) {
                // lets the screen's image load before it resumes (the enhance and deblur screens read it there)
                controller.create();
                settle();
                controller.start().postCreate(null).resume().visible();
            } else {
                controller.setup();
            }
            Activity activity = controller.get();
            settle();
            if (hop == 0) {
                // Splitting an empty property gives one empty string, which the isEmpty check
                // skips.
                for (String id : System.getProperty("clicks", "").split(",")) {
                    if (id.isEmpty()) continue;
                    // Entries holding "=" are text or slider actions rather than view ids.
                    if (id.contains("=")) { act(activity, id); settle(); continue; }
                    System.out.println("click " + id);
                    // An id containing a colon names its own package, as in android:id/button1, so
                    // no default package is passed.
                    int res = activity.getResources().getIdentifier(id, "id", id.contains(":") ? null : PACKAGE);
                    // The window is searched first, then any showing dialog; findViewById is the
                    // last resort and may return a view that is not on screen. If nothing matches,
                    // view stays null and performClick throws, ending the run.
                    View view = find(activity.getWindow().getDecorView(), res);
                    for (Dialog dialog : ShadowDialog.getShownDialogs()) if (view == null && dialog.isShowing()) view = find(dialog.getWindow().getDecorView(), res);
                    if (view == null) view = activity.findViewById(res);
                    view.performClick();
                    settle();
                }
            }
            System.out.println("== screen " + activity.getClass().getSimpleName() + " data=" + activity.getIntent().getData()
                    + (activity.isFinishing() ? " (finishing)" : ""));
            print(activity.getWindow().getDecorView(), "  ");
            // The shown-dialog list can hold dialogs that were later dismissed, so only those
            // still showing are printed.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (!dialog.isShowing()) continue;
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView(), "  ");
                // Every showing dialog on a hop writes the same file name, so the last one wins.
                png(dialog.getWindow().getDecorView(), new File(out + hop + "-dialog.png"));
            }
            png(activity.getWindow().getDecorView(), new File(out + hop + ".png"));
            // getNextStartedActivity removes intents from the queue one at a time; this loop drops
            // chooser, browser and mail intents until it reaches one inside the app.
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().startsWith(PACKAGE))) {
                System.out.println("-> started " + next);
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next != null) System.out.println("-> started " + next);
            intent = next;
        }
    }

    /**
     * Maps a dotted name to itself. A bare name is tried in the activity subpackage first:
     * "LibraryActivity" becomes that package's class, while a name not found there, such as
     * "OnboarderActivity", falls back to the app package root.
     */
    private static String screenClass(String screen) {
        if (screen.contains(".")) return screen;
        try {
            return Class.forName(PACKAGE + ".activity." + screen).getName();
        } catch (ClassNotFoundException e) {
            return PACKAGE + "." + screen;
        }
    }

    private static void settle() throws InterruptedException {
        // With the default waitMs of 3000 this is 30 rounds of 100 ms looper time plus 30 ms of
        // real sleep for worker threads; a waitMs below 100 gives no rounds at all.
        for (int i = 0; i < Integer.getInteger("waitMs", 3000) / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** The first view with this id that is on the screen (the pages of a pager share ids). */
    private static View find(View view, int id) {
        // getGlobalVisibleRect is false for views off screen, such as pager pages beside the
        // current one, so those whole subtrees are skipped.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        if (view.getId() == id) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    private static void print(View view, String indent) {
        // Uses the same on-screen filter as find. Nested views are printed at the same indent,
        // because the indent is passed down unchanged.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }

    /** "text=S3" clicks the view that shows the text S3 (or its clicked parent); "id=42.5" moves that Slider. */
    private static void act(Activity activity, String action) {
        System.out.println("act " + action);
        // Limit 2 keeps any later "=" inside the value.
        String[] kv = action.split("=", 2);
        if (kv[0].equals("text")) clickText(activity.getWindow().getDecorView(), kv[1]);
        else ((com.google.android.material.slider.Slider) activity.findViewById(
                activity.getResources().getIdentifier(kv[0], "id", PACKAGE))).setValue(Float.parseFloat(kv[1]));
    }

    /**
     * Returns true after the first match clicks, which stops the search; a match climbs to its
     * nearest ancestor that has a click listener.
     */
    private static boolean clickText(View view, String text) {
        // contentEquals compares the characters of the shown CharSequence, so styled text still
        // matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static void png(View view, File file) throws Exception {
        // createBitmap rejects a zero width or height, so a view that was never laid out still
        // yields a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("png " + file);
    }
}
