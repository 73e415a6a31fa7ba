/*
 * Runs a timed memory-matching game that pairs 20 basic Hangul letters with their romanized
 * spellings on a 40-cell grid of buttons built in code. onCreate builds the control and grid
 * buttons, then plays a four-second sweep animation. Only the end of that animation calls
 * startGame, which loads ads, deals random pairs, creates the timers and unlocks input. Each tap
 * goes through onPuzzlePieceSelection, which compares the stored numbers of two chosen cells: a
 * match greys both out for good, and a miss marks them wrong until a 400 ms timer turns them back.
 * The flag blokavimas is the input lock that every handler checks, and zaidimoPabaiga marks an
 * ended game so New, Exit and back still respond while input stays locked.
 */
package valvadex.ai_edsoftapps.Easy_Korean;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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

public class Game2Activity extends AppCompatActivity {
    //Elements from layout
    private TextView txtTime;
    /**
     * Both widths are set to a quarter of the screen width, and their clicks do nothing while
     * input is locked unless the game has ended.
     */
    private Button btnNew, btnExit;
    private LinearLayout resultLayout;
    private TextView txtTimeResult;
    /**
     * Receives the 8 generated rows of 5 buttons.
     */
    private TableLayout kolonos;
    //Var used in game
    private List<Button> vienaPus = new ArrayList<>(); //save all buttons that have current state - open or close
    /**
     * Index order is row-major, 0 to 39, and matches both the cell number each click handler
     * passes on and the index into selections.
     */
    private List<Button> visamPus = new ArrayList<>(); //container of all prepered buttons
    private final String[] vienu = // basic hangul characters
            {"ㅏ","ㅑ", "ㅓ", "ㅕ", "ㅗ", "ㅛ","ㅜ", "ㅠ", "ㅡ", "ㅣ",
                    "ㄱ", "ㅋ","ㄴ", "ㄷ", "ㅌ", "ㄹ", "ㅁ", "ㅂ", "ㅍ", "ㅅ",
                    "ㅈ", "ㅎ","ㅊ", "ㅇ"};
    /**
     * prepareSelections draws values up to vienu.length, so both arrays must hold as many entries.
     */
    private final String[] kitu =
            {"a","ya", "eo", "yeo", "o", "yo","u", "yu", "eu", "i",
                    "g", "k","n", "d", "t", "l", "m", "b", "p", "s",
                    "j", "h","ch", "ng"};    //translation of hangul characters
    /**
     * With two cells per pair this fills exactly the 40 buttons. It must not exceed vienu.length,
     * or the draw of distinct numbers in prepareSelections would never end; the game is won when
     * vienaPoraSurasta reaches it.
     */
    private final int visoViena = 20;  //total value of choosing pairs
    /**
     * Holds the distinct letter numbers, 1 to 24, drawn for the current board.
     */
    private List<Integer> firstOnesList = new ArrayList<>(); // used to pull 20 selections
    /**
     * Entry i is the 1-based letter number behind button i; two buttons match when their entries
     * are equal.
     */
    private List<Integer> selections = new ArrayList<>(); //main array for all prepered selections
    private int isPressed = 0; //1 if one cell is pressed; 0 overwise
    /**
     * Letter number of the first pick. The reset values 99 here and 66 in AntrasPasirinkimas
     * differ from each other and lie outside 1 to 24.
     */
    private int PirmasPasirinkimas = 99;
    /**
     * -1 means no first pick; it is compared with the second tap's cell so that tapping the same
     * cell twice never counts as a pair.
     */
    private int PirmoLangelioID = -1;
    private int AntrasPasirinkimas = 66;
    private int vienaPoraSurasta = 0;
    private boolean zaidimoPabaiga = false;
    /**
     * True from launch until the animation ends, during the 400 ms wait after a miss, and after
     * the last pair is found.
     */
    private boolean blokavimas = true;

