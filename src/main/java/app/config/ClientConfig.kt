/*
 * Holds the settings sent with each config request; the Builder takes the required app key and
 * secret key and gives every other field a default unless a setter replaces it.
 */
package app.config

class ClientConfig(
    var httpBaseUrl: String,
    val appKey: String,
    val secretKey: String,
    val env: String,
    val versionCode: Int,
    val channel: String,
    val debug: Boolean,
    val maxRetry: Int
) {
    /**
     * There are no setters for httpBaseUrl or maxRetry, so every built config gets those defaults,
     * such as two retries, though httpBaseUrl can still be changed afterwards.
     */
    class Builder(private val appKey: String, private val secretKey: String) {
        private var httpBaseUrl: String = "tinker.config.example"
        private var env: String  = "test"
        private var debug: Boolean  = true
        private var versionCode: Int  = 100  //客户端版本号
        private var channel: String = ""  //客户端渠道
        private var maxRetry = 2

        fun setEnv(env: String): Builder {
            this.env = env
            return this
        }

        fun setDebug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        fun setVersionCode(versionCode: Int): Builder {
            this.versionCode = versionCode
            return this
        }

        fun setChannel(channel: String): Builder {
            this.channel = channel
            return this
        }

        /**
         * Builder values are copied at call time, so later setter calls do not change configs
         * already built.
         */
        fun build(): ClientConfig {
            return ClientConfig(
                    httpBaseUrl, appKey, secretKey, env, versionCode, channel, debug, maxRetry)
        }

        companion object
    }

}
