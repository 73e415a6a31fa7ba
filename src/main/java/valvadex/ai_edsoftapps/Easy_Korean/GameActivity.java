/*
 * Runs a timed pairs game on a grid of 40 buttons, 8 rows of 5, where 20 Hangul letters drawn from
 * a set of 24 each sit under two buttons. onCreate builds the function buttons and the grid, then
 * plays a lighting animation whose end calls startGame. startGame loads ads, shuffles letter
 * values into selections, builds the timers and clears the locked flag. Each grid click goes
 * through onPuzzlePieceSelection, which tracks one open button with isPressed and firstOneID,
 * hides a mismatch again after a 400 ms timer, and counts matches until 20 pairs end the game. The
 * locked flag, with isGameFinished, decides which clicks and back presses are acted on.
 */
package valvadex.ai_edsoftapps.Easy_Korean;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class GameActivity extends AppCompatActivity {

    private TextView txtTime;
    private TextView txtTimeResult;
    private Button btnNew;
    private Button btnExit;
    private LinearLayout resultLayout;
    private CountDownTimer gameTimer;
    private CountDownTimer timer;

    /**
     * Table that receives the eight generated rows of grid buttons.
     */
    private TableLayout pasirinkimoLayout;

    /**
     * Buttons revealed in the current turn. They are emptied by makeButtonsInactive on a match, or
     * by closeButtons when the mismatch timer ends.
     */
    private List<Button> pressedButtons = new ArrayList<> ();

    /**
     * All 40 grid buttons in row-major order, so index n sits in row n/5, column n%5. The same
     * index is the button ID used in selections.
     */
    private List<Button> allButtons = new ArrayList<> ();

    /**
     * A letter value v is shown as basicHangul[v-1], so valid values run from 1 to 24.
     */
    private final String[] basicHangul = new String[]{"ㅏ","ㅑ","ㅓ","ㅕ","ㅗ","ㅛ","ㅜ","ㅠ",
            "ㅡ","ㅣ","ㄱ","ㅋ","ㄴ","ㄷ","ㅌ","ㄹ","ㅁ","ㅂ","ㅍ","ㅅ","ㅈ","ㅎ","ㅊ","ㅇ"};

    /**
     * Number of pairs per game. The grid holds twice this many buttons.
     */
    private final int totalOneSideButtons = 20;

    /**
     * The 20 distinct letter values picked for a game. It must be empty before prepareSelections
     * runs: with old entries left in it, the distinct-pick loop would run out of unused letters
     * and never end.
     */
    private List<Integer> firstOnesList = new ArrayList<> ();

    /**
     * Letter value for each button ID 0 to 39, filled by prepareSelections.
     */
    private List<Integer> selections = new ArrayList<> ();

    /**
     * 0 means no button is open in this turn, 1 means one is open and waiting for its partner.
     */
    private int isPressed = 0;

    /**
     * The starting values lie outside the letter range 1 to 24, and -1 matches no button ID.
     */
    private int firstSelection = 99;
    private int firstOneID = -1;
    private int secondSelection = 66;

    /**
     * Matched pairs so far. Reaching totalOneSideButtons ends the game.
     */
    private int totalFound = 0;

    private boolean isGameFinished = false;
    /**
     * Starts true, so every handler ignores input until startGame, after the animation.
     */
    private boolean locked = true;

    /**
     * Counts game-timer ticks, one per second, and is shown as minutes and seconds.
     */
    private int timePassed= 0;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, so these calls
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideNavigation();
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_game);

        txtTime = findViewById (R.id.txtTime);
        txtTimeResult = findViewById (R.id.txtTimeResult);
        resultLayout = findViewById (R.id.resultLayout);

        prepareFunctionButtonsUI ();

        prepareGameSelectionUI ();

        // The animation indexes allButtons 0 to 39, so the grid must already be built.
        playAnimation ();

    }

    //game preparation -----------------------------------
    
    private void prepareFunctionButtonsUI()
    {
        // Raw screen width in pixels. At 1080 px, each function button gets (int)(1080 * .25) =
        // 270 px.
        int winWidth = Resources.getSystem ().getDisplayMetrics ().widthPixels;

        btnNew = findViewById (R.id.btnNew);
        ViewGroup.LayoutParams layoutParams = btnNew.getLayoutParams();
        layoutParams.width = (int) (winWidth * .25);
        btnNew.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // Acts only while play is unlocked or after the game ended. Before startGame,
                // locked is true and isGameFinished is false, so mInterstitialAd, created in
                // prepareAds, is never read before it exists.
                if (!locked || isGameFinished) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    resetGame ();
                }
            }
        });

        btnExit = findViewById (R.id.btnExit);
        btnExit.getLayoutParams ().width = layoutParams.width;


        btnExit.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                if (!locked || isGameFinished) {
                    // The interstitial is shown only when leaving after a finished game. Leaving
                    // mid-game shows none.
                    finish ();
                    if (mInterstitialAd.isLoaded() && isGameFinished) {
                        mInterstitialAd.show();
                    }
                }
            }
        });
        
        
    }

    private void prepareGameSelectionUI()
    {

        pasirinkimoLayout = findViewById (R.id.slectionLayout);

        // 5 * 8 = 40 buttons, which must equal 2 * totalOneSideButtons, because each button ID
        // indexes selections.
        int max = 5;         //buttons per row
        int rows = 8;

        int winWidth = Resources.getSystem ().getDisplayMetrics ().widthPixels;
        int winHeight = Resources.getSystem ().getDisplayMetrics ().heightPixels;


        // Button side as a fraction of screen width.
        double buttonSize = 0.172;

        // Example: width 1080, height 1920. gridHeight = (int)(1080 * 0.172 * 8) = 1486 and
        // spareHeight = 1920 - 1486 - 128 = 306. Since 306 - 30 >= 155, the size stays 0.172. At
        // height 1780, spare is 166, and 136 < 155 selects 0.16.
        int gridHeight = (int) (winWidth * buttonSize * rows);

        int spareHeight = winHeight - gridHeight - 128;

        if (spareHeight - 30 < 155) {          //calculating how height is displayed on user end
            buttonSize = 0.16;
        }
        int textSize = 30;
        // Small screens override both earlier choices, whatever the spare height.
        if (winHeight <= 800){
            buttonSize = 0.14;
            textSize = 15;
        }
        // 45 dp is only the starting size. It is replaced after addView below.
        float screenDP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,45, getResources().getDisplayMetrics());

        TableLayout.LayoutParams tableRowParams=
                new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.MATCH_PARENT);

        tableRowParams.setMargins(0, 0, 0, 0);

        //preparing the selection buttons

        int count = 0;
        for (int j = 0; j < rows; j++)
        {
            TableRow newRow = new TableRow (this);
            newRow.setLayoutParams(tableRowParams);
            newRow.setGravity(Gravity.CENTER_HORIZONTAL);

            for (int i = 1; i < max + 1; i++)
            {
                // Final copy of count, so each listener keeps its own button ID instead of the
                // loop's last value.
                final int skaicius = count;
                Button btn = new Button (this);
                btn.setText ("?");
                btn.setTextColor (Color.WHITE);
                btn.setTextSize (textSize);

                TableRow.LayoutParams rowParams = new TableRow.LayoutParams (
                        Math.round(screenDP),  ////sizes of selection buttons
                        Math.round(screenDP));
                rowParams.setMargins (8, 8, 8, 8); /// marginai tarp mygtukų
                btn.setLayoutParams (rowParams);

                btn.setBackgroundResource (R.drawable.game_btn_active);
                btn.setOnClickListener (new View.OnClickListener () {
                    @Override
                    public void onClick(View v) {
                        if (!locked) {
                            onPuzzlePieceSelection(skaicius, btn);
                        }
                    }
                });

                newRow.addView (btn);

                // Applied after addView, replacing the 45 dp params. At 1080 px and 0.172, each
                // side becomes 185 px.
                btn.getLayoutParams ().height = (int) (winWidth * buttonSize);
                btn.getLayoutParams ().width = (int) (winWidth * buttonSize);
                btn.requestLayout ();

                allButtons.add (btn);

                count++;
            }

            pasirinkimoLayout.addView (newRow, tableRowParams);
        }
    }

    private void prepareAds()
    {

        // Called only from startGame, once per activity. The interstitial loaded here is shown by
        // New, Exit and back.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adInterstitialRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adInterstitialRequest);
    }






    //---------------------------------------------------------------------------------

    //Update UI methods ---------------------------------------------------------------

    private void hideNavigation()
    {
        // Sticky immersive mode hides the navigation bar, and a swipe only shows it for a moment.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        // Hide navigation bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void playAnimation()
    {
        // One tick every 200 ms over 4 s, about 20 ticks. itteration numbers the ticks from 1.
        int duration = 4000;
        int timeStep = 200;

        CountDownTimer countDownTimer = new CountDownTimer(duration, timeStep) {

            int itteration = 1;
            // Index of the last lit button. Starting at -1 makes the first increment land on
            // button 0.
            int buttonID = -1;
            List<Button> buttonsArray = new ArrayList<Button> ();
            public void onTick(long millisUntilFinished) {
                // Through tick 17, each tick first clears the previous tick's buttons, so only one
                // row is lit at a time. From tick 18 on, READY stays up.
                if (itteration < 18)
                {
                    discolorAnimation(buttonsArray);
                }
                // Ticks 1 to 8 walk down the grid. Odd ticks light a full row and even ticks light
                // its middle three. Tick 1 lights 0 to 4; tick 2 skips 5, lights 6 to 8 and ends
                // on 9; tick 8 lights 36 to 38 and leaves buttonID at 39.
                if (itteration < 9)
                    {
                    if (itteration % 2 == 0)
                    {
                        buttonID += 1;
                        for (int i = 1; i < 4; i++) {
                            buttonID += 1;
                            allButtons.get(buttonID).setBackgroundResource(R.drawable.game_btn_meniu);
                            buttonsArray.add(allButtons.get(buttonID));
                        }
                        buttonID += 1;
                    } else {
                        for (int i = 1; i < 6; i++) {
                            buttonID += 1;
                            allButtons.get(buttonID).setBackgroundResource(R.drawable.game_btn_meniu);
                            buttonsArray.add(allButtons.get(buttonID));
                        }
                    }
                }else if (itteration < 17)
                {
                    if (itteration == 8)
                    {
                        itteration = 9;
                    }
                    // Ticks 9 to 16 walk back up from 39. Tick 9 lights 39 to 35; tick 10 skips
                    // 34, lights 33 to 31 and ends on 29; tick 16 lights 3 to 1 and ends on -1.
                    if (itteration %2 == 0)
                    {
                        buttonID -= 1;
                        for (int i = 1; i < 4; i++) {
                            allButtons.get(buttonID).setBackgroundResource(R.drawable.game_btn_meniu);
                            buttonsArray.add(allButtons.get(buttonID));
                            buttonID -= 1;
                        }
                        buttonID -= 1;
                    } else
                    {
                        for (int i = 1; i < 6; i++) {
                            allButtons.get(buttonID).setBackgroundResource(R.drawable.game_btn_meniu);
                            buttonsArray.add(allButtons.get(buttonID));
                            buttonID -= 1;
                        }
                    }

                }else
                {
                    // From tick 17 the fourth row, buttons 15 to 19, spells READY. Later ticks add
                    // the same buttons to buttonsArray again, so onFinish may reset a button more
                    // than once.
                    for (int i = 15; i < 20; i++)
                    {
                        allButtons.get(i).setBackgroundResource(R.drawable.game_btn_meniu);
                        buttonsArray.add(allButtons.get(i));
                    }
                    allButtons.get(15).setText("R");
                    allButtons.get(16).setText("E");
                    allButtons.get(17).setText("A");
                    allButtons.get(18).setText("D");
                    allButtons.get(19).setText("Y");
                }

                itteration += 1;
            }

            // Clears whatever is still lit, then unlocks play, unless the screen is gone.
            public void onFinish() {
                discolorAnimation(buttonsArray);
                if (!isDestroyed ()) {
                    startGame ();
                }

            }
        };
        countDownTimer.start ();
    }

    /**
     * Restores the idle look and empties the list, so the next tick starts with nothing lit.
     */
    private void discolorAnimation(List<Button> mButtonsArray)
    {
        for (Button button : mButtonsArray) {
            button.setBackgroundResource(R.drawable.game_btn_active);
            button.setText("?");
        }

        mButtonsArray.clear ();
    }

    //---------------------------------------------------------------------------------

    //Game play methods ---------------------------------------------------------------

    private void startGame()
    {
        // Ads are created before locked is cleared, because the handlers that unlocking enables
        // read mInterstitialAd. Selections and both timers exist before any click can read them.
        prepareAds ();
        prepareSelections ();
        prepareTimer ();
        prepareGameTimer ();
        btnNew.setBackgroundResource(R.drawable.game_btn_meniu);
        btnExit.setBackgroundResource(R.drawable.game_btn_meniu);
        locked = false;
        // The game clock only starts once the animation has ended.
        gameTimer.start ();
        
    }

    private void prepareSelections()
    {
        int letter;
        // Letter values are 1-based indexes into `basicHangul`.
        // A 0 marks a free slot. Letter values start at 1, so 0 never collides with a placed
        // letter.
        int[] second20Array = new int[totalOneSideButtons];


        // pick 20 distinct letters out of 24
        for (int i = 0; i < totalOneSideButtons; i++)
        {
            // Redraws until the letter is unused. With 20 picks from 24, the last picks may need
            // several draws.
            letter = getRandomNumber (basicHangul.length);
            while (firstOnesList.contains (letter))
            {
                letter = getRandomNumber (basicHangul.length);
            }
            firstOnesList.add (i, letter);
        }


        // place the same letters in random free slots
        for (int i = 0; i < totalOneSideButtons; i++)
        {
            // Slots run from 1 to 20, so array index slot-1 covers 0 to 19. The loop redraws until
            // it finds a slot still holding 0.
            int slot = getRandomNumber (totalOneSideButtons);
            while (second20Array[slot-1] != 0)
            {
                slot = getRandomNumber (totalOneSideButtons);
            }
            second20Array[slot-1] = firstOnesList.get (i);
        }

        int counter = 0;
        // Interleaves the two halves: even IDs get firstOnesList[i/2] and odd IDs get
        // second20Array[i/2]. Example: first [7,3,...], second [3,...,7] gives selections
        // [7,3,3,...]. Each chosen value lands exactly twice.
        for (int i = 0; i < (totalOneSideButtons * 2); i++)
        {
            if (i%2 == 0)
            {
                // add(i, ...) appends only because selections is empty on entry. resetGame clears
                // it before calling this method.
                selections.add (i, firstOnesList.get (counter));
            } else {
                selections.add (i, second20Array[counter]);
                counter += 1;
            }
        }
    }

    private int getRandomNumber(int max)
    {
        // Returns 1 to max inclusive, because Math.random() is in [0,1). With max 24, 0.0 gives 1
        // and 0.999 gives (int)24.98 = 24.
        return (int) ((Math.random() * max) + 1);
    }


    private void onPuzzlePieceSelection(int ID, final Button button)
    {

        // Every accepted click reveals its letter and joins pressedButtons, before the turn state
        // is checked.
        pressedButtons.add (button);
        button.setText (basicHangul[selections.get (ID) - 1]);
        button.setBackgroundResource (R.drawable.game_btn_meniu);
        if (isPressed == 0)
        {
            isPressed = 1;
            firstOneID = ID;
            firstSelection = selections.get (ID);
        } else if (isPressed == 1)
        {
            // Tapping the already open button again only re-reveals it. The turn stays open.
            if (firstOneID != ID)
            {
                // Locks before comparing, so no third click gets in during the 400 ms mismatch
                // delay. A match unlocks at once.
                locked = true;
                isPressed = 0;
                secondSelection = selections.get (ID);

                // Compares letter values, not buttons. Each value sits under exactly two buttons,
                // so equal values mean the two halves of a pair.
                if (firstSelection == secondSelection)
                {
                    makeButtonsInactive(pressedButtons);
                    totalFound += 1;
                    // A win leaves locked true, so the grid stops responding. New, Exit and back
                    // still work through isGameFinished.
                    if (totalFound == totalOneSideButtons)
                    {
                        gameFinished ();
                    } else {
                        locked = false;
                    }

                } else {
                    //calling methods to return buttons back to original form
                    makeButtonsWrong(pressedButtons);
                    // The wrong pair stays red until the timer closes it and clears
                    // pressedButtons.
                    startTimer ();

                }

            }
        }
    }

    private void prepareTimer()
    {
        // One 400 ms timer reused for every mismatch. Its interval equals its duration, so onTick
        // does no work.
        int duration = 400;

        timer = new CountDownTimer(duration, duration) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // Hides the pair and empties pressedButtons before unlocking, so the next turn
                // starts clean.
                closeButtons(pressedButtons);
                locked = false;
            }
        };
    }

    private void startTimer()
    {

        // Cancelling first makes a running timer restart the full 400 ms.
        timer.cancel ();
        timer.start ();

    }

    //Game timer methods

    public void prepareGameTimer()
    {
        // Up to one hour at one tick per second. resetGame builds a fresh timer for each new game.
        int duration = 3600000;
        int timeStep = 1000;

        gameTimer = new CountDownTimer(duration, timeStep) {


            public void onTick(long millisUntilFinished) {

                showTime ();
            }

            // Reached only if no win cancels the timer within the hour.
            public void onFinish() {

                //GameOver
                gameOver ();

            }
        };
       
    }


    // ------------------------------------------------------------------

    //Update UI methods during game

    private void closeButtons(List<Button> pressedButtons)
    {
        // Returns buttons to their hidden state and empties the list for the next turn.
        for (Button button : pressedButtons) {
            button.setBackgroundResource(R.drawable.game_btn_active);
            button.setText("?");
        }

        pressedButtons.clear ();
    }

    private void makeButtonsInactive(List<Button> pressedButtons)
    {
        // Disabled buttons no longer deliver clicks, so matched pairs drop out of play.
        for (Button button : pressedButtons) {
            button.setBackgroundResource(R.drawable.game_btn_inactive);
            button.setTextColor(Color.GRAY);
            button.setEnabled(false);
        }

        pressedButtons.clear ();
    }

    private void makeButtonsWrong(List<Button> pressedButtons)
    {
        // Colours only. The list is kept, so closeButtons can hide these same buttons when the
        // timer ends.
        for (Button button : pressedButtons) {
            button.setBackgroundResource(R.drawable.game_btn_wrong);
        }

    }

    private void showTime()
    {
        timePassed += 1;

        // Example: timePassed 125 gives minutes 2 and seconds 125 - 120 = 5, shown as "02 : 05".
        int minutes = timePassed / 60;
        String minutesStr;

        if (minutes < 10){
            minutesStr = "0" + String.valueOf (minutes);
        } else {
            minutesStr = String.valueOf (minutes);
        }

        int seconds = timePassed - (minutes * 60);
        String secondsStr;
        if (seconds < 10){
            secondsStr = "0" + String.valueOf (seconds);
        } else {
            secondsStr = String.valueOf (seconds);
        }

        String timePassedStr = minutesStr + " : " + secondsStr;

        txtTime.setText (timePassedStr);
    }

    private void gameFinished()
    {
        // locked is already true from the final match. The result repeats the last time shown in
        // txtTime.
        isGameFinished = true;
        gameTimer.cancel ();
        resultLayout.setVisibility(View.VISIBLE);
        String result = "Your time: " + txtTime.getText ();
        txtTimeResult.setText (result);
    }

    private void gameOver()
    {
        isGameFinished = true;
        // Sets locked itself because the clock can run out mid-turn, while play is unlocked.
        locked = true;
        gameTimer.cancel ();
        resultLayout.setVisibility (View.VISIBLE);
        String result = "Your time: " + txtTime.getText ();
        txtTimeResult.setText (result);
    }

    private void resetGame()
    {
        // Runs only while unlocked or finished, so the 400 ms mismatch timer is never pending
        // here.
        gameTimer.cancel ();
        locked = true;

        for (Button button : allButtons) {
            button.setBackgroundResource(R.drawable.game_btn_active);
            button.setText("?");
            button.setTextColor(Color.WHITE);
            button.setEnabled(true);
        }

        pressedButtons.clear ();

        // Both lists must be empty before prepareSelections fills them again.
        firstOnesList.clear ();
        selections.clear ();

        isPressed = 0;

        firstSelection = 99;
        firstOneID = -1;
        secondSelection = 66;
        totalFound = 0;

        isGameFinished = false;

        timePassed = 0;

        prepareSelections ();
        // Replaces the timer cancelled above. The ads and the 400 ms timer from startGame are
        // reused.
        prepareGameTimer ();

        locked = false;
        gameTimer.start ();

        resultLayout.setVisibility (View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Same guard as Exit, so back is ignored during the animation and the mismatch delay. It
        // is also ignored before the ads exist.
        if (!locked || isGameFinished) {
            finish();
            if (mInterstitialAd.isLoaded() && isGameFinished) {
                mInterstitialAd.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The one-hour clock would otherwise keep ticking and hold this screen.
        if (gameTimer != null) {
            gameTimer.cancel ();
        }
        super.onDestroy ();
    }
}
