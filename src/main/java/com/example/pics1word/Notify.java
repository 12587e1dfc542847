/*
 * Posts a single notification with the app name as its title and the given message as its text;
 * tapping it opens MainActivity and dismisses the notification.
 */
package com.example.pics1word;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.randomsoft.guess.word.mind.game.R;

public class Notify {

	/**
	 * Replaced on every call, so it only ever holds the builder from the latest notification.
	 */
	private static Notification.Builder builder; //Notification
	
	/**
	 * Notification.Builder.build() needs API 16, hence the annotation.
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	public static void pushNotification(Context ctx, String message) {
		NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new Notification.Builder(ctx);
        builder.setAutoCancel(true);
        Intent intent = new Intent(ctx, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intent, 0);
        builder.setContentTitle(ctx.getResources().getString(R.string.app_name));
        builder.setContentText(message);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentIntent(pendingIntent);
        // The id is always 0, so a new message replaces one that is still shown instead of
        // stacking beside it.
        notificationManager.notify(0, builder.build());
	}
		
}
