/*
 * Robolectric tests that drive MainActivity and AppsActivity through ScreenTest.start and check
 * the Intents they start, the preferences they save and the dialogs they show. Theme and rate
 * tests rely on preferences lasting across start calls within one test, while ScreenTest resets
 * night mode and the RatePrompt singleton between tests.
 */
package com.dravaro.a10thmodel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import utils.AppUtils;

/** Home (buttons, share, theme, rate prompt, back) and the apps list. */
public class HomeTest extends ScreenTest {

    @Test
    public void yearsButtonOpensYears() {
        MainActivity home = start(MainActivity.class, null);
        home.yearsButton.performClick();
        // getNextStartedActivity pops the Intent that the click started, and its component names
        // the screen that would open.
        assertEquals(YearActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareOpensChooserWithText() {
        MainActivity home = start(MainActivity.class, null);
        assertTrue(home.getSupportActionBar().isShowing());
        // clickMenuItem runs the options-menu handler directly, without opening the overflow menu.
        shadowOf(home).clickMenuItem(R.id.mi_share_app);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share Intent travels inside the chooser as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("10th Model Paper"));
    }

    @Test
    public void themeFlipsIsSavedAndReadBack() {
        MainActivity home = start(MainActivity.class, null);
        SharedPreferences prefs = home.getSharedPreferences("MyPrefsFile", 0);
        // The first click turns dark mode on: themeKey becomes true, night mode becomes YES and
        // the menu icon becomes baseline_brightness_high_24.
        shadowOf(home).clickMenuItem(R.id.mi_theme);
        assertTrue(prefs.getBoolean("themeKey", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(R.drawable.baseline_brightness_high_24,
                shadowOf(home.themeMenuItem.getIcon()).getCreatedFromResId());

        // A fresh launch reads themeKey back into the static darkTheme and sets night mode from
        // it.
        start(MainActivity.class, null);
        assertTrue(MainActivity.darkTheme);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // A second click on the first screen flips everything back, so themeKey is false and night
        // mode is NO.
        shadowOf(home).clickMenuItem(R.id.mi_theme);
        assertFalse(prefs.getBoolean("themeKey", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    private AlertDialog launchForRateDialog() {
        // Clearing the shadow's record first means getLatestAlertDialog is null unless this launch
        // showed a dialog.
        ShadowAlertDialog.reset();
        start(MainActivity.class, null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void choose(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs the dialog's posted click handling, so preferences and
        // started activities are in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateDialogFromThirdLaunchWithLaterNoAndRate() {
        // The first two launches show no prompt and the third does. Neutral stores a nonzero
        // remind time, and because of it the fourth launch stays quiet.
        assertNull(launchForRateDialog());
        assertNull(launchForRateDialog());
        choose(launchForRateDialog(), AlertDialog.BUTTON_NEUTRAL);
        SharedPreferences prefs = AppUtils.getRatePreferences(RuntimeEnvironment.getApplication());
        assertTrue(prefs.getLong("android_rate_remind_interval", 0) > 0);
        assertNull(launchForRateDialog());

        // Zeroing the remind time lets the next launch show the prompt again; Negative then clears
        // the agree flag, so later launches stay quiet.
        prefs.edit().putLong("android_rate_remind_interval", 0).commit();
        choose(launchForRateDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertNull(launchForRateDialog());

        // Setting the flag again brings the prompt back; Positive opens the store page for the
        // app's package id, and afterwards no prompt appears.
        prefs.edit().putBoolean("android_rate_is_agree_show_dialog", true).commit();
        choose(launchForRateDialog(), AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString().endsWith("id=com.dravaro.a10thmodel"));
        assertNull(launchForRateDialog());
    }

    @Test
    public void backOnHomeAndUpOnInnerScreenFinish() {
        MainActivity home = start(MainActivity.class, null);
        // Home's back callback finishes the activity; on AppsActivity the toolbar's up item does
        // the same.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(home.isFinishing());
        AppsActivity apps = start(AppsActivity.class, null);
        shadowOf(apps).clickMenuItem(android.R.id.home);
        assertTrue(apps.isFinishing());
    }

    @Test
    public void appsListsThreeRowsAndOpensStoreLink() {
        AppsActivity apps = start(AppsActivity.class, null);
        RecyclerView list = apps.recyclerView;
        String[] titles = {"10th Objective", "गणित हल", "English Grammar"};
        // setup lays the list out, so all three rows exist as children, in list order.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.row_title)).getText());
        }
        // A tap on the third row must start a view of exactly that row's AppsModel link.
        list.getChildAt(2).performClick();
        Intent open = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(apps.appsList.get(2).link, open.getDataString());
    }
}
