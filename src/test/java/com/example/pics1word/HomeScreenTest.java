/*
 * Checks the splash and home screens under Robolectric. A create listener on ShadowMediaPlayer
 * records every player the app makes, and played counts them by the raw resource they were built
 * from, so the sound tests count created players rather than audible playback. The remaining tests
 * seed PreferenceData or the network state, build StartActivity, and read its level, coins, ad
 * area, sound icons, how-to popup and share intent.
 */
package com.example.pics1word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.randomsoft.guess.word.mind.game.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import utility.utility_2;

/** The splash and the home screen, run through SplashActivity, StartActivity and their layouts. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * A new test instance gets an empty list, so counts never carry over between tests.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<>();

	@Before
	public void recordSounds() {
		// Registered before each test so that players made during setup are counted too.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	private int played(int sound) {
		int count = 0;
		for (ShadowMediaPlayer player : players)
			if (player.getSourceResId() == sound)
				count++;
		return count;
	}

	private StartActivity startHome() {
		return Robolectric.buildActivity(StartActivity.class).setup().get();
	}

	private static String text(StartActivity home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	@Test
	public void splashPlaysStartSoundAndCyclesFrames() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash starts on frame a_1 and shows a_2 after 150 ms, while it is still open.
		assertEquals(1, played(R.raw.start_game));
		View animation = splash.findViewById(R.id.animation);
		assertEquals(R.drawable.a_1, shadowOf(animation.getBackground()).getCreatedFromResId());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		assertEquals(R.drawable.a_2, shadowOf(animation.getBackground()).getCreatedFromResId());
		assertFalse(splash.isFinishing());

		// With sound turned off, a second splash creates no start sound; clearing the list keeps
		// the first splash out of the count.
		PreferenceData.setSoundFlag(context, false);
		players.clear();
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertEquals(0, played(R.raw.start_game));
	}

	@Test
	public void homeShowsStoredLevelPlusOneWrappingAfterTheLastWord() {
		// The home screen shows the stored level plus one, so a stored 1 reads 2.
		PreferenceData.setLevel(context, 1);
		PreferenceData.setCoins(context, 250);
		StartActivity home = startHome();
		assertEquals("2", text(home, R.id.level));
		assertEquals("250", text(home, R.id.coins));

		// A stored level equal to words.length (every word solved) wraps the display back to 1.
		PreferenceData.setLevel(context, utility_2.words.length);
		assertEquals("1", text(startHome(), R.id.level));
	}

	@Test
	public void bannerOnlyWithAnActiveNetwork() {
		// Robolectric starts with an active network, so the ad area shows and holds an AdView.
		LinearLayout adLayout = startHome().findViewById(R.id.adLayout);
		assertEquals(View.VISIBLE, adLayout.getVisibility());
		assertTrue(adLayout.getChildAt(0) instanceof AdView);

		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the ad area is GONE and holds no view.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		adLayout = startHome().findViewById(R.id.adLayout);
		assertEquals(View.GONE, adLayout.getVisibility());
		assertEquals(0, adLayout.getChildCount());
	}

	@Test
	public void soundToggleSwapsIconsStoresFlagAndClicksFollowIt() {
		StartActivity home = startHome();
		View on = home.findViewById(R.id.sound_on), off = home.findViewById(R.id.sound_off);
		assertEquals(View.VISIBLE, on.getVisibility());
		assertEquals(View.INVISIBLE, off.getVisibility());

		// Tapping the visible icon swaps the two icons and stores the new flag; with sound off, a
		// press of play creates no click sound.
		on.performClick();
		assertEquals(View.INVISIBLE, on.getVisibility());
		assertEquals(View.VISIBLE, off.getVisibility());
		assertFalse(PreferenceData.getSoundFlag(context));
		int clicks = played(R.raw.btn_click);
		home.findViewById(R.id.play_button).performClick();
		assertEquals(clicks, played(R.raw.btn_click));

		// Turning sound back on makes the next press of play add exactly one click sound.
		off.performClick();
		assertEquals(View.VISIBLE, on.getVisibility());
		assertEquals(View.INVISIBLE, off.getVisibility());
		assertTrue(PreferenceData.getSoundFlag(context));
		home.findViewById(R.id.play_button).performClick();
		assertEquals(clicks + 1, played(R.raw.btn_click));
	}

	@Test
	public void howToPlayShowsInfoTextUntilDismissed() throws Exception {
		StartActivity home = startHome();
		View info = home.findViewById(R.id.info);
		// While the how-to popup shows, the info button stops taking clicks; dismissing restores
		// both.
		info.performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertFalse(info.isClickable());
		View content = popup.getContentView();
		assertEquals("How to Use", ((TextView) content.findViewById(R.id.pop_up_gun)).getText().toString());
		String text = ((TextView) content.findViewById(R.id.scroll_text)).getText().toString();
		assertTrue(text.startsWith("Four pictures share one word."));
		assertTrue(text.contains("Come back after 30 minutes"));

		content.findViewById(R.id.dismiss).performClick();
		assertFalse(popup.isShowing());
		assertTrue(info.isClickable());
	}

	@Test
	public void shareOffersAPlainTextStoreLink() {
		StartActivity home = startHome();
		home.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.contains("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
	}
}
