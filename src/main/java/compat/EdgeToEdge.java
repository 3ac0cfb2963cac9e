package compat;

import android.app.Activity;

import androidx.core.view.WindowCompat;

/** Lays an activity's window out edge to edge; WindowInsetsHandler pads the content. */
public final class EdgeToEdge {

    public static void enable(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
    }
}
