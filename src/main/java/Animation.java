/**
 * A moving sprite: a star of the burst, the pinsetter, or a side marker. Img picks its picture or,
 * for the pinsetter, its step.
 */
public class Animation {

    float x, y, vx, vy;
    int Img;

    void set(float x, float y, float vx, float vy, int img) {
        this.x = x;
        this.y = y;
        this.vx = vx;
        this.vy = vy;
        Img = img;
    }

    /**
     * Moves one frame at its speed.
     */
    void update() {
        x += vx;
        y += vy;
    }
}
