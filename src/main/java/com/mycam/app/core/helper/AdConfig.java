/*
 * A public static string, so any code may read or replace the id.
 */
package com.mycam.app.core.helper;

/**
 * The ads application id; a placeholder for the ads stand-in in stubs/.
 */
public class AdConfig {
    public static String appId = "placeholder-app-id";
}
