/*
 * Runs the nested Launch test from a plain main method and exits with 0 only when that run
 * succeeded, so scripts can check the status. Launch reads the optional qualifiers, asks the
 * package manager for the launcher Intent, builds that activity and idles the main looper. It then
 * prints the decor view tree through dump and draws the decor view into a PNG file under app.out.
 */
package run;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app outside `mvn test`: boots Robolectric's sandbox (through JUnitCore), launches the
 * launcher activity of the manifest, prints its view tree and writes a PNG screenshot.
 *   mvn -q test-compile exec:exec@run-app [-Dapp.qualifiers=w411dp-h891dp-xxhdpi] [-Dapp.out=target/screenshots]
 */
public final class AppRunner {
    public static void main(String[] args) {
        // RobolectricTestRunner sets up the sandbox and the app only when it runs a test class,
        // which is why Launch is a test run through JUnitCore.
        Result r = new JUnitCore().run(Launch.class);
        // Without this a failed launch would show only in the exit code.
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class Launch {
        @Test
        public void launch() throws Exception {
            String qualifiers = System.getProperty("app.qualifiers", "");
            // Qualifiers are set before the activity is built, so size and density apply to its
            // layout; an empty property keeps Robolectric's default device.
            if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            // getLaunchIntentForPackage gives null when no activity carries the launcher category,
            // so the run stops with a clear message.
            if (intent == null) throw new IllegalStateException("no launcher activity in the manifest of " + pkg);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Idling runs messages the launch posted, so the tree and the screenshot show the
            // state after them.
            Shadows.shadowOf(Looper.getMainLooper()).idle();

            View root = activity.getWindow().getDecorView();
            System.out.println("== " + cls.getName() + " (" + root.getWidth() + "x" + root.getHeight() + " px)");
            dump(root, "");

            // Bitmap.createBitmap throws IllegalArgumentException for a width or height of 0, for
            // example when the decor view was never laid out.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File(System.getProperty("app.out", "target/screenshots"), cls.getSimpleName() + ".png");
            // mkdirs creates missing folders; its result is not checked, so a failure shows when
            // the stream opens.
            out.getParentFile().mkdirs();
            // PNG is lossless and ignores the quality argument of 100.
            try (FileOutputStream o = new FileOutputStream(out)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, o); }
            System.out.println("== screenshot: " + out.getAbsolutePath());
        }

        /**
         * Prints one line per view, depth-first, each child indented two spaces deeper than its
         * parent: the decor view at "", its children at "  ", their children at "    ".
         */
        private static void dump(View v, String indent) {
            StringBuilder sb = new StringBuilder(indent).append(v.getClass().getName());
            if (v.getId() != View.NO_ID) {
                // getResourceEntryName throws NotFoundException for ids that are not resource ids,
                // such as ids set in code; the numeric id is printed instead.
                try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
                catch (Resources.NotFoundException e) { sb.append(" #").append(v.getId()); }
            }
            // Left and top are relative to the parent, not to the screen.
            sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
              .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
            // Both INVISIBLE and GONE views are marked hidden.
            if (v.getVisibility() != View.VISIBLE) sb.append(" hidden");
            if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
            System.out.println(sb);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
