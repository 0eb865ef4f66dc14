/*
 * Tests the 情诗 tab of MainActivity and LoveEnjoyWithPictureActivity, watching the shared PoemImpl
 * presenter through a dynamic-proxy observer that records each callback's method name. The pager
 * adds two edge pages around the poems, so one poem gives three pages and the stub's list gives
 * five; it starts at index 1, and index 0 shows the last poem. Other tests make the list or the
 * pictures fail with a broken reply, an empty reply, a stopped server or a held connection, and
 * check the retry view, the toasts, and that pulling to refresh loads the pictures again.
 */
package com.dalterix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalterix.app.activity.LoveEnjoyWithPictureActivity;
import com.dalterix.app.activity.MainActivity;
import com.dalterix.app.callback.IPoemCallback;
import com.dalterix.app.presenter.PoemImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The 情诗 tab's poem pager and the picture screen. */
public class WordsLoveTest extends AppTestBase {

    private static final String FIRST = "关关雎鸠，在河之洲。窈窕淑女，君子好逑。";
    private static final String LAST = "愿得一心人，白头不相离。";

    /**
     * Kept in a field so dropObserver unregisters the exact instance that observePoems registered;
     * it stays null in tests that never call observePoems.
     */
    private IPoemCallback observer;

    /** The shared presenter outlives the test; its observer must not. */
    @After
    public void dropObserver() {
        PoemImpl.getInstance().unregisterCallback(observer);
    }

    /** Records the names of the poem presenter's callbacks; registered before the tab's own. */
    private List<String> observePoems(Runnable onListLoaded) {
        List<String> events = new CopyOnWriteArrayList<>();
        observer = (IPoemCallback) Proxy.newProxyInstance(
                IPoemCallback.class.getClassLoader(), new Class<?>[]{IPoemCallback.class}, (proxy, method, args) -> {
                    // equals must return a Boolean rather than the null every other call gets, so
                    // it is answered by identity before anything is recorded.
                    if (method.getName().equals("equals")) {
                        return proxy == args[0];
                    }
                    events.add(method.getName());
                    // The hook runs inside the list callback, which lets a test act between the
                    // list arriving and the pictures being asked for, as the pull-to-refresh test
                    // does by stopping the server.
                    if (method.getName().equals("onPoemListLoaded")) {
                        onListLoaded.run();
                    }
                    return null;
                });
        PoemImpl.getInstance().registerCallback(observer);
        return events;
    }

    private static void openPoems(MainActivity main) {
        main.findViewById(R.id.menu3).performClick();
        advance(100);
    }

    @Test
    public void firstPoemShowsAndOpensWithItsPictures() throws Exception {
        List<String> events = observePoems(() -> { });
        MainActivity main = launchMain();
        openPoems(main);
        ViewPager pager = main.findViewById(R.id.vp_words_love);
        // The pager is checked only after the pictures are in, which happens after the list load.
        waitFor("poem pictures", () -> events.contains("onPoemImgListLoaded"));
        assertEquals(5, pager.getAdapter().getCount());
        // Index 1 is the first real poem, and index 0 is the edge page before it.
        assertEquals(1, pager.getCurrentItem());

        main.findViewById(R.id.love_enjoy_with_picture).performClick();
        Intent intent = waitForStarted(LoveEnjoyWithPictureActivity.class);
        assertEquals(FIRST, intent.getStringExtra("vpPoem"));
        List<String> pictures = intent.getStringArrayListExtra("poemImgList");
        assertEquals(3, pictures.size());
        // The reply names a picture file, and the screen receives a longer address ending in it,
        // so only the ending is checked.
        assertTrue(pictures.get(0).endsWith("/img/pink.png"));

        LoveEnjoyWithPictureActivity enjoy = launch(intent);
        TextView poem = enjoy.findViewById(R.id.enjoy_with_pic_poem);
        // The screen breaks the poem after each punctuation mark except the last, giving one
        // clause per line.
        assertEquals("关关雎鸠，\n在河之洲。\n窈窕淑女，\n君子好逑。", poem.getText().toString());
        ImageView picture = enjoy.findViewById(R.id.enjoy_with_pic_img);
        waitFor("first picture", () -> picture.getDrawable() != null);
        Object first = picture.getDrawable();
        enjoy.findViewById(R.id.enjoy_with_pic_change_bg).performClick();
        // Changing the background must load a different picture, so the wait needs a drawable that
        // is present and is not the first one.
        waitFor("next picture", () -> picture.getDrawable() != null && picture.getDrawable() != first);
        enjoy.findViewById(R.id.enjoy_with_pic_play_next).performClick();
        // Play next moves to the following poem inside the same screen, formatted the same way.
        assertEquals("山有木兮木有枝，\n心悦君兮君不知。", poem.getText().toString());

        enjoy.findViewById(R.id.enjoy_with_pic_share).performClick();
        // The share button starts a chooser, so the send intent is the EXTRA_INTENT wrapped inside
        // the started intent.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The shared stream is the picture saved among the device's pictures.
        Uri saved = share.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = enjoy.getContentResolver().openInputStream(saved)) {
            // A non-empty read shows that the shared Uri resolves to saved image content.
            assertTrue(in.readAllBytes().length > 0);
        }

