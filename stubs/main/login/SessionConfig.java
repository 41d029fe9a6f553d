// Stands in for the Kakao log-in SDK's session configuration (the app keeps the defaults).
package login;

public interface SessionConfig {
}
