/*
 * Process-wide publish/subscribe hub built on LocalBroadcastManager. addObserver wraps a listener
 * in a receiver for one broadcast name and registers it. postBroadcast stores a Serializable
 * payload in a private Intent subclass under a package-prefixed extra, and each matching receiver
 * rebuilds a Broadcast and calls its listener. Observers are held weakly, and delivery is skipped
 * once the observer has been collected or is a Fragment with no activity. Registrations stay in
 * place until removeObserver or removeAllObservers.
 */
package au.com.solrotix.nowapps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BroadcastCenter {
    /**
     * Mirrors every registration made with LocalBroadcastManager, so each one can be found and
     * unregistered later.
     */
    private final ArrayList<BroadcastObserver> _observers = new ArrayList<BroadcastObserver>();

    public interface OnReceiveListener {
        public void onReceive(Broadcast broadcast);
    }

    private class BroadcastObserver extends BroadcastReceiver {
        /**
         * Held weakly so that a registration does not by itself keep an activity or fragment
         * alive; the listener is held strongly.
         */
        private WeakReference observingObject;
        private String name;
        private OnReceiveListener listener;

        public BroadcastObserver(Object observingObject, String name, OnReceiveListener listener) {
            this.observingObject = new WeakReference(observingObject);
            this.name = name;
            this.listener = listener;
        }

        public Object getObject() {
            return observingObject.get();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The cast relies on the intent having come from postBroadcast, because
            // LocalBroadcastManager hands receivers the same Intent object it was given.
            BroadcastIntent broadcastIntent = (BroadcastIntent)intent;
            Object object = observingObject.get();
            boolean fragmentValid = true;
            if (object != null) {
                if (object instanceof Fragment) {
                    Fragment v = ((Fragment) object);
                    // A fragment whose getActivity() is null is detached, so its listener is not
                    // called.
                    if (v.getActivity() == null) {
                        fragmentValid = false;
                    }
                }
                if (fragmentValid) {
                    listener.onReceive(new Broadcast(broadcastIntent.getAction(), broadcastIntent.getObject()));
                }
            }
        }
    }

    private class BroadcastIntent extends Intent {

        public BroadcastIntent(String action, Serializable object) {
            super(action);
            // Key is prefixed with the package name; for example,
            // "au.com.solrotix.nrl.BroadcastIntentObject".
            putExtra(App.context.getPackageName()+"."+OBJECT_KEY, object);
        }

        public static final String OBJECT_KEY = "BroadcastIntentObject";

        /**
         * Reads the payload back with the same package-prefixed key used when it was stored.
         */
        public Serializable getObject() {
            return getSerializableExtra(App.context.getPackageName() + "." + OBJECT_KEY);
        }
    }

    private static class SingletonHolder {
        public static final BroadcastCenter INSTANCE = new BroadcastCenter();
    }

    public static BroadcastCenter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private BroadcastCenter() {}

    /**
     * Adding the same object twice for one name registers two receivers, so the listener then runs
     * twice per broadcast.
     */
    public void addObserver(Object object, String name, OnReceiveListener listener) {
        BroadcastObserver observer = new BroadcastObserver(object, name, listener);
        _observers.add(observer);
        LocalBroadcastManager.getInstance(App.context).registerReceiver(observer, new IntentFilter(name));
    }

    /**
     * Matches by identity on the weakly held object; i-- keeps the index on the element that
     * shifted into the removed slot.
     */
    public void removeObserver(Object object) {
        for (int i=0; i<_observers.size(); i++) {
            BroadcastObserver observer = _observers.get(i);
            if (observer.getObject() == object) {
                _observers.remove(observer);
                i--;
                LocalBroadcastManager.getInstance(App.context).unregisterReceiver(observer);
            }
        }
    }

    /**
     * Unregisters every receiver before clearing the list, so none is left registered with
     * LocalBroadcastManager.
     */
    public void removeAllObservers() {
        for (BroadcastObserver observer : _observers) {
            LocalBroadcastManager.getInstance(App.context).unregisterReceiver(observer);
        }
        _observers.clear();
    }

    /**
     * The name becomes the intent action and must equal the name given to addObserver;
     * sendBroadcast queues the intent, and receivers run later on the main thread.
     */
    public void postBroadcast(String name, Serializable object) {
        LocalBroadcastManager.getInstance(App.context).sendBroadcast(new BroadcastIntent(name, object));
    }
}
