// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package jobs;

public class DispatchTask implements Runnable {
    public DispatchTask(Object dispatcher, String a1) {
    }

    @Override
    public void run() {
    }
}
