/*
 * Follows one session through MainActivity. It is built from the very intent locationSelection
 * started, so its label comes from real extras. Each picker is then opened and run, and its result
 * is fed back with receiveResult, which calls MainActivity.onActivityResult with the request's
 * code. Reopening a picker shows which string MainActivity now passes.
 */
package com.BrineLia;

import static com.BrineLia.LocationSelectionTest.choose;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pickersGetBackTheChoiceTheyReturned() {
        locationSelection picker = Robolectric.buildActivity(locationSelection.class).setup().get();
        choose(picker, R.id.dist_spinner, 2);
        choose(picker, R.id.block_spinner, 1);
        picker.findViewById(R.id.proceed).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        assertEquals("South District => Coast Block",
                ((TextView) main.findViewById(R.id.locationView)).getText().toString());

        main.findViewById(R.id.parameters14).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        // The first request carries MainActivity's fourteen-flag default.
        assertEquals("00000001111111", request.getStringExtra("selectedParametersOut"));
        Main2Activity parameters = Robolectric.buildActivity(Main2Activity.class, request).setup().get();
        // pm0 is the select-all box, so one click turns all fourteen flags on, and the next
        // request carries "11111111111111".
        parameters.findViewById(R.id.pm0).performClick();
        parameters.findViewById(R.id.click).performClick();
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(parameters).getResultIntent());
        main.findViewById(R.id.parameters14).performClick();
        assertEquals("11111111111111", shadowOf(main).getNextStartedActivity().getStringExtra("selectedParametersOut"));

        main.findViewById(R.id.parameters6).performClick();
        // The six-flag picker was never run, so it still gets its "000111" default.
        assertEquals("000111", shadowOf(main).getNextStartedActivity().getStringExtra("selectedParametersOut"));
        main.findViewById(R.id.feedback).performClick();
        request = shadowOf(main).getNextStartedActivity();
        HourlyFeedback feedback = Robolectric.buildActivity(HourlyFeedback.class, request).setup().get();
        // Checking one row without setting its rating returns "000000", since each row reports a
        // digit of its rating, here zero.
        feedback.findViewById(R.id.pm1).performClick();
        feedback.findViewById(R.id.click).performClick();
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(feedback).getResultIntent());
        main.findViewById(R.id.feedback).performClick();
        assertEquals("000000", shadowOf(main).getNextStartedActivity().getStringExtra("FeedbackParametersOut"));
    }
}
