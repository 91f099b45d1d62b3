/*
 * Lets the user tick fourteen checkbox options and returns them as "RESULT_STRING". The options
 * are filled in from the "selectedParametersOut" extra, a string of '1' and '0' flags.
 * select_parameters decodes a string onto the boxes and syncs the select-all box, and setSelection
 * encodes them in the same order and finishes. The button, the back key and the setback menu item
 * all end through setSelection. The select-all box and the other two menu items reuse
 * select_parameters with fixed patterns.
 */
package com.BrineLia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class Main2Activity extends AppCompatActivity {

    Button button;
    StringBuffer selectedParameters;
    CheckBox pm_selectall;
    int len = 0;
    CheckBox[] pm = new CheckBox[14];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity2_main);
        Bundle b = getIntent().getExtras();
        pm_selectall = (CheckBox)findViewById(R.id.pm0);

        // Unchecking falls back to the default pattern, not to the earlier ticks. setChecked fires
        // this only on a real change, so calls from select_parameters that pass the current value
        // do not loop.
        pm_selectall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    select_parameters("11111111111111");
                } else {
                    // Default: the first seven flags are off, so pm[13] to pm[7] are unchecked and
                    // pm[6] to pm[0] are checked.
                    select_parameters("00000001111111");
                }
            }
        });

        pm[0] = (CheckBox) findViewById(R.id.pm1);
        pm[1] = (CheckBox) findViewById(R.id.pm2);
        pm[2] = (CheckBox) findViewById(R.id.pm3);
        pm[3] = (CheckBox) findViewById(R.id.pm4);
        pm[4] = (CheckBox) findViewById(R.id.pm5);
        pm[5] = (CheckBox) findViewById(R.id.pm6);
        pm[6] = (CheckBox) findViewById(R.id.pm7);
        pm[7] = (CheckBox) findViewById(R.id.pm8);
        pm[8] = (CheckBox) findViewById(R.id.pm9);
        pm[9] = (CheckBox) findViewById(R.id.pm10);
        pm[10] = (CheckBox) findViewById(R.id.pm11);
        pm[11] = (CheckBox) findViewById(R.id.pm12);
        pm[12] = (CheckBox) findViewById(R.id.pm13);
        pm[13] = (CheckBox) findViewById(R.id.pm14);
        // All fourteen boxes are bound by now, so a default reset fired through the select-all
        // listener reaches every one of them.
        select_parameters(b.getString("selectedParametersOut"));
        addListenerOnButton();
    }

    @Override
    public void onBackPressed() {
        // Back returns the current ticks rather than cancelling.
        setSelection();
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

    public void setSelection() {
        selectedParameters = new StringBuffer("");
        for (int i = 13; i >= 0; i--) {
            if (pm[i].isChecked()) {
                selectedParameters.append('1');

            } else {
                selectedParameters.append('0');
            }
        }

        // The launch intent is reused, so its extras go back along with RESULT_STRING.
        Intent in = getIntent();
        in.putExtra("RESULT_STRING", selectedParameters.toString());
        setResult(RESULT_OK, in);
        finish();
    }

    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.select_all, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.selectall:
                select_parameters("11111111111111");
                break;
            case R.id.setdef:
                select_parameters("00000001111111");
                break;
            case R.id.setback:
                setSelection();
                break;
            default:
                break;
    }
    return true;
    }

    public void select_parameters(String sel_params) {
        len = sel_params.length();
        if (len > 0) {
            // Set before the loop on purpose: if this unchecks the box, its listener applies the
            // default pattern, and the loop below then overwrites that with sel_params.
            if (sel_params.equals("11111111111111")) {
                pm_selectall.setChecked(true);
            } else {
                pm_selectall.setChecked(false);
            }
            for (int i = 13; i >= 0; i--) {
                // String index k drives pm[13-k], matching setSelection's order. Only '1' checks a
                // box, and any other character clears it.
                if (sel_params.charAt(13-i) == '1') {
                    pm[i].setChecked(true);
                } else {
                    pm[i].setChecked(false);
                }
            }
        }
    }

}
