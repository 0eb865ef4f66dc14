/*
 * Checks the main screen's bottom bar, tab fragments, back key and start-up permission request
 * under Robolectric. assertSlot reads a slot's visibility, title, text colour and the resource its
 * icon came from, so each selection change is checked as one slot in THEME colour with its
 * selected icon and the others in NORMAL colour with normal icons. shownFragment idles the main
 * looper before scanning fragments so pending show and hide transactions have run. The last test
 * builds MyBottomView directly after editing the loaded config, showing the bar selects by config
 * position rather than by view slot.
 */
package com.dalterix.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalterix.app.activity.MainActivity;
import com.dalterix.app.base.BaseFragment;
import com.dalterix.app.fragment.FunctionFragment;
import com.dalterix.app.fragment.MineFragment;
import com.dalterix.app.fragment.WordsLoveFragment;
import com.dalterix.app.fragment.WordsTechFragment;
import com.dalterix.app.manager.ConfigManager;
import com.dalterix.app.view.MyBottomView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The main screen's bottom bar, tabs, back key and permission request. */
public class MainActivityTest extends AppTestBase {

    /**
     * Text colour of the selected slot; NORMAL below is that of the others.
     */
    private static final int THEME = Color.parseColor("#8487C7");
    private static final int NORMAL = Color.parseColor("#8A8A8A");

    @Test
    public void bottomBarShowsMenusSwitchesTabsAndBackReturnsFirst() {
        MainActivity activity = launchMain();
        // Slot menu2 stays hidden under the loaded config, so the visible slots are menu1, menu3,
        // menu4 and menu5.
        assertEquals(View.GONE, activity.findViewById(R.id.menu2).getVisibility());
        assertSlot(activity, R.id.menu1, R.id.menu1_img, R.id.menu1_txt, "情话", R.mipmap.tech, THEME);
        assertSlot(activity, R.id.menu3, R.id.menu3_img, R.id.menu3_txt, "情诗", R.mipmap.words_love_normal, NORMAL);
        assertSlot(activity, R.id.menu4, R.id.menu4_img, R.id.menu4_txt, "功能", R.mipmap.function_normal, NORMAL);
        assertSlot(activity, R.id.menu5, R.id.menu5_img, R.id.menu5_txt, "我的", R.mipmap.mine_normal, NORMAL);
        assertEquals(WordsTechFragment.class, shownFragment(activity));

        activity.findViewById(R.id.menu3).performClick();
        assertEquals(WordsLoveFragment.class, shownFragment(activity));
        assertSlot(activity, R.id.menu3, R.id.menu3_img, R.id.menu3_txt, "情诗", R.mipmap.love, THEME);
        assertSlot(activity, R.id.menu1, R.id.menu1_img, R.id.menu1_txt, "情话", R.mipmap.words_tech_normal, NORMAL);
        activity.findViewById(R.id.menu4).performClick();
        assertEquals(FunctionFragment.class, shownFragment(activity));
        activity.findViewById(R.id.menu5).performClick();
        assertEquals(MineFragment.class, shownFragment(activity));

        // The first back press from another tab returns to the first tab without leaving; only the
        // second, made on the first tab, finishes.
        activity.onBackPressed();
        assertEquals(WordsTechFragment.class, shownFragment(activity));
        assertSlot(activity, R.id.menu1, R.id.menu1_img, R.id.menu1_txt, "情话", R.mipmap.tech, THEME);
        assertSlot(activity, R.id.menu5, R.id.menu5_img, R.id.menu5_txt, "我的", R.mipmap.mine_normal, NORMAL);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedPermissionShowsNeedPermissionsDialog() {
        MainActivity activity = launchMain();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        assertArrayEquals(asked, request.requestedPermissions);

        // The user allows all but the location permission.
        shadowOf(activity).grantPermissions(asked[0], asked[2], asked[3]);
        // Results are read back through checkSelfPermission, so they match the granted set with
        // index 1 denied.
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            results[i] = activity.checkSelfPermission(asked[i]);
        }
        assertEquals(PackageManager.PERMISSION_DENIED, results[1]);
        // The results are passed in directly, as no system permission dialog runs under
        // Robolectric.
        activity.onRequestPermissionsResult(request.requestCode, asked, results);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("去授权", ((TextView) dialog.findViewById(R.id.btn_permission_go)).getText());
        // Cancelling dismisses the dialog and finishes the main screen.
        dialog.findViewById(R.id.btn_permission_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bottomBarSelectsByConfigPosition() {
        // With 情话 hidden too, the first visible slot is 情诗 at config position 2.
        loadConfig();
        // The shared config is edited before the bar is built, so the bar sees the first menu
        // hidden.
        ConfigManager.getInstance().getConfigData().getMenuConfig().getMenus().get(0).setMenuVisible(0);
        MyBottomView bar = new MyBottomView(RuntimeEnvironment.getApplication());
        // Four menus show normally; with 情话 hidden the bar lists three.
        assertEquals(3, bar.getMenuList().size());
        assertEquals(View.GONE, bar.findViewById(R.id.menu1).getVisibility());
        assertSlot(bar, R.id.menu3, R.id.menu3_img, R.id.menu3_txt, "情诗", R.mipmap.love, THEME);

        // setMenuSelect takes a config position: 3 selects 功能 in slot menu4, and 情诗 returns to its
        // normal icon and colour.
        bar.setMenuSelect(3);
        assertSlot(bar, R.id.menu4, R.id.menu4_img, R.id.menu4_txt, "功能", R.mipmap.function, THEME);
        assertSlot(bar, R.id.menu3, R.id.menu3_img, R.id.menu3_txt, "情诗", R.mipmap.words_love_normal, NORMAL);

        List<Integer> selected = new ArrayList<>();
        bar.setOnMenuSelectListener(selected::add);
        bar.findViewById(R.id.menu4).performClick();
        // Clicking the slot that is already selected does not call the listener.
        assertTrue(selected.isEmpty());
        bar.findViewById(R.id.menu5).performClick();
        // Clicking menu5 reports config position 4 and deselects menu4.
        assertEquals(List.of(4), selected);
        assertSlot(bar, R.id.menu4, R.id.menu4_img, R.id.menu4_txt, "功能", R.mipmap.function_normal, NORMAL);
    }

    private static void assertSlot(Object root, int slot, int img, int txt, String title, int icon,
            int colour) {
        // Accepts a bare view, or the main activity, whose decor view is then searched.
        View view = root instanceof View ? (View) root : ((MainActivity) root).getWindow().getDecorView();
        assertEquals(View.VISIBLE, view.findViewById(slot).getVisibility());
        TextView text = view.findViewById(txt);
        assertEquals(title, text.getText().toString());
        assertEquals(colour, text.getCurrentTextColor());
        ImageView image = view.findViewById(img);
        // The drawable's shadow records the resource id it was created from, telling a selected
        // icon from a normal one.
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** The one tab fragment that is not hidden, after pending transactions ran. */
    private static Class<?> shownFragment(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Class<?> shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && !fragment.isHidden()) {
                // A second visible tab fragment fails here, so at most one is shown.
                assertEquals(null, shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }
}
