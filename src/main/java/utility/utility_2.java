package utility;

import com.randomsoft.guess.word.mind.game.R;

/**
 * The game's data: one word a level with its four pictures, the filler letters, and which letter
 * button each answer slot took its letter from.
 */
public class utility_2 {

	/** One word a level, in capitals, 3 to 7 letters (one answer slot a letter). */
	public static String[] words = { "RED", "BLUE", "GREEN" };

	/** Four pictures a level, each a shape in the colour that the level's word names. */
	public static int[][] images = {
			{ R.drawable.red_1, R.drawable.red_2, R.drawable.red_3, R.drawable.red_4 },
			{ R.drawable.blue_1, R.drawable.blue_2, R.drawable.blue_3, R.drawable.blue_4 },
			{ R.drawable.green_1, R.drawable.green_2, R.drawable.green_3, R.drawable.green_4 } };

	public static String[] Alphabets = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	/** Index of the letter button whose letter fills answer slot 1 to 7. */
	public static int word_1, word_2, word_3, word_4, word_5, word_6, word_7;
}
