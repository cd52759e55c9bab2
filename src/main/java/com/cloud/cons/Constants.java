package com.cloud.cons;

/**
 * Library settings.
 */
public class Constants {

    // Backend address: a setting that points at this machine (the backend stand-in). Must end in "/".
    public static String BASE_URL = "http://127.0.0.1:8080/";
}
