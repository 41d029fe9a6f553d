// Stands in for a library continuation of an operation.
package async;

public interface OperationContinuation {
    Object apply(Operation operation);
}
