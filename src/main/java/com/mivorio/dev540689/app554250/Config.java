/*
 * Holds constants only, all static and final and read without an instance, so nothing creates this
 * class.
 */
package com.mivorio.dev540689.app554250;

import com.mivorio.dev540689.app554250.Helper.Utils;

/**
 * App-wide settings read by the splash and the helpers.
 */
public class Config {

    /**
     * The remote settings document. It is served on this machine by stubs/configserver.
     */
    public static final String JSON_URL = "http://localhost:8090/data.json";
    /**
     * Seconds the splash stays before the home screen opens.
     */
    public static final int TIME_SPLASH = 3;
    /**
     * Takes its text from Utils, so both names give one and the same message.
     */
    public static final String NotAvailableMessage = Utils.NotAvailableMessage;
    public static final String DeveloperName = "Mivorio";
    public static final String contactMail = "support@example.com";
}
