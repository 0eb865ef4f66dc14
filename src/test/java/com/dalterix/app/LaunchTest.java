package com.dalterix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dalterix.app.activity.MainActivity;
import com.dalterix.app.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J1, J2, J17: the launcher's first and later starts. */
public class LaunchTest extends AppTestBase {

    @Test
    public void firstLaunchAgreeStoresFlagAndOpensMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView agree = dialog.findViewById(R.id.tv_welcome_dialog_agree);
        agree.performClick();
        assertTrue(SPUtils.getInstance("sp_name_config").getBoolean("has_ran"));
        Intent main = waitForStarted(MainActivity.class);
        MainActivity activity = launch(main);
        assertTrue(welcome.isFinishing());
    }
}
