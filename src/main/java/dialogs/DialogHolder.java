/*
 * Wraps a single Object. The context constructor fills it with a dialog showing only a spinner;
 * the empty constructor leaves it null for its owner to set. dismiss acts only on a showing
 * Dialog, so calling it twice or on a holder without a Dialog does nothing.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** Holds the screens' progress dialog, or what its owner keeps (the rate listener's reference). */
public final class DialogHolder {

    public Object value;

    public DialogHolder() {
    }

    public DialogHolder(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Not cancelable, so back or a touch outside cannot close it while a load runs.
        dialog.setCancelable(false);
        value = dialog;
    }

    public void dismiss() {
        if (value instanceof Dialog && ((Dialog) value).isShowing()) {
            ((Dialog) value).dismiss();
        }
    }
}
