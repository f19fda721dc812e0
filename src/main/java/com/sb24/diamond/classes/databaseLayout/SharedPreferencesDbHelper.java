/*
 * Keeps one string and two flags in two private SharedPreferences files:
 * "com.oblario.samanium.xxx2" holds the app name, and "com.oblario.samanium.xxx" holds the
 * first-run and first-seen-change-mobile-number flags. Each flag reads as true until its save
 * method writes false, so checking and then saving marks a one-time event as done. Saves use
 * commit, which writes synchronously on the calling thread.
 */
package com.sb24.diamond.classes.databaseLayout;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesDbHelper {

	  /**
	   * Returns false only when an exception is thrown; the boolean returned by commit is not
	   * inspected.
	   */
	  public static final boolean saveAppName(Context context, String page){
		 final SharedPreferences sp = context.getSharedPreferences("com.oblario.samanium.xxx2", Context.MODE_PRIVATE);
		  try {   	
			  sp.edit().putString("AppName", page).commit();
			  
	            return true;		        
	        }
	        catch (Exception ex) {
	        	
	        }		  
		 return false;
	}
   
   /**
    * Falls back to an empty string when no name has been saved.
    */
   public static final String readAppName(Context context){
		 final SharedPreferences sp = context.getSharedPreferences("com.oblario.samanium.xxx2",  Context.MODE_PRIVATE);
		  return sp.getString("AppName","");
	}
	
	
	public static final boolean isFirstRun(Context context){
		
		boolean _IsFirstRun = false;
		final SharedPreferences sp = context.getSharedPreferences("com.oblario.samanium.xxx", Context.MODE_PRIVATE);
		
		
		// Defaults to true, so a missing key means no run has been recorded yet.
		_IsFirstRun= sp.getBoolean("firstrun", true);
		if (_IsFirstRun)
		{
		  return true;
		}
		else
		{
			return false ;
		}
		      
	}
	
    /**
     * Writes false, so every later isFirstRun call returns false until the app's data is cleared.
     */
    public static final boolean saveFirstRun(Context context){
		 final SharedPreferences sp = context.getSharedPreferences("com.oblario.samanium.xxx", Context.MODE_PRIVATE);
		  try {   	
			  sp.edit().putBoolean("firstrun", false).commit();
			  
	            return true;		        
	        }
	        catch (Exception ex) {
	        	
	        }		  
		 return false;
	}


	public static final boolean isFirstSeenChangeMobileNumber(Context context){

		boolean _IsFirstRun = false;
		final SharedPreferences sp = context.getSharedPreferences("com.oblario.samanium.xxx", Context.MODE_PRIVATE);


		_IsFirstRun= sp.getBoolean("FirstSeenChangeMobileNumber", true);
		if (_IsFirstRun)
		{
			return true;
		}
		else
		{
			return false ;
		}

	}

	public static final boolean saveFirstSeenChangeMobileNumber(Context context){
		final SharedPreferences sp = context.getSharedPreferences("com.oblario.samanium.xxx", Context.MODE_PRIVATE);
		try {
			sp.edit().putBoolean("FirstSeenChangeMobileNumber", false).commit();

			return true;
		}
		catch (Exception ex) {

		}
		return false;
	}
}
