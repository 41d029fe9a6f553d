// Stands in for the auth SDK's account info.
package authcore;

public class AccountInfo {
}
