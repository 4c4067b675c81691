/*
 * Robolectric tests of FontList's toolbar menu and its back-press handling. Most tests launch a
 * fresh activity through Start, which returns only once the font list is filled, so no loading
 * result reaches a later test. Menu items are fired with performIdentifierAction, and the shadow's
 * next started activity is checked. The back tests read ShadowToast and isFinishing and move time
 * only by idling the paused main looper.
 */
package com.dorvivio.android.font.hive.romance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FontListMenuTest {
    private static final String BACK_AGAIN = "Please click BACK again to exit";

    /**
     * Each call launches a new FontList, so its shadow holds no earlier intent;
     * getNextStartedActivity gives null when the item started nothing.
     */
    private Intent select(int itemId) throws Exception {
        FontList activity = Start.launchFontList();
        activity.toolbar.getMenu().performIdentifierAction(itemId, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuItemsStartTheirIntents() throws Exception {
        Intent rate = select(R.id.menuitemrateme);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.dorvivio.android.font.hive.romance",
                rate.getDataString());

        Intent settings = select(R.id.menuitemdisplaysettings);
        assertEquals("android.settings.SETTINGS", settings.getAction());
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Intent privacy = select(R.id.menu_item_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy-policy.example", privacy.getDataString());
    }

    @Test
    public void menuKeyBeforeTheMenuExistsDoesNothing() throws Exception {
        // Stops after create() and skips setup()'s start, resume and visible steps, which is the
        // state the test name calls before the menu exists.
        FontList activity = Robolectric.buildActivity(FontList.class).create().get();
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The font loading started by create() ends here, or its result would reach the next test.
        Start.waitForFonts(activity);
    }

    @Test
    public void backOnceShowsToastAndStays() throws Exception {
        FontList activity = Start.launchFontList();
        activity.onBackPressed();
        assertEquals(BACK_AGAIN, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        FontList activity = Start.launchFontList();
        // Robolectric's clock does not advance between these two calls, so the second press falls
        // inside the window and the activity finishes.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterTwoSecondsShowsToastAgain() throws Exception {
        FontList activity = Start.launchFontList();
        activity.onBackPressed();
        // Advances the main looper's clock by exactly 2000 ms. The test expects that gap to
        // already count as outside the window, so the second press shows a second toast instead of
        // leaving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }
}
