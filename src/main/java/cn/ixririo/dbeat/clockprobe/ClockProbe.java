/*
 * Holds small, independent routines with no fields and no shared state. Static methods print a
 * fixed greeting, and some methods throw a checked exception and rethrow it wrapped in an
 * unchecked one. Others run an empty counting loop, return the current time as a Date, or compare
 * successive wall-clock readings and print which way the clock moved. No method calls another, so
 * they can be invoked in any order on any instance.
 */
package cn.ixririo.dbeat.clockprobe;

import java.util.Date;

public class ClockProbe {

    /**
     * The args array is never read, so null or empty input changes nothing; the method only writes
     * one line to standard output.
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

    /**
     * The exception thrown inside try is caught at once and rethrown as its cause, so the method
     * can never return normally and callers need no throws clause.
     */
    public void wrapFailureA() {
        try {
          throw new Exception("Failed");

        } catch (Exception ex) {
          throw new  RuntimeException(ex);
        }
    }

    public void idleLoopG() {
        // The body is empty; i goes from 0 to 9 and the method leaves no result or side effect
        // behind.
        for (int i = 0; i< 10; i++){};
    }

    public void wrapFailureB() {
        try {
          throw new Exception("Failed");

        } catch (Exception ex) {
          throw new  RuntimeException(ex);
        }
    }

    public void idleLoopB() {

        for (int i = 0; i< 10; i++){};
    }

    public void wrapFailureE() {
        try {
          throw new Exception("Failed");

        } catch (Exception ex) {
          throw new  RuntimeException(ex);
        }
    }

    public Date currentDateA() {
        // Each call builds a new Date from the clock at that moment, so two calls return separate
        // objects that may hold different times.
        return new Date();
    }

    public void compareClockA() {

        // aTime is the first reading; both later tests take fresh readings instead of reusing one,
        // so the outcome depends on time passing between three separate calls.
        long aTime = System.currentTimeMillis();
        // currentTimeMillis follows the wall clock, which can be set back while the program runs,
        // so this branch can be reached.
        if (System.currentTimeMillis() < aTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == aTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void wrapFailureD() {
        try {
            throw new Exception("Failed");

        } catch (Exception ex) {
            throw new  RuntimeException(ex);
        }
    }

    public Date currentDateB() {
        return new Date();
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

    public void idleLoopC() {

        for (int i = 0; i< 10; i++){};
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

    public void wrapFailureC() {
        try {
            throw new Exception("Failed");

        } catch (Exception ex) {
            throw new  RuntimeException(ex);
        }
    }

    public void idleLoopD() {

        for (int i = 0; i< 10; i++){};
    }

    public void idleLoopE() {

        for (int i = 0; i< 10; i++){};
    }

    public void idleLoopF() {

        for (int i = 0; i< 10; i++){};
    }

    public Date currentDateC() {
        return new Date();
    }
}
