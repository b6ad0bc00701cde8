/*
 * Holds fixed strings and numbers that the app reads from one place.
 */
package com.pridatec.oneletter.http;

public class Constant {
    public static final String PUSH_ALIAS = "push_alias";
    /**
     * WEB_FAMILY ends with token= so a token is appended straight after it, and WEB_FAMILY_EDIT
     * begins with & so it can follow that token.
     */
    public static final String WEB_FAMILY = "https://messenger.example/App/Webview/family?token=";
    public static final String WEB_FAMILY_EDIT = "&edit=1";
    public static final String HTTP = "https://messenger.example";
    public static final String SIGN_SALT = "yix.";
    public static final int LIST_SIZE = 20;
    public static final int HTTP_SUCCESS = 200;
}
