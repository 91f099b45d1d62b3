/*
 * Shows the place picked in locationSelection and launches three picker screens for results,
 * keeping the string each one last returned. onCreate builds the label from three intent extras
 * and wires each button to open(). open() passes the stored string under the key that picker reads
 * and starts it with its own request code. onActivityResult uses that code to route the returned
 * RESULT_STRING back to the matching field, so the next launch of a picker starts from its
 * previous answer.
 */
package com.BrineLia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows the location chosen in locationSelection and opens the three pickers, handing each the
 * string it last returned.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The codes are distinct, which is what lets onActivityResult tell the three pickers apart.
     */
    static final int REQUEST_PARAMETERS14 = 1, REQUEST_PARAMETERS6 = 2, REQUEST_FEEDBACK = 3;
    TextView location;
    Button btnParameters14, btnParameters6, btnFeedback;
    // The defaults that Main2Activity and Main3Activity restore with "setdef".
    String selectedParameters14 = "00000001111111", selectedParameters6 = "000111", feedbackParameters = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Bundle b = getIntent().getExtras();
        location = (TextView) findViewById(R.id.locationView);
        // Plain concatenation with no separators: locationSelection puts the " => " prefix into
        // block_str and village_str itself, giving labels such as "South District => Coast Block".
        location.setText(b.getString("dist_str") + b.getString("block_str") + b.getString("village_str"));
        btnParameters14 = (Button) findViewById(R.id.parameters14);
        btnParameters14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                open(Main2Activity.class, "selectedParametersOut", selectedParameters14, REQUEST_PARAMETERS14);
            }
        });
        btnParameters6 = (Button) findViewById(R.id.parameters6);
        btnParameters6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                open(Main3Activity.class, "selectedParametersOut", selectedParameters6, REQUEST_PARAMETERS6);
            }
        });
        btnFeedback = (Button) findViewById(R.id.feedback);
        btnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                open(HourlyFeedback.class, "FeedbackParametersOut", feedbackParameters, REQUEST_FEEDBACK);
            }
        });
    }

    /**
     * Both flag pickers read their input under "selectedParametersOut", while HourlyFeedback reads
     * "FeedbackParametersOut".
     */
    public void open(Class<?> picker, String key, String parameters, int requestCode) {
        Intent intent = new Intent(this, picker);
        intent.putExtra(key, parameters);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one finishing without data, leaves the stored string as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String result = data.getStringExtra("RESULT_STRING");
        switch (requestCode) {
            case REQUEST_PARAMETERS14:
                selectedParameters14 = result;
                break;
            case REQUEST_PARAMETERS6:
                selectedParameters6 = result;
                break;
            case REQUEST_FEEDBACK:
                feedbackParameters = result;
                break;
            default:
                break;
        }
    }
}
