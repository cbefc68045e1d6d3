/**
 * What CLDC 1.1's Math lacks.
 */
public class mMath {

    /**
     * Arc tangent in radians. The angle is halved twice, so that the series for atan converges
     * within a few terms.
     */
    static double atan(double x) {
        if (x < 0) {
            return -atan(-x);
        }
        if (x > 1) {
            return Math.PI / 2 - atan(1 / x);
        }
        double t = x / (1 + Math.sqrt(1 + x * x));
        t = t / (1 + Math.sqrt(1 + t * t));
        double sum = 0, term = t;
        for (int n = 1; n < 30; n += 2) {
            sum += term / n;
            term *= -t * t;
        }
        return 4 * sum;
    }
}
