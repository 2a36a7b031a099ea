package app.listeners;

import android.content.Intent;

import com.example.a96.LoginActivity;
import com.example.a96.MainActivity;

/**
 * Login follow-up, run once the reward is granted: takes the user on to MainActivity. The mode is
 * kept as the caller passes it (2 here).
 */
public final class LoginFollowUpTask implements Runnable {
    public final LoginActivity activity;
    public final int mode;

    public LoginFollowUpTask(LoginActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
