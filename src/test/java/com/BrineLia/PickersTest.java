/*
 * Runs the three picker activities on their own. start() launches one with the string it would get
 * from MainActivity, checked() reads a box, and result() asserts that the activity is finishing
 * with RESULT_OK before reading its RESULT_STRING. done() presses the confirm button, while the
 * select-all and default tests leave with the back key, so both exits are checked to return a
 * result.
 */
package com.BrineLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    static <T extends Activity> T start(Class<T> picker, String key, String parameters) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), picker).putExtra(key, parameters);
        return Robolectric.buildActivity(picker, intent).setup().get();
    }

    static boolean checked(Activity activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    /** The RESULT_STRING that a finished picker returns with RESULT_OK. */
    static String result(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringExtra("RESULT_STRING");
    }

    static String done(Activity activity) {
        activity.findViewById(R.id.click).performClick();
        return result(activity);
    }

    @Test
    public void main2ActivityReturnsTheFlagsItWasGiven() {
        // The string maps onto the boxes from the top down: the first character is pm14 and the
        // last is pm1, so "10000000000011" checks pm14, pm2 and pm1.
        Main2Activity activity = start(Main2Activity.class, "selectedParametersOut", "10000000000011");
        assertTrue(checked(activity, R.id.pm14));
        assertFalse(checked(activity, R.id.pm13));
        assertTrue(checked(activity, R.id.pm1));
        assertEquals("10000000000011", done(activity));
    }

    @Test
    public void main2ActivitySelectAllAndDefault() {
        Main2Activity activity = start(Main2Activity.class, "selectedParametersOut", "00000000000000");
        activity.findViewById(R.id.pm0).performClick();
        assertTrue(checked(activity, R.id.pm14));
        // Unchecking select-all does not clear every box: afterwards pm8 is off but pm7 is still
        // on, the same split as the default "00000001111111".
        activity.findViewById(R.id.pm0).performClick();
        assertFalse(checked(activity, R.id.pm8));
        assertTrue(checked(activity, R.id.pm7));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.selectall));
        assertTrue(checked(activity, R.id.pm8));
        // setdef restores the default, and leaving with the back key returns it.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.setdef));
        activity.onBackPressed();
        assertEquals("00000001111111", result(activity));
    }

    @Test
    public void main3ActivityReturnsTheFlagsItWasGiven() {
        Main3Activity activity = start(Main3Activity.class, "selectedParametersOut", "100011");
        assertTrue(checked(activity, R.id.pm6));
        assertFalse(checked(activity, R.id.pm5));
        assertEquals("100011", done(activity));
    }

    @Test
    public void main3ActivitySelectAllAndDefault() {
        Main3Activity activity = start(Main3Activity.class, "selectedParametersOut", "111111");
        // With all six flags set, the select-all box starts checked.
        assertTrue(checked(activity, R.id.pm0));
        activity.findViewById(R.id.pm3).performClick();
        // The menu selects every box even while the select-all box is still checked.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.selectall));
        assertTrue(checked(activity, R.id.pm3));
        activity.findViewById(R.id.pm0).performClick();
        // As in Main2Activity, unchecking select-all leaves pm4 off; in the default "000111", pm6
        // to pm4 are off and pm3 to pm1 are on.
        assertFalse(checked(activity, R.id.pm4));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.selectall));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.setdef));
        activity.onBackPressed();
        assertEquals("000111", result(activity));
    }

    @Test
    public void hourlyFeedbackReturnsTheRatingsOfCheckedRows() {
        HourlyFeedback activity = start(HourlyFeedback.class, "FeedbackParametersOut", "300002");
        assertTrue(checked(activity, R.id.pm6));
        assertTrue(checked(activity, R.id.pm1));
        assertFalse(checked(activity, R.id.pm2));
        ((RatingBar) activity.findViewById(R.id.rb6)).setRating(4.5f);
        ((RatingBar) activity.findViewById(R.id.rb2)).setRating(5);
        assertEquals("400002", done(activity));
    }

    @Test
    public void hourlyFeedbackBackReturnsEmpty() {
        HourlyFeedback activity = start(HourlyFeedback.class, "FeedbackParametersOut", "");
        // An empty input followed by the back key returns an empty string, not a row of zeros.
        activity.onBackPressed();
        assertEquals("", result(activity));
    }
}
