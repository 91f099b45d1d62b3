package com.BrineLia;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

/**
 * Home-screen widget that shows the location chosen in lsWidget; a tap opens lsWidget. The
 * choice is kept per widget id, so later updates show it again.
 */
public class BAUWidget extends AppWidgetProvider {

    static final String PREFS = "BAUWidget";

    @Override
    public void onReceive(Context context, Intent intent) {
        // lsWidget sends the chosen place's name with the ids of every placed widget.
        String location = intent.getStringExtra("location_str");
        int[] ids = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        if (location != null && ids != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
            for (int id : ids) {
                editor.putString("location_" + id, location);
            }
            editor.apply();
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, lsWidget.class), PendingIntent.FLAG_IMMUTABLE);
        for (int id : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.bau_widget);
            views.setTextViewText(R.id.widgetLocation,
                    prefs.getString("location_" + id, context.getString(R.string.widget_prompt)));
            views.setOnClickPendingIntent(R.id.widgetLocation, pendingIntent);
            appWidgetManager.updateAppWidget(id, views);
        }
    }
}
