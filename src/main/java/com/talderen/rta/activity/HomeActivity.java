/*
 * Lets the user enter a registration number, sends it to a SOAP web service and shows the parsed
 * reply in a results fragment. A click passes the trimmed input to queryRegistration. For
 * non-empty input it shows a progress dialog, logs a Mint event, starts a RegistrationDetailsFetch
 * task and hides the keyboard. The task calls the service off the main thread and parses the
 * returned XML string into a VehicleInfo with processTags. Back on the main thread it dismisses
 * the dialog and hands the result to setupResults. The dialog field is the state these steps
 * share: showProgressDialog sets it, and both onPostExecute and onDestroy dismiss it.
 */
package com.talderen.rta.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.splunk.mint.Mint;
import com.splunk.mint.MintLogLevel;
import com.talderen.rta.Constants;
import com.talderen.rta.R;
import com.talderen.rta.beans.Attendant;
import com.talderen.rta.beans.Driver;
import com.talderen.rta.beans.Vehicle;
import com.talderen.rta.beans.VehicleInfo;
import com.talderen.rta.fragment.ResultsFragment;

import java.io.StringReader;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Main Activty
 * On submitting RegId querys for data
 */
public class HomeActivity extends AppCompatActivity {

    // SOAP Action URI again Namespace + Web method name
    private static final String SOAP_ACTION = "http://tempuri.org/EIBView";
    /**
     * The namespace and method name together name the request element; SOAP_ACTION above is these
     * two joined and must stay in step with them.
     */
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String METHOD_NAME = "EIBView";
    /**
     * Requests are posted to the configured base service address with a ?wsdl query added.
     */
    private static final String URL = Constants.BASE_URL + "?wsdl";

    private static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * Null until the first search starts, and replaced by a new dialog on each later search;
     * onDestroy checks it for null before dismissing.
     */
    private ProgressDialog dialog;

    /**
     * Both views are looked up in onCreate and hold views of this activity's layout.
     */
    private MaterialEditText editText;
    private Button submitButton;


