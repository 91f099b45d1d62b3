/*
 * Presents six checkbox options filled in from the "selectedParametersOut" extra, a string of '1'
 * and '0' flags whose first character maps to the last box. The select-all box and the selectall
 * and setdef menu items overwrite the boxes with fixed patterns through select_parameters. The
 * button, the back key and the setback item return the flags as "RESULT_STRING" and finish.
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

public class Main3Activity extends AppCompatActivity {


    Button button;
    StringBuffer selectedParameters;
    CheckBox pm_selectall;
    int len = 0;
    CheckBox pm[] = new CheckBox[6];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity3_main);
        Bundle b = getIntent().getExtras();
        pm_selectall = (CheckBox)findViewById(R.id.pm0);
        // Unchecking restores the default "000111" rather than the previous ticks. setChecked
        // fires this only on a change, so calls from select_parameters that pass the current value
        // do not recurse.
        pm_selectall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    select_parameters("111111");
                } else {
                    // Default: pm[5] to pm[3] are unchecked, and pm[2] to pm[0] are checked.
                    select_parameters("000111");
                }
            }
        });

        pm[0] = (CheckBox) findViewById(R.id.pm1);
        pm[1] = (CheckBox) findViewById(R.id.pm2);
        pm[2] = (CheckBox) findViewById(R.id.pm3);
        pm[3] = (CheckBox) findViewById(R.id.pm4);
        pm[4] = (CheckBox) findViewById(R.id.pm5);
        pm[5] = (CheckBox) findViewById(R.id.pm6);
        // The extra must be present, because select_parameters calls length() on it, and when
        // non-empty it must hold at least six characters.
        select_parameters(b.getString("selectedParametersOut"));
        addListenerOnButton();
    }

    @Override
    public void onBackPressed() {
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
        for (int i = 5; i >= 0; i--) {
            if (pm[i].isChecked()) {
                selectedParameters.append('1');

            } else {
                selectedParameters.append('0');
            }
        }

        // A fresh intent, so only RESULT_STRING goes back to the caller.
        Intent in = new Intent();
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
                select_parameters("111111");
                break;
            case R.id.setdef:
                select_parameters("000111");
                break;
            // Returns the current ticks and closes, the same as the button and the back key.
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
            // Only the exact all-ones string checks select-all. Unchecking it here runs the
            // listener's default, which the loop below then replaces.
            if (sel_params.equals("111111")) {
                pm_selectall.setChecked(true);
            } else {
                pm_selectall.setChecked(false);
            }
            for (int i = 5; i >= 0; i--) {
                // Index 5-i drives pm[i], so "110000" checks only pm[5] and pm[4].
                if (sel_params.charAt(5-i) == '1') {
                    pm[i].setChecked(true);
                } else {
                    pm[i].setChecked(false);
                }
            }
        }
    }


}
