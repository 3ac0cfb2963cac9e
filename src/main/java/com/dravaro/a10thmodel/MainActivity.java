/*
 * Home screen: two buttons open the years and apps screens, and the menu shares the app or toggles
 * dark mode. onCreate also reads the saved theme flag from shared preferences into the static
 * darkTheme, which the PDF screen reads. It then runs a rate-the-app prompt. A single RatePrompt
 * is created lazily, its thresholds are set here, and counters live in the rate preferences from
 * AppUtils: the install time is stored once and the launch count grows on every onCreate. The
 * dialog shows only when the agree flag, the launch count, the days since install and the days
 * since the remind time all pass.
 */
package com.dravaro.a10thmodel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Objects;

import callbacks.FinishOnBackPressed;
import callbacks.OpenActivityListener;
import callbacks.RateButtonListener;
import compat.EdgeToEdge;
import compat.WindowInsetsHandler;
import dialogs.DialogHolder;
import rating.RateDialogListener;
import rating.RatePrompt;
import utils.AppUtils;

public class MainActivity extends AppCompatActivity {

    public Button yearsButton, appsButton;
    public MenuItem themeMenuItem;
    /**
     * Static so PdfActivity can read it without a reference to this activity; it is written only
     * in onCreate, so after a menu toggle it keeps the older value until onCreate runs again.
     */
    public static boolean darkTheme;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        View mainView = findViewById(R.id.main_view);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, new WindowInsetsHandler());
        Toolbar toolbar = findViewById(R.id.app_toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.show();
        yearsButton = findViewById(R.id.btn_year);
        appsButton = findViewById(R.id.btn_app);
        yearsButton.setOnClickListener(new OpenActivityListener(this, YearActivity.class));
        appsButton.setOnClickListener(new OpenActivityListener(this, AppsActivity.class));
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // A missing key defaults to false, so a fresh install starts in light mode.
        darkTheme = sharedPreferences.getBoolean("themeKey", false);
        AppCompatDelegate.setDefaultNightMode(darkTheme ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);

        // Lazy creation with two checks: the outer test skips the lock once an instance exists,
        // and the inner test, made under the class lock, stops two threads from both creating one.
        if (RatePrompt.instance == null) {
            synchronized (RatePrompt.class) {
                if (RatePrompt.instance == null) {
                    RatePrompt.instance = new RatePrompt(this);
                }
            }
        }
        RatePrompt appRate = RatePrompt.instance;
        // The thresholds are 0 days after install, at least 3 launches and 2 days between
        // reminders; they are reassigned on every onCreate, overwriting any values set elsewhere
        // on the shared instance.
        appRate.daysUntilPrompt = 0;
        appRate.launchesUntilPrompt = 3;
        appRate.remindInterval = 2;
        DialogHolder rateOptions = appRate.options;
        RateButtonListener rateButtonListener = new RateButtonListener();
        // The listener is held only weakly, so the dialog code below reads it back with get() and
        // must accept null.
        rateOptions.value = new WeakReference<>(rateButtonListener);
        Context rateContext = appRate.context;
        // Remember the install date and count the launches
        if (AppUtils.getRatePreferences(rateContext).getLong("android_rate_install_date", 0L) == 0L) {
            SharedPreferences.Editor installEditor = AppUtils.getRatePreferences(rateContext).edit();
            installEditor.putLong("android_rate_install_date", new Date().getTime());
            installEditor.apply();
        }
        // Example: a stored count of 2 becomes 3 on this launch, which meets launchesUntilPrompt
        // of 3.
        int launchTimes = AppUtils.getRatePreferences(rateContext).getInt("android_rate_launch_times", 0) + 1;
        SharedPreferences.Editor launchEditor = AppUtils.getRatePreferences(rateContext).edit();
        launchEditor.putInt("android_rate_launch_times", launchTimes);
        launchEditor.apply();

        // Show the rate dialog once enough launches and days have passed
        RatePrompt prompt = RatePrompt.instance;
        Context promptContext = prompt.context;
        // A missing agree flag counts as true, so the prompt stays allowed until false is written
        // under that key.
        if (AppUtils.getRatePreferences(promptContext).getBoolean("android_rate_is_agree_show_dialog", true)
                && AppUtils.getRatePreferences(promptContext).getInt("android_rate_launch_times", 0) >= prompt.launchesUntilPrompt) {
            long installDate = AppUtils.getRatePreferences(promptContext).getLong("android_rate_install_date", 0L);
            int days = prompt.daysUntilPrompt;
            // 86400000 ms is one day; with daysUntilPrompt 0 the right side is 0, so any stored
            // install time passes this test.
            if (new Date().getTime() - installDate >= days * 86400000) {
                long remindDate = AppUtils.getRatePreferences(promptContext)
                        .getLong("android_rate_remind_interval", 0L);
                int remindDays = prompt.remindInterval;
                // With remindInterval 2 the bar is 172800000 ms; a missing remind time reads as 0,
                // so the time elapsed since the epoch easily passes.
                if (new Date().getTime() - remindDate >= remindDays * 86400000) {
                    RatePrompt dialogPrompt = RatePrompt.instance;
                    // Skips the dialog when the activity is already finishing, since a dialog
                    // shown on a closing activity can leak its window.
                    if (!isFinishing()) {
                        DialogHolder dialogOptions = dialogPrompt.options;
                        AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
                        builder.setMessage(getString(R.string.rate_dialog_message));
                        builder.setTitle(getString(R.string.rate_dialog_title));
                        // Not cancelable, so the dialog closes only through one of its three
                        // buttons.
                        builder.setCancelable(false);
                        // dialogOptions.value holds the WeakReference stored above, so the cast
                        // holds; the null check covers a holder with no value set.
                        Reference listenerRef = (WeakReference) dialogOptions.value;
                        RateButtonListener listener;
                        if (listenerRef != null) {
                            listener = (RateButtonListener) listenerRef.get();
                        } else {
                            listener = null;
                        }
                        // The neutral and negative buttons share one listener class, told apart by
                        // the numbers 1 and 2; only the positive one also receives the options
                        // holder.
                        builder.setPositiveButton(getString(R.string.rate_dialog_ok), new RateDialogListener(dialogOptions, this, listener));
                        builder.setNeutralButton(getString(R.string.rate_dialog_cancel), new RateDialogListener(this, listener, 1));
                        builder.setNegativeButton(getString(R.string.rate_dialog_no), new RateDialogListener(this, listener, 2));
                        builder.create().show();
                    }
                }
            }
        }
        // Back presses go through the dispatcher to a callback bound to this activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new FinishOnBackPressed(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        // Kept in a field so onOptionsItemSelected can swap the icon; it is null if the inflated
        // menu has no mi_theme item.
        themeMenuItem = menu.findItem(R.id.mi_theme);
        if (themeMenuItem != null) {
            // The high-brightness icon marks that dark mode is on now; any other mode shows the
            // other icon.
            themeMenuItem.setIcon(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ?
                    R.drawable.baseline_brightness_high_24 : R.drawable.baseline_brightness_5_24);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mi_share_app) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            String shareString = "10th Model Paper\nDownload Now\n" +
                    "https://play.google.com/store/apps/details?id=com.example.a10thmodel";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareString);
            shareIntent.setType("text/plain");
            // createChooser always shows a picker titled "Share Via" instead of opening a saved
            // default app.
            startActivity(Intent.createChooser(shareIntent, "Share Via"));
        } else if (item.getItemId() == R.id.mi_theme) {
            // Reads the live mode from AppCompatDelegate. darkTheme is set only in onCreate.
            boolean isDarkMode = (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES);
            // Example: MODE_NIGHT_YES gives false, which is stored under themeKey and applied as
            // MODE_NIGHT_NO; any other mode, such as following the system, counts as light, so the
            // first toggle turns dark mode on.
            boolean newThemeState = !isDarkMode;
            SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
            editor.putBoolean("themeKey", newThemeState);
            // The flag is stored before the mode changes; apply() updates the in-memory
            // preferences at once, so an onCreate that runs again reads the new value.
            editor.apply();
            AppCompatDelegate.setDefaultNightMode(newThemeState ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            if (themeMenuItem != null) {
                themeMenuItem.setIcon(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ?
                        R.drawable.baseline_brightness_high_24 : R.drawable.baseline_brightness_5_24);
            }
        }
        // Returns super's result for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }
}
