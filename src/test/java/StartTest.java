/*
 * Waits up to 2 s for the canvas to become current after VservManager.showAtStart hands back, then
 * checks that the frame thread, images and players are up and that the logo holds 40 frames until
 * a tap opens the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.Test;

/**
 * The first start in its own emulator, through the ad SDK's hand-back.
 */
public class StartTest extends Phone {

    @Test
    public void theCanvasComesUpWithTheLogoUntilATap() throws Exception {
        for (int i = 0; i < 100 && Display.getDisplay(midlet).getCurrent() == null; i++) {
            Thread.sleep(20);
        }
        assertSame(g, Display.getDisplay(midlet).getCurrent());
        assertTrue(g.animation.isAlive());
        assertNotNull(g.mTex_GTuch[15][4]);
        assertNotNull(g.mTex_bowl[15]);
        assertNotNull(g.mp3player[main.StrikeSound]);
        frames(40);
        assertEquals(main.GameSplash, g.GameScreen);
        tap(10, 10);
        assertEquals(main.GameMenu, g.GameScreen);
    }
}
