/*
 * Robolectric tests of FontList's startup, its list built from the xml assets, its XML parser and
 * the first-start record. Activities come from Start.launchFontList, which returns only after the
 * adapter is set, so the dialog and list checks see a finished load. The parser test builds an
 * inner FontParser on a launched activity, and the start-time test reads FontDbHelper's table
 * through a second helper.
 */
package com.dorvivio.android.font.hive.romance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import database.FontDbHelper;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import fonts.FontItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FontListTest {
    @Test
    public void startsWithToolbarAsActionBarAndDismissesLoadingDialog() throws Exception {
        FontList activity = Start.launchFontList();
        assertNotNull(activity.getSupportActionBar());
        assertEquals("Romance Fonts", activity.toolbar.getTitle());
        // The latest dialog is the loading one only if nothing opened another after it; it must
        // still exist but be dismissed once loading ended.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading", shadowOf(dialog).getMessage());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void listsOneRowPerFontFileAndTapOpensPreview() throws Exception {
        FontList activity = Start.launchFontList();
        ListView list = activity.findViewById(R.id.lvFonts);
        // One row per file under assets xml: with the three fonts named below, both counts are 3.
        assertEquals(activity.getAssets().list("xml").length, list.getCount());
        assertEquals(Arrays.asList("DejaVu Sans Mono", "DejaVu Serif", "DejaVu Serif Italic"),
                Start.rowNames(activity));

        // Position 1 is the second row, DejaVu Serif. The extras carry its name and ttf, and the
        // InterstitialAd log shows that an ad's show was called on the tap.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FontPreview.class.getName(), intent.getComponent().getClassName());
        assertEquals("DejaVu Serif", intent.getStringExtra("fontName"));
        assertEquals("DejaVuSerif", intent.getStringExtra("ttf"));
        assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }

    @Test
    public void parserKeepsNamelessFontsAndSkipsMalformedFiles() throws Exception {
        FontList.FontParser parser = Start.launchFontList().new FontParser();
        // A font without displayname is kept with an empty name. The truncated second document is
        // skipped without stopping later parses, so only A and C remain, in order.
        parser.parseFontXml(stream("<font><file><filename>A</filename></file></font>"));
        parser.parseFontXml(stream("<font displayname=\"B\"><file>"));
        parser.parseFontXml(stream("<font displayname=\"C\"><file><filename>C</filename></file></font>"));
        List<FontItem> entries = parser.getEntries();
        assertEquals(2, entries.size());
        assertEquals("", entries.get(0).getFontName());
        assertEquals("A", entries.get(0).getTtf());
        assertEquals("C", entries.get(1).getFontName());
    }

    @Test
    public void recordsFirstStartTimeOnce() throws Exception {
        FontList activity = Start.launchFontList();
        String first = firstStart(activity);
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS");
        // Integer division by 60000 turns an age of, for example, 59999 ms into 0 whole minutes,
        // so the stored time must be under a minute old.
        long age = System.currentTimeMillis() - format.parse(first).getTime();
        assertEquals(0, age / 60000);

        // A second launch reopens the existing database, so onCreate does not run again and the
        // value stays the same.
        assertEquals(first, firstStart(Start.launchFontList()));
    }

    private static String firstStart(FontList activity) {
        FontDbHelper helper = new FontDbHelper(activity);
        helper.openDb();
        Cursor cursor = helper.fetchAll();
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        helper.closeDb();
        return value;
    }

    private static ByteArrayInputStream stream(String xml) {
        return new ByteArrayInputStream(xml.getBytes());
    }
}
