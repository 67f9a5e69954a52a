package com.velnotia.jjdt.manual;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the server replacement from stubs/, then the app under Robolectric (the phone),
 * beginning with SplashActivity. Arguments are commands (see {@link AppSession}); {@code -} reads
 * more from stdin. Run with {@code mvn -q test-compile exec:exec@run -Dapp.args="dump 'click btOpen'"}.
 */
public final class AppMain {
    private AppMain() {
    }

    public static void main(String[] args) {
        // Started before the session so the app's requests have somewhere to go.
        server.StubServer.start(80);
        // AppSession runs in Robolectric's sandbox class loader: commands cross as a property.
        System.setProperty("app.commands", args.length == 0 ? "dump" : String.join("\n", args));
        // Runs only AppSession.run, under that class's Robolectric runner.
        Result result = new JUnitCore().run(Request.method(AppSession.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exits with 1 on any failure, so scripts can check the result.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
