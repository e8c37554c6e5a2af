/*
 * Bundles standalone helpers that share no state and never call each other. Five static methods
 * each print the same greeting, and two methods return a new Date for the current moment. Some
 * methods raise a checked exception only to rethrow it wrapped in a RuntimeException, and one
 * counts through an empty loop. Others sample System.currentTimeMillis several times and print
 * whether later samples came before, matched or followed the first.
 */
package cn.ixririo.dbeat.clockprobe;

import java.util.Date;

public class ClockProbeThird {

    /**
     * Ignores args entirely; passing null is harmless because the array is never touched.
     */
    public static void sayHelloA(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloB(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloC(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloD(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloE(String[] args) {
        System.out.println("Hello");
    }

    public void idleLoopA() {
        // The trailing semicolon is the loop's whole body, so i just counts from 0 to 9 and
        // nothing else happens.
        for (int i = 0; i< 10; i++);
    }

    public Date currentDateA() {
        // A new Date per call, holding milliseconds since the epoch at construction time.
        return new Date();
    }

    public Date currentDateB() {
        return new Date();
    }

    public Date currentDateC() {
        return new Date();
    }

    public void compareClockA() {
        // Three separate clock readings are involved: aTime, one for the less-than test and, if
        // that fails, another for the equality test.
        long aTime = System.currentTimeMillis();
        // Only true if the system clock was moved backwards between readings; the clock normally
        // only advances.
        if (System.currentTimeMillis() < aTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == aTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date currentDateD() {
        return new Date();
    }

    public Date currentDateE() {
        return new Date();
    }

    /**
     * Callers always get an unchecked RuntimeException whose getCause() is the Exception carrying
     * "Failed"; no path returns.
     */
    public void wrapFailureA() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new  RuntimeException(ex);
        }
    }

    public void compareClockB() {
        long aTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < aTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == aTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void compareClockC() {
        long aTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < aTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == aTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void compareClockD() {
        long aTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < aTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == aTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date currentDateF() {
        // Unlike the compare methods, this returns its time reading instead of printing it.
        return new Date();
    }

    public void wrapFailureB() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new  RuntimeException(ex);
        }
    }

    public Date currentDateG() {
        return new Date();
    }

    /**
     * Same wrap-and-rethrow pattern: the catch converts the checked failure so the method
     * signature needs no throws clause.
     */
    public void wrapFailureC() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new  RuntimeException(ex);
        }
    }
}
