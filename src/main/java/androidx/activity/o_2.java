package androidx.activity;

import android.app.Activity;

import androidx.core.view.WindowCompat;

/** Lays an activity's window out edge to edge; compat.WindowInsetsHandler pads the content. */
public final class o_2 {

    public static void a(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
    }
}