        // Swiped back onto the edge page, which shows the last poem, before the silent jump.
        pager.setCurrentItem(0);
        main.findViewById(R.id.love_enjoy_with_picture).performClick();
        assertEquals(LAST, waitForStarted(LoveEnjoyWithPictureActivity.class).getStringExtra("vpPoem"));
    }

    @Test
    public void singlePoemOpensOnItsOwnPage() throws Exception {
        List<String> events = observePoems(() -> { });
        MainActivity main = launchMain();
        // The list and the pictures come in one reply: each reads its own part.
        withReply(reply("{\"code\":1,\"msg\":\"\",\"data\":{\"list\":[{\"id\":\"1\",\"content\":\"" + FIRST
                + "\"}],\"bgimage\":[{\"imageurl\":\"pink.png\"}]}}"), () -> {
            openPoems(main);
            waitFor("poem pictures", () -> events.contains("onPoemImgListLoaded"));
        });
        ViewPager pager = main.findViewById(R.id.vp_words_love);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void cancellingPoemLoadSaysSo() throws Exception {
        MainActivity main = launchMain();
        // The cancel happens while the socket from holdServer is still open, so the request is
        // still outstanding when the loading dialog is cancelled.
        try (Socket busy = holdServer()) {
            openPoems(main);
            ShadowDialog.getLatestDialog().cancel();
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitForToast("取消加载");
        // A cancelled load leaves the tab on its error view.
        assertEquals(View.VISIBLE, main.findViewById(R.id.load_error_status).getVisibility());
    }

    @Test
    public void brokenOrDatalessPoemReplyShowsRetryView() throws Exception {
        MainActivity main = launchMain();
        withReply(BROKEN_REPLY, () -> {
            openPoems(main);
            waitForToast("网络异常，请检查网络！！");
        });
        View error = main.findViewById(R.id.load_error_status);
        assertEquals(View.VISIBLE, error.getVisibility());
        withReply(NO_DATA_REPLY, () -> {
            error.findViewById(R.id.loading_error_text).performClick();
            waitFor("empty list", () -> !ShadowDialog.getLatestDialog().isShowing());
        });
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.vp_words_love).getVisibility());
    }

    @Test
    public void failedPoemListShowsRetryView() throws Exception {
        MainActivity main = launchMain();
        withServerDown(() -> {
            openPoems(main);
            waitForToast("网络异常，请检查网络！！");
        });
        View error = main.findViewById(R.id.load_error_status);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.vp_words_love).getVisibility());

        error.findViewById(R.id.loading_error_text).performClick();
        // Tapping the retry text with the server up reloads the list, and once the pager shows,
        // the error view must be gone.
        waitFor("poems", () -> main.findViewById(R.id.vp_words_love).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void failedPicturesToastAndReloadOnPull() throws Exception {
        // The server goes down once the list is in, before the tab asks for the pictures.
        List<String> events = observePoems(AppTestBase::stopServer);
        MainActivity main = launchMain();
        openPoems(main);
        waitFor("picture failure", () -> events.contains("onPoemImgLoadError"));
        // Restarted before the tap so that the later pull to refresh can reach the server for the
        // pictures.
        startServer();
        View button = main.findViewById(R.id.love_enjoy_with_picture);
        button.performClick();
        waitForToast("配图加载失败！下拉重新加载！");
        // Only the permission request was started, no screen.
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            // Every started intent is drained here, and one aimed at a screen would carry a
            // component and fail the check.
            assertTrue(started.getComponent() == null);
        }

        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_love);
        // autoRefresh returns true when it starts a refresh, and the wait then advances the clock
        // until the pictures arrive.
        assertTrue(refresh.autoRefresh());
        waitFor("poem pictures", () -> {
            advance(100);
            return events.contains("onPoemImgListLoaded");
        });
        button.performClick();
        assertEquals(FIRST, waitForStarted(LoveEnjoyWithPictureActivity.class).getStringExtra("vpPoem"));
    }
}
