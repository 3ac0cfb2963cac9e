/*
 * Has no assertions: it starts MainActivity in Robolectric and prints the toolbar title, both
 * button labels and each menu item's title to standard output. It fails only if startup or a
 * lookup throws.
 */
package com.dravaro.a10thmodel;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;

/** The README's start: runs the launcher, MainActivity, in Robolectric and prints its screen. */
public class Launch extends ScreenTest {

    @Test
    public void start() {
        MainActivity home = start(MainActivity.class, null);
        Toolbar toolbar = home.findViewById(R.id.app_toolbar);
        System.out.println("Toolbar: " + toolbar.getTitle());
        System.out.println("Buttons: " + home.yearsButton.getText() + ", " + home.appsButton.getText());
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        }
    }
}
