/*
 * Loads every image, sound and the digit font once when constructed, holds the game state that
 * ScreenController reads and writes through its canvas reference (state code, pins, balls, walls,
 * frame scores, high score), and routes touch input and painting by the current state code.
 * Presses and releases on the splash screen go to handlePointer here, and in the other handled
 * states they go to the matching ScreenController handler. Once the thread made in the constructor
 * runs, run requests a repaint about every frameDelayMs milliseconds, and paint draws the screen
 * for the current state. On the loading screen, paint also moves the state on to MENU. High scores
 * live in the record store "Bowling": readHighScore parses its records and saveHighScore replaces
 * the store.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public final class BowlingCanvas extends Canvas implements Runnable {

    MIDlet midlet;
    /**
     * Indexed by sound: 0 pin, 1 throw, 2 gutter, 3 strike, matching the resources loaded in
     * loadSounds and recreated in playSound.
     */
    private Player[] players;
    /**
     * Stays null if opening the store fails, in which case readHighScore swallows the exception
     * and returns storedScore unchanged.
     */
    private RecordStore recordStore = null;
    boolean soundEnabled = true;
    //POINTER EVENT TYPES
    static final int POINTER_PRESSED = 0;
    static final int POINTER_DRAGGED = 1;
    static final int POINTER_RELEASED = 2;
    //STATES
    static final int GAME_LOADING = 1;
    static final int GAME_SPLASH = 2;
    static final int GAME_HIGHSCORES = 6;
    static final int GAME_COUNTDOWN = 7;
    static final int GAME_PLAYING = 3;
    static final int GAME_PAUSED = 10;
    static final int GAME_OVER = 11;
    static final int GAME_RANKING = 12;
    static final int MENU = 13;
    //FIELDS
    int state;
    int highScore;
    /**
     * 0 means no button, 1 the start button and 2 the exit button on the splash screen; set on
     * press and cleared on every release.
     */
    int hoverButton;
    /**
     * Every entry is set to -1 by resetGame.
     */
    int[] pinStates;
    int[] frameScores;
    /**
     * These defaults are replaced by getWidth and getHeight at the end of loadImages, and screen
     * positions are computed as fractions of them.
     */
    float width = 360;
    float height = 640;
    private ScreenController controller = null;
    Image handIcon;
    Image pinImage;
    Image pinShadowImage;
    Image scoreboardImage;
    Image splashImage;
    Image selectImage;
    Image strikeImage;
    Image spareImage;
    Image gutterImage;
    Image aboutImage;
    Image helpImage;
    Image scoreImage;
    Image pinboardImage;
    Image soundOffImage;
    Image[] floorImages;
    Image[] fontImages;
    Image[] ballImages;
    Image[] starImages;
    Image[] continueImages;
    /**
     * Sixteen rows of five animation frames, where rows 2, 4, and so on up to 14 are 180-degree
     * rotations of the row before.
     */
    Image[][] pinFrames;
    Image[] hangerImages;
    Image exitImage;
    Image pauseImage;
    Image backImage;
    Image addIcon;
    Image skipIcon;
    Lane lane;
    Pin[] pins;
    Body[] balls;
    private Body leftWall;
    private Body rightWall;
    Body aimBall;
    //SCORE
    private int storedScore;
    public Thread thread;
    /**
     * 33 ms per frame gives roughly 30 frames per second.
     */
    private int frameDelayMs = 33;

    /**
     * Full-screen mode is set before loadImages, which reads the canvas size at its end. The state
     * starts at GAME_LOADING, so the first touch jumps to the splash screen. loadFont runs after
     * loadImages, and drawScore needs its glyphs.
     */
    public BowlingCanvas(MIDlet midlet) {
        this.midlet = midlet;
        this.setFullScreenMode(true);
        controller = new ScreenController(this);
        thread = new Thread(this);
        state = GAME_LOADING;
        loadImages();
        loadSounds();
        loadFont();
        Display.getDisplay(this.midlet);
    }

    /**
     * Besides the images, this allocates the pins, lane, balls and walls, opens the record store,
     * reads the size and high score, and finally calls resetGame, which needs those arrays to
     * exist first. Any image that fails to load is left null by loadImage.
     */
    private void loadImages() {
        addIcon = loadImage("/add.jpg");
        skipIcon = loadImage("/skip.png");
        handIcon = loadImage("/mano.png");
        splashImage = loadImage("/splash.jpg");
        selectImage = loadImage("/select.png");
        //SCORE
        strikeImage = loadImage("/strike.png");
        spareImage = loadImage("/spare.png");
        gutterImage = loadImage("/gutter.png");
        //STARS
        starImages = new Image[7];
        for (int i = 0; i < starImages.length; i++) {
            starImages[i] = loadImage("/star" + i + ".png");
        }

        //SCORE
        scoreboardImage = loadImage("/scoreboard.jpg");
        //FLOOR
        floorImages = new Image[3];
        floorImages[0] = loadImage("/floor0.jpg");
        floorImages[1] = loadImage("/floor1.png");
        //OPTIONS
        soundOffImage = loadImage("/soundoff.png");
        aboutImage = loadImage("/about.png");
        helpImage = loadImage("/help.png");
        scoreImage = loadImage("/score.png");
        //HANGERS
        hangerImages = new Image[2];
        hangerImages[0] = loadImage("/hanger.png");
        hangerImages[1] = loadImage("/hangershadow.png");

        //INTRO/INSTRUCTION FADE
        continueImages = new Image[2];
        continueImages[0] = loadImage("/continue0.png");
        continueImages[1] = loadImage("/continue1.png");
        //PINBOARD
        pinboardImage = loadImage("/pinboardcolor.png");
        //BALLS
        ballImages = new Image[16];
        for (int i = 0; i < ballImages.length; i++) {
            ballImages[i] = loadImage("/ball/vc" + i + ".png");
        }
        //PINS
        pinImage = loadImage("/pin/0.png");
        pinShadowImage = loadImage("/pin/shadow.png");
        //BUTTONS
        exitImage = loadImage("/exit.png");
        backImage = loadImage("/back.png");
        pauseImage = loadImage("/pause.png");
        loadImage("/continue.png");
        //INSTANTIATION
        pins = new Pin[10];
        for (int i = 0; i < pins.length; i++) {
            pins[i] = new Pin();
        }

        lane = new Lane();
        balls = new Body[100];
        for (int i = 0; i < balls.length; i++) {
            balls[i] = new Body();
        }
        leftWall = new Body();
        rightWall = new Body();
        aimBall = new Body();
        pinFrames = new Image[16][5];
        pinStates = new int[35];
        frameScores = new int[15];
        for (int i2 = 0; i2 < frameScores.length; i2++) {
            frameScores[i2] = 0;
        }
        //LOAD PIN FRAMES, ODD ROWS ARE ROTATED COPIES
        for (int i = 0; i < pinFrames.length; i++) {
            for (int j = 0; j < (pinFrames[i]).length; j++) {
                // Each odd row loads its own letter, from a for row 0 and b for row 1 up to i for
                // row 15. The even row after it, from row 2 up to row 14, rotates that same
                // letter's file.
                if (i == 0) {
                    pinFrames[i][j] = loadImage("/pin/a" + j + ".png");
                }
                if (i == 1) {
                    pinFrames[i][j] = loadImage("/pin/b" + j + ".png");
                }
                if (i == 2) {
                    Image tempImage = loadImage("/pin/b" + j + ".png");
                    // If the source image is null, rotate180 throws and the slot stays null,
                    // because the exception is swallowed.
                    try {
                        pinFrames[i][j] = rotate180(tempImage, 180);
                    } catch (Exception e) {
                    }
                }
                if (i == 3) {
                    pinFrames[i][j] = loadImage("/pin/c" + j + ".png");
                }
                if (i == 4) {
                    try {
                        Image tempImage = loadImage("/pin/c" + j + ".png");
                        pinFrames[i][j] = rotate180(tempImage, 180);
                    } catch (Exception e) {
                    }
                }
                if (i == 5) {
                    pinFrames[i][j] = loadImage("/pin/d" + j + ".png");
                }
                if (i == 6) {
                    try {
                        Image tempImage = loadImage("/pin/d" + j + ".png");
                        pinFrames[i][j] = rotate180(tempImage, 180);
                    } catch (Exception e) {
                    }
                }
                if (i == 7) {
                    pinFrames[i][j] = loadImage("/pin/e" + j + ".png");
                }
                if (i == 8) {
                    try {
                        Image tempImage = loadImage("/pin/e" + j + ".png");
                        pinFrames[i][j] = rotate180(tempImage, 180);
                    } catch (Exception e) {
                    }
                }
                if (i == 9) {
                    pinFrames[i][j] = loadImage("/pin/f" + j + ".png");
                }
                if (i == 10) {
                    try {
                        Image tempImage = loadImage("/pin/f" + j + ".png");
                        pinFrames[i][j] = rotate180(tempImage, 180);
                    } catch (Exception e) {
                    }
                }
                if (i == 11) {
                    pinFrames[i][j] = loadImage("/pin/g" + j + ".png");
                }
                if (i == 12) {
                    try {
                        Image tempImage = loadImage("/pin/g" + j + ".png");
                        pinFrames[i][j] = rotate180(tempImage, 180);
                    } catch (Exception e) {
                    }
                }
                if (i == 13) {
                    pinFrames[i][j] = loadImage("/pin/h" + j + ".png");
                }
                if (i == 14) {
                    Image tempImage = loadImage("/pin/h" + j + ".png");
                    try {
                        pinFrames[i][j] = rotate180(tempImage, 180);
                    } catch (Exception e) {
                    }
                }
                if (i == 15) {
                    pinFrames[i][j] = loadImage("/pin/i" + j + ".png");
                }
            }
        }
        //SCORE
        try {
            // The true argument creates the store when it does not exist yet.
            recordStore = RecordStore.openRecordStore("Bowling", true);
        } catch (Exception e) {
        }
        width = getWidth();
        height = getHeight();
        //SCORE
        highScore = readHighScore();
        resetGame();
    }

    /**
     * The four players are created and prefetched in order. An exception at any step skips the
     * remaining steps and is swallowed, so later slots can stay null, and playSound and stopSounds
     * catch the resulting errors.
     */
    private void loadSounds() {
        try {
            players = new Player[4];
            players[0] = Manager.createPlayer(getClass().getResourceAsStream("/Pin.wav"), "audio/x-wav");
            players[1] = Manager.createPlayer(getClass().getResourceAsStream("/Throw.wav"), "audio/x-wav");
            players[2] = Manager.createPlayer(getClass().getResourceAsStream("/Gutter.wav"), "audio/x-wav");
            players[3] = Manager.createPlayer(getClass().getResourceAsStream("/Strike.wav"), "audio/x-wav");
            int i = 0;
            for (; i < players.length; i++) {
                players[i].prefetch();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns null instead of throwing when Image.createImage fails, for example on a missing
     * resource.
     */
    private static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Restores pins, lane and walls to their start positions and clears pinStates and frameScores.
     * Controller fields such as frame and roll are not touched here; handlePointer resets those
     * itself.
     */
    void resetGame() {
        for (int i = 0; i < pinStates.length; i++) {
            pinStates[i] = -1;
        }
        for (int i2 = 0; i2 < frameScores.length; i2++) {
            frameScores[i2] = 0;
        }
        // Pins are placed as fractions of the screen in four rows. Pins 0 to 3 sit at x 0.410,
        // 0.474, 0.538 and 0.602 with y 0.360. Pins 4 to 6 sit at 0.440, 0.504 and 0.568 with y
        // 0.372. Pins 7 and 8 sit at 0.472 and 0.542 with y 0.382, and pin 9 at 0.505 with y
        // 0.400.
        for (int i = 0; i < pins.length; i++) {
            if (i < 4) {
                pins[i].init(0.410f + i * 0.064f, 0.360f, 0, 0);
            } else if (i < 7) {
                pins[i].init(0.440f + (i - 4) * 0.064f, 0.372f, 0, 0);
            } else if (i < 9) {
                pins[i].init(0.472f + (i - 7) * 0.070f, 0.38200003f, 0, 0);
            } else {
                pins[i].init(0.505f + (i - 9) * 0.070f, 0.400f, 0, 0);
            }
        }
        lane.init(0.5, 0.8799999952316284, 0.0, 0.0);
        // The two walls sit at x 0.05 and 0.95, mirrored about the lane centre at 0.5.
        leftWall.init(0.050000012f, 0.35f, 0, 0, 0);
        rightWall.init(0.95f, 0.35f, 0, 0, 0);

        aimBall.init(0.5f, 3.0f, 0, 0.008f, 0);
    }

    /**
     * Drags matter only while playing; in every other state they are dropped.
     */
    protected final void pointerDragged(int x, int y) {
        switch (state) {
            case GAME_PLAYING:
                controller.handleGame(POINTER_DRAGGED, x, y);
                break;
            default:
                break;
        }
    }

    /**
     * Each state sends the release to its own handler: GAME_HIGHSCORES to handleIntro, GAME_PAUSED
     * to handleFrameEnd, GAME_OVER to handleResult and MENU to handleMenu. A touch on the loading
     * screen skips straight to GAME_SPLASH. States not listed, such as GAME_COUNTDOWN, ignore
     * releases.
     */
    public final void pointerReleased(int x, int y) {
        switch (state) {
            case GAME_LOADING:
                state = GAME_SPLASH;
                return;
            case GAME_SPLASH:
                handlePointer(POINTER_RELEASED, x, y);
                return;
            case GAME_PLAYING:
                controller.handleGame(POINTER_RELEASED, x, y);
                return;
            case GAME_HIGHSCORES:
                controller.handleIntro(POINTER_RELEASED, x, y);
                return;
            case 8:
            case GAME_RANKING:
                controller.handleOverlay(POINTER_RELEASED, x, y);
                return;
            case GAME_PAUSED:
                controller.handleFrameEnd(POINTER_RELEASED, x, y);
                return;
            case GAME_OVER:
                controller.handleResult(POINTER_RELEASED, x, y);
                return;
            case MENU:
                controller.handleMenu(POINTER_RELEASED, x, y);
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors pointerReleased case for case, with presses during GAME_COUNTDOWN ignored
     * explicitly.
     */
    public final void pointerPressed(int x, int y) {
        switch (state) {
            case GAME_LOADING:
                state = GAME_SPLASH;
                return;
            case GAME_SPLASH:
                handlePointer(POINTER_PRESSED, x, y);
                return;
            case GAME_PLAYING:
                controller.handleGame(POINTER_PRESSED, x, y);
                return;
            case GAME_HIGHSCORES:
                controller.handleIntro(POINTER_PRESSED, x, y);
                return;
            case GAME_COUNTDOWN:
                return;
            case 8:
            case GAME_RANKING:
                controller.handleOverlay(POINTER_PRESSED, x, y);
                return;
            case GAME_PAUSED:
                controller.handleFrameEnd(POINTER_PRESSED, x, y);
                return;
            case GAME_OVER:
                controller.handleResult(POINTER_PRESSED, x, y);
                return;
            case MENU:
                controller.handleMenu(POINTER_PRESSED, x, y);
                break;
            default:
                break;
        }
    }

    /**
     * Key events do nothing; every input in this class comes through the pointer methods.
     */
    protected final void keyReleased(int keyCode) {
    }

    protected final void keyPressed(int keyCode) {
    }

    //DRAW SCORE
    final void drawScore(Graphics g, int score, int x, int y, boolean strike) {
        //STRING TO DRAW
        String scoreString = "" + score;
        //WIDTH OF NUMBER IMAGE
        float numW = fontImages[0].getWidth();
        //IF STRIKE/SPARE
        if (strike == true) {
            if (score == 10) {
                g.drawImage(fontImages[10], x, y, Graphics.HCENTER | Graphics.VCENTER);
                return;
            }
            if (score == 0) {
                g.drawImage(fontImages[11], x, y, Graphics.HCENTER | Graphics.VCENTER);
                return;
            }
            if (score == 11) {
                g.drawImage(fontImages[12], x, y, Graphics.HCENTER | Graphics.VCENTER);
                return;
            } else {
                int index;
                for (int i = 0; i < scoreString.length(); i++) {
                    index = scoreString.charAt(i) - 48;
                    // The bounds check drops characters such as '-' in a negative score, whose
                    // index would be -3.
                    if (index >= 0 && index < fontImages.length) {
                        g.drawImage(fontImages[index], (int) (x + i * numW), y, Graphics.HCENTER | Graphics.VCENTER);
                    }
                }
                return;
            }
        }
        int index;
        for (int i = 0; i < scoreString.length(); i++) {
            index = scoreString.charAt(i) - 48;
            if (index >= 0 && index < fontImages.length) {
                g.drawImage(fontImages[index], (int) (x + i * numW), y, Graphics.HCENTER | Graphics.VCENTER);
            }
        }
    }

    /**
     * Cuts font.png into 13 equal-width vertical slices. Slices 0 to 9 are the digits by
     * drawScore's mapping, and 10 to 12 are its three special marks. Integer division sets the
     * offsets: a 135-pixel strip gives slices 10 pixels wide, and slice 12 starts at 1620 / 13 =
     * 124. Nothing here is caught, so a null strip throws out of the constructor.
     */
    private void loadFont() {
        fontImages = new Image[13];
        Image img = loadImage("/font.png");
        for (int i = 0; i < fontImages.length; i++) {
            fontImages[i] = Image.createImage(img, (i * img.getWidth()) / fontImages.length, 0, img.getWidth() / fontImages.length, img.getHeight(), 0);
        }
    }

    /**
     * Clears to white, then draws the screen for the current state using ScreenController's
     * drawing methods and counters; the extra local variables all refer to the same controller and
     * Graphics.
     */
    public final void paint(Graphics g) {
        //FILL SCREEN
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        //DRAW
        if (controller != null) {
            ScreenController canvas = controller;
            Graphics g2 = g;
            ScreenController canvas2 = canvas;
            Graphics g3 = g2;
            switch (canvas.canvas.state) {
                // Loading screen: the hand icon is shown until frameCounter passes 80, so after 81
                // paints, about 2.7 s at 33 ms each, the state moves to MENU. A touch moves it to
                // GAME_SPLASH instead.
                case 1:
                    canvas2.frameCounter++;
                    g3.drawImage(canvas2.canvas.handIcon, (int) (canvas2.canvas.width) / 2, (int) (canvas2.canvas.height) / 2, Graphics.HCENTER | Graphics.VCENTER);
                    if (canvas2.frameCounter > 4 * 20) {
                        canvas2.canvas.state = MENU;
                        canvas2.frameCounter = 0;
                    }
                    break;
                // Splash screen with the exit button at the top right. The select marker is drawn
                // over whichever button hoverButton names.
                case 2:
                    g3.drawImage(canvas2.canvas.splashImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                    g3.drawImage(canvas2.canvas.exitImage, (int) (canvas2.canvas.width) - canvas2.canvas.exitImage.getWidth(), 0 + canvas2.canvas.exitImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
                    canvas2.drawHud(g3);
                    switch (canvas2.canvas.hoverButton) {
                        case 1:
                            g3.drawImage(canvas2.canvas.selectImage, (int) (0.80f * canvas2.canvas.width), (int) (0.95f * canvas2.canvas.height), Graphics.HCENTER | Graphics.VCENTER);
                            break;
                        case 2:
                            g3.drawImage(canvas2.canvas.selectImage, (int) (canvas2.canvas.width) - canvas2.canvas.exitImage.getWidth(), 0 + canvas2.canvas.exitImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
                            break;
                        default:
                            break;
                    }
                    break;
                case 3:
                case 6:
                case 8:
                case 10:
                case 11:
                case 12:
                    canvas2.drawGame(g3);
                    break;
                // Black background with the add icon centred and the skip icon drawn relative to
                // the bottom-right corner.
                case 13:
                    g3.setColor(0, 0, 0);
                    g3.fillRect(0, 0, canvas2.canvas.getWidth(), canvas2.canvas.getHeight());
                    g3.drawImage(canvas2.canvas.addIcon, (int) (canvas2.canvas.width) / 2, (int) (canvas2.canvas.height) / 2, Graphics.HCENTER | Graphics.VCENTER);
                    g3.drawImage(canvas2.canvas.skipIcon, (int) (canvas2.canvas.width) - canvas2.canvas.skipIcon.getWidth(), (int) (canvas2.canvas.height) - canvas2.canvas.skipIcon.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
                    break;
                default:
                    break;
            }
            System.gc();
            Runtime.getRuntime().gc();
        }
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * The loop ends when the thread field is replaced or set to null, or when the sleep is
     * interrupted. repaint only queues a paint, so elapsed is usually small. For example, 3 ms of
     * work gives a 30 ms sleep, while 40 ms gives the minimum 5 ms sleep.
     */
    public final void run() {
        long end = 0;
        // THE LOOP ENDS WHEN thread IS REPLACED OR SET TO NULL
        Thread curThread = Thread.currentThread();
        while (curThread == this.thread) {
            // TAKE THE STARTING TIME OF THIS LOOP
            long start = System.currentTimeMillis();
            repaint();
            // SLEEP FOR THE REST OF THE FRAME, OR 5 MS IF THE FRAME TOOK TOO LONG
            long elapsed = (System.currentTimeMillis() - start);
            try {
                if (elapsed < frameDelayMs) {
                    Thread.sleep(frameDelayMs - elapsed);
                } else
                    Thread.sleep(5);
            } catch (InterruptedException e) {
                break;
            }
            end += (System.currentTimeMillis() - start);
            if (end > 1000) {
                end = 0;
            }
        }
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * A press records which button is under the pointer and highlights it when that changes. A
     * release acts only on the button recorded at the press, and the start button fires only if
     * the release point is also inside it.
     */
    private boolean handlePointer(int type, int x, int y) {
        int lastButton = hoverButton;
        //BUTTONS
        if (type == POINTER_PRESSED) {
            hoverButton = 0;
            //START
            if (ScreenController.hitTest(0.80f * width, 0.95f * height, 1.5f * selectImage.getWidth(), 1.5f * selectImage.getHeight(), x, y, 5)) {
                hoverButton = 1;
                if (lastButton != hoverButton) {
                    controller.highlight(0.80f, 0.925f);
                }
            }
            //EXIT
            if (ScreenController.hitTest((int) (width) - exitImage.getWidth(), 0 + exitImage.getHeight(), selectImage.getWidth(), selectImage.getHeight(), x, y, 5)) {
                hoverButton = 2;
                if (lastButton != hoverButton) {
                    controller.highlight(width - exitImage.getWidth(), 0 + exitImage.getHeight());
                }
            }
        }
        if (type == POINTER_RELEASED) {
            switch (hoverButton) {
                case 0:
                    break;
                case 1:
                    if (ScreenController.hitTest(0.80f * width, 0.95f * height, 1.5f * selectImage.getWidth(), 1.5f * selectImage.getHeight(), x, y, 5)) {
                        // Resets the pins and the controller's throw, aim, power, frame, roll and
                        // done fields before entering GAME_PLAYING, so a new game begins at frame
                        // 0 and roll 0.
                        controller.canvas.resetGame();
                        controller.thrown = false;
                        controller.aiming = false;
                        controller.power = 0;
                        controller.frame = 0;
                        controller.roll = 0;
                        controller.done = false;
                        state = GAME_PLAYING;
                    }
                    break;
                case 2:
                    ScreenController.hitTest((int) (width) - exitImage.getWidth(), 0 + exitImage.getHeight(), selectImage.getWidth(), selectImage.getHeight(), x, y, 5);
                    break;
            }
            //NULL VALUE AS DEFAULT
            hoverButton = 0;
        }
        return true;
    }

    /**
     * A player in the PREFETCHED state has been closed and replaced with a fresh one from its
     * resource before start. This includes one that has finished playing. A player that is still
     * playing is not recreated, so start has no effect on it and the sound is not restarted. When
     * soundEnabled is false nothing plays, and a bad index or null slot throws inside the try and
     * is swallowed.
     */
    public final void playSound(int index) {
        try {
            if (soundEnabled) {
                if (players[index] != null && players[index].getState() == Player.PREFETCHED) {
                    players[index].close();
                    switch (index) {
                        case 0:
                            players[0] = Manager.createPlayer(getClass().getResourceAsStream("/Pin.wav"), "audio/x-wav");
                            break;
                        case 1:
                            players[1] = Manager.createPlayer(getClass().getResourceAsStream("/Throw.wav"), "audio/x-wav");
                            break;
                        case 2:
                            players[2] = Manager.createPlayer(getClass().getResourceAsStream("/Gutter.wav"), "audio/x-wav");
                            break;
                        case 3:
                            players[3] = Manager.createPlayer(getClass().getResourceAsStream("/Strike.wav"), "audio/x-wav");
                            break;
                        default:
                            break;
                    }
                }
                players[index].start();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * A null slot throws, and the swallowed exception skips stopping the players after it.
     */
    public final void stopSounds() {
        try {
            int i = 0;
            for (; i < players.length; i++) {
                players[i].stop();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Reads record ids 1 up to the record count and keeps the last one that parses as a decimal
     * number. The 5-byte buffer grows whenever a record is larger. saveHighScore leaves the store
     * with a single record, so normally only id 1 is read.
     */
    private int readHighScore() {
        try {
            byte[] b = new byte[5];
            for (int i = 1; i <= recordStore.getNumRecords(); i++) {
                if (recordStore.getRecordSize(i) > b.length) {
                    b = new byte[recordStore.getRecordSize(i)];
                }
                int size = recordStore.getRecord(i, b, 0);
                storedScore = Integer.parseInt(new String(b, 0, size));
            }
        } catch (Exception ignore) {
        }
        return storedScore;
    }

    /**
     * A score not greater than the stored one changes nothing. A non-numeric pScore throws
     * NumberFormatException to the caller. Otherwise the whole store is deleted and reopened, and
     * the score is added as the only record.
     */
    public final void saveHighScore(String pScore) {
        int i = Integer.parseInt(pScore);
        if (i > readHighScore()) {
            // listRecordStores returns null when the MIDlet suite owns no record stores, and then
            // there is nothing to delete.
            if (RecordStore.listRecordStores() != null) {
                try {
                    // AN OPEN STORE CANNOT BE DELETED: IT IS CLOSED HERE AND OPENED AGAIN BELOW.
                    recordStore.closeRecordStore();
                    RecordStore.deleteRecordStore("Bowling");
                } catch (Exception ignore) {
                }
            }
            String score = i + "";
            byte[] b = score.getBytes();
            try {
                recordStore = RecordStore.openRecordStore("Bowling", true);
                recordStore.addRecord(b, 0, b.length);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Rotates an image by 180 degrees by reversing its pixel order.
     */
    private static Image rotate180(Image imgOrg, int inAngle) {
        // Pixel (x, y) at index y*w + x moves to index w*h - 1 - (y*w + x), which is position
        // (w-1-x, h-1-y). In a 4x2 image, pixel (0,0) lands at index 7, the bottom-right corner.
        // Rows are read one at a time into nullArray.
        int w = imgOrg.getWidth();
        int h = imgOrg.getHeight();
        int[] nullArray = new int[w];
        int[] tmpColorPixel = new int[w * h];
        int idx = 0;
        for (int y = 0; y < h; y++) {
            imgOrg.getRGB(nullArray, 0, w, 0, y, w, 1); // get current row into array
            for (int x = 0; x < w; x++) {
                tmpColorPixel[((w * h) - (y * w + x) - 1)] = nullArray[x];
            }
        }
        // The true flag keeps the alpha channel, so transparent pixels stay transparent in the
        // rotated copy.
        return Image.createRGBImage(tmpColorPixel, w, h, true);
    }
}
