package compat;

import android.view.View;

import androidx.core.view.ViewCompat;

/** Sets a view's window insets listener through ViewCompat. */
public final class ViewCompatHelper {

    public static void setOnApplyWindowInsetsListener(View view, WindowInsetsHandler listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
