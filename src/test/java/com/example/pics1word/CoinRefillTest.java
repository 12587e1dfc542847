package com.example.pics1word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.randomsoft.guess.word.mind.game.R;

import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** Leaving the game arms the refill alarm; AlarmReceiver tops up a low balance when it fires. */
@RunWith(RobolectricTestRunner.class)
public class CoinRefillTest {

	private static final long THIRTY_MINUTES = AlarmManager.INTERVAL_HALF_HOUR;

	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	private final NotificationManager notifications = (NotificationManager) context
			.getSystemService(Context.NOTIFICATION_SERVICE);

	/** The wall clock that the app reads through GregorianCalendar. */
	private static long now() {
		return new GregorianCalendar().getTimeInMillis();
	}

	/** Asserts that the one alarm is a wake-up for 30 minutes after a time from since to now. */
	private ScheduledAlarm assertArmedFor30Minutes(long since) {
		List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(1, scheduled.size());
		ScheduledAlarm alarm = scheduled.get(0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertTrue(alarm.triggerAtTime >= since + THIRTY_MINUTES && alarm.triggerAtTime <= now() + THIRTY_MINUTES);
		return alarm;
	}

	/** Leaving the game twice arms one alarm, at the first leave. */
	private void leaveGameTwice() throws Exception {
		long since = now();
		Robolectric.buildActivity(MainActivity.class).setup().pause();
		long armed = assertArmedFor30Minutes(since).triggerAtTime;
		Thread.sleep(10);
		Robolectric.buildActivity(MainActivity.class).setup().pause();
		assertEquals(armed, assertArmedFor30Minutes(since).triggerAtTime);
		assertFalse(PreferenceData.getAlarmFlag(context));
	}

	/** Fires the scheduled alarm as the system would, and checks that it re-arms for 30 minutes. */
	private void fire() throws Exception {
		long since = now();
		alarms.getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertArmedFor30Minutes(since);
	}

	@Test
	public void lowBalanceGetsHundredPlusHintCoinsAndANotification() throws Exception {
		leaveGameTwice();
		PreferenceData.setCoins(context, 40);
		PreferenceData.setHintCoins(context, 20);
		fire();
		assertEquals(160, PreferenceData.getCoins(context));
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals(context.getString(R.string.app_name), shadowOf(notification).getContentTitle());
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void balanceOfHundredIsLeftAloneButTheAlarmReArms() throws Exception {
		leaveGameTwice();
		PreferenceData.setCoins(context, 100);
		PreferenceData.setHintCoins(context, 20);
		fire();
		assertEquals(100, PreferenceData.getCoins(context));
		assertEquals(0, shadowOf(notifications).getAllNotifications().size());
	}
}
