/*
 * Switches sound off and on at (325, 140), and checks through each player's line which sounds a
 * throw and a strike start and that pausing stops them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SoundTest extends Phone {

    @Test
    public void soundsPlayOnlyWhileSwitchedOnAndPauseStopsThem() throws Exception {
        play();
        tap(325, 140);
        frames(1);
        // One frame later, the pixel at (302, 140) shows the switched-off colour.
        assertEquals(0x800000, pixel(302, 140));
        throwBall(CENTRE, CENTRE, 300);
        untilBallBack();
        assertFalse(playing(main.ThrowSound, 500));
        assertFalse(playing(main.PinSound, 0));
        tap(325, 140);
        throwBall(CENTRE, CENTRE, 300);
        assertTrue(playing(main.ThrowSound, 1000));
        framesUntil(() -> g.mGame.Strike);
        assertTrue(playing(main.PinSound, 1000));
        assertTrue(playing(main.StrikeSound, 1000));
        tap(18, 608);
        // Pausing stops the players at once, so no wait is given.
        assertFalse(playing(main.PinSound, 0));
        assertFalse(playing(main.StrikeSound, 0));
    }
}
