/*
 * Calls the host's pauseApp, startApp and destroyApp straight on the MIDlet while its frame thread
 * still runs, since frames() is never called here.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LifecycleTest extends Phone {

    @Test
    public void theHostPausesPlayResumesOnTheSameCanvasAndEndsTheFrameThread() throws Exception {
        Thread frameThread = g.animation;
        tap(10, 10);
        midlet.pauseApp();
        assertEquals(main.GameMenu, g.GameScreen);
        tap(340, 620);
        throwBall(CENTRE, CENTRE, 300);
        assertTrue(playing(main.ThrowSound, 1000));
        midlet.pauseApp();
        // Only play switches to the pause screen on pauseApp, and doing so silences the throw
        // sound.
        assertEquals(main.GamePause, g.GameScreen);
        assertFalse(playing(main.ThrowSound, 0));
        g.pointerPressed(180, 480);
        midlet.startApp();
        // The canvas built at the first start is reused.
        assertSame(g, midlet.g);
        assertEquals(0, g.mMenuSel);
        midlet.destroyApp(true);
        frameThread.join(1000);
        assertFalse(frameThread.isAlive());
    }
}
