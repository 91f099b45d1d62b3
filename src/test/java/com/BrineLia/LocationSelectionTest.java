/*
 * Checks locationSelection through its spinners. choose() sets a position and idles the main
 * looper so the selection callbacks run before the next step, letting the following spinner and
 * the location label reflect the choice. Each test then presses proceed and inspects the intent it
 * started, or its absence.
 */
package com.BrineLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationSelectionTest {

    /**
     * Static so that BAUWidgetTest and MainActivityTest can drive lsWidget and locationSelection
     * the same way.
     */
    static void choose(android.app.Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void proceedHandsTheChosenVillageToMainActivity() {
        locationSelection activity = Robolectric.buildActivity(locationSelection.class).setup().get();
        choose(activity, R.id.dist_spinner, 1);
        choose(activity, R.id.block_spinner, 1);
        choose(activity, R.id.village_spinner, 2);
        assertEquals("North District => Hill Block => Birgaon",
                ((TextView) activity.findViewById(R.id.locationView)).getText().toString());

        activity.findViewById(R.id.proceed).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(112, started.getIntExtra("locationId", 0));
        assertEquals("North District", started.getStringExtra("dist_str"));
        // The block and village extras already carry the " => " separator, so MainActivity only
        // has to concatenate the three.
        assertEquals(" => Hill Block", started.getStringExtra("block_str"));
        assertEquals(" => Birgaon", started.getStringExtra("village_str"));
    }

    @Test
    public void placeholderBlockFallsBackToTheDistrict() {
        locationSelection activity = Robolectric.buildActivity(locationSelection.class).setup().get();
        choose(activity, R.id.dist_spinner, 2);
        choose(activity, R.id.block_spinner, 2);
        // Picking a real block and then going back to the placeholder at 0 shows and sends the
        // district alone, with locationId 2.
        choose(activity, R.id.block_spinner, 0);
        assertEquals("South District", ((TextView) activity.findViewById(R.id.locationView)).getText().toString());
        activity.findViewById(R.id.proceed).performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("locationId", 0));
    }

    @Test
    public void proceedWithNothingChosenStartsNothing() {
        locationSelection activity = Robolectric.buildActivity(locationSelection.class).setup().get();
        // Idling first lets callbacks from the initial layout run. With every spinner still on its
        // placeholder, proceed must start no activity.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.proceed).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
