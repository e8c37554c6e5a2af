/*
 * A NetworkUtil implementation with no body, usable wherever a NetworkUtil is expected.
 */
package network.config;

import http.NetworkUtil;

public class EmptyInterceptor implements NetworkUtil {
}
