/*
 * Drives BAUWidget end to end under Robolectric. A shadow widget host places one widget, update()
 * sends the system update broadcast for its id, and proceed() lets lsWidget send its choice. A
 * broadcast is only delivered once the main looper is idled, so both helpers idle it before the
 * test reads the widget's text with shown().
 */
package com.BrineLia;

import static com.BrineLia.LocationSelectionTest.choose;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class BAUWidgetTest {

    final Context context = RuntimeEnvironment.getApplication();
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
    /**
     * JUnit builds a new instance per test, so each test gets a freshly placed widget with nothing
     * yet stored for its id.
     */
    final int widgetId = widgets.createWidget(BAUWidget.class, R.layout.bau_widget);

    String shown() {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.widgetLocation)).getText().toString();
    }

    void update() {
        context.sendBroadcast(new Intent(context, BAUWidget.class).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widgetId}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    void proceed(lsWidget picker) {
        picker.findViewById(R.id.proceed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void widgetKeepsTheBlockChosenInLsWidgetAndOpensIt() {
        update();
        // With no choice stored yet, onUpdate falls back to the widget_prompt string.
        assertEquals(context.getString(R.string.widget_prompt), shown());
        lsWidget picker = Robolectric.buildActivity(lsWidget.class).setup().get();
        choose(picker, R.id.dist_spinner, 1);
        choose(picker, R.id.block_spinner, 2);
        proceed(picker);
        assertEquals("River Block", shown());
        // A fresh update still shows the block because BAUWidget stored it in preferences under
        // "location_" plus the widget id.
        update();
        assertEquals("River Block", shown());

        View view = widgets.getViewFor(widgetId).findViewById(R.id.widgetLocation);
        view.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(lsWidget.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void placeholderSendsTheLevelAbove() {
        lsWidget picker = Robolectric.buildActivity(lsWidget.class).setup().get();
        choose(picker, R.id.dist_spinner, 1);
        choose(picker, R.id.block_spinner, 1);
        choose(picker, R.id.village_spinner, 1);
        // Returning the village spinner to position 0, its placeholder, makes lsWidget send the
        // block name. Doing the same with the block spinner below sends the district, overwriting
        // the value stored for this id.
        choose(picker, R.id.village_spinner, 0);
        proceed(picker);
        assertEquals("Hill Block", shown());

        picker = Robolectric.buildActivity(lsWidget.class).setup().get();
        choose(picker, R.id.dist_spinner, 1);
        choose(picker, R.id.block_spinner, 1);
        choose(picker, R.id.block_spinner, 0);
        proceed(picker);
        assertEquals("North District", shown());
    }
}
