/*
 * Each instance is bound to one button code, and on click it writes the rate preferences before
 * anything else. Later stores the current time as the remind timestamp, while rate and no clear
 * the agree flag so the prompt stops. Only the rate button then opens this package's store page.
 * Last, the dialog's own which index goes to the optional RateButtonListener, after the choice is
 * saved.
 */
package rating;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Date;

import callbacks.RateButtonListener;
import dialogs.DialogHolder;
import utils.AppUtils;

/**
 * A rate dialog button: rate opens the store page, later (1) stores the remind time, no (2) and
 * rate never ask again. The listener, if any, is told which button was chosen.
 */
public final class RateDialogListener implements DialogInterface.OnClickListener {

    private static final int RATE = 0;
    private final Context context;
    private final RateButtonListener listener;
    private final int button;

    /** The rate button; the prompt's options holder comes along with it. */
    public RateDialogListener(DialogHolder options, Context context, RateButtonListener listener) {
        this(context, listener, RATE);
    }

    public RateDialogListener(Context context, RateButtonListener listener, int button) {
        this.context = context;
        this.listener = listener;
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = AppUtils.getRatePreferences(context).edit();
        // Code 1 stores the click time in milliseconds; every other code, rate and no alike,
        // clears the agree flag instead.
        if (button == 1) {
            editor.putLong("android_rate_remind_interval", new Date().getTime());
        } else {
            editor.putBoolean("android_rate_is_agree_show_dialog", false);
        }
        // apply writes to disk later, but the in-memory preferences change at once, so the next
        // launch check in the same process sees the new values.
        editor.apply();
        if (button == RATE) {
            // Runs after the preferences are saved, so the prompt stays disabled even if no
            // activity can open the link.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
        if (listener != null) {
            listener.onClickButton(which);
        }
    }
}
