package com.talderen.rta;

/**
 * contains Constants for
 * 1. API calls
 * 2. BugSense
 */
public class Constants {

    /**
     * The system property rta.base.url points the app at another service, such as a stand-in on
     * this machine.
     */
    public final static String BASE_URL = System.getProperty("rta.base.url",
            "https://vehicle-records.example/tgeibwebsrv/eibviewmobileapp.asmx");

    /**
     * Passed to Mint.initAndStartSession when the application process starts.
     */
    public final static String BUGSENSE_KEY = "YOUR_MINT_API_KEY";
}