    /**
     * setContentView has to run before the findViewById calls and setupActionBar, because until
     * then the lookups find no views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        setupActionBar();

         editText = (MaterialEditText) findViewById(R.id.registration_no);
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty: "   " becomes "" and
                // queryRegistration only shows the toast.
                String req = editText.getText().toString().trim();
                queryRegistration(req);
            }
        });
    }

    /**
     * A layout without a toolbar is logged and left with no support action bar set.
     * restoreActionBar is reached only after setSupportActionBar, so getSupportActionBar returns
     * the toolbar's bar.
     */
    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar == null) {
            Log.e(TAG, "No toolbar found");
            return;
        } else {
            setSupportActionBar(toolbar);
            restoreActionBar();
        }

    }

    /**
     * Expects a support action bar to be installed; setupActionBar calls it right after
     * setSupportActionBar. The home button is enabled but the up arrow is not shown.
     */
    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    /**
     * queryRegistration details if the req is valid
     *
     * @param req Registration No
     */
    private void queryRegistration(String req)  {
        // TextUtils.isEmpty covers both null and "", and the click handler already trimmed the
        // text.
        if (TextUtils.isEmpty(req)) {
            Toast.makeText(HomeActivity.this, "Enter a Valid Registration no", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is created before the task starts, so the field is set by the time
            // onPostExecute dismisses it.
            showProgressDialog(req);

            // Records the search in Mint with the registration number attached under the extra key
            // "RegNo".
            Mint.logEvent("Search for Registration", MintLogLevel.Info,"RegNo",req);

            // execute runs doInBackground on a worker thread and returns at once. Every valid
            // click starts another task, and whichever finishes last decides the results shown.
            new RegistrationDetailsFetch().execute(req);

            // Hiding the keyboard uses the window token of whichever view currently has focus.
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


        }

    }

    /**
     * Shows an indeterminate spinner with the query in the message. For example, req "AB12" gives
     * "Searching for AB12 ...".
     */
    public void showProgressDialog(String req) {
        dialog = new ProgressDialog(this);
        dialog.setMessage(String.format("Searching for %s ...", req));
        // Only touches outside the dialog are blocked; whether the back key cancels it is left at
        // the dialog's default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIndeterminate(true);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // A search still running outlives this activity (rotated or finished); its dialog goes
        // with the activity, and onPostExecute's dismiss is then a no-op.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Expects showProgressDialog to have run first; only onPostExecute calls it, after a search has
     * started.
     */
    public void dismissProgressDialog() {
        dialog.dismiss();
    }


    /**
     * Setups the details page
     *
     * @param result return with holds dataset
     */
    private void setupResults(VehicleInfo result) {
        // A fresh fragment is made for every result, and its arguments are set before it is added
        // in the transaction below. result is null when doInBackground caught an exception, and
        // the bundle then carries null.
        Fragment resultsFragment = ResultsFragment.newInstance();
        Bundle bundle = new Bundle();
        // putSerializable needs VehicleInfo to implement Serializable. The fragment reads the
        // value back by this key.
        bundle.putSerializable(ResultsFragment.RESULT_TAG, result);
        resultsFragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace leaves only the latest results in the container; without addToBackStack, back
        // leaves the activity instead of returning to an earlier result. The search may end after
        // the activity saved its state: the result then still shows when the user comes back, and
        // is dropped if the activity is already destroyed.
        fragmentManager.beginTransaction()
                .replace(R.id.container, resultsFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Async Task for Fecting details from Server over Network
     */
    public class RegistrationDetailsFetch extends AsyncTask<String, Void, VehicleInfo> {

        /**
         * Runs on a worker thread and reads only params[0]. Any exception along the way is logged
         * and turns the result into null, whether it comes from the network, the response cast or
         * the XML parse.
         */
        @Override
        protected VehicleInfo doInBackground(String... params) {
            Log.d(TAG, "regno " + params[0]);
            String registrationNo = params[0];
            VehicleInfo result = null;

            // Create request
            try {
                // The request element is EIBView in the tempuri namespace. Its one child, RegnNo,
                // carries the registration number.
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // Add the property to request object
                request.addProperty("RegnNo", registrationNo);
                // Declare the version of the SOAP request
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 format the request the way .NET web services expect it.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // A new transport is built for each request. debug makes it keep the raw request
                // and response text.
                AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(URL);
                androidHttpTransport.debug = true;
                // Blocks this worker thread until the service replies or the call throws.
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The service returns its data as a single string value that itself holds XML. A
                // non-primitive response fails this cast and ends in the catch below with a null
                // result.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                String xmlString = response.toString();

                // The string is parsed a second time, now as a document of its own, to fill the
                // VehicleInfo.
                result = processTags(xmlString);

            } catch (Exception e) {
                Log.i(TAG, "onFailure Exception: " + e);
            }
            return result;
        }

        /**
         * Runs on the main thread after doInBackground. The dialog is dismissed before the
         * fragment swap, and result may be null.
         */
        @Override
        protected void onPostExecute(VehicleInfo result) {
            super.onPostExecute(result);

            dismissProgressDialog();

            setupResults(result);

        }


        /**
         * Processes XML Tags
         *
         * @param result XML string returned by the service
         * @return parsed vehicle, driver and attendant details
         * @throws Exception if the XML cannot be parsed
         */
        public VehicleInfo processTags(String result) throws Exception {
            // The pull parser walks the XML one event at a time; only START_TAG events change any
            // state.
            XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
            XmlPullParser myparser = xmlFactoryObject.newPullParser();

            // With namespace processing off, tag names are matched exactly as they appear in the
            // text.
            myparser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            myparser.setInput(new StringReader(result));

            int event;

            event = myparser.getEventType();

            // All five records exist before parsing starts, so the returned VehicleInfo never
            // holds a null part. A tag missing from the XML leaves that field unset.
            Vehicle vehicle = new Vehicle();
            Driver driver = new Driver();
            // setType gives 0 to the main driver and attendant and 1 to the alternate ones.
            driver.setType(0);
            Driver alternativeDriver = new Driver();
            alternativeDriver.setType(1);
            Attendant attendant = new Attendant();
            attendant.setType(0);
            Attendant alternativeAttendant = new Attendant();
            alternativeAttendant.setType(1);

            // Holds the name of the last TableN start tag seen. It starts empty, so person tags
            // before any table match no branch. For example, DriverPhoto under Table2 sets the
            // main driver's photo, and under Table3 the alternate driver's.
            String tableTag = "";

            while (event != XmlPullParser.END_DOCUMENT) {
                String name;
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        name = myparser.getName();
                        // The Table1 to Table3 checks are separate ifs, and Table4 starts the
                        // else-if chain. A TableN name matches none of the later tags, so for
                        // these names the chain below does nothing.
                        if (name.equals("Table1")) {
                            tableTag = "Table1";
                        }
                        if (name.equals("Table2")) {
                            tableTag = "Table2";
                        }
                        if (name.equals("Table3")) {
                            tableTag = "Table3";
                        }
                        if (name.equals("Table4")) {
                            tableTag = "Table4";
                        } else if (name.equals("INSTITUTENAME")) {
                            // Vehicle tags are checked before the table-scoped ones and are taken
                            // from any table. nextText reads the element's text and leaves the
                            // parser on its end tag, which the next() at the loop bottom then
                            // steps past. Each setter overwrites, so if a tag appears twice the
                            // last value wins.
                            vehicle.setInstituteName(myparser.nextText());
                        } else if (name.equals("RegisterNo")) {
                            vehicle.setRegisterNo(myparser.nextText());
                        } else if (name.equals("UserName")) {
                            vehicle.setUserName(myparser.nextText());
                        } else if (name.equals("RepresentedBy")) {
                            vehicle.setRepresentedBy(myparser.nextText());
                        } else if (name.equals("INSTITUTEADDRESS")) {
                            vehicle.setINSTITUTEADDRESS(myparser.nextText());
                        } else if (name.equals("INSTITUTEMANDAL")) {
                            vehicle.setINSTITUTEMANDAL(myparser.nextText());
                        } else if (name.equals("INSTITUTEDISTRICT")) {
                            vehicle.setINSTITUTEDISTRICT(myparser.nextText());
                        } else if (name.equals("INSTITUTEMOBILENO")) {
                            vehicle.setINSTITUTEMOBILENO(myparser.nextText());
                        } else if (name.equals("INSTITUTEPHONENO")) {
                            vehicle.setINSTITUTEPHONENO(myparser.nextText());
                        } else if (name.equals("VehicleNo")) {
                            vehicle.setVehicleNo(myparser.nextText());
                        } else if (name.equals("RegnDate")) {
                            vehicle.setRegnDate(myparser.nextText());
                        } else if (name.equals("TaxValidity")) {
                            vehicle.setTaxValidity(myparser.nextText());
                        } else if (name.equals("FCValidity")) {
                            vehicle.setFCValidity(myparser.nextText());
                        } else if (name.equals("PermitNo")) {
                            vehicle.setPermitNo(myparser.nextText());
                        } else if (name.equals("PermitValidity")) {
                            vehicle.setPermitValidity(myparser.nextText());
                        } else if (name.equals("FCNo")) {
                            vehicle.setFCNo(myparser.nextText());
                        } else if (name.equals("VehOwnerName")) {
                            vehicle.setVehOwnerName(myparser.nextText());
                        } else if (name.equals("Route")) {
                            vehicle.setRoute(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("ATTENDANTNAME")) {
                            attendant.setName(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("ATTENDANTPGNAME")) {
                            attendant.setPgName(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("ATTENDANTDOB")) {
                            attendant.setdOB(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("ATTENDANTADDRESS")) {
                            attendant.setAddress(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("ATTENDANTMANDAL")) {
                            attendant.setMandal(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("ATTENDANTDISTRICT")) {
                            attendant.setDistrict(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("ATTENDANTCONTACTNO")) {
                            attendant.setContactNo(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("AttendentGender")) {
                            attendant.setGender(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("ATTENDANTAADHARNO")) {
                            attendant.setAadharNo(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("DRIVERNAME")) {
                            driver.setName(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("DRIVERLICENSENO")) {
                            driver.setLicenseno(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("LICENSEISSUEDDATE")) {
                            driver.setLicenseDate(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("LICENSEISSUEDPLACE")) {
                            driver.setLicensePlace(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("DRIVERDOB")) {
                            driver.setdOB(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("DRIVERPGNMAE")) {
                            driver.setPgName(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("DRIVERCONTACTNO")) {
                            driver.setContactNo(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("TransportValidity")) {
                            driver.setTransportValidity(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("NonTransportValidity")) {
                            driver.setNonTransportValidity(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("DRIVERADDRESS")) {
                            driver.setAddress(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("DRIVERMANDAL")) {
                            driver.setMandal(myparser.nextText());
                        }  else if (tableTag.equals("Table1") && name.equals("DRIVERDISTRICT")) {
                            driver.setDistrict(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("DriverGender")) {
                            driver.setGender(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("ClassofVehicle")) {
                            driver.setVehicle(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("DRIVERAADHANO")) {
                            driver.setAadharNo(myparser.nextText());
                        } else if (tableTag.equals("Table1") && name.equals("BADGENO")) {
                            driver.setBadgeNo(myparser.nextText());
                        } else if (tableTag.equals("Table2") && name.equals("DriverPhoto")) {
                            driver.setPhoto(myparser.nextText());
                        } else if (tableTag.equals("Table2") && name.equals("AttendantPhoto")) {
                            attendant.setPhoto(myparser.nextText());
                        } else if (tableTag.equals("Table3") && name.equals("ALTERNATEDRIVERNAME")) {
                            alternativeDriver.setName(myparser.nextText());
                        } else if (tableTag.equals("Table3") && name.equals("ALTERNATEDRVLICENSENO")) {
                            alternativeDriver.setLicenseno(myparser.nextText());
                        } else if (tableTag.equals("Table3") && name.equals("ALTERNATEDRVLICENSEIssuedDate")) {
                            alternativeDriver.setLicenseDate(myparser.nextText());
                        } else if (tableTag.equals("Table3") && name.equals("ALTERNATEDRVLICENSEISSUEDPLACE")) {
                            alternativeDriver.setLicensePlace(myparser.nextText());
                        } else if (tableTag.equals("Table3") && name.equals("ALTERNATEDRVDOB")) {
                            alternativeDriver.setdOB(myparser.nextText());
                        } else if (tableTag.equals("Table3") && name.equals("ALTERNATEDRVPGNAME")) {
                            alternativeDriver.setPgName(myparser.nextText());
                        } else if (tableTag.equals("Table3") && name.equals("ALTERNATEDRVCONTACTNO")) {
                            alternativeDriver.setContactNo(myparser.nextText());
                        } else if (tableTag.equals("Table3") && name.equals("ALTERNATEDRVLICENSETransportValidity")) {
                            alternativeDriver.setTransportValidity(myparser.nextText());
                        } else if (tableTag.equals("Table3") && name.equals("ALTERNATEDRVLICENSENonTransportValidity")) {
                            alternativeDriver.setNonTransportValidity(myparser.nextText());
                        } else if (tableTag.equals("Table3") && name.equals("ALTERNATEDRVADDRESS")) {
                            alternativeDriver.setAddress(myparser.nextText());
                        } else if (tableTag.equals("Table3") && name.equals("DriverPhoto")) {
                            alternativeDriver.setPhoto(myparser.nextText());
                        } else if (tableTag.equals("Table3") && name.equals("ClassofVehicle")) {
                            alternativeDriver.setVehicle(myparser.nextText());
                        } else if (tableTag.equals("Table3") && name.equals("BADGENO")) {
                            alternativeDriver.setBadgeNo(myparser.nextText());
                        } else if (tableTag.equals("Table4") && name.equals("AltATTENDANTName")) {
                            alternativeAttendant.setName(myparser.nextText());
                        } else if (tableTag.equals("Table4") && name.equals("ALTATTENDANTPGName")) {
                            alternativeAttendant.setPgName(myparser.nextText());
                        } else if (tableTag.equals("Table4") && name.equals("ALTATTENDANTDOB")) {
                            alternativeAttendant.setdOB(myparser.nextText());
                        } else if (tableTag.equals("Table4") && name.equals("ALTATTENDANTADDRESS")) {
                            alternativeAttendant.setAddress(myparser.nextText());
                        } else if (tableTag.equals("Table4") && name.equals("ALTATTENDANTMANDAL")) {
                            alternativeAttendant.setMandal(myparser.nextText());
                        } else if (tableTag.equals("Table4") && name.equals("ALTATTENDANTDISTRICT")) {
                            alternativeAttendant.setDistrict(myparser.nextText());
                        } else if (tableTag.equals("Table4") && name.equals("ALTATTENDANTPHOTO")) {
                            alternativeAttendant.setPhoto(myparser.nextText());
                        }

                        break;
                    // End tags do not reset tableTag, so tags after a table closes still count
                    // toward it until the next TableN start tag.
                    case XmlPullParser.END_TAG:
                        break;
                }

                // next() advances to the following event, and the loop stops at END_DOCUMENT.
                // Malformed XML throws here, and the exception propagates to doInBackground's
                // catch.
                event = myparser.next();
            }
            // The five records go into VehicleInfo in a fixed order: vehicle, main driver, main
            // attendant, alternate driver, alternate attendant.
            return new VehicleInfo(vehicle, driver, attendant, alternativeDriver, alternativeAttendant);
        }

    }

}
