/*
 * Checks the tool grid on the functions tab: its item count, a wide first item, and where each
 * tile leads. Tile positions come from the HEAD, SHOW, EMOTION, QA, WELFARE and LATER constants,
 * and each click is judged by the intent it started or the toast it showed.
 */
package com.dalterix.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.app.activity.EmotionQAActivity;
import com.dalterix.app.activity.FunctionMenuActivity;
import com.dalterix.app.activity.ShowTypeListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The 功能 tab's tool grid and where each tile leads. */
public class FunctionToolsTest extends AppTestBase {

    @Test
    public void toolGridRoutesByToolId() {
        RecyclerView grid = openToolsTab();
        assertEquals(7, grid.getAdapter().getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        // Position 0 takes two spans while a tool tile such as HEAD takes one.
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
        // LATER's toast has the same text as WELFARE's, so the count is taken first and only a
        // rise proves a new toast.
        int shown = ShadowToast.shownToastCount();
        clickRow(grid, LATER);
        waitFor("second toast", () -> ShadowToast.shownToastCount() > shown);
        waitForToast("等待新版更新中...");
    }
}
