/*
 * Shows one font picked in FontList. It reads the "fontName" and "ttf" extras, puts the name in
 * the toolbar title, loads the typeface from the assets "fonts/" folder and applies it to six text
 * views, with a random letter in the main one. It also loads a banner ad and opens device settings
 * from a button.
 */
package com.dorvivio.android.font.hive.romance;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.InputStream;
import java.util.Random;

public class FontPreview extends AppCompatActivity {
    Toolbar toolbar;
    InputStream stream = null;
    TextView titleView;
    TextView fontNameView;
    TextView lettersView;
    TextView sentenceView;
    TextView numbersView;

    /**
     * Picks a uniform random entry from the letters array and adds one trailing space; an empty
     * array makes nextInt throw.
     */
    public String randomLetter() {
        Random ran = new Random();
        String[] str = getResources().getStringArray(R.array.letters);
        String letter = str[ran.nextInt(str.length)];
        return letter + " ";
    }

    /**
     * Same as randomLetter but uses the sentences array and adds two trailing spaces.
     */
    public String randomSentence() {
        Random ran = new Random();
        String[] tips = getResources().getStringArray(R.array.sentences);
        String tip = tips[ran.nextInt(tips.length)];
        return tip + "  ";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profile);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Button statusBtn = findViewById(R.id.button3);
        statusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.settings.SETTINGS");
                startActivity(intent);
            }
        });

        // Setup Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        titleView = findViewById(R.id.textView11);
        fontNameView = findViewById(R.id.textView2);
        lettersView = findViewById(R.id.textView3);
        sentenceView = findViewById(R.id.textView4);
        numbersView = findViewById(R.id.textView5);

        TextView textView = findViewById(R.id.textView1);

        // getExtras is null when the activity starts without extras, and the getString calls below
        // would then throw.
        Bundle extras = getIntent().getExtras();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String fontName = extras.getString("fontName");
        getSupportActionBar().setTitle(fontName);

        // The sentence is replaced at once by a letter, so only the letter reaches textView.
        String str = randomSentence();
        str = randomLetter();
        String ttf = extras.getString("ttf");
        // createFromAsset throws when "fonts/" plus ttf is not an asset.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/" + ttf);
        textView.setTypeface(font);
        textView.setText(str);

        titleView.setTypeface(font);
        fontNameView.setTypeface(font);
        lettersView.setTypeface(font);
        sentenceView.setTypeface(font);
        numbersView.setTypeface(font);
    }
}
