package com.dalterix.app;

import static com.dalterix.app.FunctionToolsTest.clickRow;
import static com.dalterix.app.FunctionToolsTest.row;
import static com.dalterix.app.FunctionToolsTest.savedPictures;
import static com.dalterix.app.FunctionToolsTest.text;
import static com.dalterix.app.FunctionToolsTest.waitForShownToast;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.app.activity.EmotionImageListActivity;
import com.dalterix.app.activity.FunctionMenuActivity;
import com.dalterix.app.activity.PreviewImgActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J10: 表情包 categories lead to the emotion picture grid; cancelling its category load. */
public class EmotionFlowTest extends AppTestBase {

    @Test
    public void emotionCategoriesOpenEmotionGridThatSavesChosen() {
        FunctionMenuActivity menu = launch(FunctionToolsTest.openTool(FunctionToolsTest.EMOTION, FunctionMenuActivity.class));
        assertEquals("表情包", ((TextView) menu.findViewById(R.id.navigation_bar_title)).getText().toString());
        RecyclerView sorts = menu.findViewById(R.id.recyclerSort);
        RecyclerView types = menu.findViewById(R.id.recyclerType);
        waitFor("categories", () -> sorts.getAdapter().getItemCount() == 2);
        assertEquals("搞笑", text(row(sorts, 0), R.id.txt));
        assertEquals("萌宠", text(row(types, 1), R.id.tv));
        clickRow(types, 1);

        Intent listIntent = waitForStarted(EmotionImageListActivity.class);
        assertEquals("1", listIntent.getStringExtra("cid1"));
        assertEquals("12", listIntent.getStringExtra("cid2"));
        EmotionImageListActivity list = launch(listIntent);
        RecyclerView grid = list.findViewById(R.id.rv_function);
        waitFor("pictures", () -> grid.getAdapter().getItemCount() == 3);
        clickRow(grid, 2);
        Intent preview = waitForStarted(PreviewImgActivity.class);
        assertEquals(3, preview.getStringArrayListExtra("toux_images").size());
        assertEquals(2, preview.getIntExtra("position", -1));

        FunctionToolsTest.allowPictureStore(list);
        list.findViewById(R.id.navigation_bar_right_txt).performClick();
        row(grid, 1).findViewById(R.id.cb).performClick();
        assertEquals("1张", ((TextView) list.findViewById(R.id.tv_chose_count)).getText().toString());
        list.findViewById(R.id.btn_save).performClick();
        waitForShownToast("图片已保存到相册");
        assertEquals(1, savedPictures(list).size());
    }

    @Test
    public void cancellingEmotionLoadAfterHeadVisitStopsIt() {
        ActivityController<FunctionMenuActivity> head = Robolectric.buildActivity(FunctionMenuActivity.class,
                FunctionToolsTest.openTool(FunctionToolsTest.HEAD, FunctionMenuActivity.class)).setup();
        RecyclerView headSorts = head.get().findViewById(R.id.recyclerSort);
        waitFor("head categories", () -> headSorts.getAdapter().getItemCount() == 2);
        head.pause().stop().destroy();

        Intent emotion = FunctionToolsTest.openTool(FunctionToolsTest.EMOTION, FunctionMenuActivity.class);
        ActivityController<FunctionMenuActivity> screen = Robolectric.buildActivity(FunctionMenuActivity.class, emotion).create();
        Dialog loading = ShadowDialog.getLatestDialog();
        System.out.println("DBG dialog " + loading + " owner " + loading.getOwnerActivity() + " showing " + loading.isShowing());
        loading.cancel();
        FunctionMenuActivity menu = screen.start().resume().visible().get();
        System.out.println("DBG after visible: error=" + menu.findViewById(R.id.load_error_status).getVisibility() + " sorts=" + ((RecyclerView) menu.findViewById(R.id.recyclerSort)).getAdapter().getItemCount() + " toast=" + org.robolectric.shadows.ShadowToast.shownToastCount());
        View error = menu.findViewById(R.id.load_error_status);
        for (int i = 0; i < 5; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); System.out.println("DBG loop error=" + error.getVisibility() + " sorts=" + ((RecyclerView) menu.findViewById(R.id.recyclerSort)).getAdapter().getItemCount() + " container=" + menu.findViewById(R.id.sort_and_type_container).getVisibility()); try { Thread.sleep(100);} catch (Exception e) {} }
        waitFor("error view", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, menu.findViewById(R.id.sort_and_type_container).getVisibility());
    }
}
