/*
 * Stand-in for VservManager of the Vserv ad SDK, an ad service that is not rebuilt here. It shows
 * no ad. showAtStart hands back to the MIDlet as the SDK does once its start ad is over, and
 * showAtEnd ends the MIDlet as the SDK does after its end ad.
 */
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    public static boolean startMainApp;
    private final SantaSnowBowling midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = (SantaSnowBowling) midlet;
    }

    public void showAtStart() {
        startMainApp = true;
        midlet.constructorMainApp();
        midlet.startMainApp();
    }

    public void showAtEnd() {
        midlet.destroyApp(true);
        midlet.notifyDestroyed();
    }
}
