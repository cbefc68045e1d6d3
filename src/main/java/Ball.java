/**
 * The bowling ball. Positions and speeds are fractions of the screen, as game moves them.
 */
public class Ball {

    double x, y, vx, vy;
    boolean collide, ballset, isDown, tuch, tuch2;

    /**
     * Places the ball and readies it for a throw: it can be dragged and thrown again, and can meet
     * the pins and the gutter again.
     */
    void set(double x, double y, double vx, double vy) {
        this.x = x;
        this.y = y;
        this.vx = vx;
        this.vy = vy;
        collide = false;
        ballset = false;
        isDown = false;
        tuch = false;
        tuch2 = false;
    }
}
