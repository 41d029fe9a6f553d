// Stands in for the auth SDK's multi-factor failure info.
package authcore;

public class MfaFailureInfo {
}
