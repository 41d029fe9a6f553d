// Stands in for the Kakao SDK's task: job is what the executor runs.
package kakaotask;

public class BaseTask {
    public Runnable job;
}
