/*
 * Lets the window draw under the status and navigation bars. Each screen then has to pad itself,
 * which WindowInsetsHandler does.
 */
package compat;

import android.app.Activity;

import androidx.core.view.WindowCompat;

/**
 * Lays an activity's window out edge to edge; WindowInsetsHandler pads the content. AndroidX's own
 * EdgeToEdge needs activity 1.8, which this build's AndroidX (activity 1.2.4) lacks.
 */
public final class EdgeToEdge {

    public static void enable(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
    }
}
