/*
 * Runs one level of a picture word-guessing game: four pictures, a row of answer slots sized to
 * the level's word, and twelve letter buttons that carry the word's letters at random positions
 * plus random filler letters. Tapping a letter button moves its letter into the first empty slot
 * and hides the button, and tapping a slot clears it and shows the recorded button again, with
 * count tracking filled slots. When count reaches the word length, matchWord checks the answer; a
 * match saves the next level and 100 more coins, then the popup restarts the screen. Hint and
 * remove dialogs spend coins kept through PreferenceData, and a Handler loop blinks the slots
 * while a wrong answer is shown. Pausing may schedule an alarm broadcast.
 */
package com.example.pics1word;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.randomsoft.guess.word.mind.game.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Random;

import utility.utility_2;

/**
 * One onClick serves the slots, pictures, letter buttons and action buttons, told apart by view
 * id. The level's word and images and the record of which letter button filled each slot live in
 * static members of utility_2.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * View ids given to the first seven answer slots in setWord. Slot index i carries id i + 1,
     * which onClick matches to know which slot was tapped.
     */
    public final int id1 = 1, id2 = 2, id3 = 3, id4 = 4, id5 = 5, id6 = 6, id7 = 7;
    public Button bt;
    /**
     * Answer slots for the current word, built by setWord with one button per letter; an empty
     * text marks an empty slot.
     */
    public Button[] btn_array;
    /**
     * count is the number of filled slots. setCharacters and useHint raise it, clearing a filled
     * slot lowers it, and reaching word_length triggers the answer check.
     */
    public int check_pos, count = 0;
    private ImageView top_right, top_left, lower_right, lower_left;
    private RelativeLayout pics_layout;
    /**
     * The twelve letter buttons: indices 0 to 5 are upper_1 to upper_6 and 6 to 11 are lower_1 to
     * lower_6, the same indices onClick passes to setCharacters.
     */
    private Button[] bottom_btn_array = new Button[12];
    private int[] rand_array = new int[4], rand_numbers = new int[12];
    private Button ic_launcher, upper_7, lower_7, level;
    private String tag;
    private LinearLayout word_layout, adLayout;
    /**
     * Indices of letter buttons that carry a letter of the word, filled by setCharactersOnButton;
     * RemoveWords never hides these.
     */
    private ArrayList<Integer> usedNumbers = new ArrayList<Integer>();
    /**
     * Slot indices filled by a hint; onClick refuses to clear these slots and useHint skips them.
     */
    private ArrayList<Integer> usedHintNumbers = new ArrayList<Integer>();
    /**
     * Letter button indices already hidden by RemoveWords, so the same button is not picked twice.
     */
    private ArrayList<Integer> usedRemoveNumbers = new ArrayList<Integer>();
    /**
     * wrong_word is set when every slot is filled but the word is wrong. animate blinks the slots
     * while it is true, and clearing any slot resets it.
     */
    private Boolean match_word = true, t_left = true, t_right = true,
            l_left = true, l_right = true, hint_use = false, wrong_word = false;
    private Typeface tf, tj, tr;
    /**
     * game_level is the zero-based index into utility_2.words and utility_2.images, and
     * coins_count caches the saved coin balance that purchases subtract from. remove_word_count
     * starts at the number of letter buttons and drops by one per removal; counter holds the blink
     * phase for animate.
     */
    private int game_level = 0, word_length = 0, coins_count = 0,
            hint_count = 0, remove_count = 0, min, ms, counter,
            remove_word_count = 12, hint_coins = 0;
    private MediaPlayer mediaPlayer;
    private RelativeLayout rel;
    private TextView coins;
    private AdView adview;
    /**
     * Bound to the main thread's looper because the activity is created there, so the runnables it
     * posts may touch views; onDestroy clears it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StartAppAd.disableSplash();
        // The layout is set only after requestWindowFeature, which the platform requires to be
        // called before any content is set.
        setContentView(R.layout.activity_main);

        StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);


        //loading activity
        loadActivity();
        //blinking words
        animate();

    }

    /**
     * Builds the screen for the saved level. It loads fonts, adds a banner only when a network is
     * reported, shows the saved coin balance and wires the buttons to onClick, then builds the
     * slots, the pictures and the letter buttons. It must run after setContentView since it looks
     * up views, and it uses word_length only after setting it from the level's word.
     */
    public void loadActivity() {

        //loading type face
        tf = Typeface.createFromAsset(MainActivity.this.getAssets(),
                "IMPACT.TTF");
        tj = Typeface.createFromAsset(getAssets(), "KASSEULTRAFLF_0.TTF");


        //Add layout Id
        rel = (RelativeLayout) findViewById(R.id.AddRelativeLayout);
        adLayout = (LinearLayout) findViewById(R.id.adLayout);
        // Without a network the ad area is hidden and adview stays null, which onDestroy checks
        // before destroying it.
        if (isNetworkConnected(getApplicationContext())) {
            adview = new AdView(this);
            adview.setAdSize(AdSize.BANNER);
            adview.setAdUnitId(getString(R.string.adMobId));
            adLayout.addView(adview);
            //initiate the request to Ad
            adview.loadAd(new AdRequest.Builder().build());
            rel.bringToFront();
        } else {
            adLayout.setVisibility(View.GONE);
        }

        coins = (TextView) findViewById(R.id.coins);
        // The balance is read once here. Later purchases and rewards change this cached value and
        // write it back, so it must be loaded before any spending.
        coins_count = PreferenceData.getCoins(getApplicationContext());
        coins.setText(coins_count + "");

        // Main pics layout
        pics_layout = (RelativeLayout) findViewById(R.id.pics_layout);
        pics_layout.setClickable(false);
        // image button
        top_left = (ImageView) findViewById(R.id.top_left);
        top_right = (ImageView) findViewById(R.id.top_right);
        lower_left = (ImageView) findViewById(R.id.lower_left);
        lower_right = (ImageView) findViewById(R.id.lower_right);
        ic_launcher = (Button) findViewById(R.id.ic_launcher);


        pics_layout.setOnClickListener(this);
        // defining Onclick listner
        top_left.setOnClickListener(this);
        top_right.setOnClickListener(this);
        lower_left.setOnClickListener(this);
        lower_right.setOnClickListener(this);
        // letter buttons
        bottom_btn_array[0] = (Button) findViewById(R.id.upper_1);
        bottom_btn_array[1] = (Button) findViewById(R.id.upper_2);
        bottom_btn_array[2] = (Button) findViewById(R.id.upper_3);
        bottom_btn_array[3] = (Button) findViewById(R.id.upper_4);
        bottom_btn_array[4] = (Button) findViewById(R.id.upper_5);
        bottom_btn_array[5] = (Button) findViewById(R.id.upper_6);
        bottom_btn_array[6] = (Button) findViewById(R.id.lower_1);
        bottom_btn_array[7] = (Button) findViewById(R.id.lower_2);
        bottom_btn_array[8] = (Button) findViewById(R.id.lower_3);
        bottom_btn_array[9] = (Button) findViewById(R.id.lower_4);
        bottom_btn_array[10] = (Button) findViewById(R.id.lower_5);
        bottom_btn_array[11] = (Button) findViewById(R.id.lower_6);
        level = (Button) findViewById(R.id.level);
        upper_7 = (Button) findViewById(R.id.upper_7);
        lower_7 = (Button) findViewById(R.id.lower_7);

        // Listners of all
        upper_7.setOnClickListener(this);
        lower_7.setOnClickListener(this);
        bottom_btn_array[0].setOnClickListener(this);
        bottom_btn_array[1].setOnClickListener(this);
        bottom_btn_array[2].setOnClickListener(this);
        bottom_btn_array[3].setOnClickListener(this);
        bottom_btn_array[4].setOnClickListener(this);
        bottom_btn_array[5].setOnClickListener(this);
        bottom_btn_array[6].setOnClickListener(this);
        bottom_btn_array[7].setOnClickListener(this);
        bottom_btn_array[8].setOnClickListener(this);
        bottom_btn_array[9].setOnClickListener(this);
        bottom_btn_array[10].setOnClickListener(this);
        bottom_btn_array[11].setOnClickListener(this);
        ic_launcher.setOnClickListener(this);
        word_layout = (LinearLayout) findViewById(R.id.word_layout);
        // The saved level is the index of the next word to play, written by matchWord as the
        // solved index plus one.
        game_level = PreferenceData.getLevel(getApplicationContext());
        // A saved level equal to the number of words means the last word was solved, so play
        // starts over at the first word; e.g. with 50 words, a saved level of 50 becomes 0.
        if (game_level == utility_2.words.length) {
            game_level = 0;
        }
        // The label is one-based, so level index 0 shows 1.
        level.setText((game_level + 1) + "");
        // Any saved level beyond the last word also falls back to the first one, so game_level is
        // a valid index for the lines below.
        if (game_level < utility_2.words.length) {
            word_length = utility_2.words[game_level].length();
            word_layout.setWeightSum(word_length);
            setWord();
        } else {
            game_level = 0;
            word_length = utility_2.words[game_level].length();
            word_layout.setWeightSum(word_length);
            setWord();
        }
        // Picture indices 0, 1, 3 and 2 go to top left, top right, lower left and lower right. The
        // enlarge cases in onClick use the same mapping, so the two must change together.
        top_left.setImageResource(utility_2.images[game_level][0]);
        top_right.setImageResource(utility_2.images[game_level][1]);
        lower_left.setImageResource(utility_2.images[game_level][3]);
        lower_right.setImageResource(utility_2.images[game_level][2]);
        // Placing letters needs word_length and game_level set above; the word's letters are
        // placed before setRandom fills the rest.
        setCharactersOnButton();

    }

    @Override
    public void onClick(View v) {

        // Slot ids 1 to 7 are checked first, then the picture, enlarged picture, letter and action
        // button ids.
        switch (v.getId()) {
            case id1:
                // Tapping a slot ends the wrong-word blink. Then, unless a hint filled the slot,
                // it empties the slot and shows the letter button recorded in utility_2.word_1 so
                // that letter can be chosen again. count drops only if the slot held a letter,
                // which keeps it equal to the number of filled slots. Cases id2 to id7 do the same
                // for slots 1 to 6 with word_2 to word_7.
                wrong_word = false;
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                if (!usedHintNumbers.contains(0)) {
                    if (!btn_array[0].getText().equals(""))
                        count--;
                    btn_array[0].setText(null);
                    bottom_btn_array[utility_2.word_1].setVisibility(View.VISIBLE);
                }
                break;
            case id2:
                wrong_word = false;
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                if (!usedHintNumbers.contains(1)) {
                    if (!btn_array[1].getText().equals(""))
                        count--;
                    btn_array[1].setText(null);
                    bottom_btn_array[utility_2.word_2].setVisibility(View.VISIBLE);
                }
                break;
            case id3:
                wrong_word = false;
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                if (!usedHintNumbers.contains(2)) {
                    if (!btn_array[2].getText().equals(""))
                        count--;
                    btn_array[2].setText(null);
                    bottom_btn_array[utility_2.word_3].setVisibility(View.VISIBLE);
                }
                break;
            case id4:
                wrong_word = false;
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                if (!usedHintNumbers.contains(3)) {
                    if (!btn_array[3].getText().equals(""))
                        count--;
                    btn_array[3].setText(null);
                    bottom_btn_array[utility_2.word_4].setVisibility(View.VISIBLE);
                }
                break;
            case id5:
                wrong_word = false;
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                if (!usedHintNumbers.contains(4)) {
                    if (!btn_array[4].getText().equals(""))
                        count--;
                    btn_array[4].setText(null);
                    bottom_btn_array[utility_2.word_5].setVisibility(View.VISIBLE);
                }
                break;
            case id6:
                wrong_word = false;
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                if (!usedHintNumbers.contains(5)) {
                    if (!btn_array[5].getText().equals(""))
                        count--;
                    btn_array[5].setText(null);
                    bottom_btn_array[utility_2.word_6].setVisibility(View.VISIBLE);
                }
                break;
            case id7:
                wrong_word = false;
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                if (!usedHintNumbers.contains(6)) {
                    if (!btn_array[6].getText().equals(""))
                        count--;
                    btn_array[6].setText(null);
                    bottom_btn_array[utility_2.word_7].setVisibility(View.VISIBLE);
                }
                break;
            // Tapping a picture shows it alone as the background of pics_layout, hides the four
            // thumbnails and rel, and makes pics_layout clickable so the next tap on it restores
            // the grid. The other three picture cases differ only in the image index.
            case R.id.top_left:
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                rel.setVisibility(View.INVISIBLE);
                pics_layout.setBackgroundResource(utility_2.images[game_level][0]);
                top_left.setVisibility(View.INVISIBLE);
                top_right.setVisibility(View.INVISIBLE);
                lower_left.setVisibility(View.INVISIBLE);
                lower_right.setVisibility(View.INVISIBLE);
                pics_layout.setClickable(true);
                break;
            case R.id.top_right:
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                rel.setVisibility(View.INVISIBLE);
                pics_layout.setBackgroundResource(utility_2.images[game_level][1]);
                top_left.setVisibility(View.INVISIBLE);
                top_right.setVisibility(View.INVISIBLE);
                lower_left.setVisibility(View.INVISIBLE);
                lower_right.setVisibility(View.INVISIBLE);
                pics_layout.setClickable(true);
                break;
            case R.id.lower_left:
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                rel.setVisibility(View.INVISIBLE);
                pics_layout.setBackgroundResource(utility_2.images[game_level][3]);
                top_left.setVisibility(View.INVISIBLE);
                top_right.setVisibility(View.INVISIBLE);
                lower_left.setVisibility(View.INVISIBLE);
                lower_right.setVisibility(View.INVISIBLE);
                pics_layout.setClickable(true);
                break;
            case R.id.lower_right:
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                rel.setVisibility(View.INVISIBLE);
                pics_layout.setBackgroundResource(utility_2.images[game_level][2]);
                top_left.setVisibility(View.INVISIBLE);
                top_right.setVisibility(View.INVISIBLE);
                lower_left.setVisibility(View.INVISIBLE);
                lower_right.setVisibility(View.INVISIBLE);
                pics_layout.setClickable(true);
                break;
            // Undoes the enlarge: the background goes transparent, the thumbnails and rel come
            // back, and pics_layout stops taking clicks.
            case R.id.pics_layout:
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                rel.setVisibility(View.VISIBLE);
                pics_layout.setBackgroundResource(R.color.transparent);
                top_left.setVisibility(View.VISIBLE);
                top_right.setVisibility(View.VISIBLE);
                lower_left.setVisibility(View.VISIBLE);
                lower_right.setVisibility(View.VISIBLE);
                pics_layout.setClickable(false);
                break;
            // Each letter button passes itself and its index in bottom_btn_array, which
            // setCharacters records so that clearing a slot can bring that button back.
            case R.id.lower_1:
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                setCharacters(bottom_btn_array[6], 6);
                break;
            case R.id.lower_2:
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                setCharacters(bottom_btn_array[7], 7);
                break;
            case R.id.lower_3:
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                setCharacters(bottom_btn_array[8], 8);
                break;
            case R.id.lower_4:
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                setCharacters(bottom_btn_array[9], 9);
                break;
            case R.id.lower_5:
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                setCharacters(bottom_btn_array[10], 10);
                break;
            case R.id.lower_6:
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                setCharacters(bottom_btn_array[11], 11);
                break;
            case R.id.upper_1:
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                setCharacters(bottom_btn_array[0], 0);
                break;
            case R.id.upper_2:
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                setCharacters(bottom_btn_array[1], 1);
                break;
            case R.id.upper_3:
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                setCharacters(bottom_btn_array[2], 2);
                break;
            case R.id.upper_4:
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                setCharacters(bottom_btn_array[3], 3);
                break;
            case R.id.upper_5:
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                setCharacters(bottom_btn_array[4], 4);
                break;
            case R.id.upper_6:
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                setCharacters(bottom_btn_array[5], 5);
                break;
            case R.id.upper_7:
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                // Nothing is charged here; the dialog's OK handler checks and spends coins.
                hintDialog();
                break;
            case R.id.lower_7:
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                RemoveDialog();
                break;
            case R.id.ic_launcher:
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                // Closes the game screen.
                this.finish();
                break;
        }
    }

    /**
     * Creates one slot per letter, each with layout weight 1 so the slots share word_layout
     * evenly; loadActivity set its weight sum to word_length. Slot i gets id i + 1 and this
     * activity as listener, but only indices 0 to 6 get an id and a listener.
     */
    public void setWord() {

        btn_array = new Button[word_length];

        for (int i = 0; i < word_length; i++) {
            btn_array[i] = new Button(this);
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
            btn_array[i].setLayoutParams(params);
            btn_array[i].setBackgroundResource(R.drawable.uper_btn);

            switch (i) {
                case 0:
                    btn_array[i].setId(id1);
                    btn_array[i].setText("");
                    btn_array[i].setOnClickListener(this);
                    break;
                case 1:
                    btn_array[i].setId(id2);
                    btn_array[i].setText("");
                    btn_array[i].setOnClickListener(this);
                    break;
                case 2:
                    btn_array[i].setId(id3);
                    btn_array[i].setText("");
                    btn_array[i].setOnClickListener(this);
                    break;
                case 3:
                    btn_array[i].setId(id4);
                    btn_array[i].setText("");
                    btn_array[i].setOnClickListener(this);
                    break;
                case 4:
                    btn_array[i].setId(id5);
                    btn_array[i].setText("");
                    btn_array[i].setOnClickListener(this);
                    break;
                case 5:
                    btn_array[i].setId(id6);
                    btn_array[i].setText("");
                    btn_array[i].setOnClickListener(this);
                    break;
                case 6:
                    btn_array[i].setId(id7);
                    btn_array[i].setText("");
                    btn_array[i].setOnClickListener(this);
                    break;
            }
            btn_array[i].setTextSize(25);
            btn_array[i].setTypeface(Typeface.DEFAULT_BOLD);
            word_layout.addView(btn_array[i]);
        }
    }

    /**
     * Puts the letter of btn into the first empty slot, hides btn and records pos for that slot so
     * clearing it can show btn again. If no slot is empty, nothing changes and btn stays visible.
     * For example, with the word CAT and all slots empty, tapping upper_3 holding A fills slot 0
     * with A, sets utility_2.word_1 to 2 and makes count 1.
     */
    public void setCharacters(Button btn, int pos) {

        for (int i = 0; i < word_length; i++) {
            // A slot with any text, including a hint letter, is skipped.
            if (!btn_array[i].getText().equals("")) {
                continue;
            }
            btn_array[i].setText(btn.getText());
            btn_array[i].setTextColor(Color.WHITE);
            btn.setVisibility(View.INVISIBLE);
            count++;
            // Slot index i picks which static field, word_1 to word_7, remembers the letter button
            // that filled it; the seven cases differ only in that field.
            switch (i) {
                case 0:
                    utility_2.word_1 = pos;
                    // Filling the last empty slot runs matchWord. A right answer resets hint_count
                    // and saves it, now 0, as the hint coins; a wrong one sets wrong_word so that
                    // animate starts blinking.
                    if (count == word_length) {
                        match_word = matchWord();
                        if (match_word) {
                            hint_count = 0;
                            PreferenceData.setHintCoins(getApplicationContext(), hint_count);
                            break;

                        } else {
                            wrong_word = true;
                            break;
                        }
                    }
                    break;
                case 1:
                    utility_2.word_2 = pos;
                    if (count == word_length) {
                        match_word = matchWord();
                        if (match_word) {
                            hint_count = 0;
                            PreferenceData.setHintCoins(getApplicationContext(), hint_count);
                            break;

                        } else {
                            wrong_word = true;
                            break;
                        }

                    }
                    break;
                case 2:
                    utility_2.word_3 = pos;
                    if (count == word_length) {
                        match_word = matchWord();
                        if (match_word) {
                            hint_count = 0;
                            PreferenceData.setHintCoins(getApplicationContext(), hint_count);
                            break;

                        } else {
                            wrong_word = true;
                            break;
                        }

                    }
                    break;
                case 3:
                    utility_2.word_4 = pos;
                    if (count == word_length) {
                        match_word = matchWord();
                        if (match_word) {
                            hint_count = 0;
                            PreferenceData.setHintCoins(getApplicationContext(), hint_count);
                            break;

                        } else {
                            wrong_word = true;
                            break;
                        }

                    }
                    break;
                case 4:
                    utility_2.word_5 = pos;
                    if (count == word_length) {
                        match_word = matchWord();
                        if (match_word) {
                            hint_count = 0;
                            PreferenceData.setHintCoins(getApplicationContext(), hint_count);
                            break;

                        } else {
                            wrong_word = true;
                            break;
                        }

                    }
                    break;
                case 5:
                    utility_2.word_6 = pos;
                    if (count == word_length) {
                        match_word = matchWord();
                        if (match_word) {
                            hint_count = 0;
                            PreferenceData.setHintCoins(getApplicationContext(), hint_count);
                            break;

                        } else {
                            wrong_word = true;
                            break;
                        }

                    }
                    break;
                case 6:
                    utility_2.word_7 = pos;
                    if (count == word_length) {
                        match_word = matchWord();
                        if (match_word) {
                            hint_count = 0;
                            PreferenceData.setHintCoins(getApplicationContext(), hint_count);
                            break;

                        } else {
                            wrong_word = true;
                            break;
                        }

                    }
                    break;

            }
            // Leaves the loop after filling one slot; the breaks inside the switch only leave the
            // switch.
            break;
        }

    }

    /**
     * Puts each letter of the level's word on a different random letter button and records the
     * chosen indices in usedNumbers. Then setRandom fills the buttons still blank with filler
     * letters.
     */
    public void setCharactersOnButton() {
        for (int i = 0; i < word_length; i++) {
            int rand_pos;
            do {
                // generateRandom(11, 0) yields 0 to 10, so word letters land only on the first
                // eleven buttons. The retry loop can end only while word_length is at most eleven.
                rand_pos = generateRandom(11, 0);
            } while (usedNumbers.contains(rand_pos));
            usedNumbers.add(rand_pos);

            // substring(i, i + 1) takes the i-th letter as a one-character string; e.g. for CAT
            // and i = 1 it gives A.
            String letter = utility_2.words[game_level].substring(i, i + 1);
            bottom_btn_array[rand_pos].setText(letter);
            bottom_btn_array[rand_pos].setTypeface(tf);

        }
        setRandom();

    }

    /**
     * Gives every letter button whose text is still empty a random letter from
     * utility_2.Alphabets. Only blank buttons are touched, so the word's letters placed before it
     * stay.
     */
    public void setRandom() {
        Random rand = new Random();
        for (int j = 0; j < 12; j++) {
            // nextInt(25) gives 0 to 24, so only Alphabets entries 0 to 24 are chosen. Fillers may
            // repeat or match letters of the word.
            int rand_posi = rand.nextInt(25);

            if (bottom_btn_array[j].getText().equals("")) {
                bottom_btn_array[j].setText(utility_2.Alphabets[rand_posi]);
                bottom_btn_array[j].setTypeface(tf);
            }

        }

    }

    /**
     * Returns a random int from start up to end minus one; e.g. generateRandom(4, 0) gives 0, 1, 2
     * or 3. end must be greater than start, or nextInt throws.
     */
    public int generateRandom(int end, int start) {
        Random rand = new Random();
        return rand.nextInt(end - start) + start;
    }

    /**
     * Joins the slot texts in order and compares the result with the level's word, returning true
     * on a match and false otherwise. A match also does the level-completion work: it saves the
     * next level, plays the level-up sound if sound is on, shows the popup, adds 100 to the cached
     * balance and saves it, and resets the hint coins.
     */
    public Boolean matchWord() {
        Boolean b = false;
        String user_word = "";
        for (int i = 0; i < word_length; i++)
            user_word += btn_array[i].getText();
        if (user_word.equals(utility_2.words[game_level])) {

            b = true;
            // The saved level moves ahead now, but game_level keeps its value until the screen
            // restarts, so the popup still shows the solved level's number.
            PreferenceData.setLevel(getApplicationContext(), game_level + 1);

            if (PreferenceData.getSoundFlag(getApplicationContext())) {
                playSound(R.raw.level_up);
            }
            congratsPopup();
            // Coins are added to the cached coins_count read in loadActivity; e.g. 250 cached
            // becomes 350 saved. The coins label is not changed here.
            PreferenceData.setCoins(getApplicationContext(), coins_count + 100);
            hint_coins = 0;
            PreferenceData.setHintCoins(getApplicationContext(), hint_coins);

        }

        return b;
    }

    /**
     * Shows the level-complete popup. Its dismiss button closes this screen, then either starts it
     * again for the next level or, after the last word, only shows an end message.
     */
    public void congratsPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup, null);
        final PopupWindow popupWindow = new PopupWindow(popupView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextView level_up = (TextView) popupView.findViewById(R.id.level_up);
        TextView reward = (TextView) popupView.findViewById(R.id.reward);
        Button stars = (Button) popupView.findViewById(R.id.stars);
        // Shows the one-based number of the level just solved.
        stars.setText("" + (game_level + 1));
        stars.setTypeface(tf);
        level_up.setTypeface(tf);
        reward.setTypeface(tf);
        Button btnDismiss = (Button) popupView.findViewById(R.id.dismiss);
        btnDismiss.setTypeface(tf);
        btnDismiss.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PreferenceData.getSoundFlag(getApplicationContext()))
                    playSound(R.raw.btn_click);
                popupWindow.dismiss();
                // This screen finishes first, then its own intent starts a fresh instance whose
                // loadActivity reads the level saved by matchWord.
                MainActivity.this.finish();
                // The saved level equals the word count only after the last word; e.g. solving
                // index 49 of 50 words saves 50. In that case no new screen is started, and the
                // next launch begins again at the first word.
                if (PreferenceData.getLevel(getApplicationContext()) == utility_2.words.length)
                    Toast.makeText(
                            getApplicationContext(),
                            "................CONGRATULATIONS............ \n                Game END                ",
                            Toast.LENGTH_SHORT).show();
                else {
                    System.gc();
                    getIntent().setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getIntent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(getIntent());
                }
            }
        });

        // lower_left only supplies the window token. Gravity.CENTER with zero offsets centres the
        // popup in the window.
        popupWindow.showAtLocation(lower_left, Gravity.CENTER, 0, 0);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Fills one random empty slot with the correct letter, shown in green. hintDialog calls it only
     * while count shows an empty slot.
     */
    public void useHint() {

        int hint_pos;
        do {
            // Retries random slot indices until one is neither hinted nor filled. The count <
            // word_length check in hintDialog is what keeps an empty slot available for this loop
            // to find.
            hint_pos = generateRandom(btn_array.length, 0);
        } while (usedHintNumbers.contains(hint_pos) || !(btn_array[hint_pos].getText() == ""));

        // Recording the slot lets onClick refuse to clear it, so a hinted letter stays for the
        // rest of the level.
        usedHintNumbers.add(hint_pos);
        btn_array[hint_pos].setText(utility_2.words[game_level].substring(hint_pos, hint_pos + 1));
        btn_array[hint_pos].setTextColor(Color.GREEN);
        // The hint fills a slot without hiding any letter button, so that letter stays on the
        // bottom row.
        count++;
        // A hint can complete the word. Unlike setCharacters, a wrong full answer here does not
        // set wrong_word.
        if (matchWord()) {
            usedHintNumbers.clear();
            hint_count = 0;
        }

    }

    /**
     * Hides one random letter button that holds no letter of the word and was not hidden before.
     * Removals are allowed while remove_word_count is above the word length, which gives twelve
     * minus the word length removals. For example, a five-letter word allows seven, the same as
     * its seven filler buttons.
     */
    public void RemoveWords() {

        if (remove_word_count > btn_array.length) {
            int remove1;
            do {
                remove1 = generateRandom(bottom_btn_array.length, 0);
            } while (usedRemoveNumbers.contains(remove1) || usedNumbers.contains(remove1));
            usedRemoveNumbers.add(remove1);
            bottom_btn_array[remove1].setVisibility(View.INVISIBLE);
            remove_word_count--;
        } else {
            Toast.makeText(getApplicationContext(), "Can't remove more words", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Turns the text of up to seven slots red. Each index is wrapped on its own, so slots beyond
     * the word length, which throw on the array, are skipped. Hint slots turn red too.
     */
    public void blinkRed() {
        try {
            btn_array[0].setTextColor(Color.RED);
        } catch (Exception e) {
        }
        try {
            btn_array[1].setTextColor(Color.RED);
        } catch (Exception e) {
        }
        try {
            btn_array[2].setTextColor(Color.RED);
        } catch (Exception e) {
        }
        try {
            btn_array[3].setTextColor(Color.RED);
        } catch (Exception e) {
        }
        try {
            btn_array[4].setTextColor(Color.RED);
        } catch (Exception e) {
        }
        try {
            btn_array[5].setTextColor(Color.RED);
        } catch (Exception e) {
        }
        try {
            btn_array[6].setTextColor(Color.RED);
        } catch (Exception e) {
        }
    }

    /**
     * Turns every slot's text white to end a blink phase; green hint letters turn white as well.
     */
    public void blinkWhite() {
        try {
            btn_array[0].setTextColor(Color.WHITE);
        } catch (Exception e) {
        }
        try {
            btn_array[1].setTextColor(Color.WHITE);
        } catch (Exception e) {
        }
        try {
            btn_array[2].setTextColor(Color.WHITE);
        } catch (Exception e) {
        }
        try {
            btn_array[3].setTextColor(Color.WHITE);
        } catch (Exception e) {
        }
        try {
            btn_array[4].setTextColor(Color.WHITE);
        } catch (Exception e) {
        }
        try {
            btn_array[5].setTextColor(Color.WHITE);
        } catch (Exception e) {
        }
        try {
            btn_array[6].setTextColor(Color.WHITE);
        } catch (Exception e) {
        }
    }

    /**
     * Reschedules itself every 100 ms until the screen is destroyed. While wrong_word is set, each
     * tick alternates red and white, giving a 200 ms blink cycle.
     */
    private void animate() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // toggle red/white while a wrong word is shown
                if (wrong_word) {
                    // When counter is 0, this tick turns the slots red and sets counter to 1;
                    // otherwise the slots go white and counter returns to 0.
                    if (counter == 0) {
                        blinkRed();
                        counter++;
                    } else {
                        blinkWhite();
                        counter = 0;
                    }

                }
                // Posting the next tick from inside the runnable keeps the loop going; only the
                // handler cleanup in onDestroy ends it.
                animate();
            }
        }, 100);

    }

    /**
     * Plays a raw sound with a new MediaPlayer for each call and releases that player when
     * playback completes. MediaPlayer.create returns null when it fails, and the resulting
     * exception is swallowed, so a failed sound is silent rather than fatal. mediaPlayer holds
     * only the latest player; earlier ones are released by their own completion listeners.
     */
    public void playSound(int sound) {
        try {

            mediaPlayer = MediaPlayer.create(this, sound);
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.stop();
                    mp.release();
                    mediaPlayer = null;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Asks before spending 100 coins on a hint. The OK handler checks the saved balance and that a
     * slot is empty, and Cancel does nothing.
     */
    public void hintDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
        alertDialog.setTitle("Hint");
        alertDialog.setMessage("cost of using this feature is 100 coins.");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The balance is checked against the stored coins, then the cached count is
                // lowered by 100 and saved. With every slot filled there is nowhere to put a hint,
                // so nothing is charged.
                if (PreferenceData.getCoins(getApplicationContext()) < 100)
                    Toast.makeText(getApplicationContext(), "                      Insufficient Coins\n Come Back after 30 minutes you will get 100 more coins        ", Toast.LENGTH_LONG).show();
                else if (count < word_length) {
                    coins_count = coins_count - 100;
                    coins.setText("" + coins_count);
                    PreferenceData.setCoins(getApplicationContext(), coins_count);
                    // hint_count counts the hints used on this word. hint_coins sums the coins
                    // spent on hints and removals, and both go back to zero when the word is
                    // solved.
                    hint_count = hint_count + 1;
                    useHint();
                    hint_coins = hint_coins + 100;
                    PreferenceData.setHintCoins(getApplicationContext(), hint_coins);
                }
            }
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // Showing Alert Message
        alertDialog.setIcon(R.drawable.hint);
        alertDialog.show();
    }

    /**
     * Asks before spending 80 coins to hide letter buttons. Like the hint dialog, it checks the
     * saved balance but subtracts from the cached one.
     */
    public void RemoveDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
        alertDialog.setTitle("Remove Words");
        alertDialog.setMessage("cost of using this feature is 80 coins.");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (PreferenceData.getCoins(getApplicationContext()) < 80)
                    Toast.makeText(getApplicationContext(), "        Insufficient Coins         \n        Come Back after 30 minutes you will get 80 more coins        ", Toast.LENGTH_LONG).show();
                else {
                    // One purchase calls RemoveWords twice. The first call hides a button; if
                    // another removal is still allowed, a second button is hidden and only then
                    // are 80 coins charged. For example, a five-letter word with remove_word_count
                    // at 12 loses two buttons, leaving the count at 10 for 80 coins. At 6, the
                    // first call hides one button, the count reaches 5 and nothing is charged.
                    RemoveWords();
                    if (remove_word_count > btn_array.length) {
                        RemoveWords();
                        coins_count = coins_count - 80;
                        PreferenceData.setCoins(getApplicationContext(), coins_count);
                        coins.setText("" + coins_count);
                    } else
                        Toast.makeText(getApplicationContext(), "You Can't remove more words", Toast.LENGTH_SHORT).show();
                    // hint_coins grows by 80 on each OK with enough coins, whether or not the
                    // second removal and the charge happened.
                    hint_coins = hint_coins + 80;
                    PreferenceData.setHintCoins(getApplicationContext(), hint_coins);
                }
            }
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // Showing Alert Message
        alertDialog.setIcon(R.drawable.delete);
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, which stops the animate loop. The banner
        // exists only when loadActivity found a network.
        handler.removeCallbacksAndMessages(null);
        if (adview != null)
            adview.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (PreferenceData.getAlarmFlag(getApplicationContext())) {
            // Half an hour matches the "come back after 30 minutes" messages. The flag is cleared
            // so that only one alarm is scheduled per time it is set.
            scheduleSilentAlarm(getApplicationContext(), AlarmManager.INTERVAL_HALF_HOUR);
            PreferenceData.setAlarmFlag(getApplicationContext(), false);
        }
        super.onPause();
    }

    /**
     * Sets a one-shot wake-up alarm that broadcasts to AlarmReceiver time milliseconds after the
     * current wall-clock time. The fixed request code 1 with FLAG_UPDATE_CURRENT reuses one
     * PendingIntent, so scheduling again replaces the earlier alarm instead of adding another.
     */
    public static void scheduleSilentAlarm(Context ctx, Long time) {
        // Set the alarm here.
        Long targetMillis = new GregorianCalendar().getTimeInMillis() + time;

        Intent intent = new Intent(ctx, AlarmReceiver.class);
        AlarmManager alarmManager = (AlarmManager) ctx
                .getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, targetMillis, PendingIntent.getBroadcast( ctx, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT ) );
    }

    /**
     * Returns true whenever the system reports active network info, and false when it reports
     * none.
     */
    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return true;
    }

     /**
      * Lets the StartApp SDK handle the back press before the platform's own back handling runs.
      */
     @Override
     public void onBackPressed() {
         StartAppAd.onBackPressed(this);
         super.onBackPressed();

     }

}
