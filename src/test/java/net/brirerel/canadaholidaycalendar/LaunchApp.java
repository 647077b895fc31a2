/*
 * Starts MainActivity under Robolectric with a launcher intent and prints the toolbar title, the
 * shown month and the month list's rows. It then draws the window into a bitmap and writes that as
 * a PNG. NATIVE graphics mode makes the drawing produce real pixels.
 */
package net.brirerel.canadaholidaycalendar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (not a test): the launcher intent creates MainActivity as Android would; prints
 * what the screen shows and saves it to target/main-screen.png. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("net.brirerel.canadaholidaycalendar", MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        View screen = activity.getWindow().getDecorView();
        System.out.println(activity.getSupportActionBar().getTitle());
        System.out.println(((TextView) activity.findViewById(R.id.currentDateLabel)).getText());
        // monthRows waits for the asynchronous month filter, so these are the current month's
        // rows.
        for (String row : AppTestSupport.monthRows(activity)) {
            System.out.println(row);
        }
        // The bitmap takes the size of the laid-out window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist. try-with-resources closes the file even if
        // compress throws, and PNG ignores the quality value.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png");
    }
}
