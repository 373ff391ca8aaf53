/*
 * Lets the user pick one of four app languages and apply it to the running app. On creation it
 * reads the saved language code from default shared preferences and highlights the matching label.
 * Tapping a label only updates selectedLanguage and recolors the four labels; nothing is applied
 * until the confirm button calls setLocale. setLocale changes the default locale and the resources
 * configuration, stores the code under SELECTED_LANGUAGE, then restarts at OnBoardActivity in a
 * fresh task so screens are rebuilt with the new resources.
 */
package com.ixnorel.driver;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import java.util.Locale;

public class ChangeLanguageActivity extends BaseActivity implements View.OnClickListener {
    TextView tvEnglish;
    TextView tvMalaisian;
    TextView tvIndonesian;
    TextView tvChinese;
    Button btnConfirm;

    /**
     * Holds the language code chosen on this screen. It is "en" until setSelected overwrites it
     * with the stored value; the codes written by onClick are "en", "ms", "in" and "zh".
     */
    private String selectedLanguage = "en";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);

        tvEnglish = findViewById(R.id.txtLangEn);
        tvMalaisian = findViewById(R.id.txtLangMa);
        tvIndonesian = findViewById(R.id.txtLangId);
        tvChinese = findViewById(R.id.txtLangCh);
        btnConfirm = findViewById(R.id.buttonConfirm);

        // setSelected must run after the findViewById calls above because it recolors the four
        // labels.
        setSelected();
        setListeners();
    }

    /**
     * Syncs selectedLanguage with the saved preference and colors the matching label with the
     * primary color and the others with the default text color. Only "zh", "in" and "ms" have
     * cases; for "en" or any other stored value the labels keep their layout colors, though
     * selectedLanguage still takes that value.
     */
    private void setSelected(){
        String language = PreferenceManager.getDefaultSharedPreferences(this).getString("SELECTED_LANGUAGE", "en");

        selectedLanguage = language;

        switch (selectedLanguage) {
            case "zh":
            {
                tvEnglish.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
                tvMalaisian.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
                tvIndonesian.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
                tvChinese.setTextColor(ContextCompat.getColor(this, R.color.design_default_color_primary));
            }
            break;
            // Indonesian uses the code "in", the same string onClick writes for the Indonesian
            // label, so the stored value and this case must stay in step.
            case "in":
            {
                tvEnglish.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
                tvMalaisian.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
                tvIndonesian.setTextColor(ContextCompat.getColor(this, R.color.design_default_color_primary));
                tvChinese.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
            }
            break;
            case "ms":
            {
                tvEnglish.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
                tvMalaisian.setTextColor(ContextCompat.getColor(this, R.color.design_default_color_primary));
                tvIndonesian.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
                tvChinese.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
            }
            break;
        }
    }

    /**
     * Every view routes to the same onClick, which tells them apart by view id.
     */
    private void setListeners(){
        tvEnglish.setOnClickListener(this::onClick);
        tvMalaisian.setOnClickListener(this::onClick);
        tvIndonesian.setOnClickListener(this::onClick);
        tvChinese.setOnClickListener(this::onClick);
        btnConfirm.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.txtLangEn:
            {
                selectedLanguage = "en";
                tvEnglish.setTextColor(ContextCompat.getColor(this, R.color.design_default_color_primary));
                tvMalaisian.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
                tvIndonesian.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
                tvChinese.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
            }
            break;
            case R.id.txtLangMa:
            {
                selectedLanguage = "ms";
                tvEnglish.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
                tvMalaisian.setTextColor(ContextCompat.getColor(this, R.color.design_default_color_primary));
                tvIndonesian.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
                tvChinese.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
            }
            break;
            case R.id.txtLangId:
            {
                selectedLanguage = "in";
                tvEnglish.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
                tvMalaisian.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
                tvIndonesian.setTextColor(ContextCompat.getColor(this, R.color.design_default_color_primary));
                tvChinese.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
            }
            break;
            case R.id.txtLangCh:
            {
                selectedLanguage = "zh";
                tvEnglish.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
                tvMalaisian.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
                tvIndonesian.setTextColor(ContextCompat.getColor(this, R.color.colorDefaultTextView));
                tvChinese.setTextColor(ContextCompat.getColor(this, R.color.design_default_color_primary));
            }
            break;
            case R.id.buttonConfirm:
            {
                setLocale(selectedLanguage);
            }
            break;
        }
    }

    /**
     * Applies lang to the app and persists it. Example: tapping the Chinese label and then
     * confirming calls setLocale("zh"), which builds Locale("zh"), makes it the default, copies
     * the current Configuration with that locale, pushes it into the Resources with the current
     * display metrics, saves "zh" under SELECTED_LANGUAGE and relaunches OnBoardActivity.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        // The current configuration is copied and not edited in place, so the resources only pick
        // up the new locale through updateConfiguration.
        Configuration conf = new Configuration(res.getConfiguration());
        conf.setLocale(myLocale);
        res.updateConfiguration(conf, dm);

        Toast.makeText(this, lang.toString(), Toast.LENGTH_LONG);

        // apply() writes asynchronously; setSelected reads this same key the next time this screen
        // is created.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("SELECTED_LANGUAGE", lang).apply();

        Intent refresh = new Intent(this, OnBoardActivity.class);

        // NEW_TASK combined with CLEAR_TASK finishes every activity in the current task, including
        // this one, so no open screen keeps text loaded under the old locale.
        refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(refresh);
    }
}
