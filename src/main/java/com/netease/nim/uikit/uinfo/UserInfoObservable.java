/*
 * Keeps a list of observers and passes each notify's account list to all of them. Registration and
 * removal are synchronized, and notify loops over a snapshot taken under the same lock.
 */
package com.netease.nim.uikit.uinfo;

import java.util.ArrayList;
import java.util.List;

public class UserInfoObservable {

    public interface UserInfoObserver {
        void onUserInfoChanged(List<String> accounts);
    }

    private final List<UserInfoObserver> observers = new ArrayList<>();

    public synchronized void registerObserver(UserInfoObserver observer) {
        // Null and duplicate observers are ignored, so registering twice still gives one callback
        // per notify.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void unregisterObserver(UserInfoObserver observer) {
        observers.remove(observer);
    }

    public void notifyObservers(List<String> accounts) {
        List<UserInfoObserver> copy;
        // Callbacks run outside the lock on a copy, so an observer may unregister itself during
        // the loop without a ConcurrentModificationException. An observer removed meanwhile can
        // still get this one call.
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (UserInfoObserver observer : copy) {
            observer.onUserInfoChanged(accounts);
        }
    }
}
