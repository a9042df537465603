/*
 * Edits four display settings on a working copy. Text size and the background and text colours are
 * held in fields and shown on a live preview, while language is read from the radio group. Nothing
 * reaches settings until the save button's onClick writes all four at once. Leaving by back or the
 * up arrow discards the changes.
 */
package kotlin.sequences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.Toolbar;

import da.bangla.literature.R;

/**
 * Lets the user choose what the settings object holds and no other screen sets: text size,
 * background colour, text colour (from the palette) and language. Saving reopens MainActivity,
 * which reads them again.
 */
public class SettingActivity extends BaseActivity {
    /**
     * The seek bar counts from zero, so its progress is the size minus this offset: a stored size
     * of 18 shows as progress 6, and progress 6 saves back as 18.
     */
    static final int MIN_TEXT_SIZE = 12;
    /**
     * Colour resource ids; a chosen one is kept as its decimal string, both in the fields below
     * and in settings.
     */
    static final int[] PALETTE = {R.color.palette_teal, R.color.palette_indigo, R.color.palette_maroon,
            R.color.palette_brown, R.color.palette_navy, R.color.palette_black, R.color.palette_cream,
            R.color.palette_white};

    /**
     * Must hold a colour resource id as a decimal string, because showPreview parses it back with
     * Integer.parseInt.
     */
    public String backgroundColor;
    public String textColor;
    public SeekBar textSize;
    public RadioGroup language;
    public TextView preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        backgroundColor = settings.getBackgroundColor();
        textColor = settings.getTextColor();
        preview = (TextView) findViewById(R.id.setting_preview);
        textSize = (SeekBar) findViewById(R.id.text_size);
        textSize.setProgress(settings.getTextSize() - MIN_TEXT_SIZE);
        textSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showPreview();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addSwatches((LinearLayout) findViewById(R.id.background_colors), true);
        addSwatches((LinearLayout) findViewById(R.id.text_colors), false);
        language = (RadioGroup) findViewById(R.id.language);
        // Any stored language other than "ENGLISH" checks the Bangla button, and saving then
        // writes "BANGLA".
        language.check(settings.getLanguage().equals("ENGLISH") ? R.id.language_english : R.id.language_bangla);
        findViewById(R.id.save_settings).setOnClickListener(this);
        // Drawn once here so the preview matches the stored values before any change is made.
        showPreview();
    }

    /** One square per palette colour; a tap picks it as the background or the text colour. */
    private void addSwatches(LinearLayout row, final boolean background) {
        // The swatch side is 40 dp converted to pixels, for example 80 px at density 2; the
        // margins below stay in raw pixels.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (final int color : PALETTE) {
            View swatch = new View(this);
            swatch.setBackgroundColor(getResources().getColor(color));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(4, 4, 4, 4);
            row.addView(swatch, params);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (background) {
                        backgroundColor = String.valueOf(color);
                    } else {
                        textColor = String.valueOf(color);
                    }
                    showPreview();
                }
            });
        }
    }

    private void showPreview() {
        // getColor turns the stored resource id into the actual colour value.
        preview.setBackgroundColor(getResources().getColor(Integer.parseInt(backgroundColor)));
        preview.setTextColor(getResources().getColor(Integer.parseInt(textColor)));
        preview.setTextSize(textSize.getProgress() + MIN_TEXT_SIZE);
    }

    @Override
    public void onClick(View view) {
        settings.setBackgroundColor(backgroundColor);
        settings.setTextColor(textColor);
        settings.setTextSize(textSize.getProgress() + MIN_TEXT_SIZE);
        settings.setLanguage(language.getCheckedRadioButtonId() == R.id.language_english ? "ENGLISH" : "BANGLA");
        // With CLEAR_TOP, when MainActivity is already in the task, the activities above it are
        // closed rather than a new copy being stacked on top; this screen then finishes itself.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like back and saves nothing.
        onBackPressed();
        return true;
    }
}
