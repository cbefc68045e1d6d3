/*
 * Entry point of the app. startApp and pauseApp go either to the game's own start and pause
 * methods or, until the manager's startMainApp flag is set, to a one-time setup that fills a
 * config table and shows the start screen. On its first successful call, startMainApp builds the
 * `main` canvas, shows it and starts its animation thread. pauseMainApp stops sound and parks play
 * on the pause screen. destroyApp ends the frame loop.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class SantaSnowBowling extends MIDlet {

    /**
     * Set only after the canvas is shown. Later start calls then just clear the menu selection
     * instead of building a second canvas.
     */
    public boolean gamestart;
    main g;
    static Hashtable configHashTable;
    /**
     * Static guard: before the flag is set, repeated startApp calls fill the config table and show
     * the start screen at most once.
     */
    static boolean isStartInstanceRunning = false;

    public void startMainApp() {
        try {
            if (!gamestart) {
                g = new main(this);
                Display.getDisplay(this).setCurrent(g);
                gamestart = true;
                g.animation.start();
            } else {
                g.mMenuSel = 0;
                if (g.GameScreen == main.GamePause) {
                }
            }
        } catch (Exception ex) {
        }
    }

    public void pauseMainApp() {
        try {
            g.SoundStop();
            g.mMenuSel = 0;
            // A pause during play moves to the pause screen, so resuming shows the pause
            // screen. If g is still null, the exception is swallowed.
            if (g.GameScreen == main.GamePlay) {
                g.GameScreen = main.GamePause;
            }
        } catch (Exception ex) {
        }
    }

    public void destroyApp(boolean unconditional) {
        // Clearing animation ends run(), whose loop continues only while its thread equals this
        // field. Before startMainApp there is no canvas yet.
        if (g != null) {
            g.animation = null;
        }
    }

    public void pauseApp() {
        if (VservManager.startMainApp) {
            pauseMainApp();
        } else {
            return;
        }
    }

    public void constructorMainApp() {
        g = null;
    }

    protected void startApp() {
        if (VservManager.startMainApp) {
            startMainApp();
        } else {
            if (!isStartInstanceRunning) {
                isStartInstanceRunning = true;
                configHashTable = new Hashtable();
                configHashTable.put("staticAdOnlyOnFailure", "false");
                configHashTable.put("staticAdTemplate", "staticAd_start.txt");
                configHashTable.put("zoneId", "YOUR_ZONE_ID");
                configHashTable.put("viewMandatory", "true");
                configHashTable.put("staticAdPosition", "0");
                configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
                configHashTable.put("showAds", "true");
                new VservManager(this, configHashTable).showAtStart();
            } else {
                return;
            }
        }
    }
}
