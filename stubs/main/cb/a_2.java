// Stands in for the Kakao SDK's request task: b is the job that the SDK's executor runs.
package cb;

public class a_2 {
    public Runnable b;
}
