/*
 * Walks the screens (ad, menu, about, help, high score, pause and game over), each opened and left
 * by a tap at a fixed point on the 360 × 640 screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

public class ScreensTest extends Phone {

    @Test
    public void theAdReportsTheGalleryAndItsSkipOpensTheMenu() throws Exception {
        final Vector reported = new Vector();
        // The emulator reports the link the ad opens through Message listeners, so its text is
        // gathered here.
        Message.addListener((level, title, text, error) -> reported.add(text));
        frames(81);
        assertEquals(main.GameAd, g.GameScreen);
        tap(100, 300);
        // The report may come after the tap returns, so this polls up to 100 times, 20 ms apart.
        for (int i = 0; i < 100 && reported.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue(reported.toString().endsWith("URL: http://gallery.mobile9.com/topic/?tp=samplestudio]"));
        assertEquals(main.GameAd, g.GameScreen);
        tap(280, 600);
        assertEquals(main.GameMenu, g.GameScreen);
    }

    @Test
    public void backOpensTheMenuWhoseStartBeginsAFreshGame() {
        play();
        bowl(THREE);
        tap(342, 608);
        assertEquals(main.GameMenu, g.GameScreen);
        // The left edge of the select image that marks Start.
        tap(262, 608);
        assertEquals(main.GamePlay, g.GameScreen);
        // A fresh game resets slot 0 to -1 and throwCount to 0.
        assertEquals(-1, g.mBScore[0]);
        assertEquals(0, g.mGame.throwCount);
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        // No frames() call comes first, so this is the live frame thread, which exit must end
        // within a second.
        Thread frameThread = g.animation;
        tap(10, 10);
        tap(310, 50);
        frameThread.join(1000);
        assertFalse(frameThread.isAlive());
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void aboutAndHelpExitBackToPlay() {
        play();
        tap(35, 140);
        assertEquals(main.GameAbout, g.GameScreen);
        tap(299, 589);
        assertEquals(main.GamePlay, g.GameScreen);
        tap(95, 140);
        assertEquals(main.GameHelp, g.GameScreen);
        tap(299, 589);
        assertEquals(main.GamePlay, g.GameScreen);
    }

    @Test
    public void theHighScoreScreenExitsToPause() {
        play();
        tap(270, 135);
        assertEquals(main.GameHighScore, g.GameScreen);
        tap(299, 589);
        // Unlike About and Help, leaving High Score lands on pause, not play.
        assertEquals(main.GamePause, g.GameScreen);
    }

    @Test
    public void pauseHoldsTheRollUntilTheBlinkingContinue() {
        play();
        throwBall(CENTRE, CENTRE, 300);
        frames(5);
        double y = g.mBall.y;
        tap(18, 608);
        assertEquals(main.GamePause, g.GameScreen);
        Set colours = new HashSet();
        for (int i = 0; i < 20; i++) {
            frames(1);
            colours.add(pixel(120, 490));
        }
        // The Continue prompt blinks, so over 20 frames the pixel at (120, 490) shows exactly two
        // colours while the ball's y holds.
        assertEquals(2, colours.size());
        assertEquals(y, g.mBall.y, 0);
        tap(180, 480);
        assertEquals(main.GamePlay, g.GameScreen);
        frames(1);
        // One frame after Continue, the ball has moved on up the lane.
        assertTrue(g.mBall.y < y);
    }

    @Test
    public void theGameOverBackOpensTheMenu() {
        play();
        bowl(20, THREE);
        assertEquals(main.GameOver, g.GameScreen);
        tap(342, 608);
        assertEquals(main.GameMenu, g.GameScreen);
        tap(340, 620);
        assertEquals(main.GamePlay, g.GameScreen);
        // Start after game over clears the total in slot 30 to -1.
        assertEquals(-1, g.mBScore[30]);
    }
}
