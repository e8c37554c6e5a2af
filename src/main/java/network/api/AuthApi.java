/*
 * An empty class that declares no fields or methods.
 */
package network.api;

public class AuthApi {
}
