package com.dalterix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.app.activity.MainActivity;
import com.dalterix.app.activity.SearchActivity;
import com.dalterix.app.activity.TechBottomItemActivity;
import com.dalterix.app.manager.ConfigManager;
import com.dalterix.app.presenter.ArticleListImpl;
import com.dalterix.app.presenter.PoemImpl;
import com.dalterix.app.presenter.TechCategoryImpl;
import com.dalterix.app.presenter.TechSearchDetailImpl;
import com.dalterix.server.StubServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

/** J4 and J5's search boxes: the 情话 tab's article list and its header and floating search. */
public class WordsTechTest extends AppTestBase {

    @Before
    public void resetPresenters() throws Exception {
        clearPresenters();
    }

    /** The app's presenters are shared singletons; screens of other tests must not get calls. */
    static void clearPresenters() throws Exception {
        for (Class<?> type : new Class<?>[]{ArticleListImpl.class, PoemImpl.class,
                TechSearchDetailImpl.class, TechCategoryImpl.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Loads the config as the welcome screen does, then opens the main screen. */
    static MainActivity launchMain() {
        AtomicBoolean loaded = new AtomicBoolean();
        ConfigManager.getInstance().requestMenuConfigData(new ConfigManager.OnConfigRequestListener() {
            @Override
            public void onConfigRequestSuccess() {
                loaded.set(true);
            }

            @Override
            public void onConfigRequestFailed() {
            }
        });
        waitFor("config", loaded::get);
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Lets animations run for the given time. */
    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Stops the server that AppTestBase started. */
    static void stopServer() {
        try {
            ((StubServer) serverField().get(null)).stop();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the server again on the same port, where AppTestBase keeps it. */
    static void startServer() throws Exception {
        serverField().set(null, StubServer.start(StubServer.DEFAULT_PORT));
    }

    private static Field serverField() throws NoSuchFieldException {
        Field field = AppTestBase.class.getDeclaredField("server");
        field.setAccessible(true);
        return field;
    }

    /** Runs the body while the server is down. */
    static void withServerDown(Runnable body) throws Exception {
        stopServer();
        try {
            body.run();
        } finally {
            startServer();
        }
    }

    static RecyclerView articles(MainActivity main) {
        return main.findViewById(R.id.rv_words_tech);
    }

    static String rowTitle(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tech_bottom_item_title)).getText().toString();
    }

    static void loadMore(MainActivity main) {
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_tech);
        advance(1000);
        assertTrue(refresh.autoLoadMore());
        advance(1000);
    }

    @Test
    public void articlesLoadInPagesAndOpenAsHtml() {
        MainActivity main = launchMain();
        RecyclerView list = articles(main);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 6);
        advance(100);
        assertEquals("第一次约会聊什么", rowTitle(list, 1));

        loadMore(main);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 9);
        loadMore(main);
        waitForToast("没有更多资讯了呦！");
        assertEquals(9, list.getAdapter().getItemCount());

        list.scrollToPosition(1);
        advance(100);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        TechBottomItemActivity article = launch(waitForStarted(TechBottomItemActivity.class));
        assertEquals("第一次约会聊什么", ((TextView) article.findViewById(R.id.navigation_bar_title)).getText().toString());
        WebView web = article.findViewById(R.id.tech_bottom_item_aty_wv);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>第一次约会，先聊彼此的兴趣爱好。</p>"));
    }

    @Test
    public void failedFirstPageShowsRetryRow() throws Exception {
        MainActivity[] main = new MainActivity[1];
        withServerDown(() -> {
            main[0] = launchMain();
            waitForToast("网络异常，请检查网络！！");
        });
        RecyclerView list = articles(main[0]);
        assertEquals(2, list.getAdapter().getItemCount());
        advance(100);
        View retry = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("加载失败，点击重试", ((TextView) retry.findViewById(R.id.loading_error_text)).getText().toString());

        retry.performClick();
        waitFor("first page", () -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void loadMoreAfterFailedPageAsksForThatPageAgain() throws Exception {
        MainActivity main = launchMain();
        RecyclerView list = articles(main);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 6);
        withServerDown(() -> {
            loadMore(main);
            waitForToast("网络错误请重试！");
        });
        assertEquals(6, list.getAdapter().getItemCount());

        loadMore(main);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 9);
        list.scrollToPosition(6);
        advance(100);
        assertEquals("异地恋的相处之道", rowTitle(list, 6));
    }

    @Test
    public void headerAndFloatingBoxesStartSearch() {
        MainActivity main = launchMain();
        RecyclerView list = articles(main);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 6);
        advance(100);
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        EditText headerInput = header.findViewById(R.id.search_input);
        headerInput.setText("  ");
        header.findViewById(R.id.search_icon).performClick();
        waitForToast("搜索条件不能为空");

        headerInput.setText("晚安");
        header.findViewById(R.id.search_icon).performClick();
        assertEquals("晚安", waitForStarted(SearchActivity.class).getStringExtra("searchKeyWords"));

        View floating = main.findViewById(R.id.tech_top_search_box);
        assertEquals(View.GONE, floating.getVisibility());
        list.scrollBy(0, 2000);
        advance(100);
        assertEquals(View.VISIBLE, floating.getVisibility());
        EditText floatingInput = floating.findViewById(R.id.search_input);
        assertEquals("晚安", floatingInput.getText().toString());
        floatingInput.setText("吃饭");
        floating.findViewById(R.id.search_icon).performClick();
        assertEquals("吃饭", waitForStarted(SearchActivity.class).getStringExtra("searchKeyWords"));
    }
}
