/*
 * Exercises SearchActivity in its two entry modes: a keyword typed into a search box, and a
 * category carried as "itemName", "itemId1" and "itemId2" extras. Results form a RecyclerView of
 * chats, and each chat holds a nested list of lines. bubble reaches one line through both levels,
 * and highlights counts the ForegroundColorSpans on its text. Keyword results colour the keyword,
 * while id results carry no span. The header's three tiles are followed to the category house, the
 * help manual and the poem tab. Broken or empty replies are checked for the error view or for a
 * no-results toast.
 */
package com.dalterix.app;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.app.activity.MainActivity;
import com.dalterix.app.activity.SearchActivity;
import com.dalterix.app.activity.TechHelpManualActivity;
import com.dalterix.app.activity.TechLoveStoreHouseActivity;
import com.dalterix.app.fragment.WordsLoveFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The search screen, by keyword and by category ids, and the recommendation tiles. */
public class SearchTest extends AppTestBase {

    /** The header row of the 情话 list, once the first page is in. */
    private static View header(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rv_words_tech);
        // The first page comes from the server, and waiting until six items are in means the
        // header row at position 0 is bound and its views exist.
        waitFor("first page", () -> list.getAdapter().getItemCount() == 6);
        return row(list, 0);
    }

    /** The bubble of one line in one search result. */
    private static TextView bubble(SearchActivity search, int result, int line) {
        RecyclerView results = search.findViewById(R.id.rv_chat_box);
        // Positions are looked up twice, first the result in the outer list and then the line in
        // that result's own inner list; both must already be laid out to have a holder.
        RecyclerView lines = results.findViewHolderForAdapterPosition(result).itemView.findViewById(R.id.rv_search_chat);
        View row = lines.findViewHolderForAdapterPosition(line).itemView;
        TextView man = row.findViewById(R.id.search_chat_man_text);
        // A line row holds either a man bubble or a woman bubble, so the man id is tried first and
        // the woman id is the fallback.
        return man != null ? man : row.findViewById(R.id.search_chat_woman_text);
    }

    /** The coloured parts of a bubble's text. */
    private static int highlights(TextView bubble) {
        CharSequence text = bubble.getText();
        // Text without spans is not Spanned, so it counts as zero highlights instead of failing
        // the cast.
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class).length : 0;
    }

    private static SearchActivity waitForResults(SearchActivity search, int count) {
        RecyclerView results = search.findViewById(R.id.rv_chat_box);
        waitFor(count + " results", () -> results.getAdapter().getItemCount() == count);
        // After the count matches, the clock is advanced so the nested line lists can be laid out
        // before bubble looks up their holders.
        advance(100);
        return search;
    }

    @Test
    public void keywordSearchShowsHighlightedBubblesAndCopiesALine() {
        View header = header(launchMain());
        ((EditText) header.findViewById(R.id.search_input)).setText("晚安");
        header.findViewById(R.id.search_icon).performClick();
        SearchActivity search = waitForResults(launch(waitForStarted(SearchActivity.class)), 2);
        assertEquals("话术搜索", title(search));

        TextView woman = bubble(search, 0, 0);
        assertEquals(R.id.search_chat_woman_text, woman.getId());
        assertEquals("我要睡了，晚安。", woman.getText().toString());
        Spanned text = (Spanned) woman.getText();
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        // In "我要睡了，晚安。" the characters count 我0 要1 睡2 了3 ，4 晚5 安6 。7, so the keyword 晚安 spans
        // start 5 and exclusive end 7.
        assertEquals(5, text.getSpanStart(span));
        assertEquals(7, text.getSpanEnd(span));
        TextView man = bubble(search, 0, 1);
        assertEquals(R.id.search_chat_man_text, man.getId());
        assertEquals("晚安，梦里见。", man.getText().toString());

        // A long click on a bubble copies that line to the clipboard.
        man.performLongClick();
        waitForToast("情话复制成功啦！");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("晚安，梦里见。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ((EditText) search.findViewById(R.id.search_input)).setText("外星人");
        search.findViewById(R.id.search_icon).performClick();
        // A keyword with no matches leaves the screen as it is and only shows a toast.
        waitForToast("没有搜到相关情话");
    }

    @Test
    public void tilesOpenStoreHouseHelpAndPoems() {
        MainActivity main = launchMain();
        View header = header(main);
        header.findViewById(R.id.tech_top_recommend_first).performClick();
        TechLoveStoreHouseActivity house = launch(waitForStarted(TechLoveStoreHouseActivity.class));
        RecyclerView groups = house.findViewById(R.id.rv_love_store_house);
        // The house lists three categories, and each category row carries its own child
        // RecyclerView of subcategories.
        waitFor("categories", () -> groups.getAdapter().getItemCount() == 3);
        View first = row(groups, 0);
        assertEquals("开场搭讪", text(first, R.id.love_store_house_item_title));
        RecyclerView children = first.findViewById(R.id.rv_tech_category);
        View child = row(children, 1);
        // The child row is itself a TextView, so it is cast directly instead of searching it for a
        // child view.
        assertEquals("早安晚安", ((TextView) child).getText().toString());
        child.performClick();
        Intent byIds = waitForStarted(SearchActivity.class);
        // The ids travel as String extras, not ints, so getStringExtra is the matching getter.
        assertEquals("1", byIds.getStringExtra("itemId1"));
        assertEquals("12", byIds.getStringExtra("itemId2"));
        SearchActivity search = waitForResults(launch(byIds), 2);
        assertEquals("早安晚安", title(search));

        header.findViewById(R.id.tech_top_recommend_second).performClick();
        assertEquals("帮助手册", title(launch(waitForStarted(TechHelpManualActivity.class))));

        header.findViewById(R.id.tech_top_recommend_third).performClick();
        advance(100);
        // After the third tile, WordsLoveFragment must be the only visible fragment, and every
        // other fragment must be hidden.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertEquals(fragment instanceof WordsLoveFragment, fragment.isVisible());
        }
    }

    /**
     * Mirrors the extras the subcategory tap was shown to send, so tests can start an id search
     * without walking through the tiles.
     */
    private static Intent byIds() {
        return new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("itemName", "早安晚安").putExtra("itemId1", "1").putExtra("itemId2", "12");
    }

    @Test
    public void searchByIdsAndByKeywordSendDifferentParts() {
        SearchActivity search = waitForResults(launch(byIds()), 2);
        assertEquals("早安，今天也要开开心心的。", bubble(search, 0, 0).getText().toString());
        assertEquals("我要睡了，晚安。", bubble(search, 1, 0).getText().toString());
        // The same line has no colour span here, in the id results, and gains one span once it
        // comes back from the keyword search.
        assertEquals(0, highlights(bubble(search, 1, 0)));

        ((EditText) search.findViewById(R.id.search_input)).setText("晚安");
        search.findViewById(R.id.search_icon).performClick();
        // The old results stay on screen until the keyword reply arrives, so each poll advances
        // the clock and waits for the second result to change to the keyword results' "对不起" line.
        waitFor("keyword results", () -> {
            advance(20);
            return bubble(search, 1, 0).getText().toString().startsWith("对不起");
        });
        // A keyword search replaces the category title with the generic search title.
        assertEquals("话术搜索", title(search));
        assertEquals("我要睡了，晚安。", bubble(search, 0, 0).getText().toString());
        assertEquals(1, highlights(bubble(search, 0, 0)));
    }

    @Test
    public void brokenRepliesShowErrorViewAndDatalessSearchFindsNothing() throws Exception {
        // A broken reply must bring up the error view on both the house screen and the id search.
        withReply(BROKEN_REPLY, () -> {
            waitForErrorView(launch(new Intent(RuntimeEnvironment.getApplication(), TechLoveStoreHouseActivity.class)));
            waitForErrorView(launch(byIds()));
        });
        // A reply without data is not treated as an error by the search, which shows the
        // no-results toast instead.
        withReply(NO_DATA_REPLY, () -> {
            launch(byIds());
            waitForToast("没有搜到相关情话");
        });
    }
}
