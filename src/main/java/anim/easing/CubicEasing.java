/*
 * Cubic easing curves that move a value from begin to begin plus change over the duration.
 */
package anim.easing;

public class CubicEasing implements Easing {

    @Override
    public double easeInOut(double time, double begin, double change, double duration) {
        // Time is counted in half-durations, so time equal to duration reaches 2 and yields begin
        // plus change.
        if ((time /= duration / 2) < 1) return change / 2 * time * time * time + begin;
        return change / 2 * ((time -= 2) * time * time + 2) + begin;
    }

    @Override
    public double easeOut(double time, double begin, double change, double duration) {
        return change * ((time = time / duration - 1) * time * time + 1) + begin;
    }
}
