// Stand-in for the Mint SDK's event level: only the level that the app logs with.
package com.splunk.mint;

public enum MintLogLevel {
    Info
}
