/*
 * Plays the game screen under Robolectric. Each test builds MainActivity, drives it with clicks on
 * letter buttons, answer slots, pictures and the hint and remove dialogs, then reads back views,
 * PreferenceData, popups, toasts and the main looper's queue. Timed behaviour such as the
 * wrong-word blink is stepped by idling the paused main looper rather than by real sleeps. Coin
 * figures start from the fresh balance of 500 that the assertions imply: a right word takes it to
 * 600, a hint to 400, a removal to 420.
 */
package com.example.pics1word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.randomsoft.guess.word.mind.game.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import utility.utility_2;

/** What the game screen does, played through MainActivity and its layouts. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	/**
	 * Six upper and six lower letter buttons, in the order letterButtons returns them; upper_7 and
	 * lower_7 are the hint and remove buttons, not letters.
	 */
	static final int[] LETTER_IDS = { R.id.upper_1, R.id.upper_2, R.id.upper_3, R.id.upper_4, R.id.upper_5,
			R.id.upper_6, R.id.lower_1, R.id.lower_2, R.id.lower_3, R.id.lower_4, R.id.lower_5, R.id.lower_6 };

	/**
	 * Seeding PreferenceData through this context before startGame changes what the new activity
	 * shows.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Package-visible and static so that LaunchTest can reuse it on its own MainActivity.
	 */
	static Button[] letterButtons(Activity game) {
		Button[] buttons = new Button[12];
		for (int i = 0; i < 12; i++)
			buttons[i] = game.findViewById(LETTER_IDS[i]);
		return buttons;
	}

	/**
	 * setup runs create, start and resume, so the views are laid out and take clicks.
	 */
	private MainActivity startGame() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Slot i is the i-th child of word_layout, one per letter of the level's word.
	 */
	private static Button slot(Activity game, int i) {
		return (Button) ((LinearLayout) game.findViewById(R.id.word_layout)).getChildAt(i);
	}

	/** Taps a visible letter button that shows the letter, as a player would. */
	private static Button tap(Activity game, char letter) {
		// The first match in LETTER_IDS order wins, so for a repeated letter the earliest visible
		// button is used; a used letter button goes invisible, which is why hidden ones are
		// skipped.
		for (Button button : letterButtons(game)) {
			if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals("" + letter)) {
				button.performClick();
				return button;
			}
		}
		throw new AssertionError("no visible button shows " + letter);
	}

	private static void spell(Activity game, String word) {
		for (char c : word.toCharArray())
			tap(game, c);
	}

	/**
	 * Advances the paused main looper's clock and runs every task that falls due; for example, two
	 * 100 ms steps sample the blink twice.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Opens the dialog behind the button and presses its OK. */
	private static AlertDialog okOnDialog(Activity game, int buttonId) {
		// The dialog's positive button runs the action; idling afterwards flushes posted work so
		// that coins and slots are updated before the caller asserts.
		game.findViewById(buttonId).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private static int resId(ImageView view) {
		// Robolectric records the resource a drawable was built from, which lets tests compare a
		// view with entries of utility_2.images.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private static int visibility(Activity game, int id) {
		return game.findViewById(id).getVisibility();
	}

	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void showsTheLevelsFourPictures() {
		MainActivity game = startGame();
		assertEquals(utility_2.images[0][0], resId(game.findViewById(R.id.top_left)));
		assertEquals(utility_2.images[0][1], resId(game.findViewById(R.id.top_right)));
		// The bottom row is crossed: lower_left shows the level's fourth picture and lower_right
		// its third.
		assertEquals(utility_2.images[0][3], resId(game.findViewById(R.id.lower_left)));
		assertEquals(utility_2.images[0][2], resId(game.findViewById(R.id.lower_right)));
	}

	@Test
	public void tappedPictureFillsTheAreaUntilTappedAgain() {
		MainActivity game = startGame();
		// Opening a picture makes it the background of pics_layout and hides the four tiles and
		// the ad area.
		game.findViewById(R.id.lower_left).performClick();
		View pics = game.findViewById(R.id.pics_layout);
		assertEquals(utility_2.images[0][3], shadowOf(pics.getBackground()).getCreatedFromResId());
		int[] hidden = { R.id.top_left, R.id.top_right, R.id.lower_left, R.id.lower_right, R.id.AddRelativeLayout };
		for (int id : hidden)
			assertEquals(View.INVISIBLE, visibility(game, id));

		pics.performClick();
		for (int id : hidden)
			assertEquals(View.VISIBLE, visibility(game, id));
		// Once the enlarged picture is closed, the area stops taking clicks, so a later tap on it
		// does nothing.
		assertFalse(pics.isClickable());
	}

	@Test
	public void lettersFillSlotsInOrderAndAClearedSlotGivesItsLetterBack() {
		MainActivity game = startGame();
		Button r = tap(game, 'R');
		Button e = tap(game, 'E');
		assertEquals("R", slot(game, 0).getText().toString());
		assertEquals("E", slot(game, 1).getText().toString());
		assertEquals(View.INVISIBLE, r.getVisibility());

		slot(game, 0).performClick();
		assertEquals("", slot(game, 0).getText().toString());
		assertEquals(View.VISIBLE, r.getVisibility());
		assertEquals(View.INVISIBLE, e.getVisibility());
		// the next letter goes into the emptied first slot
		tap(game, 'D');
		assertEquals("D", slot(game, 0).getText().toString());
	}

	@Test
	public void rightWordSavesLevelAndCoinsAndOpensTheNextLevel() {
		MainActivity game = startGame();
		// Spelling RED moves the stored level from 0 to 1 and coins from 500 to 600, and the
		// popup's stars button shows 1.
		spell(game, utility_2.words[0]);
		assertEquals(1, PreferenceData.getLevel(context));
		assertEquals(600, PreferenceData.getCoins(context));
		PopupWindow popup = latestPopup();
		assertTrue(popup.isShowing());
		assertEquals("1", ((Button) popup.getContentView().findViewById(R.id.stars)).getText().toString());

		// Dismissing finishes this screen and starts the next MainActivity; built from that
		// intent, it shows level 2 and four slots for BLUE.
		popup.getContentView().findViewById(R.id.dismiss).performClick();
		assertTrue(game.isFinishing());
		Intent next = shadowOf(game).getNextStartedActivity();
		MainActivity level2 = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals("2", ((Button) level2.findViewById(R.id.level)).getText().toString());
		assertEquals(utility_2.words[1].length(), ((LinearLayout) level2.findViewById(R.id.word_layout)).getChildCount());
	}

	@Test
	public void lastWordEndsTheGame() {
		// With three words the last index is 2; solving it stores level 3, equal to words.length,
		// and dismissing starts no further activity.
		int last = utility_2.words.length - 1;
		PreferenceData.setLevel(context, last);
		MainActivity game = startGame();
		spell(game, utility_2.words[last]);
		assertEquals(utility_2.words.length, PreferenceData.getLevel(context));
		latestPopup().getContentView().findViewById(R.id.dismiss).performClick();
		assertTrue(game.isFinishing());
		assertNull(shadowOf(game).getNextStartedActivity());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Game END"));
	}

	@Test
	public void wrongWordBlinksUntilASlotIsCleared() {
		MainActivity game = startGame();
		// RDE uses the right letters in the wrong order, so the level is not advanced.
		spell(game, "RDE");
		assertEquals(0, PreferenceData.getLevel(context));
		idle(100);
		int first = slot(game, 1).getCurrentTextColor();
		idle(100);
		int second = slot(game, 1).getCurrentTextColor();
		// Comparing as sets ignores which colour comes first; it requires the two samples 100 ms
		// apart to be red and white.
		assertEquals(new HashSet<>(Arrays.asList(Color.RED, Color.WHITE)), new HashSet<>(Arrays.asList(first, second)));

		// Clearing any slot must stop the blink, so two later samples read the same colour.
		slot(game, 0).performClick();
		idle(100);
		int stopped = slot(game, 1).getCurrentTextColor();
		idle(100);
		assertEquals(stopped, slot(game, 1).getCurrentTextColor());
	}

	@Test
	public void hintCostsHundredCoinsAndPutsOneRightLetterInGreenThatStays() {
		// OK on the hint charges 100 (500 to 400) and fills exactly one slot; the hinted check
		// fails if a second slot is filled.
		MainActivity game = startGame();
		AlertDialog dialog = okOnDialog(game, R.id.upper_7);
		assertEquals("Hint", shadowOf(dialog).getTitle().toString());
		assertEquals(400, PreferenceData.getCoins(context));
		assertEquals("400", ((TextView) game.findViewById(R.id.coins)).getText().toString());
		int hinted = -1;
		for (int i = 0; i < utility_2.words[0].length(); i++) {
			if (slot(game, i).getText().length() > 0) {
				assertEquals(-1, hinted);
				hinted = i;
			}
		}
		Button slot = slot(game, hinted);
		assertEquals(utility_2.words[0].substring(hinted, hinted + 1), slot.getText().toString());
		assertEquals(Color.GREEN, slot.getCurrentTextColor());

		// A hinted slot ignores clicks and keeps its letter, unlike a slot the player filled.
		slot.performClick();
		assertEquals(utility_2.words[0].substring(hinted, hinted + 1), slot.getText().toString());
	}

	@Test
	public void hintWithTooFewCoinsOnlyToasts() {
		// One coin under the hint's cost of 100.
		PreferenceData.setCoins(context, 99);
		MainActivity game = startGame();
		okOnDialog(game, R.id.upper_7);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Insufficient Coins"));
		assertEquals(99, PreferenceData.getCoins(context));
		for (int i = 0; i < utility_2.words[0].length(); i++)
			assertEquals("", slot(game, i).getText().toString());
	}

	@Test
	public void hintWithEverySlotFilledChargesNothingAndReturns() {
		MainActivity game = startGame();
		// With every slot already filled there is no place for a hint letter.
		spell(game, "RDE");
		// A hint that never returns would hang the run; ending the test JVM fails it instead.
		Timer watchdog = new Timer(true);
		watchdog.schedule(new TimerTask() {
			public void run() {
				Runtime.getRuntime().halt(1);
			}
		}, 60000);
		try {
			okOnDialog(game, R.id.upper_7);
		} finally {
			// Cancelling keeps the daemon timer from halting the JVM during a later test.
			watchdog.cancel();
		}
		// Nothing is charged, and the three letters stay where the player put them.
		assertEquals(500, PreferenceData.getCoins(context));
		assertEquals("500", ((TextView) game.findViewById(R.id.coins)).getText().toString());
		for (int i = 0; i < 3; i++)
			assertEquals("RDE".substring(i, i + 1), slot(game, i).getText().toString());
	}

	@Test
	public void removeHidesTwoFillersForEightyCoinsUntilOnlyTheAnswerIsLeft() {
		// One removal hides two filler buttons and costs 80 (500 to 420).
		MainActivity game = startGame();
		AlertDialog dialog = okOnDialog(game, R.id.lower_7);
		assertEquals("Remove Words", shadowOf(dialog).getTitle().toString());
		assertEquals(2, hiddenCount(game));
		assertEquals(420, PreferenceData.getCoins(context));
		assertEquals("420", ((TextView) game.findViewById(R.id.coins)).getText().toString());

		// RED leaves nine fillers among the twelve buttons; at two a removal, these presses run
		// past nine, so the refusal toast must show and only the word's letters stay visible.
		for (int i = 0; i < 5; i++)
			okOnDialog(game, R.id.lower_7);
		assertTrue(ShadowToast.showedToast("Can't remove more words"));
		String left = "";
		for (Button button : letterButtons(game))
			if (button.getVisibility() == View.VISIBLE)
				left += button.getText();
		assertEquals(sorted(utility_2.words[0]), sorted(left));
	}

	@Test
	public void removeWithTooFewCoinsOnlyToasts() {
		// One coin under the removal's cost of 80.
		PreferenceData.setCoins(context, 79);
		MainActivity game = startGame();
		okOnDialog(game, R.id.lower_7);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Insufficient Coins"));
		assertEquals(79, PreferenceData.getCoins(context));
		assertEquals(0, hiddenCount(game));
	}

	@Test
	public void leaveButtonAndBackKeyLeaveTheGame() {
		MainActivity game = startGame();
		// The leave button finishes the game screen directly.
		game.findViewById(R.id.ic_launcher).performClick();
		assertTrue(game.isFinishing());

		MainActivity other = startGame();
		// The back key is sent as a down and up pair; it must log once under the StartAppAd tag
		// and still finish the activity.
		other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
		assertTrue(other.isFinishing());
	}

	@Test
	public void finishedGameScreenLeavesNoBlinkTimerRunning() {
		// After the player leaves and the activity is destroyed, idling 200 ms must leave nothing
		// queued on the main looper, which it reports as Duration.ZERO.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().findViewById(R.id.ic_launcher).performClick();
		controller.pause().stop().destroy();
		idle(200);
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	/**
	 * Counts INVISIBLE and GONE buttons alike.
	 */
	private static int hiddenCount(Activity game) {
		int hidden = 0;
		for (Button button : letterButtons(game))
			if (button.getVisibility() != View.VISIBLE)
				hidden++;
		return hidden;
	}

	/**
	 * Sorting lets two letter sets be compared regardless of order while keeping repeats.
	 */
	private static String sorted(String letters) {
		char[] chars = letters.toCharArray();
		Arrays.sort(chars);
		return new String(chars);
	}
}
