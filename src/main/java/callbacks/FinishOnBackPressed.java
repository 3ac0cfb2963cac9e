/*
 * Finishes the activity it was built with on each back press, once it is added to that activity's
 * OnBackPressedDispatcher.
 */
package callbacks;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/** The home screen's back-press callback: back closes the activity. */
public final class FinishOnBackPressed extends OnBackPressedCallback {

    private final Activity activity;

    public FinishOnBackPressed(Activity activity) {
        // true registers it as enabled, so it takes back presses without further calls.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finish();
    }
}
