/*
 * Builds a bare Activity under Robolectric with a no-action-bar theme, then shows a plain Dialog
 * holding the login layout. It prints the app name, whether the login button is in that layout,
 * and whether the dialog is showing.
 */
package com.obnorel.xsnfx;

import android.app.Activity;
import android.app.Dialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The library's start: a host app under Robolectric opens the login dialog. Run: mvn -B test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void openLoginDialog() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class);
        // The theme is set on the unstarted activity because it has to be in place before setup()
        // runs onCreate and builds the window.
        host.get().setTheme(R.style.ydpay_NoActionBar);
        Activity activity = host.setup().get();
        Dialog login = new Dialog(activity, R.style.yd_loginDialogTheme);
        login.setContentView(R.layout.yd_login);
        login.show();
        System.out.println("app_name: " + activity.getString(R.string.app_name));
        System.out.println("login button found: " + (login.findViewById(R.id.yd_login_common_btn) != null));
        System.out.println("login dialog showing: " + login.isShowing());
    }
}