    /**
     * timeris is the short wait that turns a wrong pair back; zaidimoTimeris is the game clock.
     */
    private CountDownTimer timeris, zaidimoTimeris;

    /**
     * Elapsed seconds, raised by one on each tick of the clock.
     */
    private int laikasPraejes = 0;

    /**
     * Created only in prepareAds. The lock checks in New, Exit and back keep it from being used
     * before startGame runs.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //set full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title request above and these flags come before setContentView, because window
        // features must be set before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        hideNavigation();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game2);
        txtTime = findViewById(R.id.txtTime);
        txtTimeResult = findViewById(R.id.txtTimeResult);
        resultLayout = findViewById(R.id.resultLayout);

        prepareFunctionButtonsUI();
        prepareGameSelectionUI(); //prepare positions for all of the buttons on screen
        // The game itself starts only when this animation finishes.
        playAnimation();

    }

    private void prepareFunctionButtonsUI(){
        //get width (in pixels) of user's device screen
        int ekranoPlotis = Resources.getSystem().getDisplayMetrics().widthPixels;

        btnNew = findViewById(R.id.btnNew);
        btnNew.getLayoutParams().width = (int) (ekranoPlotis * 0.25);
        btnNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the lock is on and the game is still running, the tap is ignored, and this
                // also covers the 400 ms wait after a miss.
                if (!blokavimas || zaidimoPabaiga) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    resetGame();
                }
            }
        });

        btnExit = findViewById(R.id.btnExit);
        btnExit.getLayoutParams().width = (int) (ekranoPlotis * 0.25);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!blokavimas || zaidimoPabaiga) {
                    // The screen closes first, and the ad is shown only after a finished or
                    // timed-out game, never on an exit mid-game.
                    finish();
                    if (mInterstitialAd.isLoaded()) {
                        if(zaidimoPabaiga) {
                            mInterstitialAd.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds 8 table rows of 5 buttons, stores them in visamPus in row-major order, and sizes each
     * button from the screen width.
     */
    private void prepareGameSelectionUI(){
        //asociate all elements from layout file
        kolonos = findViewById(R.id.slectionLayout);

        //get width (in pixels) of user's device screen
        int ekranoPlotis = Resources.getSystem().getDisplayMetrics().widthPixels;

        //get height (in pixels) of user's device screen
        int ekranoAukstis = Resources.getSystem().getDisplayMetrics().heightPixels;

        // Side of a cell as a fraction of the screen width, lowered on short screens.
        double bLenghtP = 0.172;
        double bLenght = ekranoPlotis * bLenghtP;
        // Estimates the grid height at the default size. Example: width 1080 gives 185.76 per
        // cell; 8 cells make 1486, and 1486 + 158 = 1644. On a 1776 px screen spareHeight = 132,
        // so cells shrink to 0.16.
        int realHeight = (int) (bLenght * 8 + 128 + 30);
        int spareHeight = ekranoAukstis - realHeight;

        // Label size in scaled pixels, cut to 15 on screens at most 800 px tall.
        int size = 30;

        if (spareHeight < 155) {
            bLenghtP = 0.16;
        }
        // This check runs last, so on such screens 0.14 wins over the 0.16 set above.
        if (ekranoAukstis <= 800){
            bLenghtP = 0.14;
            size = 15;
        }

        //size of button in pixels
        float bsize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());

