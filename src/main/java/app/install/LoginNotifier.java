/*
 * Singleton Observable that sends LoginState.LOGGED or LOGOUT to its registered observers on the
 * calling thread.
 */
package app.install;

import java.util.Observable;

import com.jalnotra.assistant.app.LoginState;

public final class LoginNotifier extends Observable {
    public static final LoginNotifier INSTANCE = new LoginNotifier();

    private LoginNotifier() {
    }

    public final void notifyLogin() {
        // Observable skips notification unless setChanged is called first.
        INSTANCE.setChanged();
        INSTANCE.notifyObservers(LoginState.LOGGED);
    }

    public final void notifyLogout() {
        INSTANCE.setChanged();
        INSTANCE.notifyObservers(LoginState.LOGOUT);
    }
}
