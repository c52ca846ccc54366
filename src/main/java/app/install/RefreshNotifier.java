/*
 * Singleton Observable that sends a refresh signal with no argument; setChanged must come before
 * notifyObservers or nothing is delivered.
 */
package app.install;

import java.util.Observable;

/**
 * 通知刷新的被观察者
 */
public final class RefreshNotifier extends Observable {
    public static final RefreshNotifier INSTANCE = new RefreshNotifier();

    private RefreshNotifier() {
    }

    public final void notifyRefresh() {
        INSTANCE.setChanged();
        INSTANCE.notifyObservers();
    }
}
