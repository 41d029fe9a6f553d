// Stands in for an ads SDK pool setting.
package bridge;

public class PoolConfig {
    public final int size;

    public PoolConfig(int size) {
        this.size = size;
    }
}
