/*
 * Full-screen canvas that owns every image, sound, pin and score array, plus the frame loop. The
 * constructor creates the game object and a thread that is not yet started, then loads images,
 * sounds and the font. run repaints about every 33 ms while animation still holds the running
 * thread, and paint clears to white and hands drawing to the game object. Touch events are routed
 * by GameScreen to the game's handlers or to HandleMenu, with event code 0 for press, 1 for drag
 * and 2 for release. The high score lives in the record store "Bowling" as decimal text.
 */
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class main extends Canvas implements Runnable {

    MIDlet mid;
    protected Player mp3player[];
    /**
     * Set by openRecStore. If opening fails it stays null, and readFile, writeFile and deleteFile
     * then fail inside their own catch blocks.
     */
    private RecordStore rs = null;
    static final String WIN_REC_STORE1 = "Bowling";
    boolean press_left = false, press_right = false;
    /**
     * Screen codes for GameScreen. The pointer handlers have no case for GameStart, GameLoading,
     * GameHelp4play or GameGoing2Over, so those screens ignore touches.
     */
    static final int GameSplash = 1;
    static final int GameMenu = 2;
    static final int GamePlay = 3;
    static final int GameStart = 4;
    static final int GameLoading = 5;
    static final int GameHighScore = 6;
    static final int GameHelp4play = 7;
    static final int GameHelp = 8;
    static final int GameGoing2Over = 9;
    static final int GamePause = 10;
    static final int GameOver = 11;
    static final int GameAbout = 12;
    static final int GameAd = 13;
    /**
     * Indices into mp3player, used by both LoadSound and SoundPlay.
     */
    static final int PinSound = 0;
    static final int ThrowSound = 1;
    static final int GutterSound = 2;
    static final int StrikeSound = 3;
    boolean soundEnabled = true;
    boolean more = false;
    int GameScreen;
    int splash_check;
    int mHScore, mMenuSel;
    int mBScore[];// bowl scores
    int strikes[];
    /**
     * Defaults, replaced by the canvas size at the end of loadImage. HandleMenu multiplies
     * fractions by these to place its targets.
     */
    float TX = 360, TY = 640;
    final float y = 0.30f;
    game mGame = null;
    Display dis;
    Image mTexMano;
    Image mTex_Guli;
    Image mTex_GuliShadow;
    Image mTex_ScoreBord;
    Image mTex_Mano;
    Image mTex_Splash;
    Image mTex_Select;
    Image mTex_Strike;
    Image mTex_Spare;
    Image mTex_Gutter;
    Image mTex_About;
    Image mTex_Help;
    Image mTex_ViewScore;
    Image mTex_pin;
    Image mTex_Soundoff;
    Image[] mTex_Floor;
    Image[] mTex_Font;
    Image[] mTex_Banner;
    Image[] mTex_bowl;
    Image[] mTex_Star;
    Image[] mTex_Start;
    Image[][] mTex_GTuch;
    Image mTex_Exit;
    Image[] mTex_Hanger;
    Image mTex_Pause;
    Image mTex_Continue;
    Image mTex_Back, mTexAd, mTexSkip;
    Image dummy;
    Ball mBall;
    Guli[] mGuli;
    Animation[] mAnimation;
    Animation mInfo;
    Animation mSetting;
    Animation mHanger;
    private int score1;
    static Hashtable configHashTable;

    /**
     * add returns null for a missing resource, so any image field set here may be null. The arrays
     * are allocated before reset runs at the end.
     */
    void loadImage() throws IOException {
        mTexAd = add("/add.jpg");
        mTexSkip = add("/skip.png");
        mTexMano = add("/mano.png");
        mTex_Splash = add("/splash.jpg");
        mTex_Select = add("/select.png");
        mTex_Strike = add("/strike.png");
        mTex_Spare = add("/spare.png");
        mTex_Gutter = add("/gutter.png");
        mTex_Star = new Image[7];
        for (int i = 0; i < mTex_Star.length; i++) {
            // Seven images, star0.png to star6.png.
            mTex_Star[i] = add("/star" + i + ".png");
        }
        mTex_ScoreBord = add("/scoreboard.jpg");
        mTex_Floor = new Image[3];
        mTex_Floor[0] = add("/floor0.jpg");
        mTex_Floor[1] = add("/floor1.png");
        mTex_Soundoff = add("/soundoff.png");
        mTex_About = add("/about.png");
        mTex_Help = add("/help.png");
        mTex_ViewScore = add("/score.png");
        mTex_Hanger = new Image[2];

        mTex_Hanger[0] = add("/hanger.png");
        mTex_Hanger[1] = add("/hangershadow.png");
        mTex_Start = new Image[2];
        mTex_Start[0] = add("/continue0.png");
        mTex_Start[1] = add("/continue1.png");
        mTex_pin = add("/pinboardcolor.png");
        mTex_bowl = new Image[16];
        for (int i = 0; i < mTex_bowl.length; i++) {
            // Sixteen ball images, vc0.png to vc15.png.
            mTex_bowl[i] = add("/ball/vc" + i + ".png");
        }
        mTex_Guli = add("/pin/0.png");
        mTex_GuliShadow = add("/pin/shadow.png");
        mTex_Exit = add("/exit.png");
        mTex_Back = add("/back.png");
        mTex_Pause = add("/pause.png");
        mTex_Continue = add("/continue.png");
        mGuli = new Guli[10];
        for (int i = 0; i < mGuli.length; i++) {
            mGuli[i] = new Guli();
        }
        mBall = new Ball();
        mAnimation = new Animation[100];
        for (int i = 0; i < mAnimation.length; i++) {
            mAnimation[i] = new Animation();
        }
        mInfo = new Animation();
        mSetting = new Animation();
        mHanger = new Animation();
        // Rows 0 and 15 load one letter set each. From row 1 to 14, each odd row loads a set and
        // the next even row holds that set turned 180 degrees.
        mTex_GTuch = new Image[16][5];
        // 35 score slots and 15 strike slots. reset later sets the scores to -1 and the strikes to
        // 0.
        mBScore = new int[35];
        strikes = new int[15];
        for (int i = 0; i < strikes.length; i++) {
            strikes[i] = 0;
        }
        for (int i = 0; i < mTex_GTuch.length; i++) {
            for (int j = 0; j < mTex_GTuch[i].length; j++) {
                if (i == 0) {
                    mTex_GTuch[i][j] = add("/pin/a" + j + ".png");
                }
                if (i == 1) {
                    mTex_GTuch[i][j] = add("/pin/b" + j + ".png");
                }
                if (i == 2) {
                    // add itself never throws. A null image makes rotateImage throw instead, and
                    // the catch leaves this slot null.
                    Image p = add("/pin/b" + j + ".png");
                    try {
                        mTex_GTuch[i][j] = rotateImage(p, 180);
                    } catch (Exception e) {
                    }
                }
                if (i == 3) {
                    mTex_GTuch[i][j] = add("/pin/c" + j + ".png");
                }
                if (i == 4) {
                    try {
                        Image p = add("/pin/c" + j + ".png");
                        mTex_GTuch[i][j] = rotateImage(p, 180);
                    } catch (Exception e) {
                    }
                }
                if (i == 5) {
                    mTex_GTuch[i][j] = add("/pin/d" + j + ".png");
                }
                if (i == 6) {
                    try {
                        Image p = add("/pin/d" + j + ".png");
                        mTex_GTuch[i][j] = rotateImage(p, 180);
                    } catch (Exception e) {
                    }
                }
                if (i == 7) {
                    mTex_GTuch[i][j] = add("/pin/e" + j + ".png");
                }
                if (i == 8) {
                    try {
                        Image p = add("/pin/e" + j + ".png");
                        mTex_GTuch[i][j] = rotateImage(p, 180);
                    } catch (Exception e) {
                    }
                }
                if (i == 9) {
                    mTex_GTuch[i][j] = add("/pin/f" + j + ".png");
                }
                if (i == 10) {
                    try {
                        Image p = add("/pin/f" + j + ".png");
                        mTex_GTuch[i][j] = rotateImage(p, 180);
                    } catch (Exception e) {
                    }
                }
                if (i == 11) {
                    mTex_GTuch[i][j] = add("/pin/g" + j + ".png");
                }
                if (i == 12) {
                    try {
                        Image p = add("/pin/g" + j + ".png");
                        mTex_GTuch[i][j] = rotateImage(p, 180);
                    } catch (Exception e) {
                    }
                }
                if (i == 13) {
                    mTex_GTuch[i][j] = add("/pin/h" + j + ".png");
                }
                if (i == 14) {
                    Image p = add("/pin/h" + j + ".png");
                    try {
                        mTex_GTuch[i][j] = rotateImage(p, 180);
                    } catch (Exception e) {
                    }
                }
                if (i == 15) {
                    mTex_GTuch[i][j] = add("/pin/i" + j + ".png");
                }
            }
        }
        // The store must be open before readFile runs, because readFile reads rs.
        openRecStore();
        mHScore = readFile();
        TX = getWidth();
        TY = getHeight();
        // reset needs mGuli, mBall, mBScore and strikes, all allocated above.
        reset();
    }

    /**
     * Creates four players from the wav resources and prefetches each one. The first exception
     * ends the loading and is swallowed, leaving any players not yet created null.
     */
    public void LoadSound() throws IOException, MediaException {
        try {
            mp3player = new Player[4];
            mp3player[PinSound] = Manager.createPlayer(getClass().getResourceAsStream("/Pin.wav"), "audio/x-wav");
            mp3player[ThrowSound] = Manager.createPlayer(getClass().getResourceAsStream("/Throw.wav"), "audio/x-wav");
            mp3player[GutterSound] = Manager.createPlayer(getClass().getResourceAsStream("/Gutter.wav"), "audio/x-wav");
            mp3player[StrikeSound] = Manager.createPlayer(getClass().getResourceAsStream("/Strike.wav"), "audio/x-wav");
            for (int i = 0; i < mp3player.length; i++) {
                mp3player[i].prefetch();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns null instead of throwing when the resource is missing or cannot be decoded.
     */
    Image add(String ID) {
        try {
            return Image.createImage(ID);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Puts the pins in rows of 4, 3, 2 and 1 at y 0.36, 0.372, 0.382 and 0.400. Each row is
     * centred near x 0.505: the first row spans 0.41 to 0.41 + 3 × 0.064 = 0.602. The ball starts
     * below them at (0.50, 0.88).
     */
    void reset() {
        for (int i = 0; i < mBScore.length; i++) {
            mBScore[i] = -1;
        }
        for (int i = 0; i < strikes.length; i++) {
            strikes[i] = 0;
        }
        for (int i = 0; i < mGuli.length; i++) {
            if (i < 4) {
                mGuli[i].set(0.41f + 0.064f * (i - 0), 0.36f, 0, 0);
            } else if (i < 7) {
                mGuli[i].set(0.44f + 0.064f * (i - 4), 0.372f, 0, 0);
            } else if (i < 9) {
                mGuli[i].set(0.472f + 0.070f * (i - 7), 0.38200003f, 0, 0);
            } else {
                mGuli[i].set(0.505f + 0.070f * (i - 9), 0.400f, 0, 0);
            }

        }
        mBall.set(0.50, 0.88f, 0.0, 0.00);
        mInfo.set(0.050000012f, 0.35f, 0, 0, 0);
        mSetting.set(0.95f, 0.35f, 0, 0, 0);
        mHanger.set(0.5f, 3f, 0.0f, 0.008f, 0);
    }

    /**
     * Drags matter only during play. They reach the game as event 1.
     */
    protected void pointerDragged(int x, int y) {
        switch (GameScreen) {
            case GamePlay:
                mGame.HandleGame(1, x, y);
                break;
        }
    }

    /**
     * On the splash screen, press and release both advance to the menu.
     */
    public void pointerReleased(int x, int y) {
        switch (GameScreen) {
            case GameSplash:
                GameScreen = GameMenu;
                break;
            case GameMenu:
                HandleMenu(2, x, y);
                break;
            case GamePlay:
                mGame.HandleGame(2, x, y);
                break;
            case GameHighScore:
                mGame.HandleOption(2, x, y);
                break;
            case GameHelp:
            case GameAbout:
                mGame.HandleAboutus(2, x, y);
                break;
            case GamePause:
                mGame.HandlePause(2, x, y);
                break;
            case GameOver:
                mGame.HandleGameOver(2, x, y);
                break;
            case GameAd:
                mGame.HandleAd(2, x, y);
                break;

        }
    }

    public void pointerPressed(int x, int y) {
        switch (GameScreen) {
            case GameSplash:
                GameScreen = GameMenu;
                break;
            case GameMenu:
                HandleMenu(0, x, y);
                break;
            case GamePlay:
                mGame.HandleGame(0, x, y);
                break;
            case GameHighScore:
                mGame.HandleOption(0, x, y);
                break;
            case GameHelp:
            case GameAbout:
                mGame.HandleAboutus(0, x, y);
                break;
            case GamePause:
                mGame.HandlePause(0, x, y);
                break;
            case GameOver:
                mGame.HandleGameOver(0, x, y);
                break;
            case GameAd:
                mGame.HandleAd(0, x, y);
                break;

        }
    }

    protected void keyReleased(int key) {
    }

    protected void keyPressed(int key) {
    }

    /**
     * In block mode, 10, 0 and 11 each draw a single glyph (font images 10, 11 and 12). Other
     * values draw their decimal digits left to right, one glyph width apart. Anchor 3 is HCENTER |
     * VCENTER. For example, 57 draws glyph 5 at x and glyph 7 at x + dx. A minus sign gives k = -3
     * and is skipped, but it still takes up a slot.
     */
    void Draw_number(Graphics g, int no, int x, int y, boolean block) {
        String strs = no + "";
        float dx = mTex_Font[0].getWidth();
        if (block) {
            if (no == 10) {
                g.drawImage(mTex_Font[10], x, y, 3);
            } else if (no == 0) {
                g.drawImage(mTex_Font[11], x, y, 3);
            } else if (no == 11) {
                g.drawImage(mTex_Font[12], x, y, 3);
            } else {
                for (int i = 0; i < strs.length(); i++) {
                    int k = strs.charAt(i) - 48;
                    if (k >= 0 && k < mTex_Font.length) {
                        g.drawImage(mTex_Font[k], (int) (x + i * dx), y, 3);
                    }
                }
            }
        } else {
            for (int i = 0; i < strs.length(); i++) {
                int k = strs.charAt(i) - 48;
                if (k >= 0 && k < mTex_Font.length) {
                    g.drawImage(mTex_Font[k], (int) (x + i * dx), y, 3);
                }
            }
        }
    }

    /**
     * Cuts font.png into 13 equal vertical strips. At a width of 260 each strip is 20 px wide, and
     * strip i starts at 20·i. With no try here, a missing font.png throws out of the constructor.
     */
    void Loadfont() {
        mTex_Font = new Image[13];
        Image b = add("/font.png");
        for (int i = 0; i < mTex_Font.length; i++) {
            mTex_Font[i] = Image.createImage(b, i * b.getWidth() / mTex_Font.length, 0, b.getWidth() / mTex_Font.length, b.getHeight(), 0);
        }
    }

    /**
     * Runs on the UI thread after each repaint request from run. Both gc calls come after every
     * frame.
     */
    public void paint(Graphics g) {
        g.setColor(0xff, 0xff, 0xff);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (mGame != null) {
            mGame.draw(g);
        }
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * Order matters here. The thread is only created; startMainApp starts it after the canvas is
     * shown, and run keeps looping only while this field still holds that thread.
     */
    public main(MIDlet midlet) throws IOException, RecordStoreNotOpenException, MediaException {
        mid = midlet;
        setFullScreenMode(true);
        mGame = new game(this);

        animation = new Thread(this);
        GameScreen = GameSplash;
        loadImage();
        LoadSound();
        Loadfont();

        dis = Display.getDisplay(mid);
    }
    /**
     * Target frame period in milliseconds, about 30 frames per second.
     */
    int framerate = 33;

    public void run() {
        long frameStart, elapsedTime;
        long frameCount = 0, totalElapsedTime = 0;
        Thread t = Thread.currentThread();
        // Ends once animation is replaced, for example set to null by destroyApp.
        while (t == animation) {
            frameStart = System.currentTimeMillis();
            repaint();
            elapsedTime = System.currentTimeMillis() - frameStart;
            try {
                // repaint only queues a paint, so elapsedTime is usually tiny and the sleep is
                // close to 33 ms. If a frame ever took 33 ms or more, the loop still sleeps 5 ms.
                if (elapsedTime < framerate) {
                    Thread.sleep(framerate - elapsedTime);
                } else {
                    Thread.sleep(5);
                }
            } catch (InterruptedException e) {
                break;
            }
            frameCount++;
            totalElapsedTime += (System.currentTimeMillis() - frameStart);
            // Frames per second over the last window longer than one second. For example, 30
            // frames in 1020 ms gives (30 / 1020) × 1000 = 29.4, stored as 29.
            if (totalElapsedTime > 1000) {
                reportedFramerate = (long) (((double) frameCount / totalElapsedTime) * 1000);
                frameCount = 0;
                totalElapsedTime = 0;
            }
        }
        System.gc();
        Runtime.getRuntime().gc();
    }
    long reportedFramerate;
    public Thread animation;

    /**
     * A press chooses the target under the finger and restarts the star effect when the choice
     * changes. A release acts only if the finger is still over the target chosen at press, then
     * clears the choice. It always returns true.
     */
    boolean HandleMenu(int event, int x, int y) {
        int last = mMenuSel;
        if (event == 0) {
            mMenuSel = 0;

            // Target 1 is centred where the select image marks Start (0.8 TX, 0.95 TY), at 1.5
            // times that image's size.
            if (mGame.CircRectsCollision(0.80f * TX, 0.95f * TY, mTex_Select.getWidth() * 1.5f, mTex_Select.getHeight() * 1.5f, x, y, 5)) {
                mMenuSel = 1;
                if (last != mMenuSel) {
                    mGame.starReset(0.800f, 0.925f);
                }
            }
            // The second target sits at (TX minus the exit image width, the exit image height) and
            // uses the select image's size. Checked after target 1, it wins if both match.
            if (mGame.CircRectsCollision((int) TX - mTex_Exit.getWidth(), mTex_Exit.getHeight(), mTex_Select.getWidth(), mTex_Select.getHeight(), x, y, 5)) {
                mMenuSel = 2;
                if (last != mMenuSel) {
                    mGame.starReset(TX - mTex_Exit.getWidth(), mTex_Exit.getHeight());
                }
            }

        }
        if (event == 2) {
            switch (mMenuSel) {
                case 1:
                    if (mGame.CircRectsCollision(0.80f * TX, 0.95f * TY, mTex_Select.getWidth() * 1.5f, mTex_Select.getHeight() * 1.5f, x, y, 5)) {
                        // Clears the round through the game object before play begins.
                        mGame.gamereset();
                        GameScreen = GamePlay;
                    }
                    break;
                case 2:
                    if (mGame.CircRectsCollision((int) TX - mTex_Exit.getWidth(), mTex_Exit.getHeight(), mTex_Select.getWidth(), mTex_Select.getHeight(), x, y, 5)) {
                        // Same keys as the start-up table in the entry class, except that this one
                        // uses the end template. It is shown through showAtEnd.
                        configHashTable = new Hashtable();
                        configHashTable.put("staticAdOnlyOnFailure", "false");
                        configHashTable.put("zoneId", "YOUR_ZONE_ID");
                        configHashTable.put("viewMandatory", "true");
                        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
                        configHashTable.put("staticAdPosition", "0");
                        configHashTable.put("staticAdTemplate", "staticAd_end.txt");
                        configHashTable.put("showAds", "true");
                        new VservManager(mid, configHashTable).showAtEnd();
                    }

                    break;
            }
            mMenuSel = 0;
        }
        return true;
    }

    /**
     * Plays only while soundEnabled is on. Any failure, including a null player or an index
     * outside 0 to 3, is swallowed.
     */
    public void SoundPlay(int i) {
        try {
            if (soundEnabled) {
                if (mp3player[i] != null) {
                    // PREFETCHED is also the state a finished sound returns to. Such a player is
                    // replaced by a fresh one before it starts.
                    if (mp3player[i].getState() == Player.PREFETCHED) {
                        mp3player[i].close();
                        switch (i) {
                            case PinSound:
                                mp3player[PinSound] = Manager.createPlayer(getClass().getResourceAsStream("/Pin.wav"), "audio/x-wav");
                                break;
                            case ThrowSound:
                                mp3player[ThrowSound] = Manager.createPlayer(getClass().getResourceAsStream("/Throw.wav"), "audio/x-wav");
                                break;
                            case GutterSound:
                                mp3player[GutterSound] = Manager.createPlayer(getClass().getResourceAsStream("/Gutter.wav"), "audio/x-wav");
                                break;
                            case StrikeSound:
                                mp3player[StrikeSound] = Manager.createPlayer(getClass().getResourceAsStream("/Strike.wav"), "audio/x-wav");
                                break;
                        }
                    }
                }
                mp3player[i].start();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Stops players in order. The first failure, such as a null entry, ends the loop, so the later
     * players are not stopped.
     */
    public void SoundStop() {
        try {
            for (int i = 0; i < mp3player.length; i++) {
                mp3player[i].stop();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Each record is parsed as decimal text, and the buffer grows for records longer than 5 bytes.
     * With an empty or unreadable store, the last parsed value, 0 at first, is returned. A record
     * "120" yields 120.
     */
    public int readFile() {
        byte data1[] = new byte[5];
        try {
            // the last record in the store holds the current high score
            for (int i = 1; i <= rs.getNumRecords(); i++) {

                if (rs.getRecordSize(i) > data1.length) {
                    data1 = new byte[rs.getRecordSize(i)];
                }
                int len = rs.getRecord(i, data1, 0);
                score1 = Integer.parseInt(new String(data1, 0, len));

            }
        } catch (Exception e) {
        }
        return score1;
    }

    /**
     * str must be decimal text, because a NumberFormatException is not caught here. Only a
     * strictly higher score replaces the store, leaving it with one record: with 90 stored, 120 is
     * written and 90 is not.
     */
    public void HighScoreWrite(String str) {
        int no = Integer.parseInt(str);
        if (no > readFile()) {
            deleteFile();
            writeFile(no + "");
        }
    }

    public void openRecStore() {
        try {
            rs = RecordStore.openRecordStore(WIN_REC_STORE1, true);
        } catch (Exception exception) {
        }
    }

    public void deleteFile() {
        // listRecordStores returns null when this app has no stores, and then nothing is deleted
        // or reopened.
        if (RecordStore.listRecordStores() == null) {
        } else {
            try {
                // An open store cannot be deleted: rs is closed first, and opened afresh after.
                rs.closeRecordStore();
                RecordStore.deleteRecordStore(WIN_REC_STORE1);
            } catch (Exception exception) {
            }
            // Reopened even when the close or delete failed.
            openRecStore();
        }
    }

    public void writeFile(String str) {
        // Text goes to the platform's default encoding, which readFile decodes the same way.
        byte rec[] = str.getBytes();
        try {
            rs.addRecord(rec, 0, rec.length);
        } catch (Exception exception) {
        }
    }

    /**
     * Angle 0 returns the same image. Angles 90 and 270 swap width and height, and any other angle
     * reverses the pixel order, which is a 180-degree turn. For a 3×2 image, pixel (row 0, col 0)
     * goes to index 5 at 180 and to index 1 (top right) at 90. The result keeps alpha.
     */
    public static Image rotateImage(Image image, int angle) {

        if (angle == 0) {

            return image;

        }

        int width = image.getWidth();

        int height = image.getHeight();

        int[] rowData = new int[width];

        int[] rotatedData = new int[width * height];

        int rotatedIndex = 0;

        for (int i = 0; i < height; i++) {

            image.getRGB(rowData, 0, width, 0, i, width, 1);

            for (int j = 0; j < width; j++) {

                rotatedIndex = (angle == 90) ? ((height - i - 1) + j * height)
                        : (angle == 270) ? (i + height * (width - j - 1))
                        : ((width * height) - (i * width + j) - 1);

                rotatedData[rotatedIndex] = rowData[j];

            }

        }

        if (angle == 90 || angle == 270) {

            return Image.createRGBImage(rotatedData, height, width, true);

        }

        return Image.createRGBImage(rotatedData, width, height, true);

    }

    /**
     * Per MIDP, platformRequest returns true when the app must exit before the request is served.
     * That result is kept in more. Any failure is swallowed.
     */
    public void moregames(String s) {
        try {
            more = mid.platformRequest(s);
        } catch (Exception e) {
        }
    }
}
