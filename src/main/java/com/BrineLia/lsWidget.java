/*
 * Drives the same cascading district, block and village spinners as the location selection screen,
 * but sends the result to the BAUWidget widget instead of opening an activity. Besides the joined
 * path shown on screen, it keeps location_strin, the bare name of the deepest level whose id is
 * positive. Each listener sets the id that the next level's resource lookup is built from, so a
 * district choice rebuilds the blocks and a block choice rebuilds the villages. Proceed broadcasts
 * an update carrying the chosen id and name for the widget's ids.
 */
package com.BrineLia;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

public class lsWidget extends AppCompatActivity {

    Spinner distspinnerDropDown, blockspinnerDropDown, villagespinnerDropDown;
    Intent intent;
    TextView location;
    Button btnProceed;
    int distId = 0, blockId = 0, villageId = 0;
    /**
     * Shared by all three listeners; each sets it before reading, so it only holds the position of
     * the spinner that fired last.
     */
    int selectionIndex = 0;
    /**
     * locationIdin is the id of the deepest level with a positive id; proceed does nothing while
     * it is 0.
     */
    int locationIdin = 0, selected_language_id = 0;
    /**
     * location_strin holds only the deepest chosen name, with no arrows. For example, it is just
     * "Y" when the screen reads "X => Y", and this is the name the widget receives.
     */
    StringBuffer location_strin = new StringBuffer(""),  dist_strin = new StringBuffer(""), block_strin = new StringBuffer(""),
            village_strin = new StringBuffer(""), selected_language = new StringBuffer("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_selection);
        if (Locale.getDefault().getLanguage().equals("en")) {
            selected_language_id = 1;
        } else if (Locale.getDefault().getLanguage().equals("sa")) {
            selected_language_id = 3;
        } else {
            selected_language_id = 2;
        }
        selected_language = new StringBuffer(Locale.getDefault().getDisplayLanguage());
        location = (TextView) findViewById(R.id.locationView);
        locationIdin = 0;
        addItemsOnDistSpinner();
        addListenerOnButton();
    }

    public void addItemsOnDistSpinner() {
        distspinnerDropDown = (Spinner) findViewById(R.id.dist_spinner);
        ArrayAdapter<CharSequence> adapter_dist = ArrayAdapter.createFromResource(this,
                getResources().getIdentifier("district", "array", getPackageName()), android.R.layout.simple_spinner_item);
        distspinnerDropDown.setAdapter(adapter_dist);
        distspinnerDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                selectionIndex = distspinnerDropDown.getSelectedItemPosition();
                // district names and district_id ints are parallel arrays and must line up
                // position by position.
                distId = getResources().getIntArray(getResources().getIdentifier(
                        "district_id", "array", getPackageName()))[selectionIndex];
                locationIdin = distId;
                // A new district clears any earlier block and village labels before the block list
                // is rebuilt.
                block_strin = new StringBuffer("");
                village_strin = new StringBuffer("");
                if (distId > 0)
                    dist_strin = new StringBuffer(distspinnerDropDown.getSelectedItem().toString());
                else
                    dist_strin = new StringBuffer("");
                // This assignment shares one buffer object between the two fields. The buffers
                // here are only ever replaced, never appended to, so neither field's text changes
                // through the other.
                location_strin=dist_strin;
                location.setText(dist_strin.toString());
                location.setVisibility(View.VISIBLE);
                // This must follow the distId update, because the block array names are built from
                // distId.
                addItemsOnBlockSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void addItemsOnBlockSpinner() {
        blockspinnerDropDown = (Spinner) findViewById(R.id.block_spinner);
        ArrayAdapter<CharSequence> adapter_block = ArrayAdapter.createFromResource(this,
                getResources().getIdentifier("D" + distId, "array", getPackageName()), android.R.layout.simple_spinner_item);
        blockspinnerDropDown.setAdapter(adapter_block);
        blockspinnerDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                selectionIndex = blockspinnerDropDown.getSelectedItemPosition();
                // The block id is read from D<distId>_id at the same position as the chosen block
                // name.
                blockId = getResources().getIntArray(getResources().getIdentifier("D" + distId + "_id", "array", getPackageName()))[selectionIndex];
                village_strin = new StringBuffer("");
                if (blockId > 0) {
                    locationIdin = blockId;
                    block_strin = new StringBuffer(" => " + blockspinnerDropDown.getSelectedItem().toString());
                    // The widget gets the block name without the " => " prefix used on screen.
                    location_strin=new StringBuffer(blockspinnerDropDown.getSelectedItem().toString());
                } else {
                    // A block id of zero or below falls back to the district for both the id and
                    // the name sent to the widget.
                    locationIdin = distId;
                    location_strin = dist_strin;
                    block_strin = new StringBuffer("");
                }
                location.setText(dist_strin.toString() + block_strin.toString());
                location.setVisibility(View.VISIBLE);
                // This must follow the blockId update, because the village array names are built
                // from blockId.
                addItemsOnVillageSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void addItemsOnVillageSpinner() {
        villagespinnerDropDown = (Spinner) findViewById(R.id.village_spinner);
        ArrayAdapter<CharSequence> adapter_village = ArrayAdapter.createFromResource(this,
                getResources().getIdentifier("B" + blockId, "array", getPackageName()), android.R.layout.simple_spinner_item);
        villagespinnerDropDown.setAdapter(adapter_village);
        villagespinnerDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                selectionIndex = villagespinnerDropDown.getSelectedItemPosition();
                villageId = getResources().getIntArray(getResources().getIdentifier("B" + blockId + "_id", "array", getPackageName()))[selectionIndex];
                if (villageId > 0) {
                    locationIdin = villageId;
                    village_strin = new StringBuffer(" => " + villagespinnerDropDown.getSelectedItem().toString());
                    location_strin=new StringBuffer(villagespinnerDropDown.getSelectedItem().toString());
                } else if (blockId > 0) {
                    locationIdin = blockId;
                    village_strin = new StringBuffer("");
                    location_strin = new StringBuffer(blockspinnerDropDown.getSelectedItem().toString());
                }
                location.setText(dist_strin.toString() + block_strin.toString() + village_strin.toString());
                location.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void addListenerOnButton() {
        btnProceed = (Button) findViewById(R.id.proceed);
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                proceed();
            }
        });
    }

    public void proceed() {
        // A zero id means nothing usable has been chosen, so the click is ignored.
        if (locationIdin != 0) {
            Intent intent = new Intent(this, BAUWidget.class);
            intent.putExtra("locationId", locationIdin);
            intent.putExtra("location_str", location_strin.toString());
            // The broadcast uses the standard widget update action. It attaches, under the
            // standard ids extra, every id AppWidgetManager reports for the BAUWidget component;
            // that array is empty when none are placed.
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), BAUWidget.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
            // Closes the picker once the update has been broadcast.
            finish();
        }
    }
}
