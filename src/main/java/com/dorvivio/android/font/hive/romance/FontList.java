/*
 * Shows a list of fonts. On creation it sets up the toolbar and a banner ad, requests an
 * interstitial ad, and starts a background task that reads each XML file under the assets "xml"
 * folder. The inner parser turns each XML file into one FontItem, which the task hands to
 * FontAdapter on the UI thread. Tapping a row opens FontPreview with the font's name and ttf
 * extras, and shows the interstitial if one has loaded. The fonts and interstitialAd fields are
 * filled by asynchronous callbacks, and the back key must be pressed twice within two seconds to
 * leave.
 */
package com.dorvivio.android.font.hive.romance;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import fonts.FontAdapter;
import fonts.FontItem;

import database.FontDbHelper;

public class FontList extends AppCompatActivity {
    Toolbar toolbar;

    private Menu optionsMenu;

    private FontDbHelper dbHelper;
    private String flag = "NO";

    public final String packageName = "com.dorvivio.android.font.hive.romance";


    /**
     * Filled by FontLoadTask.doInBackground on a background thread, then read on the UI thread in
     * onPostExecute and in the row click listener; it stays null until the task finishes.
     */
    List<FontItem> fonts;
    /**
     * Set by the first back press and cleared by a delayed runnable 2000 ms later; a second press
     * while it is true finishes the activity.
     */
    boolean exitPending = false;


    /**
     * Holds the loaded interstitial, or null until the load callback succeeds and again after a
     * failed load; the click handler checks for null before showing it.
     */
    InterstitialAd interstitialAd;

