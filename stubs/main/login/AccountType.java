// Stands in for the Kakao log-in SDK's account type.
package login;

public enum AccountType {
    INDIVIDUAL
}
