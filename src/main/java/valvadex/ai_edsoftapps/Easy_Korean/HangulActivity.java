/*
 * Runs a Hangul drill screen: one character is shown large in txtMain, and five candidates appear
 * on the answer buttons. The candidates are romanizations, or Hangul characters in the reversed
 * game mode, and only the slot held in goodOne counts as correct. prepareSelections draws five
 * distinct 1-based indices into the pair of parallel arrays chosen by mode and places both sides
 * on screen. The answer handlers compare the pressed slot with goodOne, update the running score
 * and start a one-second timer; its onFinish draws the next question only after a right pick.
 * theme, gameMode and mode are shared fields read across the handlers, and the set and direction
 * buttons go through resetAll(true) to redraw the question with the new values.
 */
package valvadex.ai_edsoftapps.Easy_Korean;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class HangulActivity extends AppCompatActivity {

    // Objects
    private CoordinatorLayout mainLayout;
    /**
     * One CountDownTimer instance, built once in prepareTimer and restarted after every pick;
     * resetAll(false) cancels it, so it has to exist before the first resetAll call in onCreate.
     */
    private CountDownTimer timer;
    /**
     * txtResult shows the verdict of the latest pick until the timer clears it, while txtPercent
     * and txtCount show the running score written by updateResults.
     */
    private TextView txtPercent,txtCount,txtMain,txtResult;
    private TextView txtLine,txtLine2;
    private AdView mAdView;
    /**
     * Answer buttons 1 to 5 map to slots 0 to 4 of selections; lockAll and unlockAll switch every
     * button declared on this line together.
     */
    private Button btnAnswer1,btnAnswer2,btnAnswer3,btnAnswer4,btnAnswer5,btnBack,btnTheme,btnGameMode,btnVowels,btnConsonants,btnBasic,btnFull;
    // Arrays used for differents modes - Arrays to display characters on buttons.
    // Characters are written in unicode to preserve Korean characters
    private final String[] vowelsHangul = {"\u314F","\u3151","\u3153","\u3155","\u3157","\u315B","\u315C","\u3160","\u3161","\u3163"};
    /**
     * Each Hangul array is paired by position with its English array: entry i of one is the answer
     * for entry i of the other. Reordering or inserting into one array without the other silently
     * mismatches questions and answers.
     */
    private final String[] vowelsEnglish = new String[]{"a", "ya", "eo", "yeo", "o", "yo", "u", "yu", "eu", "i"};

    /**
     * Consonant pair with the same positional pairing; 14 entries, the count stored in
     * modeNumbersArray[1].
     */
    private final String[] consonantsHangul = {"\u3131","\u314B","\u3134","\u3137","\u314C","\u3139","\u3141","\u3142","\u314D","\u3145","\u3148","\u314E","\u314A","\u3147"};
    private final String[] consonantsEnglish = new String[]{"g", "k", "n", "d", "t", "l", "m", "b", "p", "s", "j", "h", "ch", "ng"};

    /**
     * Vowels followed by consonants in the same order as the two arrays above, 24 entries,
     * matching modeNumbersArray[2].
     */
    private final String[] basicHangul = {"\u314F","\u3151","\u3153","\u3155","\u3157","\u315B","\u315C","\u3160","\u3161","\u3163",
            "\u3131","\u314B","\u3134","\u3137","\u314C","\u3139","\u3141","\u3142","\u314D","\u3145","\u3148","\u314E","\u314A","\u3147"};
    private final String[] basicEnglish = new String[]{"a", "ya", "eo", "yeo", "o", "yo", "u", "yu", "eu", "i", "g", "k", "n", "d", "t",
            "l", "m", "b", "p", "s", "j", "h", "ch", "ng"};

    /**
     * Starts with the same 24 basic entries and adds 27 more, for 51 in total, the count stored in
     * modeNumbersArray[3]; fullEnglish must keep the same order.
     */
    private final String[] fullHangul = new String[]{"\u314F", "\u3151","\u3153","\u3155","\u3157","\u315B","\u315C","\u3160","\u3161","\u3163",
            "\u3131","\u314B","\u3134","\u3137","\u314C","\u3139","\u3141","\u3142","\u314D","\u3145","\u3148","\u314E","\u314A","\u3147",
            "\u3132","\u3138","\u3143","\u3146","\u3149","\u3150","\u3152","\u3154","\u3156","\u3162","\u3158","\u3159","\u315A","\u315D"
            ,"\u315E","\u315F","\u3133","\u3135","\u3136","\u313A","\u313B","\u313C","\u313D","\u313E","\u313F","\u3140","\u3144"};
    private final String[] fullEnglish = new String[]{"a", "ya", "eo", "yeo", "o", "yo", "u", "yu", "eu", "i", "g", "k", "n", "d", "t", "l", "m",
            "b", "p", "s", "j", "h", "ch", "ng", "kk", "tt", "pp", "ss", "jj", "ae", "yae", "e", "ye", "ui", "wa", "wae", "oe", "wo", "we", "wi",
            "gs", "nj", "nh", "lg", "lm", "lb", "ls", "lt", "lp", "lh", "bs"};

    // Theme
    private int theme = 0; // 0 - Dark, 1 - Light
    // Game Mode
    private int gameMode = 0; // 0 - Hangul shown, English answers, 1 - English shown, Hangul answers
    // Difficulty mode
    private int mode = 0; // 0 - Vowels, 1 - Consonants, 2 - Vowels and Consonants Basic, 3 - Vowels and Consonants Full
    /**
     * Entry counts of the four sets, indexed by mode, so each must equal the length of the
     * matching arrays. prepareSelections draws from 1 to this count, and each value must be at
     * least 5, or the distinct-draw loops could never finish.
     */
    private final int[] modeNumbersArray = new int[]{10, 14, 24, 51};
    /**
     * Filled by prepareLists in mode order 0 to 3, so get(mode) returns the array for the current
     * set. Both lists start empty, and get would throw IndexOutOfBoundsException if
     * prepareSelections ran before prepareLists.
     */
    private List<String[]> modesHangulArray = new ArrayList<>();
    private List<String[]> modesEnglishArray = new ArrayList<>();

    // Variables
    private int goodOne = getRandomNumber(5) - 1;
    /**
     * Slot 0 to 4 of the last pressed answer button; the timer's onFinish compares it with goodOne
     * to decide whether to move to a new question.
     */
    private int selectedOne = -1;
    /**
     * The string shown in txtMain for the previous question, starting empty; prepareSelections
     * uses it to avoid showing the same string twice in a row.
     */
    private String previousGoodOne = "";
    /**
     * Five distinct 1-based indices into the active arrays, one per answer button, so 1 is
     * subtracted before indexing. Example: in mode 0 a value of 10 refers to the last vowel entry,
     * at index 9.
     */
    private int[] selections = new int[]{0,0,0,0,0};
    /**
     * Shown as 100 until the first pick, because updateResults leaves it untouched while
     * totalPicks is 0.
     */
    private int percentage = 100;
    private int correctPicks = 0;
    private int totalPicks = 0;

    /**
     * Call order matters here. The window feature is requested before setContentView, as Android
     * requires, and answer buttons are looked up before prepareUISize resizes them. Function
     * buttons, lists, timer and text views must all exist before resetAll(false), which cancels
     * the timer, writes the score texts, reads the lists and enables every button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideNavigation();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hangul);

        mainLayout = findViewById(R.id.mainLayout);

        // Touching the background re-applies the hidden navigation state; returning false leaves
        // the touch unconsumed, so normal handling still runs.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideNavigation();
                return false;
            }
        });

        // Ads
        prepareAds();

        // Answers
        setAnswerButtons();

        // UI
        prepareUISize();

        // Function buttons
        setFuntionButtons();

        // Prepare lists
        prepareLists();

        // Timer
        prepareTimer();

        // TextViews
        txtPercent = findViewById(R.id.txtPercent);
        txtCount = findViewById(R.id.txtCount);
        txtMain = findViewById(R.id.txtMain);
        txtResult = findViewById(R.id.txtResult);
        txtLine = findViewById(R.id.line);
        txtLine2 = findViewById(R.id.line2);

        // Initial setup
        resetAll(false);
    }

    // This method prepares ads to be displayed
    private void prepareAds() {
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request is built with default options and loaded into the adView taken from
        // the layout.
        mAdView.loadAd(adRequest);
    }

    // This method sizes answer buttons to 17% of screen width
    private void prepareUISize() {
        // Width comes from the system display metrics, so it is the full screen width in pixels,
        // not the width of this layout. Example: a 1080-pixel-wide screen gives (int)(1080 * 0.17)
        // = 183 pixels for each square button side.
        int sWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        btnAnswer1.getLayoutParams().height = (int)(sWidth * 0.17);
        btnAnswer1.getLayoutParams().width = (int)(sWidth * 0.17);
        // requestLayout is called because changing fields of the existing LayoutParams object in
        // place does not by itself trigger a new layout pass.
        btnAnswer1.requestLayout();

        btnAnswer2.getLayoutParams().height = (int)(sWidth * 0.17);
        btnAnswer2.getLayoutParams().width = (int)(sWidth * 0.17);
        btnAnswer2.requestLayout();

        btnAnswer3.getLayoutParams().height = (int)(sWidth * 0.17);
        btnAnswer3.getLayoutParams().width = (int)(sWidth * 0.17);
        btnAnswer3.requestLayout();

        btnAnswer4.getLayoutParams().height = (int)(sWidth * 0.17);
        btnAnswer4.getLayoutParams().width = (int)(sWidth * 0.17);
        btnAnswer4.requestLayout();

        btnAnswer5.getLayoutParams().height = (int)(sWidth * 0.17);
        btnAnswer5.getLayoutParams().width = (int)(sWidth * 0.17);
        btnAnswer5.requestLayout();
    }

    // This sets buttons for theme change, difficulty modes, game mode, and back to home screen
    private void setFuntionButtons() {
        // The four set buttons follow one pattern. Each sets mode, gives the chosen button the
        // active colour of the current theme and the other three plain white or black, then calls
        // resetAll(true), which keeps the score but draws a new question from the new set.
        btnTheme = findViewById(R.id.btnTheme);
        // btnGameMode is bound to the btnReset view and toggles the game mode.
        btnBack = findViewById(R.id.btnBack);
        btnGameMode = findViewById(R.id.btnReset);
        btnVowels = findViewById(R.id.btnVowels);
        btnConsonants = findViewById(R.id.btnConsonants);
        btnBasic = findViewById(R.id.btnBasic);
        btnFull = findViewById(R.id.btnFull);

        btnTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeTheme();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish closes this activity, the same as the system back key handled in
                // onBackPressed.
                finish();
            }
        });

        btnGameMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeGameMode();
            }
        });

        btnVowels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mode = 0;
                if(theme == 0) {
                    btnVowels.setTextColor(getResources().getColor(R.color.darkActiveTextColor));
                    btnConsonants.setTextColor(Color.WHITE);
                    btnBasic.setTextColor(Color.WHITE);
                    btnFull.setTextColor(Color.WHITE);
                } else {
                    btnVowels.setTextColor(getResources().getColor(R.color.lightActiveTextColor));
                    btnConsonants.setTextColor(Color.BLACK);
                    btnBasic.setTextColor(Color.BLACK);
                    btnFull.setTextColor(Color.BLACK);
                }
                // resetAll must run after mode is assigned, because prepareSelections reads mode
                // to choose both the arrays and the range of indices to draw from.
                resetAll(true);
            }
        });
        btnConsonants.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mode = 1;
                if(theme == 0) {
                    btnVowels.setTextColor(Color.WHITE);
                    btnConsonants.setTextColor(getResources().getColor(R.color.darkActiveTextColor));
                    btnBasic.setTextColor(Color.WHITE);
                    btnFull.setTextColor(Color.WHITE);
                } else {
                    btnVowels.setTextColor(Color.BLACK);
                    btnConsonants.setTextColor(getResources().getColor(R.color.lightActiveTextColor));
                    btnBasic.setTextColor(Color.BLACK);
                    btnFull.setTextColor(Color.BLACK);
                }
                resetAll(true);
            }
        });
        btnBasic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mode = 2;
                if(theme == 0) {
                    btnVowels.setTextColor(Color.WHITE);
                    btnConsonants.setTextColor(Color.WHITE);
                    btnBasic.setTextColor(getResources().getColor(R.color.darkActiveTextColor));
                    btnFull.setTextColor(Color.WHITE);
                } else {
                    btnVowels.setTextColor(Color.BLACK);
                    btnConsonants.setTextColor(Color.BLACK);
                    btnBasic.setTextColor(getResources().getColor(R.color.lightActiveTextColor));
                    btnFull.setTextColor(Color.BLACK);
                }
                resetAll(true);
            }
        });
        btnFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mode = 3;
                if(theme == 0) {
                    btnVowels.setTextColor(Color.WHITE);
                    btnConsonants.setTextColor(Color.WHITE);
                    btnBasic.setTextColor(Color.WHITE);
                    btnFull.setTextColor(getResources().getColor(R.color.darkActiveTextColor));
                } else {
                    btnVowels.setTextColor(Color.BLACK);
                    btnConsonants.setTextColor(Color.BLACK);
                    btnBasic.setTextColor(Color.BLACK);
                    btnFull.setTextColor(getResources().getColor(R.color.lightActiveTextColor));
                }
                resetAll(true);
            }
        });
    }

    // Prepare answer buttons
    private void setAnswerButtons() {
        btnAnswer1 = findViewById(R.id.btnAnswer1);
        btnAnswer2 = findViewById(R.id.btnAnswer2);
        btnAnswer3 = findViewById(R.id.btnAnswer3);
        btnAnswer4 = findViewById(R.id.btnAnswer4);
        btnAnswer5 = findViewById(R.id.btnAnswer5);

        // All five answer handlers are identical apart from their slot number. A right pick locks
        // every button, including theme, set, direction and back, so nothing changes until the
        // timer's onFinish draws the next question. A wrong pick disables only the pressed button,
        // leaving the others open for another try. Both paths count the pick in totalPicks; only
        // the right path adds to correctPicks.
        btnAnswer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOne = 0;
                if(goodOne == 0) {
                    lockAll();
                    startTimer(true);
                    correctPicks += 1;
                    totalPicks += 1;
                    updateResults();
                    showResult(true);
                    if(theme == 0) {
                        btnAnswer1.setBackgroundResource(R.drawable.dark_success_btn);
                    } else {
                        btnAnswer1.setBackgroundResource(R.drawable.light_success_btn);
                    }
                } else {
                    // Disabling marks this slot as a wrong pick on the current question;
                    // changeTheme later reads isEnabled to decide whether to repaint this button
                    // with the fail background.
                    btnAnswer1.setEnabled(false);
                    // Each wrong pick restarts the one-second window, so the Incorrect text stays
                    // until one second after the latest wrong pick.
                    startTimer(false);
                    totalPicks += 1;
                    updateResults();
                    showResult(false);
                    if(theme == 0) {
                        btnAnswer1.setBackgroundResource(R.drawable.dark_fail_btn);
                    } else {
                        btnAnswer1.setBackgroundResource(R.drawable.light_fail_btn);
                    }
                }
            }
        });
        btnAnswer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOne = 1;
                if(goodOne == 1) {
                    lockAll();
                    startTimer(true);
                    correctPicks += 1;
                    totalPicks += 1;
                    updateResults();
                    showResult(true);
                    if(theme == 0) {
                        btnAnswer2.setBackgroundResource(R.drawable.dark_success_btn);
                    } else {
                        btnAnswer2.setBackgroundResource(R.drawable.light_success_btn);
                    }
                } else {
                    btnAnswer2.setEnabled(false);
                    startTimer(false);
                    totalPicks += 1;
                    updateResults();
                    showResult(false);
                    if(theme == 0) {
                        btnAnswer2.setBackgroundResource(R.drawable.dark_fail_btn);
                    } else {
                        btnAnswer2.setBackgroundResource(R.drawable.light_fail_btn);
                    }
                }
            }
        });
        btnAnswer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOne = 2;
                if(goodOne == 2) {
                    lockAll();
                    startTimer(true);
                    correctPicks += 1;
                    totalPicks += 1;
                    updateResults();
                    showResult(true);
                    if(theme == 0) {
                        btnAnswer3.setBackgroundResource(R.drawable.dark_success_btn);
                    } else {
                        btnAnswer3.setBackgroundResource(R.drawable.light_success_btn);
                    }
                } else {
                    btnAnswer3.setEnabled(false);
                    startTimer(false);
                    totalPicks += 1;
                    updateResults();
                    showResult(false);
                    if(theme == 0) {
                        btnAnswer3.setBackgroundResource(R.drawable.dark_fail_btn);
                    } else {
                        btnAnswer3.setBackgroundResource(R.drawable.light_fail_btn);
                    }
                }
            }
        });
        btnAnswer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOne = 3;
                if(goodOne == 3) {
                    lockAll();
                    startTimer(true);
                    correctPicks += 1;
                    totalPicks += 1;
                    updateResults();
                    showResult(true);
                    if(theme == 0) {
                        btnAnswer4.setBackgroundResource(R.drawable.dark_success_btn);
                    } else {
                        btnAnswer4.setBackgroundResource(R.drawable.light_success_btn);
                    }
                } else {
                    btnAnswer4.setEnabled(false);
                    startTimer(false);
                    totalPicks += 1;
                    updateResults();
                    showResult(false);
                    if(theme == 0) {
                        btnAnswer4.setBackgroundResource(R.drawable.dark_fail_btn);
                    } else {
                        btnAnswer4.setBackgroundResource(R.drawable.light_fail_btn);
                    }
                }
            }
        });
        btnAnswer5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOne = 4;
                if(goodOne == 4) {
                    lockAll();
                    startTimer(true);
                    correctPicks += 1;
                    totalPicks += 1;
                    updateResults();
                    showResult(true);
                    if(theme == 0) {
                        btnAnswer5.setBackgroundResource(R.drawable.dark_success_btn);
                    } else {
                        btnAnswer5.setBackgroundResource(R.drawable.light_success_btn);
                    }
                } else {
                    btnAnswer5.setEnabled(false);
                    startTimer(false);
                    totalPicks += 1;
                    updateResults();
                    showResult(false);
                    if(theme == 0) {
                        btnAnswer5.setBackgroundResource(R.drawable.dark_fail_btn);
                    } else {
                        btnAnswer5.setBackgroundResource(R.drawable.light_fail_btn);
                    }
                }
            }
        });
    }

    // This method makes lists of arrays Hangul and English - Array lists for defined modes
    private void prepareLists() {
        // The add calls must follow mode numbers 0 to 3 as listed at the mode field, since
        // prepareSelections looks the arrays up with get(mode).
        modesHangulArray.add(vowelsHangul);
        modesHangulArray.add(consonantsHangul);
        modesHangulArray.add(basicHangul);
        modesHangulArray.add(fullHangul);
        modesEnglishArray.add(vowelsEnglish);
        modesEnglishArray.add(consonantsEnglish);
        modesEnglishArray.add(basicEnglish);
        modesEnglishArray.add(fullEnglish);
    }

    // Short delay after an answer before the result is cleared and, if correct, the next question shown
    private void prepareTimer() {
        // Runs 1000 ms in total with ticks every 500 ms that do nothing, so only onFinish has an
        // effect.
        timer = new CountDownTimer(1000, 500) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // selectedOne holds the most recent pick, or -1 once a set or direction switch
                // has drawn a new question. After a correct pick all buttons are locked, so no
                // later click can change it before this runs.
                if (selectedOne == goodOne) {
                    // After a right pick this repeats what resetAll(true) does, apart from
                    // resetting selectedOne: default backgrounds, a new question, every button
                    // enabled again.
                    hideResult();
                    unselectAll();
                    prepareSelections();
                    unlockAll();
                } else {
                    hideResult();
                }
            }
        };
    }

    // Produces a random number from 1 to the given number
    private int getRandomNumber(int number) {
        // Math.random returns a value in [0, 1), so the result lies in [1, number]. Example for 5:
        // 0.999 * 5 + 1 = 5.995 truncates to 5, and 0.0 gives 1; callers subtract 1 when they need
        // a 0-based slot.
        return (int) (Math.random() * number + 1);
    }

    // All below in this method preset before game can be (re)played
    private void resetAll(boolean full) {
        // With full false, as in onCreate, the score is cleared too. The pending timer is
        // cancelled so it cannot clear or advance the fresh question, and the score texts are
        // rewritten. With full true, used by the set and direction buttons, the score carries
        // over.
        if(!full) {
            percentage = 100;
            correctPicks = 0;
            totalPicks = 0;
            timer.cancel();
            hideResult();
            updateResults();
        }
        // In every case a new question is drawn and all buttons are re-enabled, clearing disabled
        // wrong picks and their fail colour. A pick still waiting on the timer no longer counts,
        // so it can't pass for a right pick on the new question.
        selectedOne = -1;
        unselectAll();
        prepareSelections();
        unlockAll();
    }

    // This method prepare selections for an answer
    private void prepareSelections() {
        // Randomly select five different answers
        for(int i = 0; i < 5; i++) {
            // Each slot first gets an independent draw from 1 to the set size, and the loops below
            // redraw slots 1 to 4 until each differs from every earlier slot. Example in mode 0
            // with draws 3, 3, 7, 1, 7: slot 1 is redrawn because it equals slot 0, and slot 4
            // because it equals slot 2.
            selections[i] = getRandomNumber(modeNumbersArray[mode]);
        }

        // These loops end only when a random draw succeeds; every set has at least 10 entries, so
        // at least 6 values stay free even for the last slot.
        while(selections[1] == selections[0]) {
            selections[1] = getRandomNumber(modeNumbersArray[mode]);
        }

        while(selections[2] == selections[0] || selections[2] == selections[1]) {
            selections[2] = getRandomNumber(modeNumbersArray[mode]);
        }

        while(selections[3] == selections[0] || selections[3] == selections[1] || selections[3] == selections[2]) {
            selections[3] = getRandomNumber(modeNumbersArray[mode]);
        }

        while(selections[4] == selections[0] || selections[4] == selections[1] || selections[4] == selections[2] || selections[4] == selections[3]) {
            selections[4] = getRandomNumber(modeNumbersArray[mode]);
        }

        // Correct answer is then randomly chosen
        goodOne = getRandomNumber(5) - 1;

        // Test if previous selection is the same as current one, in the alphabet that is shown
        while((gameMode == 0 ? modesHangulArray : modesEnglishArray).get(mode)[selections[goodOne] - 1] == previousGoodOne) {
            // Redrawing goodOne while the shown string equals previousGoodOne keeps one character
            // from appearing twice in a row. The five indices are distinct and no array repeats a
            // string, so at most one slot can hold that string and another slot is always
            // available.
            goodOne = getRandomNumber(5) - 1;
        }

        // The shown side of selections[goodOne] goes to txtMain, and the other side of the same
        // five indices goes onto the buttons, so button k always carries the partner entry of
        // selections[k].
        if(gameMode == 0) {
            previousGoodOne = modesHangulArray.get(mode)[selections[goodOne] - 1];

            txtMain.setText(modesHangulArray.get(mode)[selections[goodOne] - 1]);
            btnAnswer1.setText(modesEnglishArray.get(mode)[selections[0] - 1]);
            btnAnswer2.setText(modesEnglishArray.get(mode)[selections[1] - 1]);
            btnAnswer3.setText(modesEnglishArray.get(mode)[selections[2] - 1]);
            btnAnswer4.setText(modesEnglishArray.get(mode)[selections[3] - 1]);
            btnAnswer5.setText(modesEnglishArray.get(mode)[selections[4] - 1]);
        } else {
            previousGoodOne = modesEnglishArray.get(mode)[selections[goodOne] - 1];

            txtMain.setText(modesEnglishArray.get(mode)[selections[goodOne] - 1]);
            btnAnswer1.setText(modesHangulArray.get(mode)[selections[0] - 1]);
            btnAnswer2.setText(modesHangulArray.get(mode)[selections[1] - 1]);
            btnAnswer3.setText(modesHangulArray.get(mode)[selections[2] - 1]);
            btnAnswer4.setText(modesHangulArray.get(mode)[selections[3] - 1]);
            btnAnswer5.setText(modesHangulArray.get(mode)[selections[4] - 1]);
        }
    }

    // This method updates results and displays % on results and picks
    private void updateResults() {
        // Integer division truncates: 2 right out of 3 picks gives 200 / 3 = 66, shown as 66%. The
        // guard keeps the first display at 100% and avoids dividing by zero.
        if(totalPicks != 0) {
            percentage = (correctPicks * 100) / totalPicks;
        }
        txtPercent.setText(percentage + "%");
        txtCount.setText(String.valueOf(correctPicks) + "/" + String.valueOf(totalPicks));
    }

    // This method displays result text and its color
    private void showResult(boolean success) {
        // The colour is chosen from the theme at call time; changeTheme does not touch txtResult,
        // and the text lives only until the timer clears it.
        if(success) {
            txtResult.setText("Correct");
            if(theme == 0) {
                txtResult.setTextColor(getResources().getColor(R.color.darkSuccessTextColor));
            } else {
                txtResult.setTextColor(getResources().getColor(R.color.lightSuccessColor));
            }
        } else {
            txtResult.setText("Incorrect");
            if(theme == 0) {
                txtResult.setTextColor(getResources().getColor(R.color.darFailTextColor));
            } else {
                txtResult.setTextColor(getResources().getColor(R.color.lightFailColor));
            }
        }
    }

    // Clears the result text
    private void hideResult() {
        txtResult.setText("");
    }

    // This starts timer counting
    private void startTimer(boolean success) {
        // Cancelling before starting restarts the countdown from the full second when one is
        // already running, instead of letting an earlier countdown finish early.
        timer.cancel();
        timer.start();
    }

    // After a correct answer all buttons are blocked until the next question
    private void lockAll() {
        // Function buttons are locked too, so theme, set, direction and back cannot change while a
        // right answer is on display; changeTheme relies on this when it treats a disabled answer
        // button as a wrong pick.
        btnAnswer1.setEnabled(false);
        btnAnswer2.setEnabled(false);
        btnAnswer3.setEnabled(false);
        btnAnswer4.setEnabled(false);
        btnAnswer5.setEnabled(false);
        btnBack.setEnabled(false);
        btnTheme.setEnabled(false);
        btnGameMode.setEnabled(false);
        btnVowels.setEnabled(false);
        btnConsonants.setEnabled(false);
        btnBasic.setEnabled(false);
        btnFull.setEnabled(false);
    }

    // After correct answer buttons will be unblocked to choose another one
    private void unlockAll() {
        // Re-enabling every answer button also drops the wrong-pick marks, so it runs alongside
        // unselectAll, which resets the backgrounds, in both resetAll and the timer.
        btnAnswer1.setEnabled(true);
        btnAnswer2.setEnabled(true);
        btnAnswer3.setEnabled(true);
        btnAnswer4.setEnabled(true);
        btnAnswer5.setEnabled(true);
        btnBack.setEnabled(true);
        btnTheme.setEnabled(true);
        btnGameMode.setEnabled(true);
        btnVowels.setEnabled(true);
        btnConsonants.setEnabled(true);
        btnBasic.setEnabled(true);
        btnFull.setEnabled(true);
    }

    // This method sets all answer buttons to default color
    private void unselectAll() {
        // Only backgrounds are reset here; enabled state is handled separately by unlockAll.
        if(theme == 0) {
            btnAnswer1.setBackgroundResource(R.drawable.dark_default_btn);
            btnAnswer2.setBackgroundResource(R.drawable.dark_default_btn);
            btnAnswer3.setBackgroundResource(R.drawable.dark_default_btn);
            btnAnswer4.setBackgroundResource(R.drawable.dark_default_btn);
            btnAnswer5.setBackgroundResource(R.drawable.dark_default_btn);
        } else {
            btnAnswer1.setBackgroundResource(R.drawable.light_default_btn);
            btnAnswer2.setBackgroundResource(R.drawable.light_default_btn);
            btnAnswer3.setBackgroundResource(R.drawable.light_default_btn);
            btnAnswer4.setBackgroundResource(R.drawable.light_default_btn);
            btnAnswer5.setBackgroundResource(R.drawable.light_default_btn);
        }
    }

    /**
     * Toggles theme between 0 and 1 and repaints every control for the new theme in place, without
     * drawing a new question, so the current question, score and wrong-pick marks stay. The active
     * set button takes the theme's active colour, picked from mode.
     */
    private void changeTheme() {
        if(theme == 1) {
            theme = 0;
            mainLayout.setBackgroundColor(Color.BLACK);
            txtPercent.setTextColor(Color.WHITE);
            txtCount.setTextColor(Color.WHITE);
            txtMain.setTextColor(Color.WHITE);
            btnBack.setTextColor(Color.WHITE);
            btnTheme.setTextColor(Color.WHITE);
            btnGameMode.setTextColor(Color.WHITE);
            if(mode == 0) {
                btnVowels.setTextColor(getResources().getColor(R.color.darkActiveTextColor));
            } else {
                btnVowels.setTextColor(Color.WHITE);
            }
            if(mode == 1) {
                btnConsonants.setTextColor(getResources().getColor(R.color.darkActiveTextColor));
            } else {
                btnConsonants.setTextColor(Color.WHITE);
            }
            if(mode == 2) {
                btnBasic.setTextColor(getResources().getColor(R.color.darkActiveTextColor));
            } else {
                btnBasic.setTextColor(Color.WHITE);
            }
            if(mode == 3) {
                btnFull.setTextColor(getResources().getColor(R.color.darkActiveTextColor));
            } else {
                btnFull.setTextColor(Color.WHITE);
            }
            btnAnswer1.setTextColor(Color.WHITE);
            btnAnswer2.setTextColor(Color.WHITE);
            btnAnswer3.setTextColor(Color.WHITE);
            btnAnswer4.setTextColor(Color.WHITE);
            btnAnswer5.setTextColor(Color.WHITE);
            txtLine.setBackgroundColor(Color.WHITE);
            txtLine2.setBackgroundColor(Color.WHITE);
            // btnBack uses the fail drawable as its normal look in both themes.
            btnBack.setBackgroundResource(R.drawable.dark_fail_btn);
            btnTheme.setBackgroundResource(R.drawable.dark_default_btn);
            btnGameMode.setBackgroundResource(R.drawable.dark_default_btn);
            btnVowels.setBackgroundResource(R.drawable.dark_default_btn);
            btnConsonants.setBackgroundResource(R.drawable.dark_default_btn);
            btnBasic.setBackgroundResource(R.drawable.dark_default_btn);
            btnFull.setBackgroundResource(R.drawable.dark_default_btn);
            // A disabled answer button here can only be a wrong pick on the current question,
            // because after a right pick the theme button itself is disabled. It keeps the fail
            // background in the new theme, while enabled ones go to the default background.
            if(btnAnswer1.isEnabled()) {
                btnAnswer1.setBackgroundResource(R.drawable.dark_default_btn);
            } else {
                btnAnswer1.setBackgroundResource(R.drawable.dark_fail_btn);
            }
            if(btnAnswer2.isEnabled()) {
                btnAnswer2.setBackgroundResource(R.drawable.dark_default_btn);
            } else {
                btnAnswer2.setBackgroundResource(R.drawable.dark_fail_btn);
            }
            if(btnAnswer3.isEnabled()) {
                btnAnswer3.setBackgroundResource(R.drawable.dark_default_btn);
            } else {
                btnAnswer3.setBackgroundResource(R.drawable.dark_fail_btn);
            }
            if(btnAnswer4.isEnabled()) {
                btnAnswer4.setBackgroundResource(R.drawable.dark_default_btn);
            } else {
                btnAnswer4.setBackgroundResource(R.drawable.dark_fail_btn);
            }
            if(btnAnswer5.isEnabled()) {
                btnAnswer5.setBackgroundResource(R.drawable.dark_default_btn);
            } else {
                btnAnswer5.setBackgroundResource(R.drawable.dark_fail_btn);
            }
        } else {
            theme = 1;
            mainLayout.setBackgroundColor(Color.WHITE);
            txtPercent.setTextColor(Color.BLACK);
            txtCount.setTextColor(Color.BLACK);
            txtMain.setTextColor(Color.BLACK);
            btnBack.setTextColor(Color.BLACK);
            btnTheme.setTextColor(Color.BLACK);
            btnGameMode.setTextColor(Color.BLACK);
            if(mode == 0) {
                btnVowels.setTextColor(getResources().getColor(R.color.lightActiveTextColor));
            } else {
                btnVowels.setTextColor(Color.BLACK);
            }
            if(mode == 1) {
                btnConsonants.setTextColor(getResources().getColor(R.color.lightActiveTextColor));
            } else {
                btnConsonants.setTextColor(Color.BLACK);
            }
            if(mode == 2) {
                btnBasic.setTextColor(getResources().getColor(R.color.lightActiveTextColor));
            } else {
                btnBasic.setTextColor(Color.BLACK);
            }
            if(mode == 3) {
                btnFull.setTextColor(getResources().getColor(R.color.lightActiveTextColor));
            } else {
                btnFull.setTextColor(Color.BLACK);
            }
            btnAnswer1.setTextColor(Color.BLACK);
            btnAnswer2.setTextColor(Color.BLACK);
            btnAnswer3.setTextColor(Color.BLACK);
            btnAnswer4.setTextColor(Color.BLACK);
            btnAnswer5.setTextColor(Color.BLACK);
            txtLine.setBackgroundColor(Color.BLACK);
            txtLine2.setBackgroundColor(Color.BLACK);
            btnBack.setBackgroundResource(R.drawable.light_fail_btn);
            btnTheme.setBackgroundResource(R.drawable.light_default_btn);
            btnGameMode.setBackgroundResource(R.drawable.light_default_btn);
            btnVowels.setBackgroundResource(R.drawable.light_default_btn);
            btnConsonants.setBackgroundResource(R.drawable.light_default_btn);
            btnBasic.setBackgroundResource(R.drawable.light_default_btn);
            btnFull.setBackgroundResource(R.drawable.light_default_btn);
            if(btnAnswer1.isEnabled()) {
                btnAnswer1.setBackgroundResource(R.drawable.light_default_btn);
            } else {
                btnAnswer1.setBackgroundResource(R.drawable.light_fail_btn);
            }
            if(btnAnswer2.isEnabled()) {
                btnAnswer2.setBackgroundResource(R.drawable.light_default_btn);
            } else {
                btnAnswer2.setBackgroundResource(R.drawable.light_fail_btn);
            }
            if(btnAnswer3.isEnabled()) {
                btnAnswer3.setBackgroundResource(R.drawable.light_default_btn);
            } else {
                btnAnswer3.setBackgroundResource(R.drawable.light_fail_btn);
            }
            if(btnAnswer4.isEnabled()) {
                btnAnswer4.setBackgroundResource(R.drawable.light_default_btn);
            } else {
                btnAnswer4.setBackgroundResource(R.drawable.light_fail_btn);
            }
            if(btnAnswer5.isEnabled()) {
                btnAnswer5.setBackgroundResource(R.drawable.light_default_btn);
            } else {
                btnAnswer5.setBackgroundResource(R.drawable.light_fail_btn);
            }
        }
    }

    /**
     * Flips which side is shown as the question. Text sizes are set first, then resetAll(true)
     * draws a new question in the new direction while keeping the score.
     */
    private void changeGameMode() {
        if(gameMode == 0) {
            gameMode = 1;
        } else {
            gameMode = 0;
        }
        changeTextSizes();
        resetAll(true);
    }

    // Text size is changed depending on whether Hangul or English is shown as the question
    private void changeTextSizes() {
        if(gameMode == 0) {
            // The Hangul prompt uses the larger main size with smaller Latin answers, and the
            // reversed mode shrinks the prompt and enlarges the Hangul answers. The one-argument
            // setTextSize reads these values as scaled pixels (sp).
            txtMain.setTextSize(180);
            btnAnswer1.setTextSize(24);
            btnAnswer2.setTextSize(24);
            btnAnswer3.setTextSize(24);
            btnAnswer4.setTextSize(24);
            btnAnswer5.setTextSize(24);
        } else {
            txtMain.setTextSize(150);
            btnAnswer1.setTextSize(32);
            btnAnswer2.setTextSize(32);
            btnAnswer3.setTextSize(32);
            btnAnswer4.setTextSize(32);
            btnAnswer5.setTextSize(32);
        }
    }

    // Hiding device virtual keys
    private void hideNavigation() {
        View decorView = getWindow().getDecorView();
        // With immersive sticky, a swipe from the screen edge shows the bars only for a while.
        // onCreate calls this before super.onCreate, and the background touch listener calls it
        // again on each touch.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * The back key closes the activity directly, the same as btnBack.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
