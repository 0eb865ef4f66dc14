/*
 * Tests the 情话 tab's article list, which loads in pages through a SmartRefreshLayout: six rows
 * first, nine after one more page, and then a no-more toast. loadMore advances the clock around
 * autoLoadMore and asserts that a load actually started. A failed or broken first page leaves a
 * retry row, and a failed later page is asked for again on the next load. Both the header box and
 * the floating search box start SearchActivity with the typed keyword under "searchKeyWords".
 */
package com.dalterix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.app.activity.MainActivity;
import com.dalterix.app.activity.SearchActivity;
import com.dalterix.app.activity.TechBottomItemActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** The 情话 tab's article list and its header and floating search boxes. */
public class WordsTechTest extends AppTestBase {

    private static RecyclerView articles(MainActivity main) {
        return main.findViewById(R.id.rv_words_tech);
    }

    private static void loadMore(MainActivity main) {
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_tech);
        advance(1000);
        assertTrue(refresh.autoLoadMore());
        advance(1000);
    }

    @Test
    public void articlesLoadInPagesAndOpenAsHtml() {
        MainActivity main = launchMain();
        RecyclerView list = articles(main);
        // Row 0 is the search header, so the first article is row 1.
        waitFor("first page", () -> list.getAdapter().getItemCount() == 6);
        assertEquals("第一次约会聊什么", text(row(list, 1), R.id.tech_bottom_item_title));

        loadMore(main);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 9);
        loadMore(main);
        waitForToast("没有更多资讯了呦！");
        // The last load adds nothing, so the count stays at nine.
        assertEquals(9, list.getAdapter().getItemCount());

        clickRow(list, 1);
        TechBottomItemActivity article = launch(waitForStarted(TechBottomItemActivity.class));
        assertEquals("第一次约会聊什么", title(article));
        WebView web = article.findViewById(R.id.tech_bottom_item_aty_wv);
        // The article body is handed to loadDataWithBaseURL as HTML, so the check looks for the
        // paragraph inside that data.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>第一次约会，先聊彼此的兴趣爱好。</p>"));
    }

    @Test
    public void failedFirstPageShowsRetryRow() throws Exception {
        // A one-slot array lets the lambda hand the activity out, since locals captured by a
        // lambda must be effectively final.
        MainActivity[] main = new MainActivity[1];
        withServerDown(() -> {
            main[0] = launchMain();
            waitForToast("网络异常，请检查网络！！");
        });
        RecyclerView list = articles(main[0]);
        // After a failed first page the list holds only the header and a retry row.
        assertEquals(2, list.getAdapter().getItemCount());
        View retry = row(list, 1);
        assertEquals("加载失败，点击重试", text(retry, R.id.loading_error_text));

        // Tapping the retry row with the server back asks for the first page again.
        retry.performClick();
        waitFor("first page", () -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void brokenFirstPageShowsRetryRow() throws Exception {
        MainActivity[] main = new MainActivity[1];
        withReply(BROKEN_REPLY, () -> {
            main[0] = launchMain();
            waitForToast("网络异常，请检查网络！！");
        });
        assertEquals("加载失败，点击重试", text(row(articles(main[0]), 1), R.id.loading_error_text));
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
        // The failed page adds nothing, and the next load must ask for that same page, whose first
        // article then lands at row 6.
        assertEquals(6, list.getAdapter().getItemCount());

        loadMore(main);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 9);
        assertEquals("异地恋的相处之道", text(row(list, 6), R.id.tech_bottom_item_title));
    }

    @Test
    public void headerAndFloatingBoxesStartSearch() {
        MainActivity main = launchMain();
        RecyclerView list = articles(main);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 6);
        View header = row(list, 0);
        EditText headerInput = header.findViewById(R.id.search_input);
        // Input that is only spaces is refused like empty input.
        headerInput.setText("  ");
        header.findViewById(R.id.search_icon).performClick();
        waitForToast("搜索条件不能为空");

        headerInput.setText("晚安");
        header.findViewById(R.id.search_icon).performClick();
        assertEquals("晚安", waitForStarted(SearchActivity.class).getStringExtra("searchKeyWords"));

        View floating = main.findViewById(R.id.tech_top_search_box);
        // The floating box stays hidden while the header is in view and appears once scrolling
        // moves the header away.
        assertEquals(View.GONE, floating.getVisibility());
        list.scrollBy(0, 2000);
        advance(100);
        assertEquals(View.VISIBLE, floating.getVisibility());
        EditText floatingInput = floating.findViewById(R.id.search_input);
        // The floating box starts with the text last typed into the header box.
        assertEquals("晚安", floatingInput.getText().toString());
        floatingInput.setText("吃饭");
        floating.findViewById(R.id.search_icon).performClick();
        assertEquals("吃饭", waitForStarted(SearchActivity.class).getStringExtra("searchKeyWords"));
    }
}
