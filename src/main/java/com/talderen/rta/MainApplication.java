/*
 * Starts a Mint analytics and crash-reporting session with the configured key when the application
 * process starts.
 */
package com.talderen.rta;

import android.app.Application;

import com.splunk.mint.Mint;

/**
 * Initializes the Analytics for Application
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Mint.initAndStartSession(this, Constants.BUGSENSE_KEY);
    }
}
