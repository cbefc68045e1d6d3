/*
 * Plays throw sequences and reads mBScore: slots 0 to 20 hold each throw's pins, -1 if unplayed,
 * and 21 to 30 each frame's running total.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoreTest extends Phone {

    @Test
    public void anOpenGameEndsAfterThrowTwentyWithItsTotal() {
        play();
        bowl(19, THREE);
        assertEquals(main.GamePlay, g.GameScreen);
        bowl(THREE);
        assertEquals(main.GameOver, g.GameScreen);
        assertEquals(3, g.mBScore[0]);
        assertEquals(0, g.mBScore[1]);
        assertEquals(3, g.mBScore[21]);
        assertEquals(6, g.mBScore[22]);
        // Ten frames of 3 then 0 give 30.
        assertEquals(30, g.mBScore[30]);
    }

    @Test
    public void aSpareAddsTheNextThrow() {
        play();
        bowl(THREE);
        bowl(CENTRE);
        bowl(THREE);
        assertEquals(11, g.mBScore[1]);
        assertEquals(13, g.mBScore[21]);
    }

    @Test
    public void aStrikeAddsTheNextTwoThrows() {
        play();
        bowl(CENTRE);
        bowl(2, THREE);
        assertEquals(10, g.mBScore[0]);
        assertEquals(-1, g.mBScore[1]);
        // A strike leaves its second slot at -1; its frame is 10 + 3 + 0 = 13.
        assertEquals(13, g.mBScore[21]);
        assertEquals(16, g.mBScore[22]);
    }

    @Test
    public void aStrikeInTheTenthFrameEarnsThrowTwentyOne() {
        play();
        bowl(18, THREE);
        bowl(CENTRE);
        bowl(THREE);
        assertEquals(main.GamePlay, g.GameScreen);
        bowl(THREE);
        assertEquals(main.GameOver, g.GameScreen);
        assertEquals(3, g.mBScore[20]);
        // Nine frames give 27; the tenth frame's strike earns throw 21, in slot 20.
        assertEquals(27 + 10 + 3 + 3, g.mBScore[30]);
    }

    @Test
    public void twoStrikesInARowAddOnlyTheThrowAfterThem() {
        play();
        bowl(2, CENTRE);
        bowl(THREE);
        bowl(FOUR);
        assertEquals(2, g.mBScore[5]);
        assertEquals(23, g.mBScore[21]);
        assertEquals(38, g.mBScore[22]);
        // Frames total 10 + 10 + 3 = 23, then 23 + 10 + 3 + 2 = 38, then 38 + 3 + 2 = 43, since
        // FOUR after THREE fells 2.
        assertEquals(43, g.mBScore[23]);
    }

    @Test
    public void theTenthFrameCountsItsSpareAndStrikesOnce() {
        play();
        bowl(16, THREE);
        bowl(CENTRE);
        bowl(THREE);
        bowl(CENTRE);
        bowl(THREE);
        assertEquals(main.GameOver, g.GameScreen);
        // Frame 9 is 24 + 10 + 3 + 7 = 44, and frame 10 adds 10 + 3 to reach 57.
        assertEquals(44, g.mBScore[29]);
        assertEquals(57, g.mBScore[30]);

        tap(342, 608);
        tap(340, 620);
        bowl(16, THREE);
        bowl(CENTRE);
        bowl(CENTRE);
        bowl(GUTTER);
        bowl(CENTRE);
        assertEquals(main.GameOver, g.GameScreen);
        assertEquals(0, g.mBScore[19]);
        assertEquals(44, g.mBScore[29]);
        // Frame 10 adds its strike, gutter and strike once each: 44 + 20 = 64.
        assertEquals(64, g.mBScore[30]);
    }
}
