/*
 * Shows a full-screen splash that plays the start sound when sound is enabled and flips an
 * ImageView through a frame sequence every 100 ms. After 30 ticks it closes itself and opens
 * StartActivity. Each tick is posted to the UI thread, so the counters are only touched there.
 */
package com.example.pics1word;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.randomsoft.guess.word.mind.game.R;

public class SplashActivity extends AppCompatActivity{
	int frame_count=0;
	int tick_count=0;
	private ImageView animation;
			/**
			 * Holds the player only while a sound plays; the completion listener sets it back to
			 * null.
			 */
			private MediaPlayer mediaPlayer;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);
		animation = (ImageView) findViewById(R.id.animation);
		
		if(PreferenceData.getSoundFlag(getApplicationContext()))
				playSound(R.raw.start_game);
		TimeAnim();
	}

	/**
	 * Re-posts itself every 100 ms. frame_count drives the frame cycle, while tick_count counts every
	 * tick and never resets.
	 */
	private void TimeAnim(){
		// Created on the UI thread, so each run executes there. A fresh Handler per tick is enough
		// because only one run is pending at a time.
		Handler handler =new Handler();	
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Once the splash is finishing (the player went back), the chain stops and the
				// home screen is not opened.
				if(isFinishing())
					return;
				frame_count++;
				tick_count++;
				// Frames change at ticks 1, 4, 8, 12, 16, 20 and 24. At 24, frame_count goes back to
				// 0, so the cycle starts again at a_2.
				if(frame_count==1)
			       	{    animation.setBackgroundResource(R.drawable.a_2);
			       	
			       	}

				 else if(frame_count==4)
			       	{
				       	animation.setBackgroundResource(R.drawable.a_3);
			       	}
				 else if(frame_count==8)
			       	{
				       	animation.setBackgroundResource(R.drawable.a_4);
			       	}
				 else if(frame_count==12)
			       	{
				       	animation.setBackgroundResource(R.drawable.a_5);
			       	}
				 
				else if(frame_count==16)
			       	{
				       	animation.setBackgroundResource(R.drawable.a_6);
			       	}
				else if(frame_count==20)
			       	{
				       	animation.setBackgroundResource(R.drawable.a_7);
			       	}
				else if(frame_count==24)
			       	{	animation.setBackgroundResource(R.drawable.a_1);
			       		frame_count=0;     	
			       }
				// Thirty ticks of 100 ms make about three seconds. finish() comes first so the
				// splash leaves the back stack, and the return ends the chain.
				if(tick_count==30){
					finish();
					startActivity(new Intent(SplashActivity.this, StartActivity.class));
					return;
			}
		
				
				TimeAnim();
			}
		}, 100);
	}
	
	public void playSound(int sound) {
		try {

			// If create fails it returns null and the next call throws; the empty catch swallows
			// this, so a failed sound never stops the splash.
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
	
	}
