/*
 * Exercises the avatar tool: its category screen, the picture grid opened from a type, the preview
 * pager, and the grid's select-and-save mode. openHeadMenu and loadedGrid wait until asynchronous
 * loads fill their lists, so rows are read only after the data arrived. State moves forward by
 * capturing the intent each screen starts and launching it, and saves are checked through
 * savedPictures.
 */
package com.dalterix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalterix.app.activity.FunctionMenuActivity;
import com.dalterix.app.activity.HeadImageListActivity;
import com.dalterix.app.activity.PreviewImgActivity;

import org.junit.Test;

import java.util.List;

/** 头像 categories, picture grid and preview; the grid's select-and-save rules. */
public class HeadImageFlowTest extends AppTestBase {

    /** The 头像 tile's category screen once its lists are loaded. */
    private static FunctionMenuActivity openHeadMenu() {
        FunctionMenuActivity menu = launch(openTool(HEAD, FunctionMenuActivity.class));
        RecyclerView sorts = menu.findViewById(R.id.recyclerSort);
        // Two rows in the sort list mark the category load as done.
        waitFor("categories", () -> sorts.getAdapter().getItemCount() == 2);
        return menu;
    }

    /**
     * Waits until the list's grid adapter holds exactly count pictures, then returns the grid.
     */
    private static RecyclerView loadedGrid(HeadImageListActivity list, int count) {
        RecyclerView grid = list.findViewById(R.id.rv_function);
        waitFor("pictures", () -> grid.getAdapter().getItemCount() == count);
        return grid;
    }

    @Test
    public void categoriesOpenPictureGridAndPreviewSavesCurrent() {
        FunctionMenuActivity menu = openHeadMenu();
        assertEquals("头像", title(menu));
        RecyclerView sorts = menu.findViewById(R.id.recyclerSort);
        RecyclerView types = menu.findViewById(R.id.recyclerType);
        assertEquals("情侣", text(row(sorts, 0), R.id.txt));
        assertEquals("甜蜜", text(row(types, 0), R.id.tv));
        clickRow(sorts, 1);
        // Picking the second sort reloads the types; the old rows stay until the new ones arrive,
        // so the test waits for the first row to read 简约.
        waitFor("types of 个性", () -> "简约".equals(text(row(types, 0), R.id.tv)));
        clickRow(types, 1);

        Intent listIntent = waitForStarted(HeadImageListActivity.class);
        // The second sort and its second type give cid1 "2" and cid2 "22".
        assertEquals("2", listIntent.getStringExtra("cid1"));
        assertEquals("22", listIntent.getStringExtra("cid2"));
        HeadImageListActivity list = launch(listIntent);
        assertEquals("风景", title(list));
        clickRow(loadedGrid(list, 3), 1);

        PreviewImgActivity preview = launch(waitForStarted(PreviewImgActivity.class));
        // The preview title is the position plus one over the count: row 1 of three gives 2/3, and
        // paging to item 2 gives 3/3.
        assertEquals("2/3", title(preview));
        ((ViewPager) preview.findViewById(R.id.viewPage)).setCurrentItem(2);
        assertEquals("3/3", title(preview));
        // Saving from the preview stores only the page shown, so one picture is counted.
        preview.findViewById(R.id.btn_save).performClick();
        waitForToast("图片已保存到相册");
        assertEquals(1, savedPictures().size());
    }

    @Test
    public void brokenOrDatalessRepliesShowErrorView() throws Exception {
        FunctionMenuActivity menu = openHeadMenu();
        clickRow(menu.findViewById(R.id.recyclerType), 0);
        Intent listIntent = waitForStarted(HeadImageListActivity.class);
        withReply(BROKEN_REPLY, () -> {
            // Relaunching the category screen's own intent under the broken reply shows that its
            // load also falls back to the error view.
            waitForErrorView(launch(menu.getIntent()));
            waitForErrorView(launch(listIntent));
        });
        withReply(NO_DATA_REPLY, () -> {
            waitForErrorView(launch(listIntent));
            waitForToast("内容为空！！");
        });
    }

    @Test
    public void selectModeCountsTogglesAndSavesOnlyChosen() {
        FunctionMenuActivity menu = openHeadMenu();
        clickRow(menu.findViewById(R.id.recyclerType), 0);
        HeadImageListActivity list = launch(waitForStarted(HeadImageListActivity.class));
        RecyclerView grid = loadedGrid(list, 3);
        TextView select = list.findViewById(R.id.navigation_bar_right_txt);
        TextView count = list.findViewById(R.id.tv_chose_count);
        View save = list.findViewById(R.id.btn_save);

        assertEquals("选择", select.getText().toString());
        select.performClick();
        assertEquals("取消", select.getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_chose).getVisibility());
        // Saving with nothing chosen is tried on purpose; the single saved file at the end shows
        // it stored nothing.
        save.performClick();

        row(grid, 0).findViewById(R.id.cb).performClick();
        row(grid, 2).findViewById(R.id.cb).performClick();
        assertEquals("2张", count.getText().toString());
        // A second click on row 0's checkbox unchecks it, so the count drops from 2张 to 1张.
        row(grid, 0).findViewById(R.id.cb).performClick();
        assertEquals("1张", count.getText().toString());
        save.performClick();
        waitForToast("图片已保存到相册");
        List<String> saved = savedPictures();
        assertEquals(1, saved.size());
        // Only row 2 stays chosen, so the one saved path ends in 2.jpg; the path is the failure
        // message.
        assertTrue(saved.get(0), saved.get(0).endsWith("2.jpg"));
    }
}
