/*
 * Wraps one private SharedPreferences file named "config" behind static get and put methods for
 * boolean, String, int and float values. The file handle and the context live in static fields.
 * getInstance().init(context) must run before the first static call, because each method opens the
 * file lazily from that stored context when the handle is still null. Writes use commit, so each
 * one finishes before the method returns.
 */
package com.evlelor.interesting.market.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SpUtils {
    private static SpUtils instance;
    private static Context context;
    private static SharedPreferences sharedPreferences;

    /**
     * The instance holds no state of its own; it exists only so init can be called on it.
     */
    public static SpUtils getInstance() {
        if (instance == null) {
            instance = new SpUtils();
        }
        return instance;    }

    /**
     * Only the first init opens the file. Later calls replace the stored context but keep the
     * existing handle.
     */
    public void init(Context cxt) {
        context = cxt;
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
    }

    public static void putBoolean(String key, boolean b) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        // commit writes on the calling thread and blocks until the value is saved.
        sharedPreferences.edit().putBoolean(key, b).commit();
    }

    public static boolean getBoolean(String key1, boolean i) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sharedPreferences.getBoolean(key1, i);
    }

    public static void putString(String key, String b) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putString(key, b).commit();
    }

    public static String getString(String key1, String i) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sharedPreferences.getString(key1, i);
    }

    public static void putInt(String key, int b) {
        //in common SP

        if ("TIMESTATUS".equals(key)) {
            Log.i("aaaa", b + "");
        }


        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putInt(key, b).commit();
    }


    public static int getInt(String key1, int i) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }

        if ("TIMESTATUS".equals(key1)) {
            Log.i("aaaa", sharedPreferences.getInt(key1, i) + "");
        }


        return sharedPreferences.getInt(key1, i);
    }

    public static void putFloat(Context context, String key1, float i) {
        if (sharedPreferences == null) {
            // The file is opened through the static SpUtils.context, because the parameter named
            // context would otherwise shadow it.
            sharedPreferences = SpUtils.context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putFloat(key1, i).commit();
    }


    public static float getFloat(Context context, String key1, float i) {
        if (sharedPreferences == null) {
            sharedPreferences = SpUtils.context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sharedPreferences.getFloat(key1, i);
    }
}
