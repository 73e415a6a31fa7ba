/*
 * Holds the setup, helpers and tests that GameActivityTest and Game2ActivityTest both run against
 * their own screen(). open builds the screen and collects the grid's 40 buttons row by row into
 * cells. Tests drive time with idle, which advances Robolectric's main looper, and read state from
 * the drawable resource ids behind backgrounds. Each subclass supplies pairKeys, which partner,
 * stranger and findAllPairs use to choose taps. Ads are observed only through log lines under the
 * Ads tag.
 */
package valvadex.ai_edsoftapps.Easy_Korean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** What both memory games share: intro, clock, result, New, Exit and back. */
public abstract class GameScreenTest {

    /**
     * Spelled one letter per cell across cells 15 to 19 during the intro.
     */
    static final String READY = "READY";

    protected ActivityController<? extends Activity> controller;
    protected Activity activity;
    protected List<Button> cells;
    protected TextView txtTime;

    protected abstract Class<? extends Activity> screen();

    /** For each cell a key that two cells share exactly when they make a pair. */
    protected abstract String[] pairKeys();

    @Before
    public void open() {
        // setup() takes the activity through create, start and resume, so the intro's timing
        // counts from here.
        controller = Robolectric.buildActivity(screen()).setup();
        activity = controller.get();
        txtTime = activity.findViewById(R.id.txtTime);
        cells = new ArrayList<>();
        TableLayout grid = activity.findViewById(R.id.slectionLayout);
        // Cells are indexed row by row, left to right; tests rely on this order for the READY
        // cells 15 to 19 and for the even/odd layout of the second game.
        for (int r = 0; r < grid.getChildCount(); r++) {
            TableRow row = (TableRow) grid.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                cells.add((Button) row.getChildAt(c));
            }
        }
    }

    static void idle(long millis) {
        // idleFor advances the main looper's clock and runs every posted task due within that
        // span, so delayed steps fire at exact times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int drawable(View view) {
        // Compares backgrounds by the drawable resource id they were created from, so a state
        // change shows as a different R.drawable id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    void tap(int... indexes) {
        for (int i : indexes) {
            cells.get(i).performClick();
        }
    }

    void finishIntro() {
        // 4100 ms covers the intro: READY shows by 3300 ms and the board is active by 4100 ms, as
        // the intro test checks.
        idle(4100);
    }

    /** Index of the cell that pairs with cell i. */
    int partner(String[] keys, int i) {
        for (int j = 0; j < keys.length; j++) {
            if (j != i && keys[j].equals(keys[i])) {
                return j;
            }
        }
        // Throws instead of returning -1, so a cell without a pair fails the test at once.
        throw new AssertionError("cell " + i + " has no pair");
    }

    /** The first cell still in play. */
    int firstInPlay() {
        int i = 0;
        // Assumes at least one cell is enabled; otherwise cells.get runs past the end and throws
        // IndexOutOfBoundsException.
        while (!cells.get(i).isEnabled()) {
            i++;
        }
        return i;
    }

    /** Some cell still in play that does not pair with cell i. */
    int stranger(String[] keys, int i) {
        int j = 0;
        // Skips cell i itself, any cell with the same key, and cells already found.
        while (j == i || keys[j].equals(keys[i]) || !cells.get(j).isEnabled()) {
            j++;
        }
        return j;
    }

    void findAllPairs() {
        String[] keys = pairKeys();
        // Walks cells in order; each pair disables both of its cells, so the partner is skipped
        // when reached, and since every tap pair matches, no 400 ms wait is needed.
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i).isEnabled()) {
                tap(i, partner(keys, i));
            }
        }
    }

    boolean interstitialShown() {
        // An interstitial is detected only by a log line under the Ads tag starting with
        // "interstitial shown".
        return ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.startsWith("interstitial shown"));
    }

    View result() {
        return activity.findViewById(R.id.resultLayout);
    }

    @Test
    public void introIgnoresTapsThenShowsReadyAndQuestionMarks() {
        assertEquals(40, cells.size());
        idle(3300);
        for (int i = 0; i < READY.length(); i++) {
            assertEquals(READY.substring(i, i + 1), cells.get(15 + i).getText().toString());
            assertEquals(R.drawable.game_btn_meniu, drawable(cells.get(15 + i)));
        }
        // Before 4100 ms, cell taps, New, Exit and back are all ignored: the screen does not
        // finish and cell 0 keeps its active look.
        tap(0, 1, 2);
        activity.findViewById(R.id.btnNew).performClick();
        activity.findViewById(R.id.btnExit).performClick();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(R.drawable.game_btn_active, drawable(cells.get(0)));
        idle(800);
        for (Button cell : cells) {
            assertEquals(R.drawable.game_btn_active, drawable(cell));
            assertTrue(cell.isEnabled());
        }
        // Once the intro ends, New takes the game_btn_meniu look.
        assertEquals(R.drawable.game_btn_meniu, drawable(activity.findViewById(R.id.btnNew)));
    }

    @Test
    public void clockCountsUpAndAllPairsShowTheTime() {
        finishIntro();
        // 65 s after the intro the clock reads minutes then seconds, for example "01 : 05".
        idle(65_000);
        assertTrue(txtTime.getText().toString().matches("01 : 0\\d"));
        assertEquals(View.GONE, result().getVisibility());
        findAllPairs();
        assertEquals(View.VISIBLE, result().getVisibility());
        String time = txtTime.getText().toString();
        assertEquals("Your time: " + time, ((TextView) activity.findViewById(R.id.txtTimeResult)).getText().toString());
        // Five more seconds leave the time unchanged, so the clock stopped when the last pair was
        // found.
        idle(5000);
        assertEquals(time, txtTime.getText().toString());
        for (Button cell : cells) {
            assertFalse(cell.isEnabled());
            assertEquals(R.drawable.game_btn_inactive, drawable(cell));
        }
    }

    @Test
    public void newGameReshufflesRestartsTheClockAndHidesTheResult() {
        finishIntro();
        // In the memory game pairKeys may already find some pairs, which is why firstInPlay picks
        // the cell that is tapped next.
        String[] before = pairKeys();
        idle(65_000);
        int i = firstInPlay();
        tap(i, stranger(before, i));
        // New pressed while a wrong pair is showing is ignored, so the cell keeps its wrong look.
        activity.findViewById(R.id.btnNew).performClick();
        assertEquals("ignored while a pair resolves", R.drawable.game_btn_wrong, drawable(cells.get(i)));
        idle(400);

        findAllPairs();
        // Finishing the game shows no interstitial; only pressing New after a finished game shows
        // one.
        assertFalse(interstitialShown());
        activity.findViewById(R.id.btnNew).performClick();
        assertTrue(interstitialShown());
        assertEquals(View.GONE, result().getVisibility());
        idle(500);
        // Half a second after New the clock has restarted from zero, so it reads "00 : 0" followed
        // by a digit.
        assertTrue(txtTime.getText().toString().startsWith("00 : 0"));
        for (Button cell : cells) {
            assertTrue(cell.isEnabled());
            assertEquals(R.drawable.game_btn_active, drawable(cell));
            assertEquals("letters hidden only in the memory game", screen() == GameActivity.class,
                    cell.getText().toString().equals("?"));
        }
        // Compares the pair keys of the old and new board; a reshuffle that happened to give the
        // same layout would fail this.
        assertNotEquals("reshuffled", Arrays.asList(before), Arrays.asList(pairKeys()));
        findAllPairs();
        assertEquals(View.VISIBLE, result().getVisibility());
    }

    @Test
    public void exitAndBackCloseWithAnAdOnlyAfterAFinishedGame() {
        finishIntro();
        // Starts the ad check from an empty log.
        ShadowLog.clear();
        activity.findViewById(R.id.btnExit).performClick();
        assertTrue(activity.isFinishing());
        assertFalse("no ad before the game is finished", interstitialShown());

        // open() builds a fresh screen and reassigns activity, cells and txtTime for the
        // back-press case.
        open();
        finishIntro();
        findAllPairs();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(interstitialShown());
    }

    @Test
    public void clockStopsWhenTheScreenIsDestroyed() {
        finishIntro();
        idle(2000);
        activity.findViewById(R.id.btnExit).performClick();
        // After Exit, takes the controller through pause, stop and destroy, as happens once the
        // activity finishes.
        controller.pause().stop().destroy();
        String time = txtTime.getText().toString();
        idle(5000);
        assertEquals(time, txtTime.getText().toString());

        open();
        // Destroys the second screen 1000 ms in, inside the intro, so the clock would otherwise
        // start later; the 10 s idle covers the rest of the intro.
        idle(1000);
        controller.pause().stop().destroy();
        time = txtTime.getText().toString();
        idle(10_000);
        assertEquals("no clock starts after the intro of a destroyed screen", time, txtTime.getText().toString());
    }
}
