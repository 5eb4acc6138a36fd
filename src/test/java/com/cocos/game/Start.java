/*
 * Command-line entry that runs StartSession through JUnit, prints the stack trace of each failure,
 * and exits with 0 on success and 1 otherwise.
 */
package com.cocos.game;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start: Android's part is played by Robolectric (StartSession), the user's and the
 * game script's by standard input.
 */
public class Start {

    public static void main(String[] args) {
        // Turns off Robolectric's preinstrumented Android jars; it must be set before the test run
        // starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric leaves threads running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
