/*
 * Keeps an idle-session deadline and ends the session once it passes. Each public call starts a
 * thread whose only job is to send a tagged message to mHandler, so the real work runs on the
 * looper of the thread that built the instance: moving signOutTime, posting the checking runnable,
 * finishing the activity or ending the session. The deadline, the check Handler and the check
 * Runnable are static, so every instance shares them. The constructor cancels the previous
 * instance's pending check before start() posts the first one.
 */
package com.oblario.samanium.classes.businessLayout.application.session;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.oblario.samanium.classes.navigate.Navigate;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.utility.DateTime.SamanDateTime;

public class SessionBusiness3 implements ISessionBusiness {

    private final static String TAG = "ssssssss";
    /**
     * Delay in milliseconds between deadline checks; it is read again on each repost, so a change
     * takes effect at the next tick.
     */
    public static long cycleCheckLongTime = 1000;
    private final Context mContext;
    /**
     * Absolute deadline in SamanDateTime milliseconds, shared by all instances; it is null until
     * start() runs, and isTimeOuted unboxes it.
     */
    private static Long signOutTime;
    static Handler handlerCounter;
    static Runnable runnableCounter;

    public SessionBusiness3(Context mContext) {
        this.mContext = mContext;
        // Stops the old instance's check loop so two runnables never tick at once; clearing
        // runnableCounter makes the next message build a runnable bound to this instance and its
        // mContext.
        if (handlerCounter != null && runnableCounter != null)
            handlerCounter.removeCallbacks(runnableCounter);
        runnableCounter = null;
        start();
    }

    private boolean isTimeOuted() {
        Long currentTime = SamanDateTime.getDateTimeInMillis();
        // Strictly greater, so a check that lands exactly on the deadline still counts as valid.
        return currentTime > signOutTime;
    }


    private Long newSignOutTime() {
        try {
            // The setting is in minutes and 0 means the 5 minute default. For example, 10 gives
            // now + 10 * 60 * 1000 = now + 600,000 ms; the 1000L keeps the product in long.
            if (SamaniumApplication.config.getResponse().getSamaniumSetting().getSessionTimeOut() == 0)
                return SamanDateTime.getDateTimeInMillis() + (5 * 60 * 1000);// 5 min
            else
                return SamanDateTime.getDateTimeInMillis() + (SamaniumApplication.config.getResponse().getSamaniumSetting().getSessionTimeOut() * 60 * 1000L);
        } catch (Exception e) {
            return SamanDateTime.getDateTimeInMillis() * 1000;
        }
    }


    public void finishTimer() {
        // Drops every pending check on the shared Handler. handlerCounter is only created inside
        // mHandler, so calling this before any message is handled throws NullPointerException.
        handlerCounter.removeCallbacksAndMessages(null);
        Global.application.applicationStartType.mustLogin = true;
        handleRedirectToLogin();
        // Cleared last, after the redirect has been decided.
        Global.sessionBusiness = null;
    }


    public void start() {
        // The "normal" message sets the deadline again on the handler thread just before it posts
        // the first check.
        signOutTime = newSignOutTime();

        Thread thread = new Thread(mNormalMessageSender);
        thread.start();
    }

    /**
     * Sends "reset", which only moves the deadline forward; it posts no extra check.
     */
    public void update() {
        Thread thread = new Thread(mUpdateMessageSender);
        thread.start();
    }

    public void expire() {
        Thread thread = new Thread(mExpireMessageSender);
        thread.start();
    }

    /**
     * Only finishes the activity, which needs mContext to be an Activity; the check loop keeps
     * running.
     */
    public void expireWithFinish() {
        Thread thread = new Thread(mExpireWithFinishMessageSender);
        thread.start();
    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every sender stores its tag under the key TAG, so the value is non-null for messages
            // from this class.
            String myValue = msg.getData().getString(TAG);
            // The Handler is created once and shared, so finishTimer clears every pending check.
            if (handlerCounter == null)
                handlerCounter = new Handler();
            // The runnable is static and created once per session object, and it reposts itself
            // only while the deadline has not passed.
            if (runnableCounter == null) {
                runnableCounter = new Runnable() {
                    @Override
                    public void run() {
                        if (isTimeOuted())
                            finishTimer();
                        else {
                            try {
                                handlerCounter.postDelayed(runnableCounter, cycleCheckLongTime);
                                // Each tick that finds the session still valid clears mustLogin
                                // again.
                                Global.application.applicationStartType.mustLogin = false;
                            } catch (Exception ex) {
                            }
                        }
                    }
                };
            }

            if (myValue.equals("reset")) {
                signOutTime = newSignOutTime();
            } else if (myValue.equals("expireWithFinish")) {
                if (mContext != null)
                    ((Activity) mContext).finish();
            } else if (myValue.equals("expire")) {
                finishTimer();
            } else {
                // Any other tag, in practice "normal" from start(), resets the deadline and runs
                // the first check right away; later checks repost themselves.
                signOutTime = newSignOutTime();
                handlerCounter.post(runnableCounter);
            }

        }
    };

    /**
     * The four senders differ only in the tag string; sendMessage queues the message to mHandler's
     * looper from the worker thread.
     */
    private final Runnable mNormalMessageSender = new Runnable() {
        public void run() {
            Message msg = mHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString(TAG, "normal");
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    };

    private final Runnable mUpdateMessageSender = new Runnable() {
        public void run() {
            Message msg = mHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString(TAG, "reset");
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    };

    private final Runnable mExpireMessageSender = new Runnable() {
        public void run() {
            Message msg = mHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString(TAG, "expire");
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    };

    private final Runnable mExpireWithFinishMessageSender = new Runnable() {
        public void run() {
            Message msg = mHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString(TAG, "expireWithFinish");
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    };


    /**
     * Uses Global's lifecycle counters: it redirects only when resumes outnumber pauses, meaning
     * an activity is in the foreground.
     */
    public void handleRedirectToLogin() {
        if (Global.resumed > Global.paused) {
            Log.d(TAG, "test: app in forgraound");
            Navigate.redirectToLogin(mContext);
        }
        if (Global.started < Global.stoped)
            Log.d(TAG, "test: app in invisable");
        // With no started activity still visible there is nothing to redirect, so mustLogin is set
        // to force login on the next launch.
        if (Global.started == Global.stoped) {
            Log.d(TAG, "test: started == stoped");
            Global.application.applicationStartType.mustLogin = true;
        }
        if (Global.resumed == Global.paused)
            Log.d(TAG, "test: resumed == paused");
    }

}
