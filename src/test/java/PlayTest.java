/*
 * Checks which releases start a roll, which pins a line meets, gutter drops and the pinsetter's
 * rack at a frame's end.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest extends Phone {

    int standing() {
        int n = 0;
        for (int i = 0; i < g.mGuli.length; i++) {
            if (g.mGuli[i].isTuch == 0) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void pinsMetFallAndThePinsetterRacksTenAtTheFrameEnd() {
        play();
        bowl(THREE);
        assertEquals(3, g.mBScore[0]);
        assertEquals(7, standing());
        assertEquals(0.36f, g.mGuli[0].y, 1e-6);
        assertEquals(0.5, g.mBall.x, 1e-6);
        // The ball returns to lane centre, 0.5 × 360 = 180 px, and to 0.88 × 640 = 563.2 px, where
        // throwBall presses.
        assertEquals(0.88, g.mBall.y, 1e-6);
        bowl(THREE);
        // The same line now meets only fallen pins, so the frame ends on 0 and ten stand again.
        assertEquals(0, g.mBScore[1]);
        assertEquals(10, standing());
        assertEquals(0.4f, g.mGuli[9].y, 1e-6);
    }

    @Test
    public void theBallRollsTheWayItIsReleased() {
        play();
        throwBall(CENTRE, 240, 300);
        assertTrue(g.mBall.ballset);
        // From the ball at (180, 563.2) to the release at (240, 300) is 60 px across over 263.2 px
        // up.
        assertEquals(60 / 263.2, g.mBall.vx / g.mBall.vy, 1e-6);
        frames(3);
        assertTrue(g.mBall.x > 0.5);
    }

    @Test
    public void onlyAPickedBallLetGoATenthAboveItRolls() {
        play();
        g.pointerPressed(100, 563);
        g.pointerDragged(120, 563);
        g.pointerReleased(120, 300);
        assertFalse(g.mBall.ballset);
        assertEquals(0.5, g.mBall.x, 0);
        g.pointerPressed(180, 563);
        g.pointerDragged(150, 400);
        assertEquals(0.5, g.mBall.x, 0);
        // 520 is only 43.2 px above 563.2, under a tenth of 640, so the ball is not thrown yet
        // stays picked, and the drag below stops at x 0.155.
        g.pointerReleased(150, 520);
        assertFalse(g.mBall.ballset);
        g.pointerDragged(20, 563);
        assertEquals(0.155f, g.mBall.x, 1e-6);
    }

    @Test
    public void onlyABallAtLaneCentreKnocksAllTenDown() throws Exception {
        play();
        bowl(FOUR);
        assertEquals(4, g.mBScore[0]);
        assertEquals(1, g.mGame.throwCount);
        bowl(THREE);
        throwBall(CENTRE, CENTRE, 300);
        framesUntil(() -> g.mGame.Strike);
        assertTrue(g.mGame.Strike);
        assertTrue(playing(main.StrikeSound, 1000));
        assertEquals(0, standing());
        untilBallBack();
        assertEquals(10, g.mBScore[2]);
        // The strike, the third throw, also uses up its frame's second slot, so throwCount goes
        // from 3 to 4.
        assertEquals(4, g.mGame.throwCount);
    }

    @Test
    public void aBallAcrossTheGutterLineDropsInAndMeetsNoPin() throws Exception {
        play();
        throwBall(GUTTER, GUTTER, 300);
        framesUntil(() -> g.mBall.tuch);
        assertTrue(g.mBall.tuch);
        assertTrue(playing(main.GutterSound, 1000));
        untilBallBack();
        assertEquals(0, g.mBScore[0]);
        assertEquals(10, standing());
    }
}
