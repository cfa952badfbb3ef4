/*
 * Helpers for Robolectric tests of the app. idleUntil steps the main looper and real time until a
 * condition holds, and settle then drains the app's OkHttp calls so that no answer lands in a
 * later step or test. The standInServer rule starts the StandInServer before each test and settles
 * after it. serverDown points RetrofitClient at a closed port, and the finders walk views and
 * fragments to reach pages, lists and texts.
 */
package com.evrorel.shoppingguide.testing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_net.RetrofitClient;

import okhttp3.Dispatcher;
import standin.StandInServer;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/** Helpers shared by the tests: waiting on the main looper, a server that is down, finding views. */
public final class TestSupport {

    /**
     * An error fails through assertNoErrors; if neither a value nor an error came within the wait,
     * get(0) throws IndexOutOfBoundsException.
     */
    public static <T> T await(Observable<T> observable) {
        TestObserver<T> observer = observable.test();
        idleUntil(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    /**
     * Runs the main looper, its clock going on, until the condition holds, for twenty seconds at
     * most, then lets the requests still running answer.
     */
    public static void idleUntil(java.util.function.BooleanSupplier condition) {
        // The deadline is 20 s of wall time. Each round moves the looper clock 16 ms and sleeps 5
        // ms so OkHttp threads can answer. A condition still false at the end raises nothing, so
        // the caller's next assertion fails instead.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            pause();
        }
        settle();
    }

    private static void pause() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits until no request of the app is running and their answers have reached the main thread,
     * so that no late answer from one step or test lands in the next.
     */
    public static void settle() {
        Dispatcher dispatcher = RetrofitClient.getClient().dispatcher();
        // Ends after five rounds in a row with no running call, since any running call resets the
        // count, or after 2000 rounds, which is at least 10 s of sleeps. For example, calls
        // running in rounds 1 to 3 and none afterwards end the loop after round 8.
        for (int quiet = 0, tries = 0; quiet < 5 && tries < 2000; tries++) {
            quiet = dispatcher.runningCallsCount() == 0 ? quiet + 1 : 0;
            ShadowLooper.idleMainLooper();
            pause();
        }
    }

    /** Starts the stand-in server before each test and lets the app's requests answer after it. */
    public static TestRule standInServer() {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                StandInServer.start();
                try {
                    base.evaluate();
                } finally {
                    // Settling in finally also drains the calls of a failed test, so its late
                    // answers do not reach the next test.
                    settle();
                }
            }
        };
    }

    /** Points the app at a local port where nothing listens, so every request fails. */
    public static void serverDown() throws IOException {
        // Port 0 lets the system pick a free port, and the socket closes at the end of the block,
        // leaving nothing listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(RetrofitClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    /** The shown view below root whose text is the given one, or null. */
    public static View findText(View root, String text) {
        // Invisible and gone subtrees are skipped, and the search is depth first in child order,
        // returning the first match; root must not be null.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity's fragment of the given class, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The view of the pager page whose "page_index" argument is the given one, or null. */
    public static View page(FragmentManager fragments, int index) {
        for (Fragment page : fragments.getFragments()) {
            // The -1 default keeps fragments without a page_index from matching a real index.
            if (page.getArguments() != null && page.getArguments().getInt("page_index", -1) == index) {
                return page.getView();
            }
        }
        return null;
    }

    /** How many items the page's swipe_target list shows, or -1 before it has any. */
    public static int itemCount(View page) {
        RecyclerView list = page == null ? null : page.findViewById(R.id.swipe_target);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
