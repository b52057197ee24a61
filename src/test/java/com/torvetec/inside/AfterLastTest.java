package com.torvetec.inside;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's listener (pom.xml). While the tests run, the app's CrashHandler hands a crash on to the
 * handler it finds at start: this one writes the crash to target/surefire-reports/crash-PID.txt
 * (.ci/run prints it) and ends the fork as the app would, so the build fails with the cause in view.
 * When a test class has run, the app's threads that are still going
 * (its links, and replies still on their way) end with the fork's JVM, after Robolectric has taken
 * the app's environment down. One of them failing then is printed here: the app's CrashHandler
 * would make it the fork's exit code and fail the build with every test passed.
 */
public class AfterLastTest extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            try (PrintStream out = new PrintStream(new FileOutputStream(
                    "target/surefire-reports/crash-" + ProcessHandle.current().pid() + ".txt", true))) {
                out.println("the app crashed in " + thread.getName() + ":");
                e.printStackTrace(out);
            } catch (IOException ignored) {
            }
            System.exit(1);
        });
    }

    @Override
    public void testRunFinished(Result result) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("after the last test, in " + thread.getName() + ":");
            e.printStackTrace();
        });
    }
}
