package com.torvetec.inside;

import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's listener (pom.xml). When a test class has run, the app's threads that are still going
 * (its links, and replies still on their way) end with the fork's JVM, after Robolectric has taken
 * the app's environment down. One of them failing then is printed here: the app's CrashHandler
 * would make it the fork's exit code and fail the build with every test passed.
 */
public class AfterLastTest extends RunListener {
    @Override
    public void testRunFinished(Result result) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("after the last test, in " + thread.getName() + ":");
            e.printStackTrace();
        });
    }
}
