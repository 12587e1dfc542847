/*
 * Refills coins when an alarm fires: under 100 coins, it adds 100 plus the hint coins and posts a
 * notification. The next check is rescheduled whether or not coins were added.
 */
package com.example.pics1word;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		int current_coins = PreferenceData.getCoins(context);
	
		if(current_coins < 100){
	
			// With 40 coins and 20 hint coins, the new balance is 160.
			PreferenceData.setCoins(context, current_coins+PreferenceData.getHintCoins(context)+100);
			
			Notify.pushNotification(context,"100 coins added in the game" );
		}
		// check again in 30 minutes
		MainActivity.scheduleSilentAlarm(context, AlarmManager.INTERVAL_HALF_HOUR);
	}

}
