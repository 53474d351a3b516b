package com.dortano.idict.utils;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the application context, the premium flag, NavMain's message from the
 * native library and the key of en.db's fields.
 */
public class ApplicationClass extends Application {

    /**
     * The 16-byte AES key that every english field of en.db is stored under.
     */
    public static final String databaseKey = "iDictEnDbKey2016";

    /**
     * The message NavMain reads from the native library.
     */
    public static String jniMessage;

    static Context context;
    static boolean premium;

    /**
     * Keeps the application context.
     */
    public static void setAppContext(Context appContext) {
        context = appContext;
    }

    /**
     * Sets the premium flag; ActivitySplash passes false.
     */
    public static void c(boolean isPremium) {
        premium = isPremium;
    }

    public static boolean isPremium() {
        return premium;
    }
}
