/*
 * Saves and reads string values in the private shared-preferences file "Rally", and clearUser
 * empties that whole file.
 */
package com.lannebex.rally.orderform;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
    public static String saveData(String key, String value,Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Rally",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        // apply() writes to disk in the background; the method returns the key, not the stored
        // value.
        editor.apply();
        return key;
    }

    public static String getData(String key,Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Rally",Context.MODE_PRIVATE);
        // A key that was never saved, or was removed by clearUser, reads as "".
        String value = sharedPreferences.getString(key,"");
        return value;
    }



    public static void clearUser(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Rally",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every key in "Rally", not only user-related ones.
        editor.clear();
        editor.apply();
    }
}
