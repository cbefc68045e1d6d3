/**
 * A bowling pin. isTuch counts the frames of its fall, 0 while it stands.
 */
public class Guli {

    float x, y, vx, vy;
    int isTuch, isGoback, isStop, count, BallNo;

    /**
     * Stands the pin up at x, y, clearing its fall.
     */
    void set(float x, float y, float vx, float vy) {
        this.x = x;
        this.y = y;
        this.vx = vx;
        this.vy = vy;
        isTuch = 0;
        isGoback = 0;
        isStop = 0;
    }
}
