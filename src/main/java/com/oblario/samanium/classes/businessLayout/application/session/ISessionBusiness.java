/*
 * Contract for a session timer: start, refresh, expire, or expire with finish.
 */
package com.oblario.samanium.classes.businessLayout.application.session;

public interface ISessionBusiness {
    void finishTimer();

    void update();

    void expire();

    void expireWithFinish();
}
