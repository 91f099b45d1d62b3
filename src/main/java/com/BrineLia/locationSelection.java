/*
 * Lets the user narrow a location through three cascading drop-downs (district, then block, then
 * village) and passes the deepest chosen id to MainActivity. Each spinner's names and ids come
 * from parallel string and int array resources looked up by name. The block arrays are keyed on
 * the district id and the village arrays on the block id. Selecting in one spinner rebuilds the
 * next one, so the listeners depend on the id fields and label buffers set by the level above.
 * Proceed acts only once a non-zero id has been chosen.
 */
package com.BrineLia;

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

public class locationSelection extends AppCompatActivity {
    Spinner distspinnerDropDown, blockspinnerDropDown, villagespinnerDropDown;
    Intent intent;
    TextView location;
    Button btnProceed;
    /**
     * Ids are read from the id arrays at each spinner's current position. A value of zero or below
     * marks an entry that is not a real place, and it keeps locationIdin from moving down to that
     * level.
     */
    int distId = 0, blockId = 0, villageId = 0;
    /**
     * All three listeners reuse this position. Each sets it before reading it, so it only holds
     * the position of whichever spinner fired last.
     */
    int selectionIndex = 0;
    /**
     * locationIdin holds the id of the deepest level whose id is positive, and proceed does
     * nothing while it is 0.
     */
    int locationIdin = 0, selected_language_id = 0;
    /**
     * These label pieces are joined into the on-screen path. The block and village pieces carry a
     * leading " => ", so district "X" and block "Y" show as "X => Y".
     */
    StringBuffer dist_strin = new StringBuffer(""), block_strin = new StringBuffer(""),
            village_strin = new StringBuffer(""), selected_language = new StringBuffer("");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_selection);
        if (Locale.getDefault().getLanguage().equals("en")) {
            selected_language_id  = 1;
        } else if (Locale.getDefault().getLanguage().equals("sa")) {
            selected_language_id  = 3;
        } else {
            selected_language_id  = 2;
        }
        selected_language = new StringBuffer(Locale.getDefault().getDisplayLanguage());
        location = (TextView) findViewById(R.id.locationView);
        // Starting at 0 keeps Proceed inert until the district listener stores an id.
        locationIdin = 0;
        addItemsOnDistSpinner();
        addListenerOnButton();
    }
    public void addItemsOnDistSpinner() {
        distspinnerDropDown = (Spinner) findViewById(R.id.dist_spinner);
        // The district names and the district_id ints are parallel arrays: position n in one
        // matches position n in the other, so both need the same length.
        ArrayAdapter<CharSequence> adapter_dist = ArrayAdapter.createFromResource(this,
                getResources().getIdentifier("district", "array", getPackageName()), android.R.layout.simple_spinner_item);
        distspinnerDropDown.setAdapter(adapter_dist);
        distspinnerDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                selectionIndex = distspinnerDropDown.getSelectedItemPosition();
                // The id is taken at the chosen position. For example, position 2 in an id array
                // of {0, 5, 7} gives 7.
                distId = getResources().getIntArray(getResources().getIdentifier(
                        "district_id", "array", getPackageName()))[selectionIndex];
                locationIdin = distId;
                // A new district invalidates any earlier block and village, so their labels are
                // cleared before the block spinner is rebuilt.
                block_strin= new StringBuffer("");
                village_strin= new StringBuffer("");
                // A district id of zero or below leaves the label empty, but it still becomes
                // locationIdin. A 0 entry therefore leaves Proceed doing nothing.
                if(distId>0)
                dist_strin =  new StringBuffer(distspinnerDropDown.getSelectedItem().toString());
                else
                dist_strin=  new StringBuffer("");
                location.setText(dist_strin.toString());
                location.setVisibility(View.VISIBLE);
                // This must run after distId is set, because the block resource names are built
                // from it.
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
                // The block id comes from the D<distId>_id array at the same position as the
                // chosen block name.
                blockId = getResources().getIntArray(getResources().getIdentifier("D"+distId+"_id", "array", getPackageName()))[selectionIndex];
                // Any earlier village is dropped because the village list is about to be replaced.
                village_strin = new StringBuffer("");
                if(blockId>0){
                locationIdin = blockId;
                block_strin =  new StringBuffer(" => "+blockspinnerDropDown.getSelectedItem().toString());
            }
            else{
                    // A block id of zero or below falls back to the district as the chosen
                    // location and shows no block piece.
                    locationIdin = distId;
                block_strin =  new StringBuffer("");
            }
                location.setText(dist_strin.toString()+block_strin.toString());
                location.setVisibility(View.VISIBLE);
                // This is called after blockId is set, since the village arrays are named from it.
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
                getResources().getIdentifier("B"+blockId, "array", getPackageName()), android.R.layout.simple_spinner_item);
        villagespinnerDropDown.setAdapter(adapter_village);
        villagespinnerDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                selectionIndex = villagespinnerDropDown.getSelectedItemPosition();
                villageId = getResources().getIntArray(getResources().getIdentifier("B"+blockId+"_id", "array", getPackageName()))[selectionIndex];
                if(villageId>0){
                locationIdin = villageId;
                village_strin =  new StringBuffer(" => "+villagespinnerDropDown.getSelectedItem().toString());
                }
                else  if(blockId>0){
                    locationIdin = blockId;
                    village_strin =  new StringBuffer("");
                    }
                location.setText(dist_strin.toString()+block_strin.toString()+village_strin.toString());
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
    public void proceed(){
        // A zero id means nothing usable has been chosen, so the click is ignored.
        if(locationIdin!=0) {
            intent = new Intent(this, MainActivity.class);
            // MainActivity receives the deepest id plus each label piece separately, with the
            // block and village pieces still carrying their " => " prefix.
            intent.putExtra("locationId", locationIdin);
            intent.putExtra("dist_str", dist_strin.toString());
            intent.putExtra("block_str", block_strin.toString());
            intent.putExtra("village_str", village_strin.toString());
            startActivityForResult(intent, 0);
            // finish removes this screen from the back stack, so going back from MainActivity does
            // not return here.
            finish();
        }
    }
}
