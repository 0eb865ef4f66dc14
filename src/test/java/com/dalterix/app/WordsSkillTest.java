package com.dalterix.app;

import static com.dalterix.app.WordsTechTest.advance;
import static com.dalterix.app.WordsTechTest.launchMain;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.app.activity.MainActivity;
import com.dalterix.app.activity.VipBuyActivity;

import org.junit.Test;

import java.lang.reflect.Field;

/** J16: the 技巧 list, whose tab the config hides; MainActivity still creates its fragment. */
public class WordsSkillTest extends AppTestBase {

    @Test
    public void lockedItemOpensVipPurchase() throws Exception {
        MainActivity main = launchMain();
        Field field = MainActivity.class.getDeclaredField("mWordsSkillFragment");
        field.setAccessible(true);
        Fragment skill = (Fragment) field.get(main);
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, skill).commitNow();
        advance(100);
        assertEquals("技巧", ((TextView) skill.getView().findViewById(R.id.skill_title)).getText().toString());

        RecyclerView list = skill.getView().findViewById(R.id.skill_rv);
        assertEquals(18, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        VipBuyActivity vip = launch(waitForStarted(VipBuyActivity.class));
        assertEquals("vip会员", ((TextView) vip.findViewById(R.id.navigation_bar_title)).getText().toString());
    }
}
