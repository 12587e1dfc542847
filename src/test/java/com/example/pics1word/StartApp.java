package com.example.pics1word;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.randomsoft.guess.word.mind.game.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric the way the launcher does (README's start command; not part of the
 * test run): the manifest's launcher activity, the main looper past the splash, then prints the
 * screen reached with its level and coins.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = Robolectric.buildActivity(
				(Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(
				(Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		System.out.println("Level: " + ((TextView) screen.findViewById(R.id.level)).getText());
		System.out.println("Coins: " + ((TextView) screen.findViewById(R.id.coins)).getText());
	}
}
