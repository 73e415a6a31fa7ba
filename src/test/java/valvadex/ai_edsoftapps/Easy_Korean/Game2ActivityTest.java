/*
 * Runs the shared memory-game checks from GameScreenTest against Game2Activity and adds one test
 * of how its cells pair. In this game letters stay visible, even cells hold Hangul and odd cells
 * hold romanizations. A Hangul cell pairs only with the cell showing its own romanization.
 */
package valvadex.ai_edsoftapps.Easy_Korean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Button;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Game2ActivityTest extends GameScreenTest {

    @Override
    protected Class<? extends Activity> screen() {
        return Game2Activity.class;
    }

    /** The Hangul letter, shown or named by its romanization. */
    @Override
    protected String[] pairKeys() {
        // Maps each odd cell's romanization back to its Hangul letter through PAIR, so a letter
        // and its romanization get the same key; this relies on even cells showing Hangul, which
        // the test below asserts.
        String[] keys = new String[cells.size()];
        for (int i = 0; i < cells.size(); i++) {
            String text = cells.get(i).getText().toString();
            keys[i] = i % 2 == 0 ? text : HangulActivityTest.PAIR.get(text);
        }
        return keys;
    }

    @Test
    public void hangulPairsOnlyWithItsOwnRomanization() {
        finishIntro();
        String[] keys = pairKeys();
        Set<String> letters = new HashSet<>();
        for (int i = 0; i < cells.size(); i++) {
            String text = cells.get(i).getText().toString();
            // Cells come from the basic set, the first 24 letters of each table: even cells must
            // hold a Hangul letter and odd cells a romanization.
            assertEquals(i % 2 == 0, HangulActivityTest.HANGUL.substring(0, 24).contains(text));
            assertEquals(i % 2 == 1, HangulActivityTest.ROMAN.subList(0, 24).contains(text));
            letters.add(keys[i]);
        }
        assertEquals("20 letters, each as Hangul and as its romanization", 20, letters.size());

        Button hangul = cells.get(0);
        int roman = partner(keys, 0);
        // Taps the Hangul cell, then an odd cell that is not its partner: cell 1, or cell 3 when
        // cell 1 is the partner.
        tap(0, roman == 1 ? 3 : 1);
        assertEquals(R.drawable.game_btn_wrong, drawable(hangul));
        // Cell 4 is tapped while the wrong pair still shows, before the 400 ms reset, and must
        // keep its active look.
        tap(4);
        assertEquals("locked while a wrong pair shows", R.drawable.game_btn_active, drawable(cells.get(4)));
        idle(400);
        assertEquals(R.drawable.game_btn_active, drawable(hangul));
        // The text is unchanged after the reset, since this game never hides letters behind ?.
        assertEquals(keys[0], hangul.getText().toString());

        tap(0, 2);
        assertEquals("two Hangul letters never pair", R.drawable.game_btn_wrong, drawable(hangul));
        idle(400);

        // Tapping cell 0 twice still leaves it selected, so the tap on its partner completes the
        // pair.
        tap(0, 0, roman);
        for (Button found : new Button[]{hangul, cells.get(roman)}) {
            assertFalse(found.isEnabled());
            assertEquals(R.drawable.game_btn_inactive, drawable(found));
            assertEquals(Color.GRAY, found.getCurrentTextColor());
        }
        // Cell 2 was only part of a wrong pair, so it stays in play.
        assertTrue(cells.get(2).isEnabled());
    }
}
