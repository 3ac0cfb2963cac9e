/*
 * Base for the Robolectric screen tests. start runs an activity through setup's full lifecycle,
 * keeps its controller and returns the activity. After each test every started screen is closed,
 * night mode goes back to unspecified and the RatePrompt singleton is cleared. These are static,
 * so without the reset they would carry over into the next test.
 */
package com.dravaro.a10thmodel;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import rating.RatePrompt;

/** Starts screens and, after each test, closes them and resets the night mode and rate prompt. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    private final List<ActivityController<?>> started = new ArrayList<>();

    <T extends Activity> T start(Class<T> screen, Intent intent) {
        // With a null intent Robolectric supplies a default one, so screens that read no extras
        // need none.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @After
    public void closeScreens() {
        // Closing runs each screen's destroy path, including screens that a single test started
        // more than once.
        started.forEach(ActivityController::close);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        RatePrompt.instance = null;
    }
}
