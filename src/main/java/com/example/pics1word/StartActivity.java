/*
 * Home screen that shows the current level and coin balance and a banner ad when the device is
 * online. Its buttons start MainActivity, show a how-to popup, toggle sound and share the app.
 * onCreate wires every button to the one onClick switch. onResume rereads the level, coins and
 * sound flag each time the screen returns, so changes made in the game show up here. The sound
 * flag in PreferenceData decides both the click sounds and which toggle icon is shown.
 */
package com.example.pics1word;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.randomsoft.guess.word.mind.game.R;

import utility.utility_2;

public class StartActivity extends AppCompatActivity implements OnClickListener {
	private Button play;
	private MediaPlayer mediaPlayer;
	private Button level;
	private ImageView info,share;
	private ImageView sound_on;
	private ImageView sound_off;
	private TextView coins;
	private LinearLayout adLayout;
	/**
	 * Created only when online, so it stays null otherwise and onDestroy checks for that.
	 */
	private AdView adview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_start);

		adLayout=(LinearLayout)findViewById(R.id.adLayout);
		// Without a connection the ad area is hidden so it takes no space.
		if(MainActivity.isNetworkConnected(getApplicationContext())){
			adview = new AdView(this);
			adview.setAdSize(AdSize.BANNER);
			adview.setAdUnitId(getString(R.string.adMobId));
			adLayout.addView(adview);
			AdRequest adReq=new AdRequest.Builder().build();
			adview.loadAd(adReq);

		}
		else{
			adLayout.setVisibility(View.GONE);
		}
		
		play = (Button) findViewById(R.id.play_button);
		level = (Button) findViewById(R.id.level);
		info = (ImageView) findViewById(R.id.info);
		share = (ImageView) findViewById(R.id.share);
		play.setOnClickListener(this);
			
		sound_on = (ImageView) findViewById(R.id.sound_on);
		sound_off = (ImageView) findViewById(R.id.sound_off);
		coins = (TextView) findViewById(R.id.coins);

		
		sound_on.setOnClickListener(this);
		sound_off.setOnClickListener(this);
		info.setOnClickListener(this);
		share.setOnClickListener(this);
	
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
        case R.id.play_button:
			if(PreferenceData.getSoundFlag(getApplicationContext()))
		    	playSound(R.raw.btn_click);

			// MainActivity opens on top of this screen; coming back runs onResume, which refreshes
			// the level and coins.
			Intent i = new Intent(StartActivity.this,MainActivity.class);
			startActivity(i);

			break;
		case R.id.info:
			if(PreferenceData.getSoundFlag(getApplicationContext()))
		    	playSound(R.raw.btn_click);
			
			// Stays disabled until the popup's dismiss button runs, so repeated taps cannot open
			// stacked popups.
			info.setClickable(false);
			LayoutInflater layoutInflater = (LayoutInflater)this.getBaseContext()
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			
			View popupView = layoutInflater.inflate(R.layout.popup_start, null);
			 final PopupWindow popupWindow = new PopupWindow(
				popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			  
				TextView pop_up_gun = (TextView)popupView.findViewById(R.id.pop_up_gun);
				TextView scroll_text=(TextView)popupView.findViewById(R.id.scroll_text);
				scroll_text.setTextSize(20);
				scroll_text.setTextColor(Color.WHITE);
				pop_up_gun.setText("How to Use");
				// The body text is whatever Read_File.LoadData returns for info.txt.
				scroll_text.setText(new Read_File(getBaseContext()).LoadData("info.txt"));
				
				Button btnDismiss = (Button)popupView.findViewById(R.id.dismiss);
				btnDismiss.setOnClickListener(new Button.OnClickListener(){
			 
					@Override
					public void onClick(View v) {
						info.setClickable(true);
						popupWindow.dismiss();
					}});
					
				// The info view only supplies a window token here; Gravity.CENTER places the popup
				// in the middle of the screen.
				popupWindow.showAtLocation(info, Gravity.CENTER, 0,0);
				break;
				
		case R.id.sound_on:
			// The flag is still true at this point, so turning sound off plays one last click.
			if(PreferenceData.getSoundFlag(getApplicationContext()))
		    	playSound(R.raw.btn_click);
			sound_on.setVisibility(View.INVISIBLE);
			sound_off.setVisibility(View.VISIBLE);
			PreferenceData.setSoundFlag(getApplicationContext(), false);
			
			break;
		case R.id.sound_off:
			// The flag is still false at this point, so turning sound on plays no click.
			if(PreferenceData.getSoundFlag(getApplicationContext()))
		    	playSound(R.raw.btn_click);
			sound_on.setVisibility(View.VISIBLE);
			sound_off.setVisibility(View.INVISIBLE);
			PreferenceData.setSoundFlag(getApplicationContext(), true);
			
			break;
				
		case R.id.share:
			if(PreferenceData.getSoundFlag(getApplicationContext()))
		    	playSound(R.raw.btn_click);
			
			btnShareOnClick();
			
			break;
			
						
		}
	}
	
	@Override
	protected void onDestroy() {
		if(adview != null)
			adview.destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		int game_level = PreferenceData.getLevel(getApplicationContext());		
		// The stored level is zero-based and shown plus one. When it equals the number of entries
		// in utility_2.words, it shows 1 again: with 50 entries, a stored 50 displays as 1.
		if(game_level ==utility_2.words.length){
			game_level=0;
		}
		level.setText(""+(game_level+1));
		coins.setText(""+PreferenceData.getCoins(getApplicationContext()));
		
		// Only the icon for the current state is made visible here; the other keeps whatever
		// visibility it already has.
		if(PreferenceData.getSoundFlag(getApplicationContext())){
			sound_on.setVisibility(View.VISIBLE);
		}
		else{
			sound_off.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}
	
	/**
	 * Works as in SplashActivity: each call makes a new player that frees itself on completion.
	 * Any exception, including one caused by a null player from create, is ignored.
	 */
	public void playSound(int sound) {
		try {

			mediaPlayer = MediaPlayer.create(this, sound);
			mediaPlayer.seekTo(0);
			mediaPlayer.start();

			mediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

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
	
	private void btnShareOnClick(){
		
		String shareAppUrl ="https://play.google.com/store/apps/details?id=com.randomsoft.guess.word.mind.game";
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// Marks the chooser's activity to be cleared from this task when the task is reset from
		// the launcher.
		sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Guess Word-Mind Game");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "Guess Word-Mind Game. App Available here..Play Link \n"+shareAppUrl);
		// The chooser makes the system ask for a target app every time instead of using a
		// remembered default.
		startActivity(Intent.createChooser(sharingIntent,"Share this app via"));

		}
}
