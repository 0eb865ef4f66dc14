/*
 * Drives the emotion-picture tool end to end under Robolectric: the category screen opened from
 * the tool grid, the picture grid it starts, and that grid's preview and save paths. Each screen
 * is launched by hand from the intent the previous one started, so its extras are checked before
 * the next screen is built. The second test reuses one list intent under broken and empty replies.
 * The third shows that cancelling the loading dialog while a socket from holdServer is held open
 * leaves the category screen on its error view.
 */
package com.dalterix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.app.activity.EmotionImageListActivity;
import com.dalterix.app.activity.FunctionMenuActivity;
import com.dalterix.app.activity.PreviewImgActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.Socket;

/** 表情包 categories lead to the emotion picture grid; cancelling its category load. */
public class EmotionFlowTest extends AppTestBase {

    @Test
    public void emotionCategoriesOpenEmotionGridThatSavesChosen() {
        FunctionMenuActivity menu = launch(openTool(EMOTION, FunctionMenuActivity.class));
        assertEquals("表情包", title(menu));
        RecyclerView sorts = menu.findViewById(R.id.recyclerSort);
        RecyclerView types = menu.findViewById(R.id.recyclerType);
        // The sort list fills asynchronously, so its count reaching two shows the category load
        // finished before any row is read.
        waitFor("categories", () -> sorts.getAdapter().getItemCount() == 2);
        assertEquals("搞笑", text(row(sorts, 0), R.id.txt));
        assertEquals("萌宠", text(row(types, 1), R.id.tv));
        // The second type row under the first sort is what yields cid1 "1" and cid2 "12" in the
        // intent checked below.
        clickRow(types, 1);

        Intent listIntent = waitForStarted(EmotionImageListActivity.class);
        assertEquals("1", listIntent.getStringExtra("cid1"));
        assertEquals("12", listIntent.getStringExtra("cid2"));
        // Robolectric only records started activities, so the list screen is built here from the
        // captured intent.
        EmotionImageListActivity list = launch(listIntent);
        RecyclerView grid = list.findViewById(R.id.rv_function);
        waitFor("pictures", () -> grid.getAdapter().getItemCount() == 3);
        // Clicking row 2 passes all three picture paths plus index 2, so the preview can page
        // across the whole grid.
        clickRow(grid, 2);
        Intent preview = waitForStarted(PreviewImgActivity.class);
        assertEquals(3, preview.getStringArrayListExtra("toux_images").size());
        assertEquals(2, preview.getIntExtra("position", -1));

        // Select mode is turned on first so that the checkbox click below is counted as a choice.
        list.findViewById(R.id.navigation_bar_right_txt).performClick();
        row(grid, 1).findViewById(R.id.cb).performClick();
        assertEquals("1张", text(list, R.id.tv_chose_count));
        list.findViewById(R.id.btn_save).performClick();
        waitForToast("图片已保存到相册");
        // Only the one checked picture is stored, matching the 1张 count.
        assertEquals(1, savedPictures().size());
    }

    @Test
    public void brokenOrDatalessPictureRepliesShowErrorView() throws Exception {
        FunctionMenuActivity menu = launch(openTool(EMOTION, FunctionMenuActivity.class));
        RecyclerView sorts = menu.findViewById(R.id.recyclerSort);
        waitFor("categories", () -> sorts.getAdapter().getItemCount() == 2);
        clickRow(menu.findViewById(R.id.recyclerType), 1);
        Intent listIntent = waitForStarted(EmotionImageListActivity.class);
        // withReply applies a reply only inside its block, so each launch of the same list intent
        // meets a different failure.
        withReply(BROKEN_REPLY, () -> waitForErrorView(launch(listIntent)));
        withReply(NO_DATA_REPLY, () -> {
            waitForErrorView(launch(listIntent));
            waitForToast("内容为空！！");
        });
    }

    @Test
    public void cancellingEmotionLoadAfterHeadVisitStopsIt() throws IOException {
        // The head tool's category screen is loaded and then fully torn down, so the emotion load
        // below follows an earlier finished visit.
        ActivityController<FunctionMenuActivity> head = Robolectric.buildActivity(FunctionMenuActivity.class,
                openTool(HEAD, FunctionMenuActivity.class)).setup();
        RecyclerView headSorts = head.get().findViewById(R.id.recyclerSort);
        waitFor("head categories", () -> headSorts.getAdapter().getItemCount() == 2);
        head.pause().stop().destroy();

        Intent emotion = openTool(EMOTION, FunctionMenuActivity.class);
        FunctionMenuActivity menu;
        // The held socket stays open only while the screen starts and its dialog is cancelled, so
        // the load cannot complete before the cancel.
        try (Socket busy = holdServer()) {
            menu = launch(emotion);
            ShadowDialog.getLatestDialog().cancel();
            // Idling the main looper runs the cancel's callbacks before the socket is closed.
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitForErrorView(menu);
        // The category container stays hidden, showing no categories arrived after the cancel.
        assertEquals(View.GONE, menu.findViewById(R.id.sort_and_type_container).getVisibility());
    }
}
