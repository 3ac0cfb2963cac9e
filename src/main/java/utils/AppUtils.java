/*
 * Static helpers: one opens the private preferences file shared by the rate prompt and
 * RateDialogListener, and the other reports whether an active network exists and is connected.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class AppUtils {

    /** The rate prompt's preferences: install date, launch count, remind time and agree flag. */
    public static SharedPreferences getRatePreferences(Context context) {
        return context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline; ServerTest sets it to null to
        // reach the offline path.
        return network != null && network.isConnected();
    }
}
