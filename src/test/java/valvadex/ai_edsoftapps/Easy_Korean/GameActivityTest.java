/*
 * Runs the shared memory-game checks against GameActivity and adds a test of revealing,
 * mismatching and matching cells. Every cell shows ? until opened, and two cells pair when they
 * hold the same Hangul letter. Because letters are hidden, pairKeys has to play the board to learn
 * them, and it may complete pairs by chance as it goes.
 */
package valvadex.ai_edsoftapps.Easy_Korean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest extends GameScreenTest {

    @Override
    protected Class<? extends Activity> screen() {
        return GameActivity.class;
    }

    /** Letters show only while a cell is open, so the cells still in play are opened two at a time. */
    @Override
    protected String[] pairKeys() {
        String[] keys = new String[cells.size()];
        int first = -1;
        for (int i = 0; i < cells.size(); i++) {
            // Cells already paired stay disabled with their letter showing, so their key is read
            // directly.
            if (!cells.get(i).isEnabled()) {
                keys[i] = cells.get(i).getText().toString();
            } else if (first < 0) {
                first = i;
            } else {
                // Opening two cells reveals both; their text is read before the 400 ms hide.
                tap(first, i);
                keys[first] = cells.get(first).getText().toString();
                keys[i] = cells.get(i).getText().toString();
                // If the two cells happened to pair, both are now disabled and nothing resets;
                // otherwise the wrong pair locks the board, so wait out its 400 ms reset before
                // the next tap.
                if (cells.get(i).isEnabled()) {
                    idle(400);
                }
                first = -1;
            }
        }
        return keys;
    }

    @Test
    public void tapsRevealLettersAndTwoOfTheSameLetterPair() {
        finishIntro();
        for (Button cell : cells) {
            assertEquals("?", cell.getText().toString());
        }
        String[] keys = pairKeys();
        // pairKeys may have matched some cells by chance, so the test picks one that is still
        // enabled.
        int i = firstInPlay();
        Button cell = cells.get(i);

        tap(i);
        assertEquals(keys[i], cell.getText().toString());
        assertTrue(HangulActivityTest.HANGUL.substring(0, 24).contains(keys[i]));
        // An open cell takes the game_btn_meniu background.
        assertEquals(R.drawable.game_btn_meniu, drawable(cell));
        tap(i);
        assertTrue("the same cell twice makes no pair", cell.isEnabled());

        int j = stranger(keys, i);
        tap(j);
        assertEquals(R.drawable.game_btn_wrong, drawable(cell));
        assertEquals(R.drawable.game_btn_wrong, drawable(cells.get(j)));
        assertEquals(keys[j], cells.get(j).getText().toString());
        // Pins the reset timing: the letters still show at 399 ms and are hidden at exactly 400
        // ms.
        idle(399);
        assertEquals(keys[i], cell.getText().toString());
        idle(1);
        assertEquals("?", cell.getText().toString());
        assertEquals("?", cells.get(j).getText().toString());
        assertEquals(R.drawable.game_btn_active, drawable(cell));

        int k = partner(keys, i);
        tap(i, k);
        for (Button found : new Button[]{cell, cells.get(k)}) {
            assertFalse(found.isEnabled());
            assertEquals(R.drawable.game_btn_inactive, drawable(found));
            assertEquals(Color.GRAY, found.getCurrentTextColor());
            assertEquals(keys[i], found.getText().toString());
        }
        // The other cell of the wrong pair is back in play with white text, unlike the grey of
        // found cells.
        assertEquals(Color.WHITE, cells.get(j).getCurrentTextColor());
    }
}
