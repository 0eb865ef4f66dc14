/*
 * Reaches the 技巧 fragment that MainActivity keeps in its private mWordsSkillFragment field by
 * reflection, adds it to the fragment container itself, and checks its title and its eighteen
 * rows. Tapping the first row must start VipBuyActivity with the vip会员 title.
 */
package com.dalterix.app;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.app.activity.MainActivity;
import com.dalterix.app.activity.VipBuyActivity;

import org.junit.Test;

import java.lang.reflect.Field;

/** The 技巧 list, whose tab the config hides; MainActivity still creates its fragment. */
public class WordsSkillTest extends AppTestBase {

    @Test
    public void lockedItemOpensVipPurchase() throws Exception {
        MainActivity main = launchMain();
        Field field = MainActivity.class.getDeclaredField("mWordsSkillFragment");
        field.setAccessible(true);
        Fragment skill = (Fragment) field.get(main);
        // commitNow attaches the fragment synchronously, so its view exists once the clock is
        // advanced.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, skill).commitNow();
        advance(100);
        assertEquals("技巧", text(skill.getView(), R.id.skill_title));

        RecyclerView list = skill.getView().findViewById(R.id.skill_rv);
        assertEquals(18, list.getAdapter().getItemCount());
        clickRow(list, 0);
        VipBuyActivity vip = launch(waitForStarted(VipBuyActivity.class));
        assertEquals("vip会员", title(vip));
    }
}
