// Stands in for the Kakao SDK's client info.
package kakaoclient;

public class ClientInfo {
}
