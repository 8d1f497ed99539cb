package com.talderen.rta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talderen.rta.activity.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app on this machine, where Robolectric is its host:
 * mvn test -Dtest=RunApp [-Dregno=NO1,NO2,...] [-Drta.base.url=http://127.0.0.1:PORT/]
 * Builds HomeActivity, so the manifest's MainApplication runs first; then, for each item of regno
 * (an empty or blank item is typed as it is), focuses the registration field, types the item,
 * clicks Submit and lets the search finish. After opening and after each item it prints the
 * latest toast and each shown TextView, and saves the window as target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = RunApp.SCREEN)
public class RunApp {

    /** Wide and tall enough that both cards of each list are laid out. */
    static final String SCREEN = "w640dp-h1600dp";

    @Test
    public void run() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        show(activity, 0);
        String regno = System.getProperty("regno");
        if (regno != null) {
            String[] items = regno.split(",", -1);
            for (int i = 0; i < items.length; i++) {
                search(activity, items[i]);
                show(activity, i + 1);
            }
        }
    }

    /** Types regNo into the focused field, clicks Submit and waits until the search has ended. */
    static void search(HomeActivity activity, String regNo) throws InterruptedException {
        submit(activity, regNo);
        Dialog progress = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 1000 && progress != null && progress.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Types regNo into the focused field and clicks Submit. */
    static void submit(HomeActivity activity, String regNo) {
        TextView field = activity.findViewById(R.id.registration_no);
        // Robolectric's activity keeps its own focused view, which the window would report.
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(regNo);
        activity.findViewById(R.id.submit).performClick();
    }

    private static void show(HomeActivity activity, int n) throws Exception {
        System.out.println("== screen " + n);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        View window = activity.getWindow().getDecorView();
        print(window);
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target", "screen-" + n + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png);
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String id = view.getId() == View.NO_ID ? "(no id)"
                    : view.getResources().getResourceEntryName(view.getId());
            System.out.println(id + ": " + ((TextView) view).getText().toString().replace("\n", "\\n"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
