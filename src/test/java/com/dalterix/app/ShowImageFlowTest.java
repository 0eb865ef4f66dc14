/*
 * Follows the 展示面 tool from its category grid to one category's picture grid and then to the
 * preview of one picture. The category grid is two columns wide and the picture grid three. The
 * tapped category's name becomes the picture screen's title, and the preview title gives the
 * picture's one-based position over the total, so tapping index 1 of two pictures gives "2/2". The
 * second test keeps the intents from the first steps and relaunches both screens under a broken
 * reply, then relaunches the picture grid under a reply without data.
 */
package com.dalterix.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.app.activity.PreviewImgActivity;
import com.dalterix.app.activity.ShowImgListActivity;
import com.dalterix.app.activity.ShowTypeListActivity;

import org.junit.Test;

/** 展示面 categories, a category's picture grid, and its preview. */
public class ShowImageFlowTest extends AppTestBase {

    @Test
    public void lifeCategoriesOpenPictureGridAndPreview() {
        ShowTypeListActivity types = launch(openTool(SHOW, ShowTypeListActivity.class));
        assertEquals("展示面", title(types));
        RecyclerView categories = types.findViewById(R.id.recycler);
        waitFor("categories", () -> categories.getAdapter().getItemCount() == 3);
        assertEquals(2, ((GridLayoutManager) categories.getLayoutManager()).getSpanCount());
        assertEquals("旅行", text(row(categories, 1), R.id.tv));
        clickRow(categories, 1);

        Intent gridIntent = waitForStarted(ShowImgListActivity.class);
        ShowImgListActivity pictures = launch(gridIntent);
        assertEquals("旅行", title(pictures));
        RecyclerView grid = pictures.findViewById(R.id.recycler);
        waitFor("pictures", () -> grid.getAdapter().getItemCount() == 2);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        clickRow(grid, 1);

        PreviewImgActivity preview = launch(waitForStarted(PreviewImgActivity.class));
        assertEquals("2/2", title(preview));
    }

    @Test
    public void brokenOrDatalessRepliesShowErrorView() throws Exception {
        ShowTypeListActivity types = launch(openTool(SHOW, ShowTypeListActivity.class));
        RecyclerView categories = types.findViewById(R.id.recycler);
        waitFor("categories", () -> categories.getAdapter().getItemCount() == 3);
        clickRow(categories, 1);
        Intent gridIntent = waitForStarted(ShowImgListActivity.class);
        withReply(BROKEN_REPLY, () -> {
            // types.getIntent() relaunches the category screen with the intent it was first
            // started with, so it fetches again under the broken reply.
            waitForErrorView(launch(types.getIntent()));
            waitForErrorView(launch(gridIntent));
        });
        withReply(NO_DATA_REPLY, () -> {
            waitForErrorView(launch(gridIntent));
            // An empty picture list brings both the error view and an empty-content toast.
            waitForToast("内容为空！！");
        });
    }
}
