/*
 * Drives HomeActivity by typing into the registration field and clicking Submit, while
 * EibViewServer answers from the records file on a port picked once for the class. Tests that need
 * answers start the server themselves, and stopStandIn shuts it down after each test. The other
 * tests either send nothing or rely on nobody listening. The last two tests call the fetch's
 * parser directly on hand-written XML.
 */
package com.talderen.rta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talderen.rta.activity.HomeActivity;
import com.talderen.rta.beans.VehicleInfo;

import eibview.EibViewServer;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParserException;

/**
 * What a person does on HomeActivity, against the EIBView stand-in on a free local
 * port, and the parsing rules they rest on. The only test class that loads HomeActivity, so the
 * address it sets is the one Constants reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = RunApp.SCREEN)
public class HomeActivityTest {

    private static int port;
    private HttpServer standIn;
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @BeforeClass
    public static void pointAppAtStandIn() throws Exception {
        // Port 0 lets the system pick a free port. The socket is closed at once so the server can
        // bind that port later.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("rta.base.url", "http://127.0.0.1:" + port + "/eibview.asmx");
    }

    @Before
    public void open() {
        // setup() runs create, start and resume and makes the activity visible, so views can be
        // found and clicked at once.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopStandIn() {
        // Null in tests that never started a server. Stopping with delay 0 frees the port for the
        // next test.
        if (standIn != null) {
            standIn.stop(0);
        }
    }

    @Test
    public void homeScreenOpens() {
        assertTrue(activity.getApplication() instanceof MainApplication);
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        assertTrue(activity.findViewById(R.id.registration_no).isShown());
        assertEquals("Submit", text(R.id.submit));
    }

    @Test
    public void searchShowsVehicleAndCardsAndASecondSearchReplacesIt() throws Exception {
        standIn = EibViewServer.start(port, new File("stubs/eibview/records.xml"));
        // The spaces around the number, together with the plain number shown and the record found,
        // show that input is trimmed.
        RunApp.search(activity, " TS09UA1234 ");

        assertEquals("TS09UA1234", text(R.id.vehicleNo));
        assertEquals("Sunrise Public School", text(R.id.institute_name));
        assertEquals("Plot 12, Road No 3\nAmeerpet\nHyderabad", text(R.id.instituteAddress));
        RecyclerView drivers = activity.findViewById(R.id.driver_grid);
        // Image widths tell photos apart: 200 is a photo decoded at half size, 64 is the default
        // picture.
        assertCard(drivers, 0, R.id.driverType, "Driver", "M. Srinivas", 200);
        assertCard(drivers, 1, R.id.driverType, "Alternate Driver", "R. Kumar", 64);
        ViewGroup.MarginLayoutParams card = (ViewGroup.MarginLayoutParams) drivers.getChildAt(0).getLayoutParams();
        // The wrap_content horizontal list must be exactly as tall as its first card plus that
        // card's vertical margins, not collapsed to zero.
        assertEquals(drivers.getChildAt(0).getHeight() + card.topMargin + card.bottomMargin,
                drivers.getHeight());
        RecyclerView attendants = activity.findViewById(R.id.attendees_grid);
        assertCard(attendants, 0, R.id.attendantType, "Attendant", "P. Lakshmi", 64);
        assertCard(attendants, 1, R.id.attendantType, "Alternate Attendant", "S. Anitha", 150);

        RunApp.search(activity, "TS07EB5678");
        // One child means the second result replaced the first view instead of being added after
        // it.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());
        assertEquals("TS07EB5678", text(R.id.vehicleNo));
        assertEquals("Survey No 88, Main Road\nRangareddy", text(R.id.instituteAddress));
    }

    @Test
    public void searchEndingAfterTheScreenIsLeftOrRotatedDoesNotCrash() throws Exception {
        standIn = EibViewServer.start(port, new File("stubs/eibview/records.xml"));
        // Holds each fetch until the test runs it.
        List<Runnable> fetches = new ArrayList<>();
        // fetches.get(0) is the first submit's task and fetches.get(1) the second's. The order of
        // the run calls sets when each answer arrives.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);

        RunApp.submit(activity, "TS09UA1234");
        // The activity is stopped with its state saved before the answer arrives, so the result is
        // delivered to a stopped screen.
        controller.pause().saveInstanceState(new Bundle()).stop();
        fetches.get(0).run();
        // Idling the main looper runs the fetch's main-thread completion step.
        shadowOf(Looper.getMainLooper()).idle();
        controller.restart().resume();
        assertEquals("TS09UA1234", text(R.id.vehicleNo));

        RunApp.submit(activity, "TS07EB5678");
        Dialog progress = ShadowDialog.getLatestDialog();
        // Recreate destroys this activity while its progress dialog is up, and the dialog must
        // have been dismissed with it.
        controller.recreate();
        assertFalse(progress.isShowing());
        // The second answer arrives after its activity is gone. The test passes as long as nothing
        // throws.
        fetches.get(1).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void blankNumberShowsToastAndSendsNothing() throws Exception {
        RunApp.search(activity, "   ");

        assertEquals("Enter a Valid Registration no", ShadowToast.getTextOfLatestToast());
        // No dialog means no fetch was started for a blank number.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void failedLookupShowsTheEmptyLayout() throws Exception {
        // Nothing listens at the address.
        RunApp.search(activity, "TS09UA1234");

        ViewGroup container = activity.findViewById(R.id.container);
        // The failure still adds exactly one child, the empty layout, rather than leaving the
        // container blank.
        assertEquals(1, container.getChildCount());
        assertEquals("No details found for this registration no",
                ((TextView) container.getChildAt(0)).getText().toString());
        assertNull(activity.findViewById(R.id.vehicleNo));
    }

    @Test
    public void processTagsReadsTableScopedElementsOnlyInsideTheirTable() throws Exception {
        // RegistrationDetailsFetch is an inner class, so it is built through the activity
        // instance. A field before any table is ignored. Table1 fills the main driver, Table2 the
        // main driver's photo, Table3 the alternate driver and Table4 the alternate attendant.
        VehicleInfo info = activity.new RegistrationDetailsFetch().processTags("<NewDataSet>"
                + "<ATTENDANTNAME>before any table</ATTENDANTNAME>"
                + "<Table1><DRIVERNAME>Main</DRIVERNAME><ClassofVehicle>TRANS</ClassofVehicle>"
                + "<VehicleNo>V1</VehicleNo></Table1>"
                + "<Table2><DriverPhoto>P1</DriverPhoto></Table2>"
                + "<Table3><ClassofVehicle>LMV</ClassofVehicle><DriverPhoto>P2</DriverPhoto></Table3>"
                + "<Table4><AltATTENDANTName>Alt</AltATTENDANTName></Table4></NewDataSet>");

        assertEquals("V1", info.getVehicle().getVehicleNo());
        // Null because the ATTENDANTNAME element sits outside every table.
        assertNull(info.getAttendant().getName());
        assertEquals("Main", info.getDriver().getName());
        assertEquals("TRANS", info.getDriver().getVehicle());
        assertEquals("P1", info.getDriver().getPhoto());
        assertEquals("LMV", info.getAltDriver().getVehicle());
        assertEquals("P2", info.getAltDriver().getPhoto());
        assertEquals("Alt", info.getAltAttendant().getName());
        // The parser sets the types itself, 0 for the main objects and 1 for the alternates, with
        // no type element in the XML.
        assertEquals(0, info.getDriver().getType());
        assertEquals(1, info.getAltDriver().getType());
        assertEquals(0, info.getAttendant().getType());
        assertEquals(1, info.getAltAttendant().getType());
    }

    @Test(expected = XmlPullParserException.class)
    public void processTagsFailsOnXmlThatDoesNotParse() throws Exception {
        activity.new RegistrationDetailsFetch().processTags("<NewDataSet><Table1></NewDataSet>");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertCard(RecyclerView list, int position, int headerId, String header,
            String name, int imageWidth) {
        // The child index equals the adapter position only while both cards are laid out, which
        // the test screen size provides.
        ViewGroup card = (ViewGroup) list.getChildAt(position);
        assertEquals(header, ((TextView) card.findViewById(headerId)).getText().toString());
        assertEquals(name, ((TextView) card.findViewById(R.id.name)).getText().toString());
        ImageView image = card.findViewById(R.id.image);
        // Assumes the image holds a BitmapDrawable. The width tells the decoded photo from the
        // default picture.
        assertEquals(imageWidth, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
