/*
 * Keeps a token and a timestamp in SecurePreferences, whose password and entry names come from the
 * native library. init must be called before any getter or setter, because the preferences object
 * is created there. reset discards it, so init is needed again afterwards.
 */
package ir.dorrora.sdk724.data;

import android.content.Context;

import com.securepreferences.SecurePreferences;

public class PrefsStore extends JniLoader {

    private static PrefsStore instance;

    private Context context;
    private SecurePreferences prefs;

    private PrefsStore(){ }

    /**
     * Synchronized, so concurrent first calls share one instance.
     */
    public static synchronized PrefsStore getInstance() {
        if (PrefsStore.instance == null) {
            PrefsStore.instance = new PrefsStore();
        }
        return PrefsStore.instance;
    }

    private synchronized void openPrefs(){
        // we open shared preferences with a password
        this.prefs = new SecurePreferences(this.context, this.seedTen(), this.seedEleven());
    }

    public synchronized void setTimestamp(long timestamp){
        // commit writes synchronously and returns a success flag, which is ignored here.
        this.prefs.edit().putLong(this.seedTwelve(), timestamp).commit();
    }

    public synchronized void init(Context context){
        this.context = context;
        this.openPrefs();
    }

    public synchronized void setToken(String token){
        this.prefs.edit().putString(this.seedFifteen(), token).commit();
    }

    public synchronized long getTimestamp(){
        // Returns 0 when no timestamp is stored.
        return this.prefs.getLong(this.seedTwelve(),0);
    }

    public synchronized String getToken(){
        // Returns "NA" when no token is stored.
        return this.prefs.getString(this.seedFifteen(),"NA");
    }

    /**
     * After this, the next getInstance call gives a new store that needs init before use.
     */
    public void reset(){
        this.context = null;
        this.prefs = null;
        PrefsStore.instance = null;
    }

}
