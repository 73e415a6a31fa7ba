/*
 * Drives HangulActivity, a quiz that shows one letter in txtMain and five choices, exactly one of
 * which is its pair in the other alphabet. HANGUL and ROMAN line up by index, and PAIR maps each
 * side to the other. This lets right and wrong find choices from whatever the screen shows. Tests
 * cover scoring, the 1000 ms pause after a pick, the four letter sets, the direction switch on
 * btnReset, light and dark themes, closing, and the banner request. The game screen tests reuse
 * these tables.
 */
package valvadex.ai_edsoftapps.Easy_Korean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HangulActivityTest {

    /** Each letter with its romanization: 10 vowels, 14 consonants, then the 27 of the full set. */
    static final String HANGUL = "ㅏㅑㅓㅕㅗㅛㅜㅠㅡㅣㄱㅋㄴㄷㅌㄹㅁㅂㅍㅅㅈㅎㅊㅇ"
            + "ㄲㄸㅃㅆㅉㅐㅒㅔㅖㅢㅘㅙㅚㅝㅞㅟㄳㄵㄶㄺㄻㄼㄽㄾㄿㅀㅄ";
    /**
     * Split on single spaces, this gives 51 entries in the same order as HANGUL's 51 letters; each
     * of those letters is one UTF-16 char, so substring(i, i + 1) picks letter i.
     */
    static final List<String> ROMAN = Arrays.asList(("a ya eo yeo o yo u yu eu i g k n d t l m b p s j h ch ng"
            + " kk tt pp ss jj ae yae e ye ui wa wae oe wo we wi gs nj nh lg lm lb ls lt lp lh bs").split(" "));
    static final Map<String, String> PAIR = new HashMap<>();

    static {
        // Fills PAIR both ways so a question or a choice can be looked up in either direction;
        // keys never collide because romanizations are Latin and letters are Hangul.
        for (int i = 0; i < ROMAN.size(); i++) {
            String letter = HANGUL.substring(i, i + 1);
            PAIR.put(letter, ROMAN.get(i));
            PAIR.put(ROMAN.get(i), letter);
        }
    }

    private HangulActivity activity;
    private TextView txtMain, txtResult, txtPercent, txtCount;
    private Button[] answers;

    @Before
    public void open() {
        // setup() takes the activity through create, start and resume, so the first question is
        // already shown.
        activity = Robolectric.buildActivity(HangulActivity.class).setup().get();
        txtMain = activity.findViewById(R.id.txtMain);
        txtResult = activity.findViewById(R.id.txtResult);
        txtPercent = activity.findViewById(R.id.txtPercent);
        txtCount = activity.findViewById(R.id.txtCount);
        answers = new Button[]{button(R.id.btnAnswer1), button(R.id.btnAnswer2), button(R.id.btnAnswer3),
                button(R.id.btnAnswer4), button(R.id.btnAnswer5)};
    }

    private Button button(int id) {
        return activity.findViewById(id);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int drawable(TextView view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private int color(int id) {
        return activity.getResources().getColor(id);
    }

    /** The choice that matches the question; asserts there is exactly one. */
    private Button right() {
        Button found = null;
        for (Button answer : answers) {
            // A choice is right when it equals the pair of the shown question, which works for
            // both the Hangul-to-roman and the roman-to-Hangul direction.
            if (answer.getText().toString().equals(PAIR.get(txtMain.getText().toString()))) {
                assertEquals("one right choice", null, found);
                found = answer;
            }
        }
        assertTrue("the question's own pair is a choice", found != null);
        return found;
    }

    private Button wrong() {
        // Returns the first choice other than the right one; right() has already asserted exactly
        // one right choice among five, so there are always four others.
        Button right = right();
        for (Button answer : answers) {
            if (answer != right) {
                return answer;
            }
        }
        throw new AssertionError();
    }

    private void assertScore(String percent, String count) {
        assertEquals(percent, txtPercent.getText().toString());
        assertEquals(count, txtCount.getText().toString());
    }

    @Test
    public void rightPickMovesOnAndWrongPickDisablesOnlyItsChoice() {
        // An empty score reads 100%, not 0%.
        assertScore("100%", "0/0");
        String question = txtMain.getText().toString();

        Button wrong = wrong();
        wrong.performClick();
        assertEquals("Incorrect", txtResult.getText().toString());
        assertEquals(color(R.color.darFailTextColor), txtResult.getCurrentTextColor());
        assertEquals(R.drawable.dark_fail_btn, drawable(wrong));
        for (Button answer : answers) {
            assertEquals(answer != wrong, answer.isEnabled());
        }
        // A wrong pick counts as an attempt: 0 of 1 gives 0%.
        assertScore("0%", "0/1");
        // After 1000 ms the message clears but the same question stays, with the wrong choice
        // still disabled.
        idle(1000);
        assertEquals("", txtResult.getText().toString());
        assertEquals(question, txtMain.getText().toString());
        assertFalse(wrong.isEnabled());

        Button right = right();
        right.performClick();
        assertEquals("Correct", txtResult.getText().toString());
        assertEquals(color(R.color.darkSuccessTextColor), txtResult.getCurrentTextColor());
        assertEquals(R.drawable.dark_success_btn, drawable(right));
        // A right pick disables every answer plus the theme, back, reset and set buttons for the
        // pause.
        for (int id : new int[]{R.id.btnAnswer1, R.id.btnAnswer2, R.id.btnAnswer3, R.id.btnAnswer4, R.id.btnAnswer5,
                R.id.btnTheme, R.id.btnBack, R.id.btnReset, R.id.btnVowels, R.id.btnConsonants, R.id.btnBasic, R.id.btnFull}) {
            assertFalse(button(id).isEnabled());
        }
        // The score counts picks, not questions: 1 right out of 2 picks is 50%.
        assertScore("50%", "1/2");
        // The next question arrives at exactly 1000 ms: "Correct" still shows at 999 ms and is
        // cleared at 1000 ms.
        idle(999);
        assertEquals("Correct", txtResult.getText().toString());
        idle(1);
        assertEquals("", txtResult.getText().toString());
        assertNotEquals(question, txtMain.getText().toString());
        for (Button answer : answers) {
            assertTrue(answer.isEnabled());
            assertEquals(R.drawable.dark_default_btn, drawable(answer));
        }
        // Asserts that the new question again has exactly one right choice.
        right();
    }

    @Test
    public void scoreIsAnIntegerPercentageAndSurvivesSetAndDirectionSwitches() {
        wrong().performClick();
        right().performClick();
        idle(1000);
        right().performClick();
        // 2 of 3 is 66.67% and shows as 66%, so the percentage is truncated, not rounded.
        assertScore("66%", "2/3");
        idle(1000);
        // Switching the set or the direction adds no attempt, so the count stays at 2/3.
        button(R.id.btnFull).performClick();
        assertScore("66%", "2/3");
        button(R.id.btnReset).performClick();
        assertScore("66%", "2/3");
    }

    @Test
    public void eachLetterSetDrawsItsOwnLettersAndShowsItselfActive() {
        int[] sets = {R.id.btnVowels, R.id.btnConsonants, R.id.btnBasic, R.id.btnFull};
        // Index ranges into HANGUL for each set, end exclusive: vowels 0 to 9, consonants 10 to
        // 23, basic 0 to 23, full all 51.
        int[][] ranges = {{0, 10}, {10, 24}, {0, 24}, {0, 51}};
        // Answers one question and idles past the pause first, because the set buttons are
        // disabled during it.
        right().performClick();
        idle(1000);
        for (int s = 0; s < sets.length; s++) {
            Set<String> seen = new HashSet<>();
            // Each click of a set button draws a new question; 300 draws of five choices make it
            // very likely that every letter of the set appears.
            for (int draw = 0; draw < 300; draw++) {
                button(sets[s]).performClick();
                Set<String> choices = new HashSet<>();
                for (Button answer : answers) {
                    choices.add(answer.getText().toString());
                    // Choices are stored as Hangul through PAIR whatever the direction, so seen
                    // can be compared with HANGUL letters.
                    seen.add(PAIR.get(answer.getText().toString()));
                }
                assertEquals("five different choices", 5, choices.size());
                // Each draw must still contain the question's own pair among its choices.
                right();
            }
            Set<String> expected = new HashSet<>();
            for (int i = ranges[s][0]; i < ranges[s][1]; i++) {
                expected.add(HANGUL.substring(i, i + 1));
            }
            assertEquals(expected, seen);
            for (int other : sets) {
                // Only the chosen set's button takes the active text colour; the others are white
                // in the dark theme.
                assertEquals(other == sets[s] ? color(R.color.darkActiveTextColor) : Color.WHITE,
                        button(other).getCurrentTextColor());
            }
        }
        // The 1200 set clicks changed nothing in the score.
        assertScore("100%", "1/1");
    }

    @Test
    public void gameModeSwapsTheShownAlphabetAndTextSizes() {
        // Pixel size of 1 sp on this display, so the text sizes below are compared in sp.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, activity.getResources().getDisplayMetrics());
        right().performClick();
        idle(1000);
        // After the pause, btnReset flips the direction: the question becomes a romanization and
        // the choices Hangul.
        button(R.id.btnReset).performClick();
        assertTrue(ROMAN.contains(txtMain.getText().toString()));
        for (Button answer : answers) {
            assertTrue(HANGUL.contains(answer.getText()));
            // In this direction choices are 32 sp and the question 150 sp; switching back gives
            // 180 sp and 24 sp.
            assertEquals(32 * px, answer.getTextSize(), 0.01);
        }
        assertEquals(150 * px, txtMain.getTextSize(), 0.01);
        right();
        // The direction switch keeps the score from the earlier pick, 1/1.
        assertScore("100%", "1/1");

        button(R.id.btnReset).performClick();
        assertTrue(HANGUL.contains(txtMain.getText()));
        assertEquals(180 * px, txtMain.getTextSize(), 0.01);
        assertEquals(24 * px, answers[0].getTextSize(), 0.01);
    }

    @Test
    public void noQuestionRepeatsAtOnceInEitherDirection() {
        // Runs once in each direction and flips the direction with btnReset at the end of each
        // pass.
        for (int direction = 0; direction < 2; direction++) {
            String previous = txtMain.getText().toString();
            for (int i = 0; i < 100; i++) {
                // With 10 vowels, a draw that could repeat would match the last question about 1
                // time in 10, so 100 draws would almost surely catch it.
                button(R.id.btnVowels).performClick();
                assertNotEquals(previous, txtMain.getText().toString());
                previous = txtMain.getText().toString();
            }
            for (int i = 0; i < 30; i++) {
                // A right pick followed by the 1000 ms pause also moves to a question that differs
                // from the last one.
                right().performClick();
                idle(1000);
                assertNotEquals(previous, txtMain.getText().toString());
                previous = txtMain.getText().toString();
            }
            button(R.id.btnReset).performClick();
        }
    }

    @Test
    public void themeSwapRecoloursEveryViewAndKeepsTheFailLook() {
        // Selects the basic set so that its button shows the active colour after the theme switch.
        button(R.id.btnBasic).performClick();
        Button wrong = wrong();
        wrong.performClick();

        // The theme switch happens mid-question with a disabled wrong choice, which must keep its
        // fail look in the new theme.
        button(R.id.btnTheme).performClick();
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.mainLayout).getBackground()).getColor());
        assertEquals(Color.BLACK, txtMain.getCurrentTextColor());
        assertEquals(Color.BLACK, txtPercent.getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) activity.findViewById(R.id.line).getBackground()).getColor());
        assertEquals(color(R.color.lightActiveTextColor), button(R.id.btnBasic).getCurrentTextColor());
        assertEquals(Color.BLACK, button(R.id.btnVowels).getCurrentTextColor());
        // btnBack uses the fail drawable as its normal look, in both themes.
        assertEquals(R.drawable.light_fail_btn, drawable(button(R.id.btnBack)));
        assertEquals(R.drawable.light_default_btn, drawable(button(R.id.btnTheme)));
        for (Button answer : answers) {
            assertEquals(answer == wrong ? R.drawable.light_fail_btn : R.drawable.light_default_btn, drawable(answer));
            assertEquals(Color.BLACK, answer.getCurrentTextColor());
        }
        right().performClick();
        assertEquals(R.drawable.light_success_btn, drawable(right()));
        assertEquals(color(R.color.lightSuccessColor), txtResult.getCurrentTextColor());
        idle(1000);

        // Picks a wrong choice in the new question so the switch back to dark can be checked with
        // a fail look.
        wrong = wrong();
        wrong.performClick();
        assertEquals(color(R.color.lightFailColor), txtResult.getCurrentTextColor());
        button(R.id.btnTheme).performClick();
        assertEquals(Color.BLACK, ((ColorDrawable) activity.findViewById(R.id.mainLayout).getBackground()).getColor());
        assertEquals(Color.WHITE, txtMain.getCurrentTextColor());
        // Like line in the light theme, line2 takes the theme's text colour as its background.
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.line2).getBackground()).getColor());
        assertEquals(color(R.color.darkActiveTextColor), button(R.id.btnBasic).getCurrentTextColor());
        assertEquals(R.drawable.dark_fail_btn, drawable(button(R.id.btnBack)));
        for (Button answer : answers) {
            assertEquals(answer == wrong ? R.drawable.dark_fail_btn : R.drawable.dark_default_btn, drawable(answer));
        }
    }

    @Test
    public void backButtonAndSystemBackCloseTheScreen() {
        button(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());

        open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerIsRequestedOnOpening() {
        // A banner request shows up only as the log line AdView.loadAd writes under the Ads tag.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.equals("banner requested")));
    }
}
