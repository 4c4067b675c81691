/*
 * The static helpers here are shared by the other test classes: launchFontList and waitForFonts
 * return only once the list has an adapter, and rowNames reads each row's name. main runs this
 * class through JUnitCore, so its single test goes through the Robolectric runner like the others.
 */
package com.dorvivio.android.font.hive.romance;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not a test): Robolectric, the app's host here, starts MyApp and the launcher activity
 * FontList, lets its font loading finish and prints the screen: the title and each list row.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        JUnitCore.main(Start.class.getName());
    }

    /** Starts FontList as the host does and waits until its fonts are loaded and listed. */
    static FontList launchFontList() throws InterruptedException {
        return waitForFonts(Robolectric.buildActivity(FontList.class).setup().get());
    }

    /** Waits until the activity's font loading has ended and filled its list. */
    static FontList waitForFonts(FontList activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.lvFonts);
        // A null adapter means loading has not ended. The sleep gives the loading time to
        // progress, and idle() runs whatever it posted to the paused main looper, which is where
        // the adapter gets set; the loop sets no limit on the wait.
        while (list.getAdapter() == null) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** The text that each row of FontList's list shows, in order. */
    static List<String> rowNames(FontList activity) {
        ListView list = activity.findViewById(R.id.lvFonts);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Passing null as convertView makes the adapter inflate a fresh row each time, so no
            // row view is reused between positions.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.fontName)).getText().toString());
        }
        return names;
    }

    @Test
    public void start() throws InterruptedException {
        FontList activity = launchFontList();
        System.out.println(activity.getSupportActionBar().getTitle());
        for (String name : rowNames(activity)) {
            System.out.println("  " + name);
        }
    }
}