    /**
     * Loads font metadata off the main thread, with an indeterminate progress dialog shown from
     * onPreExecute until onPostExecute binds the list; the String parameter is not read.
     */
    class FontLoadTask extends AsyncTask<String, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(String... params) {
            // One parser serves every file, so its entries list gains at most one FontItem per XML
            // asset, in the order the asset listing returns them.
            FontParser parser = new FontParser();
            try {
                for (String fontFile : getAssets().list("xml")) {
                    // Try-with-resources closes each stream even if parsing throws; parse errors
                    // are caught inside parseFontXml, so one bad file does not stop the loop, but
                    // an IOException from list or open ends it early.
                    try (InputStream fontFileStream = getAssets().open("xml/" + fontFile)) {
                        parser.parseFontXml(fontFileStream);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Assigned even after an IOException, so fonts holds whatever was parsed so far,
            // possibly an empty list.
            fonts = parser.getEntries();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Runs on the UI thread after doInBackground, so views can be touched here;
                // adapter positions match the order of fonts, which the click listener relies on.
                FontAdapter adapter = new FontAdapter(getApplicationContext(), R.layout.fonts_listitem, fonts);

                ListView lvFont = findViewById(R.id.lvFonts);

                lvFont.setAdapter(adapter);

                lvFont.setOnItemClickListener(new ListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Get the selected font
                        FontItem selectedFont = fonts.get(position);
                        // FontPreview reads these extras back under the same "fontName" and "ttf"
                        // keys.
                        Intent intent = new Intent(FontList.this, FontPreview.class);
                        intent.putExtra("fontName", selectedFont.getFontName());
                        intent.putExtra("ttf", selectedFont.getTtf());
                        startActivity(intent);
                        // The preview is started first and the interstitial is then shown over it
                        // if loaded; otherwise only a debug line is logged.
                        if (interstitialAd != null) {
                            interstitialAd.show(FontList.this);
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        }
                    }
                });
                // Dismissed only after the adapter and listener are in place.
                progressDialog.dismiss();
                progressDialog = null;
                // readFirstValue returns "" rather than null when no row exists, and an
                // unparseable value makes minutesSince return 0, so flag is set only when the
                // stored time is more than one minute old.
                String appStartString = readFirstValue();
                if (appStartString != null) {
                    long minutes = minutesSince(appStartString);
                    // A stored time 150000 ms in the past converts to 2 minutes, which passes this
                    // check; 90000 ms gives 1 minute and does not.
                    if (minutes > 1) {
                        flag = "NO";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The activity is the context because a dialog needs a window; the custom drawable
            // replaces the default spinner.
            progressDialog = new ProgressDialog(FontList.this);
            progressDialog.setIndeterminateDrawable(getResources()
                    .getDrawable(R.drawable.progress_medium));
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.show();
        }
    }

    /**
     * Parses one font XML per call and appends to a single entries list, which getEntries returns
     * as the field itself.
     */
    class FontParser {
        private DocumentBuilderFactory factory;
        private DocumentBuilder builder;

        private final List<FontItem> entries = new ArrayList<FontItem>();

        public FontParser() {
        }

        /**
         * Returns the text only when the first child is character data, meaning text or CDATA; an
         * element with no children, or whose first child is another element, yields "?".
         */
        public String getElementText(Element elementWithText) {
            Node child = elementWithText.getFirstChild();
            if (child instanceof CharacterData) {
                CharacterData cd = (CharacterData) child;
                return cd.getData();
            }
            return "?";
        }

        public List<FontItem> getEntries() {
            return entries;
        }

        public void parseFontXml(InputStream inputStream) {
            // A fresh factory and builder are created on every call.
            factory = DocumentBuilderFactory.newInstance();
            try {
                // Create a parser, with validation turned off
                builder = factory.newDocumentBuilder();
                // isValidating only reports the builder's setting, so validation stays at the
                // factory default.
                builder.isValidating();

                Document document = builder.parse(inputStream, null);
                // Normalize the document
                Element docElement = document.getDocumentElement();
                // normalize merges adjacent text nodes, so getElementText's first-child read sees
                // the whole text rather than a fragment.
                docElement.normalize();

                // Extract the display name of the font
                NodeList nodeList = document.getElementsByTagName("font");
                // Only the first "font" element is used for the display name.
                Element element = (Element)nodeList.item(0);
                // Stays "" when the element has no displayname attribute.
                String displayName = "";
                if (element.hasAttributes()) {
                    Node displayNameNode = element.getAttributes().getNamedItem("displayname");
                    if (displayNameNode != null) {
                        displayName = displayNameNode.getTextContent();
                    }
                }

                // Extract filename
                NodeList files = document.getElementsByTagName("file");
                // Only the first file element is read, however many there are.
                for (int i=0; i < 1; i++) {

                    // The loop bound of 1 means only index 0 is read.
                    Element file = (Element)files.item(i);

                    NodeList fileAttributes = file.getElementsByTagName("filename");

                    String fileName = "";
                    String displayTitle = "";
                    // Each filename element overwrites the last, so the final one under the first
                    // file wins; with none, both the title and the file name stay "".
                    for (int j=0; j < fileAttributes.getLength(); j++) {
                        Element fileAttribute = (Element)fileAttributes.item(j);
                        displayTitle = getElementText(fileAttribute);
                        fileName = getElementText(fileAttribute);
                    }
                    // The image name is the file name plus ".png", so "serif" becomes "serif.png",
                    // and "?" from an empty element becomes "?.png".
                    FontItem fontItem = new FontItem(displayName, displayTitle, fileName, fileName + ".png");
                    entries.add(fontItem);
                    Log.d("FontsParser", fileName);
                }
            } catch (ParserConfigurationException | IOException | SAXException ex) {
                // The error is printed and nothing is added for this file.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns the whole minutes from a "dd/MM/yyyy HH:mm:ss.SSS" timestamp to now, or 0 when the
     * text does not parse.
     */
    private long minutesSince(String time) {
        long minutes;
        // Get start time and end time
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS");
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = sdf.parse(time);
            // Formatting and reparsing the current time puts both dates through the same pattern
            // and time zone.
            d2 = sdf.parse(sdf.format(new Date()));

            //in milliseconds
            long diff = d2.getTime() - d1.getTime();
            // convert truncates, so 119999 ms gives 1 minute; a timestamp in the future gives a
            // negative count.
            minutes = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            minutes = 0;
            e.printStackTrace();
        }
        return minutes;
    }

    /**
     * Uppercases only the first character, so "abc x1" becomes "Abc x1"; null or empty input gives
     * "".
     */
    private String capitalize(final String line) {
        if (line == null || line.length() == 0) { return ""; }
        char first = line.charAt(0);
        if (Character.isUpperCase(first)) {
            return line;
        } else {
            return Character.toUpperCase(first) + line.substring(1);
        }
    }

    /**
     * Opens the database on each call, reads column 0 of the first row from fetchAll, then closes
     * both the cursor and the helper.
     */
    private String readFirstValue() {
        dbHelper = new FontDbHelper(getApplicationContext());
        dbHelper.openDb();
        Cursor dbCursor = dbHelper.fetchAll();
        String firstValue = "";
        // moveToFirst is false for an empty cursor, which leaves firstValue as "".
        if (dbCursor.moveToFirst()) {
            if (dbCursor.moveToFirst()) {
                int count = dbCursor.getCount();
                if (count > 0) {
                    String temp = dbCursor.getString(0);
                    if (temp != null) {
                        firstValue = temp;
                    }
                }
            }
        }
        // Clean up
        dbCursor.close();
        dbHelper.closeDb();
        return firstValue;
    }

    /**
     * Opens the device settings screen; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
     */
    private Intent createSettingsIntent() {
        Intent settingsIntent = new Intent("android.settings.SETTINGS");

        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return settingsIntent;
    }

    /**
     * Opens this package's store listing through ACTION_VIEW with any app that handles the URI.
     */
    private Intent createRateIntent() {
        String rateUrl = "http://play.google.com/store/apps/details?id=com.dorvivio.android.font.hive.romance";
        Uri rateUri = Uri.parse(rateUrl);
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(rateUri);
        return rateIntent;
    }

    /**
     * A manufacturer "abc" with model "abc X1" gives "Abc X1"; with model "X1" it gives "Abc X1"
     * built from both parts.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    @Override
    public void onBackPressed() {
        if (exitPending) {
            // Exit the app
            super.onBackPressed();
            return;
        } else {
            // On the first press the database is opened and closed again without reading anything.
            dbHelper = new FontDbHelper(getApplicationContext());
            dbHelper.openDb();
            dbHelper.closeDb();
        }

        exitPending = true;
        Toast.makeText(this, "Please click BACK again to exit",
                Toast.LENGTH_SHORT).show();
        // After 2000 ms the runnable clears exitPending, which closes the window for the second
        // press.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fontlist);
        // The second setContentView replaces the first, so findViewById looks up the toolbar, ad
        // and list in listviewfonts.
        setContentView(R.layout.listviewfonts);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Initialize the Google Mobile Ads SDK

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView adView = findViewById(R.id.adView);
        // The same request is used for the banner and for the interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The load is asynchronous; its callbacks set or clear interstitialAd later, so a tap
        // before then finds it null.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    // The interstitialAd reference will be null until
                    // an ad is loaded.
                    interstitialAd = ad;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error
                    interstitialAd = null;
                }
            });

        // Started after the layout is set, so onPostExecute can find lvFonts.
        new FontLoadTask().execute("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        // Kept so onKeyUp can trigger a menu item from the hardware menu key; it is null until the
        // menu is created.
        optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // back key is pressed
                    return super.onKeyUp(keyCode, event);
                case KeyEvent.KEYCODE_MENU:
                    // menu key is pressed
                    Menu menu = this.optionsMenu;
                    if (menu != null) {
                        // Runs the action for menu_mindie as if that item had been selected.
                        menu.performIdentifierAction(R.id.menu_mindie, 0);
                    }
                    return super.onKeyUp(keyCode, event);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuitemrateme:
                startActivity(createRateIntent());
                return true;
            case R.id.menuitemdisplaysettings:
                startActivity(createSettingsIntent());
                return true;
            case R.id.menu_item_privacy:
                // privacy_policy

                Uri pp = Uri.parse("https://privacy-policy.example");

                startActivity(new Intent(Intent.ACTION_VIEW, pp));

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * These three overrides only delegate to the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
