// Stands in for the Kakao SDK's pending authorization.
package auth;

public interface PendingAuth {
}