        int count = 0;
        TableLayout.LayoutParams trParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT);
        trParams.setMargins(0,0,0,0);
        for(int i =0; i < 8; i++){
            TableRow tr = new TableRow(this);
            tr.setLayoutParams(trParams);
            tr.setGravity(Gravity.CENTER_HORIZONTAL);

            for (int n = 1; n < 6; n++){ //generuoja per viena eilute 5 langelius

                Button button1 = new Button(this);

                button1.setText("?");
                button1.setTextColor(Color.BLACK);
                button1.setAllCaps(false);
                button1.setTextSize(size);

                // The 45 dp bsize is only the starting size; once the button is in its row, both
                // sides are reset to ekranoPlotis * bLenghtP.
                TableRow.LayoutParams margines = new TableRow.LayoutParams(Math.round(bsize), Math.round(bsize));
                margines.setMargins(8,8,8,8);
                button1.setLayoutParams(margines);

                button1.setBackgroundResource(R.drawable.game_btn_active);

                // Copies the running index so that each listener keeps its own cell number, 0 to
                // 39.
                final int skaicius = count;
                button1.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){

                        if(!blokavimas){
                            onPuzzlePieceSelection(skaicius, button1);
                        }
                    }
                });
                tr.addView(button1);
                // Set after addView so the row's layout params are in place. Example: width 1080
                // at 0.16 gives 172 px per side.
                button1.getLayoutParams().height = (int) (ekranoPlotis * bLenghtP);
                button1.getLayoutParams().width = (int) (ekranoPlotis * bLenghtP);
                button1.requestLayout();

                visamPus.add(button1);
                count++;
            }
            kolonos.addView(tr, trParams);
        }
    }

    /**
     * Initializes the ads SDK, loads the banner into adView, and loads the interstitial shown by
     * New, Exit and back; startGame is its only caller.
     */
    private void prepareAds(){
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest2);
    }

    /**
     * Hides the navigation bar; the sticky immersive flag lets it reappear briefly on a swipe and
     * then hide again.
     */
    private void hideNavigation() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void playAnimation(){
        // Ticks every 200 ms over 4000 ms, about 20 ticks; every tick past the sixteenth falls
        // into the last branch, so extra ticks are harmless.
        CountDownTimer sukimas = new CountDownTimer(4000, 200) {

            int itteration = 1;
            // Last touched index in visamPus, starting just before cell 0; animacijosButtonList
            // holds the cells lit on the previous tick.
            int buttonID = -1;
            List<Button> animacijosButtonList = new ArrayList<>();

            public void onTick(long millisUntilFinished) {

                // Clears the previous tick's cells before lighting new ones. From tick 18 on this
                // stops, so READY stays up until onFinish.
                if(itteration < 18){
                    discolorAnimation(animacijosButtonList);
                }

                // Ticks 1 to 8 move down the grid: odd ticks light a full row, and even ticks skip
                // the row's first cell, light the middle three and skip the last. Trace: tick 1
                // lights 0–4, tick 2 lights 6–8 and leaves buttonID at 9, and tick 8 ends on 39.
                if (itteration < 9){
                    if (itteration % 2 == 0){
                        buttonID++;
                        for (int i = 1; i < 4; i++){
                            buttonID++;
                            visamPus.get(buttonID).setBackgroundResource(R.drawable.game_btn_meniu);
                            animacijosButtonList.add(visamPus.get(buttonID));
                        }
                        buttonID++;
                    }
                    else {
                        for (int i = 1; i < 6; i++){
                            buttonID++;
                            visamPus.get(buttonID).setBackgroundResource(R.drawable.game_btn_meniu);
                            animacijosButtonList.add(visamPus.get(buttonID));
                        }
                    }
                }
                else if (itteration < 17){
                    if (itteration == 8)
                        itteration = 9;

                    // Ticks 9 to 16 climb back up with the same pattern from cell 39: tick 9
                    // lights 39 down to 35, tick 10 lights 33–31, and tick 16 lights 3–1, leaving
                    // buttonID at -1.
                    if (itteration % 2 == 0){
                        buttonID--;
                        for (int i = 1; i < 4; i++){
                            visamPus.get(buttonID).setBackgroundResource(R.drawable.game_btn_meniu);
                            animacijosButtonList.add(visamPus.get(buttonID));
                            buttonID--;
                        }
                        buttonID--;
                    }
                    else {
                        for (int i = 1; i < 6; i++){
                            visamPus.get(buttonID).setBackgroundResource(R.drawable.game_btn_meniu);
                            animacijosButtonList.add(visamPus.get(buttonID));
                            buttonID--;
                        }
                    }
                }
                else {
                    // From tick 17 the fourth row, cells 15–19, is lit and spells READY. Later
                    // ticks repeat this and add the same buttons to the list again, and onFinish
                    // clears them.
                    for (int i = 15; i < 20; i++){
                        visamPus.get(i).setBackgroundResource(R.drawable.game_btn_meniu);
                        animacijosButtonList.add(visamPus.get(i));
                    }
                    visamPus.get(15).setText("R");
                    visamPus.get(16).setText("E");
                    visamPus.get(17).setText("A");
                    visamPus.get(18).setText("D");
                    visamPus.get(19).setText("Y");
                }
                itteration++;

            }
            public void onFinish() {
                // Resets every cell lit since the last clear, READY included, to ? on the active
                // background.
                discolorAnimation(animacijosButtonList);
                // Input unlocks only here, after the animation has cleared the grid, and only
                // while the screen is not destroyed.
                if (!isDestroyed()){
                    startGame();
                }
            }
        };
        sukimas.start();
    }

    /**
     * Order matters: the board must be dealt and both timers created before the lock drops, since
     * a miss uses timeris and the end of the game uses zaidimoTimeris.
     */
    private void startGame(){
        prepareAds();
        prepareSelections();
        prepareTimer();
        prepareGameTimer();
        btnNew.setBackgroundResource(R.drawable.game_btn_meniu);
        btnExit.setBackgroundResource(R.drawable.game_btn_meniu);

        blokavimas=false; //allows user to chache buttons
        zaidimoTimeris.start();
    }

    /**
     * Deals the board in three passes: 20 distinct letter numbers, a shuffled copy of them, then
     * the two merged into selections and written onto the buttons.
     */
    private void prepareSelections(){
        int skaicius;
        int[] kitas = new int[visoViena];

        //generuoja 20 nekartojanciu skaiciu (parengia dvi poros - viena Hangul, kita anglu)
        for (int i = 0; i < visoViena; i++){   //generuoja poras
            // getRandomNumber(24) yields 1 to 24, and the redraw repeats until the number is new,
            // giving 20 distinct letters out of 24.
            skaicius = getRandomNumber(vienu.length); //ketvir masyvo generuoja skaiciu (nuo 1 iki 24)
            while (firstOnesList.contains(skaicius)){ //tikrina ar anksciau anus turejo
                skaicius = getRandomNumber(vienu.length); // jei turejo generuoja nauja skaiciu
            }
            firstOnesList.add(i, skaicius);
        }

        //atsitiktinai sumaisyti paskutinius dvidedamosios poros skaicius
        for (int i = 0; i < visoViena; i++){
            // Draws a slot from 1 to 20 in kitas. A slot is free while it holds 0, which no letter
            // number can be, so each letter lands in its own random slot.
            skaicius = getRandomNumber(visoViena); //generuoja skaiciu ir paima atsitiktinai tuselu indeksu
            while (kitas[skaicius -1] != 0){ //tikrina ar toks indeksas laisvas
                skaicius = getRandomNumber(visoViena); //negeneruoja skaiciaus su jau uzimtu indeksu
            }
            kitas[skaicius -1] = firstOnesList.get(i);
        }

        // Even buttons get the Hangul side in draw order, and odd buttons get the romanized side
        // in shuffled order. Example: if firstOnesList starts with 5 and kitas[0] is 12, button 0
        // shows vienu[4] and button 1 shows kitu[11].
        for (int i = 0; i < 40; i++){
            if (i % 2 == 0){
                selections.add(i, firstOnesList.get(i / 2));
            }
            else{
                selections.add(i, kitas[i/2]);
            }
        }

        // Letter numbers are 1-based, hence the minus one when indexing vienu and kitu.
        for (int i = 0; i < 40; i++){
            if (i % 2 == 0)
                visamPus.get(i).setText(vienu[ selections.get(i) - 1 ]);
            else
                visamPus.get(i).setText(kitu[ selections.get(i) - 1 ]);
        }
    }

    /**
     * Returns a uniform integer from 1 to skaicius inclusive. Math.random() lies in [0,1), so with
     * 24 the product stays below 24, and the cast after adding 1 gives at most 24.
     */
    private int getRandomNumber(int skaicius) {
        return (int) (Math.random() * skaicius + 1);
    }

    private void prepareTimer(){
        // A single 400 ms wait with no tick work; startTimer restarts it after each miss.
        timeris = new CountDownTimer(400,400) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                closeButtons(vienaPus);
                blokavimas=false; //allows user to chache buttons
            }
        };
    }

    public void prepareGameTimer(){
        // When the hour runs out, onFinish calls gameOver.
        zaidimoTimeris = new CountDownTimer(3600000, 1000) { //runs up to one hour, ticks every second

            public void onTick(long millisUntilFinished) {
                showTime();
            }

            public void onFinish() {
                gameOver();
            }
        };
    }

    /**
     * Turns the listed buttons face down again and empties the list for the next pair.
     */
    private void closeButtons(List<Button> vienaPus){
        for (Button btn : vienaPus){
            btn.setBackgroundResource(R.drawable.game_btn_active);
        }
        vienaPus.clear();
    }

    /**
     * Disabling stops their click listeners from firing again; the list is then emptied.
     */
    private void makeButtonsInactive(List<Button> vienaPus){
        for (Button btn : vienaPus){
            btn.setBackgroundResource(R.drawable.game_btn_inactive);
            btn.setTextColor(Color.GRAY);
            btn.setEnabled(false);
        }
        vienaPus.clear();
    }

    /**
     * Leaves the list intact so that closeButtons can turn these buttons back when the timer
     * fires.
     */
    private void makeButtonsWrong(List<Button> vienaPus){

        for (Button btn : vienaPus){
            btn.setBackgroundResource(R.drawable.game_btn_wrong);
        }
    }

    /**
     * Shows the tapped cell face up, records it as the first pick, or, on a second different cell,
     * compares the two picks and acts on the result.
     */
    private void onPuzzlePieceSelection(int skaicius, Button btn){ //veikia kaskart nuspaudus kitoki langeli

        vienaPus.add(btn); //pridedamas issaugotu bottonu saraso
        btn.setBackgroundResource(R.drawable.game_btn_meniu); //apskrities mygtuko foninis paveiksliukas

        if(isPressed == 0){ //jei dar nera nieko nuspausta
            isPressed = 1; //paimamas pirmas pasirinkimas
            PirmoLangelioID = skaicius; //issaugomas skaicius langelio, kurio telefono sistema nezino
            PirmasPasirinkimas = selections.get(skaicius); //is paruostu porom masyvu selections
        }
        else if (isPressed == 1 && PirmoLangelioID != skaicius){ //jei pirmas langelis nuspaustas, bet ne antra karta
            // A second, different cell locks input at once so no third cell can be turned during
            // the check. A repeat tap on the first cell fails the index test and leaves the pick
            // open.
            blokavimas = true;
            isPressed = 0; //kai abu nuspausti nuspaudimo isjungimas
            AntrasPasirinkimas = selections.get(skaicius); //is sumuistu skaiciu masyvo
            // Equal letter numbers occur only for the Hangul cell and the romanized cell of one
            // pair.
            if (PirmasPasirinkimas == AntrasPasirinkimas){
                makeButtonsInactive(vienaPus);
                vienaPoraSurasta++;
                // After the last pair the lock stays on, so only New, Exit and back respond,
                // through their zaidimoPabaiga checks.
                if (vienaPoraSurasta == visoViena){
                    gameFinished();
                }
                else
                    blokavimas = false; //jei sutapo tai atblokuoja nuspaudima
            }

            else{
                makeButtonsWrong(vienaPus);
                // The lock stays on until timeris finishes and turns the pair back.
                startTimer();
            }
        }
    }

    private void startTimer(){
        // Cancelling first makes a wait that is already running restart from the full 400 ms.
        timeris.cancel();
        timeris.start();
    }

    /**
     * Formats elapsed seconds as mm : ss with zero padding. Example: 75 seconds gives minutes 1
     * and sec 15, shown as 01 : 15.
     */
    private void showTime(){
        laikasPraejes++; //kas sekunde prideda viena sekunde

        int minutes = laikasPraejes / 60;
        String strMinutes;
        if (minutes < 10){
            strMinutes = "0" + String.valueOf(minutes); //jei minuciu maziau nei 10 pries skaiciu prideda 0
        }
        else{
            strMinutes = String.valueOf(minutes);
        }

        int sec = laikasPraejes - (minutes*60); //sekundes paruostos su minutemis
        String strSec;

        if (sec < 10){ //jei sekundziu maziau nei 10 pries skaiciu prideda 0
            strSec = "0" + String.valueOf(sec);
        }
        else{
            strSec = String.valueOf(sec);
        }

        txtTime.setText(strMinutes + " : " + strSec); //atvaizduoja dabartine reiksme
    }

    /**
     * Stops the clock and shows the last displayed time. The lock is already on from the final
     * pick.
     */
    private void gameFinished(){
        zaidimoPabaiga = true;
        zaidimoTimeris.cancel();
        resultLayout.setVisibility(View.VISIBLE);
        txtTimeResult.setText("Your time: " + txtTime.getText());


    }

    /**
     * Runs when the hour is up and sets the lock itself, since the player may be partway through a
     * pick.
     */
    private void gameOver(){
        zaidimoPabaiga = true;
        blokavimas = true;
        zaidimoTimeris.cancel();
        resultLayout.setVisibility(View.VISIBLE);
        txtTimeResult.setText("Your time: " + txtTime.getText());
    }

    /**
     * Returns every cell and all round state to their starting values, deals a new board and
     * starts a new clock object. The ad and the 400 ms timer are reused.
     */
    private void resetGame(){
        zaidimoTimeris.cancel();
        blokavimas = true;

        for (Button btn : visamPus){
            btn.setBackgroundResource(R.drawable.game_btn_active);
            btn.setText("?");
            btn.setTextColor(Color.BLACK);
            btn.setEnabled(true);
        }

        vienaPus.clear();
        // Must be emptied before prepareSelections, whose draw rejects numbers already present, so
        // a full list would leave too few numbers to draw.
        firstOnesList.clear();
        selections.clear();
        isPressed = 0;
        PirmasPasirinkimas = 99;
        PirmoLangelioID = -1;
        AntrasPasirinkimas = 66;
        vienaPoraSurasta = 0;
        zaidimoPabaiga = false;
        // The clock text keeps its old value until the new clock's first tick a second later.
        laikasPraejes = 0;

        prepareSelections();
        prepareGameTimer();

        blokavimas = false;
        zaidimoTimeris.start();

        resultLayout.setVisibility(View.GONE);
    }

    //---animation---
    private void discolorAnimation(List<Button> listButton){
        // Turns the listed buttons face down with ? and empties the list.
        for(Button button : listButton){
            button.setBackgroundResource(R.drawable.game_btn_active);
            button.setText("?");
        }
        listButton.clear();
    }

    @Override
    public void onBackPressed(){
        // Same rule as Exit: back is ignored during the start animation and during the wait after
        // a miss.
        if (!blokavimas || zaidimoPabaiga){
            finish();
            if (mInterstitialAd.isLoaded()) {
                if(zaidimoPabaiga) {
                    mInterstitialAd.show();
                }
            }
        }
    }

    @Override
    protected void onDestroy(){
        // The one-hour clock would otherwise keep ticking and hold this screen.
        if (zaidimoTimeris != null){
            zaidimoTimeris.cancel();
        }
        super.onDestroy();
    }
}
