package c.e.e;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

/**
 * Stand-in for AndroidX's user-unlocked check (not served under this name).
 */
public class k {
    public static boolean a(Context context) {
        return Build.VERSION.SDK_INT < 24 || context.getSystemService(UserManager.class).isUserUnlocked();
    }
}
