/*
 * Plays a 30-pin game, then an all-gutter one, exits and restarts the MIDlet in the same emulator,
 * whose in-memory record store must still yield the high score 30.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

public class HighScoreTest extends Phone {

    @Test
    public void onlyAHigherTotalIsStoredAndTheNextStartReadsIt() {
        play();
        bowl(20, THREE);
        assertEquals(30, g.mHScore);
        tap(342, 608);
        tap(340, 620);
        bowl(20, GUTTER);
        assertEquals(0, g.mBScore[30]);
        tap(342, 608);
        tap(310, 50);
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        assertEquals(30, ((SantaSnowBowling) MIDletBridge.getCurrentMIDlet()).g.mHScore);
    }
}
