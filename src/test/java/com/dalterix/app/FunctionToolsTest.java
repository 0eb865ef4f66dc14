package com.dalterix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.app.activity.EmotionQAActivity;
import com.dalterix.app.activity.FunctionMenuActivity;
import com.dalterix.app.activity.MainActivity;
import com.dalterix.app.activity.ShowTypeListActivity;
import com.dalterix.app.manager.ConfigManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** J8: the 功能 tab's tool grid and where each tile leads; helpers for the tool flows. */
public class FunctionToolsTest extends AppTestBase {

    /** Tile positions in the configured grid (0 is the header). */
    static final int HEAD = 1, SHOW = 2, EMOTION = 3, QA = 4, WELFARE = 5, LATER = 6;

    /** Opens the main screen once the config is loaded and switches to the 功能 tab. */
    static RecyclerView openToolsTab() {
        ConfigManager.getInstance().requestMenuConfigData(null);
        waitFor("config", () -> ConfigManager.getInstance().getConfigData() != null);
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.menu4).performClick();
        waitFor("tools grid", () -> main.findViewById(R.id.rv_function) != null);
        return main.findViewById(R.id.rv_function);
    }

    /** Taps the tile at position on the 功能 tab and returns the intent the app starts. */
    static Intent openTool(int position, Class<? extends Activity> screen) {
        clickRow(openToolsTab(), position);
        return waitForStarted(screen);
    }

    /** The row view at position once the list has laid it out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String title(Activity screen) {
        return text(screen.getWindow().getDecorView(), R.id.navigation_bar_title);
    }

    /**
     * Gives the screen's content resolver somewhere to write saved pictures (Robolectric's own
     * file descriptors need java.io opened to it on this JDK).
     */
    static void allowPictureStore(Activity screen) {
        for (int id = 1; id <= 5; id++) {
            shadowOf(screen.getContentResolver()).registerOutputStream(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), new ByteArrayOutputStream());
        }
    }

    /** Names of the pictures the app put into the device's pictures through this screen. */
    static List<String> savedPictures(Activity screen) {
        List<String> names = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement insert : shadowOf(screen.getContentResolver()).getInsertStatements()) {
            names.add(insert.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        }
        return names;
    }

    @Test
    public void toolGridRoutesByToolId() {
        RecyclerView grid = openToolsTab();
        assertEquals(7, grid.getAdapter().getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        assertEquals(2, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(HEAD));

        clickRow(grid, HEAD);
        Intent head = waitForStarted(FunctionMenuActivity.class);
        assertEquals("1", head.getStringExtra("menu_id"));
        assertEquals("头像", head.getStringExtra("page_title"));
        clickRow(grid, SHOW);
        assertEquals(2, waitForStarted(ShowTypeListActivity.class).getIntExtra("column_num", 0));
        clickRow(grid, EMOTION);
        assertEquals("3", waitForStarted(FunctionMenuActivity.class).getStringExtra("menu_id"));
        clickRow(grid, QA);
        assertEquals("答疑", waitForStarted(EmotionQAActivity.class).getStringExtra("page_title"));
        clickRow(grid, WELFARE);
        waitForToast("等待新版更新中...");
        int shown = ShadowToast.shownToastCount();
        clickRow(grid, LATER);
        waitFor("second toast", () -> ShadowToast.shownToastCount() > shown);
        waitForToast("等待新版更新中...");
    }
}
