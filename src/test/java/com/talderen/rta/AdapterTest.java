/*
 * Checks the two card adapters directly, without an activity. Each card test binds a main and then
 * an alternate record into one holder, so anything left over from the first bind would show. A
 * third test checks the sample-size rule both adapters use to shrink photos before decoding.
 */
package com.talderen.rta;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talderen.rta.adapter.AttendantAdapter;
import com.talderen.rta.adapter.DriverAdapter;
import com.talderen.rta.beans.Attendant;
import com.talderen.rta.beans.Driver;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The cards' rules: a holder recycled from a card with a photo shows the silhouette for one
 * without, the header follows the type, and the address drops a missing part with its line.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdapterTest {

    /**
     * Only the parent that onCreateViewHolder inflates the card into; it is never laid out.
     */
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    @Test
    public void driverCardsOfMainThenAlternateInOneHolder() {
        Driver main = new Driver();
        main.setPhoto(photo());
        main.setAddress("A");
        main.setDistrict("D");
        Driver alternate = new Driver();
        alternate.setType(1);
        alternate.setAddress("A");
        alternate.setMandal("M");
        DriverAdapter adapter = new DriverAdapter(new Driver[] { main, alternate });
        DriverAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);

        adapter.onBindViewHolder(holder, 0);
        assertEquals("Driver", holder.headerText.getText().toString());
        // The 400x400 photo decodes with sample size 2 for the 130x130 request: the halves of 200
        // stay at or above 130, the quarters of 100 do not, giving width 200.
        assertEquals(200, width(holder.imgViewIcon));
        assertEquals("A\nD", holder.address.getText().toString());

        adapter.onBindViewHolder(holder, 1);
        assertEquals("Alternate Driver", holder.headerText.getText().toString());
        // No photo here, so the previous 200-wide bitmap must be replaced by the 64-wide default
        // picture.
        assertEquals(64, width(holder.imgViewIcon));
        // Address and mandal are present and district is null, so the text keeps a trailing line
        // break.
        assertEquals("A\nM\n", holder.address.getText().toString());
    }

    @Test
    public void attendantCardsOfMainThenAlternateInOneHolder() {
        Attendant main = new Attendant();
        main.setPhoto(photo());
        main.setMandal("M");
        main.setDistrict("D");
        Attendant alternate = new Attendant();
        alternate.setType(1);
        // An empty string must behave like a null photo.
        alternate.setPhoto("");
        AttendantAdapter adapter = new AttendantAdapter(new Attendant[] { main, alternate });
        AttendantAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);

        adapter.onBindViewHolder(holder, 0);
        assertEquals("Attendant", holder.headerText.getText().toString());
        assertEquals(200, width(holder.imgViewIcon));
        assertEquals("M\nD", holder.address.getText().toString());

        adapter.onBindViewHolder(holder, 1);
        assertEquals("Alternate Attendant", holder.headerText.getText().toString());
        assertEquals(64, width(holder.imgViewIcon));
        // With address, mandal and district all null, the text is empty.
        assertEquals("", holder.address.getText().toString());
    }

    @Test
    public void sampleSizeIsTheLargestPowerOfTwoThatKeepsBothHalvesAboveTheRequest() {
        // Each row is width, height, expected size. For 1000x800 the halves are 500 and 400: 400/1
        // and 400/2 stay at or above 130, but 400/4 = 100 does not, so the result is 4. For
        // 100x300, half the width is already 50, so the result is 1.
        int[][] cases = { { 1000, 800, 4 }, { 300, 300, 2 }, { 100, 300, 1 }, { 130, 130, 1 } };
        for (int[] c : cases) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.outWidth = c[0];
            options.outHeight = c[1];
            // Both adapters must give the same answer for the same bounds.
            assertEquals(c[2], DriverAdapter.calculateInSampleSize(options, 130, 130));
            assertEquals(c[2], AttendantAdapter.calculateInSampleSize(options, 130, 130));
        }
    }

    /** A 400x400 PNG in Base64, which the cards decode at 200x200. */
    private static String photo() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, png);
        return Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
    }

    private static int width(ImageView image) {
        // Throws a ClassCastException if the image holds anything but a BitmapDrawable.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }
}
