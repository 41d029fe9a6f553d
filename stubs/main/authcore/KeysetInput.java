// Stands in for the crypto library's keyset input.
package authcore;

public interface KeysetInput {
}
