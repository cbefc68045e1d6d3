import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;
import javax.sound.sampled.Clip;

import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator, headless, before each test, and drives its canvas as a
 * finger and the screen would.
 */
public abstract class Phone {

    /**
     * Where a ball thrown straight up meets three pins, where it meets four of a full rack (two
     * of those that THREE leaves), where it meets the pins at lane centre, and where it crosses
     * the left gutter line.
     */
    static final int THREE = 162, FOUR = 176, CENTRE = 180, GUTTER = 110;
    static final String[] EMULATOR = {"--resizableDevice", "360", "640", "--appclassloader", "system", "--rms", "memory", "SantaSnowBowling"};
    SantaSnowBowling midlet;
    main g;
    Image screen;

    @Before
    public void start() {
        Headless.main(EMULATOR);
        midlet = (SantaSnowBowling) MIDletBridge.getCurrentMIDlet();
        g = midlet.g;
    }

    /**
     * Paints n frames with the frame thread stopped, so that each run takes the same steps.
     */
    void frames(int n) {
        if (screen == null) {
            Thread frameThread = g.animation;
            g.animation = null;
            try {
                frameThread.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            g.serviceRepaints();
            screen = Image.createImage(360, 640);
        }
        for (int i = 0; i < n; i++) {
            g.paint(screen.getGraphics());
        }
    }

    /**
     * Paints frames until done holds, 30 at the most.
     */
    void framesUntil(BooleanSupplier done) {
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            frames(1);
        }
    }

    int pixel(int x, int y) {
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    void tap(int x, int y) {
        g.pointerPressed(x, y);
        g.pointerReleased(x, y);
    }

    /**
     * From the logo through the menu's Start to the lane.
     */
    void play() {
        tap(10, 10);
        tap(340, 620);
    }

    /**
     * Drags the ball to x, then lets it go at (toX, toY).
     */
    void throwBall(int x, int toX, int toY) {
        g.pointerPressed(180, 563);
        g.pointerDragged(x, 563);
        g.pointerReleased(toX, toY);
    }

    /**
     * Throws straight up the lane from x and plays on until the pinsetter hands the ball back or
     * the game ends.
     */
    void bowl(int x) {
        throwBall(x, x, 300);
        untilBallBack();
    }

    void untilBallBack() {
        for (int i = 0; g.GameScreen == main.GamePlay && (g.mBall.ballset || g.mHanger.Img != 0); i++) {
            if (i > 300) {
                throw new AssertionError("the ball did not come back");
            }
            frames(1);
        }
    }

    void bowl(int times, int x) {
        for (int i = 0; i < times; i++) {
            bowl(x);
        }
    }

    /**
     * Whether the emulator's player for that sound plays it within ms milliseconds: its line
     * reports the start a moment after the player is started.
     */
    boolean playing(int sound, int ms) throws Exception {
        Field field = g.mp3player[sound].getClass().getDeclaredField("clip");
        field.setAccessible(true);
        Clip clip = (Clip) field.get(g.mp3player[sound]);
        for (int i = 0; i < ms && !clip.isRunning(); i++) {
            Thread.sleep(1);
        }
        return clip.isRunning();
    }
}
