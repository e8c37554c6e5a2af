/*
 * Contract for curves mapping elapsed time to an interpolated value.
 */
package anim.easing;

public interface Easing {

    double easeInOut(double time, double begin, double change, double duration);

    double easeOut(double time, double begin, double change, double duration);

}
