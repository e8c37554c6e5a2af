/*
 * Builds the TLS pieces for GRS HTTPS connections: a socket factory backed by a key store read
 * from the app's assets, and the platform's default hostname verifier.
 */
package com.huawei.hms.framework.network.grs.ssl;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import ssl.BksKeyStore;
import ssl.KeyStoreSocketFactory;

public class SslHelper {
    /**
     * Read once when the class loads, so every call returns the same verifier.
     */
    private static final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public static HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public static SSLSocketFactory createSocketFactory(Context context) {
        // The asset path is the brand prefix from GrsApp followed by grs_sp.bks.
        try {
            // brand-specific key store bundled in the app assets
            InputStream stream = context.getAssets().open(
                    GrsApp.getInstance().getBrand("/") + "grs_sp.bks");
            BksKeyStore keyStore = new BksKeyStore(stream, "");
            return new KeyStoreSocketFactory(keyStore);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // A missing asset or factory setup failure surfaces as an unchecked error, never a
            // null factory.
            throw new AssertionError(e);
        }
    }
}
