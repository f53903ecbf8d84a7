/*
 * Holds string constants for a receiver object, a callback method name and three share results,
 * plus one static page id that setPageId stores and getPageId returns.
 */
package com.lornetor.game;

public class FacebookMessengerHelper {
    public static final String RECEIVER_OBJECT_NAME = "NativeReceiver";
    public static final String RECEIVER_METHOD_NAME = "OnMessengerShareResult";
    public static final String RESULT_TRUE = "true";
    public static final String RESULT_FALSE = "false";
    public static final String RESULT_UNINSTALLED = "uninstalled";
    public static final String TAG = "FacebookMessenger";

    /**
     * Shared by every caller in the process, and starts as the empty string until setPageId runs.
     */
    public static String _pageId = "";

    public static void setPageId(String pageId){
        FacebookMessengerHelper._pageId = pageId;
    }

    public static String getPageId(){
        return FacebookMessengerHelper._pageId;
    }

}
