package com.example.pics1word;

import android.app.Activity;
import android.widget.Button;

import com.randomsoft.guess.word.mind.game.R;

public class GameScreenTest {

	static final int[] LETTER_IDS = { R.id.upper_1, R.id.upper_2, R.id.upper_3, R.id.upper_4, R.id.upper_5,
			R.id.upper_6, R.id.lower_1, R.id.lower_2, R.id.lower_3, R.id.lower_4, R.id.lower_5, R.id.lower_6 };

	static Button[] letterButtons(Activity game) {
		Button[] buttons = new Button[12];
		for (int i = 0; i < 12; i++)
			buttons[i] = game.findViewById(LETTER_IDS[i]);
		return buttons;
	}
}
