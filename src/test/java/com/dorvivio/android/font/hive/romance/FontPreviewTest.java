/*
 * Robolectric tests of FontPreview, started with the two extras FontList sends, fontName and ttf.
 * They check the action bar title and up navigation to FontList, and that the first sample view
 * shows one entry of the letters array plus a space. They also check that six sample views use the
 * typeface loaded from that ttf under fonts, not the default, and that button3 opens system
 * settings.
 */
package com.dorvivio.android.font.hive.romance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontPreviewTest {
    private FontPreview start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FontPreview.class)
                .putExtra("fontName", "DejaVu Serif").putExtra("ttf", "DejaVuSerif");
        // setup() runs create through resume and makes the activity visible, so the views and the
        // action bar exist before any check.
        return Robolectric.buildActivity(FontPreview.class, intent).setup().get();
    }

    @Test
    public void showsFontNameWithUpArrowRandomLetterAndSamplesInTheFont() {
        FontPreview activity = start();
        ActionBar actionBar = activity.getSupportActionBar();
        assertEquals("DejaVu Serif", actionBar.getTitle());
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(FontList.class.getName(),
                activity.getSupportParentActivityIntent().getComponent().getClassName());

        String letter = ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
        assertTrue(letter.endsWith(" "));
        String[] letters = activity.getResources().getStringArray(R.array.letters);
        // Strips the trailing space before the lookup: a shown "Q " passes only if "Q" is in
        // letters.
        assertTrue(Arrays.asList(letters).contains(letter.substring(0, letter.length() - 1)));

        Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/DejaVuSerif");
        for (int id : new int[] {R.id.textView1, R.id.textView11, R.id.textView2, R.id.textView3,
                R.id.textView4, R.id.textView5}) {
            Typeface shown = ((TextView) activity.findViewById(id)).getTypeface();
            assertNotEquals(Typeface.DEFAULT, shown);
            assertEquals(font, shown);
        }
    }

    @Test
    public void settingsButtonOpensSystemSettings() {
        FontPreview activity = start();
        activity.findViewById(R.id.button3).performClick();
        assertEquals("android.settings.SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
