/*
 * Shows six checkbox rows, each paired with a rating bar, filled in from the six-character
 * "FeedbackParametersOut" extra of the launching intent. The edited rows go back as the
 * "RESULT_STRING" result. onCreate binds all twelve views before select_parameters decodes the
 * input. The button runs setSelection, which encodes one digit per row and finishes; the back key
 * instead returns an empty string.
 */
package com.BrineLia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RatingBar;

public class HourlyFeedback extends AppCompatActivity {


    Button button;
    /**
     * Rebuilt on every encode, with one digit per row and the highest row index first.
     */
    StringBuffer feedbackParameters;
    int len = 0;
    CheckBox[] pm = new CheckBox[6];
    private RatingBar[] rb = new RatingBar[6];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hourly_feedback);
        Bundle b = getIntent().getExtras();
        pm[0] = (CheckBox) findViewById(R.id.pm1);
        pm[1] = (CheckBox) findViewById(R.id.pm2);
        pm[2] = (CheckBox) findViewById(R.id.pm3);
        pm[3] = (CheckBox) findViewById(R.id.pm4);
        pm[4] = (CheckBox) findViewById(R.id.pm5);
        pm[5] = (CheckBox) findViewById(R.id.pm6);
        rb[0] = (RatingBar) findViewById(R.id.rb1);
        rb[1] = (RatingBar) findViewById(R.id.rb2);
        rb[2] = (RatingBar) findViewById(R.id.rb3);
        rb[3] = (RatingBar) findViewById(R.id.rb4);
        rb[4] = (RatingBar) findViewById(R.id.rb5);
        rb[5] = (RatingBar) findViewById(R.id.rb6);
        // The extra must be present, since select_parameters calls length() on it directly.
        select_parameters(b.getString("FeedbackParametersOut"));
        addListenerOnButton();
    }
    @Override
    public void onBackPressed() {
        setSelectionBack();
        super.onBackPressed();
    }

    public void addListenerOnButton() {
        button = (Button) findViewById(R.id.click);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                setSelection();

            }

        });

    }

    /**
     * Discards the rows: the result string is empty, which is the case select_parameters skips
     * when len is 0.
     */
    public void setSelectionBack() {
        feedbackParameters = new StringBuffer("");
        // Reuses the launch intent, so the result also carries the original extras next to
        // RESULT_STRING.
        Intent in = getIntent();
        in.putExtra("RESULT_STRING", feedbackParameters.toString());
        setResult(RESULT_OK, in);
        finish();
    }

    public void setSelection() {
        feedbackParameters = new StringBuffer("");
        for (int i = 5; i >= 0; i--) {
            if (pm[i].isChecked()) {
                // The cast truncates, so a 3.5 rating is sent as '3'. A checked row rated 0 is
                // sent as '0' and so reads back as unchecked. Example: with only row 0 rated 4 and
                // row 2 rated 2.5, the string is "000204".
                int r = (int)(rb[i].getRating());
                feedbackParameters.append(r);
            } else {
                feedbackParameters.append('0');
            }
        }
        Intent in = getIntent();
        in.putExtra("RESULT_STRING", feedbackParameters.toString());
        setResult(RESULT_OK, in);
        finish();
    }

    public void select_parameters(String sel_params) {
        len = sel_params.length();
        if (len > 0) {
            // Any character other than '0' checks the box and restores that row's rating.
            for (int i = 5; i >= 0; i--) {
                // Character 5-i maps to row i, the same reversed order setSelection writes, so a
                // non-empty string needs at least six characters.
                if (sel_params.charAt(5-i) == '0') {
                    pm[i].setChecked(false);
                } else {
                    pm[i].setChecked(true);
                    rb[i].setRating(sel_params.charAt(5-i) - '0');
                }
            }
        }
    }

}
