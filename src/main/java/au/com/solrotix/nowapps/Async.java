/*
 * Runs a Task either off the main thread through a new AsyncTask, or on the main thread by posting
 * it to a Handler on the main looper; the main-thread path needs App.context to be set.
 */
package au.com.solrotix.nowapps;

import android.os.AsyncTask;
import android.os.Handler;

public class Async {

    public interface Task {
        void execute();
    }

    public static void doOnBackgroundThread (final Task task) {
        new AsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... params) {
                task.execute();
                return null;
            }
        }.execute();
    }

    public static void doOnMainThread (final Task task) {
        new Handler(App.context.getMainLooper()).post(new Runnable() {
            public void run() {
                task.execute();
            }
        });
    }
}
