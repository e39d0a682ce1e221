package com.dravator.yuncai.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The program's start (README): boots the real YCApp under Robolectric with the backend
 * replacement running, launches SplashActivity, follows the app to the screen it reaches, prints
 * that screen's texts and writes a PNG of it (path: first argument).
 */
public class Start {
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty(StartScreen.PNG_PROPERTY, args[0]);
        }
        Result result = new JUnitCore().run(StartScreen.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
