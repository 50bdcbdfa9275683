/*
 * The library's install instead loads the app's secondary dex files before API 21.
 */
package android.support.multidex;

import android.content.Context;
import android.util.Log;

/** Stand-in for the multidex support library: this runtime loads every class itself, so install only logs. */
public class MultiDex {
    public static void install(Context context) {
        Log.d("MultiDex", "install " + context.getPackageName());
    }
}
