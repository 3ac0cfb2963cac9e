/*
 * Only logs the dialog's button index under the RatePrompt tag.
 */
package callbacks;

import android.util.Log;

/** Told which button of the rate dialog was chosen. */
public final class RateButtonListener {

    public void onClickButton(int which) {
        Log.d("RatePrompt", "rate dialog button " + which);
    }
}
