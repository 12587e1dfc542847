/*
 * Stores game progress and settings in the app's default SharedPreferences. Every setter commits
 * at once, and every getter supplies a default when its key was never written.
 */
package com.example.pics1word;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceData {

	/**
	 * All accessors share this one preferences file, so each setting needs its own distinct key.
	 */
	public static SharedPreferences getSharedPreferences(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}
	
	public static void setLevel(Context ctx, int level) {
		    SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
			editor.putInt("1", level);	
			// commit() blocks the calling thread until the write finishes.
			editor.commit();		
	}
	 
	/**
	 * Returns 0 before any level has been saved.
	 */
	public static int getLevel(Context ctx) {
	    return getSharedPreferences(ctx).getInt("1", 0);
	}
	
	public static void setCoins(Context ctx, int coins) {
	    SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt("500", coins);	
		editor.commit();		
  }
  
  /**
   * A fresh install starts with 500 coins; the key "500" and the default 500 are separate values
   * that only look alike.
   */
  public static int getCoins(Context ctx) {
	    return getSharedPreferences(ctx).getInt("500", 500);
	}
  
  public static void setSoundFlag(Context ctx, Boolean sound_flag) {
	    SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean("snd", sound_flag);	
		editor.commit();		
  }
  
  /**
   * The sound and alarm flags both default to true when unset.
   */
  public static Boolean getSoundFlag(Context ctx) {
	    return getSharedPreferences(ctx).getBoolean("snd", true);
	}
  
  public static void setAlarmFlag(Context ctx, Boolean alarm_flag) {
	    SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean("alm", alarm_flag);	
		editor.commit();		
  }
  
  public static Boolean getAlarmFlag(Context ctx) {
	    return getSharedPreferences(ctx).getBoolean("alm", true);
	}
  
  public static void setHintCoins(Context ctx, int coins) {
	    SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt("coin", coins);	
		editor.commit();		
}

  public static int getHintCoins(Context ctx) {
	    return getSharedPreferences(ctx).getInt("coin", 0);
	}
  
}
