/*
 * Holds the single rate prompt as a volatile static instance, together with its application
 * context and its timing settings. ScreenTest sets instance back to null after each test.
 */
package rating;

import android.content.Context;

import dialogs.DialogHolder;

/** The one rate prompt of the app: its context and the settings that decide when it shows. */
public final class RatePrompt {

    public static volatile RatePrompt instance;
    public final Context context;
    public final DialogHolder options = new DialogHolder();
    public int daysUntilPrompt, launchesUntilPrompt, remindInterval;

    public RatePrompt(Context context) {
        // The application context keeps this long-lived object from holding on to an activity.
        this.context = context.getApplicationContext();
    }
}
