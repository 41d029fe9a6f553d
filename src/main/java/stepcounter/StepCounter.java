/*
 * Feeds step counter sensor events into a StepStore and tells observers after each one. start
 * registers for the default step counter sensor and stop drops every registration of this
 * listener. Each event records the sensor's total as lastSteps, first calling begin when the
 * subclass reports no running count, and then saves. Subclasses decide through counting and begin
 * when a count starts.
 */
package stepcounter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Observable;

import stepstore.StepStore;

/** Counts steps from the step counter sensor into a store and tells its observers at each event. */
public abstract class StepCounter extends Observable implements SensorEventListener {

    public final SensorManager sensorManager;
    final StepStore store;

    protected StepCounter(Context context, StepStore store) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.store = store;
    }

    public void start() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public void saveState() {
        store.save();
    }

    /** Whether a count runs; when none does, the next event begins one. */
    protected abstract boolean counting();

    protected void begin(long steps) {
        store.begin(steps);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The step counter sensor reports a total since the device booted; e.g. a first event of
        // 5000 begins at 5000, and a later 5120 gives a final count of 120.
        long steps = (long) event.values[0];
        synchronized (this) {
            if (!counting()) begin(steps);
            store.lastSteps = steps;
            store.state = StepStore.STARTED;
            saveState();
        }
        // Without setChanged, notifyObservers tells no one; both run after the lock is released.
        setChanged();
        notifyObservers();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
