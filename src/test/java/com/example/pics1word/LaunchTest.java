/*
 * Walks a first launch from start to finish. The splash, after four seconds of looper time,
 * finishes and starts StartActivity; that home screen shows level 1 and 500 coins, and play starts
 * MainActivity with the same figures, one slot per letter of the first word and twelve
 * single-letter buttons. Each screen is built from the intent the previous one started.
 */
package com.example.pics1word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.randomsoft.guess.word.mind.game.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utility.utility_2;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashOpensHomeAndPlayOpensLevelOne() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertTrue(splash.isFinishing());
		Intent home = shadowOf(splash).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());

		StartActivity start = Robolectric.buildActivity(StartActivity.class, home).setup().get();
		assertEquals("1", ((TextView) start.findViewById(R.id.level)).getText().toString());
		assertEquals("500", ((TextView) start.findViewById(R.id.coins)).getText().toString());
		start.findViewById(R.id.play_button).performClick();
		Intent play = shadowOf(start).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), play.getComponent().getClassName());

		MainActivity game = Robolectric.buildActivity(MainActivity.class, play).setup().get();
		assertEquals("1", ((TextView) game.findViewById(R.id.level)).getText().toString());
		assertEquals("500", ((TextView) game.findViewById(R.id.coins)).getText().toString());
		LinearLayout slots = game.findViewById(R.id.word_layout);
		assertEquals(utility_2.words[0].length(), slots.getChildCount());
		String letters = "";
		for (Button button : GameScreenTest.letterButtons(game)) {
			assertEquals(1, button.getText().length());
			letters += button.getText();
		}
		// indexOf checks only that each letter is present, so a word with a repeated letter would
		// pass with a single button holding that letter.
		assertEquals(12, letters.length());
		for (char c : utility_2.words[0].toCharArray())
			assertTrue(letters.indexOf(c) >= 0);
	}
}
