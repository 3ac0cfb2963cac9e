package app;

import androidx.appcompat.app.AppCompatDelegate;

/** The app's day/night switch: 2 = night, 1 = day, applied through AppCompatDelegate. */
public final class NightModeDelegate {

    /** The mode last set here, read by the home screen's menu. */
    public static int defaultNightMode = AppCompatDelegate.getDefaultNightMode();

    public static void setDefaultNightMode(int mode) {
        defaultNightMode = mode;
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
