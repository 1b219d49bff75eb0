package ralvorio

import okhttp3.OkHttpClient

class ClientFactory(private val useDnsResolver: Boolean) {

    fun create(): OkHttpClient.Builder {
        // dns(DnsResolver) is applied only when useDnsResolver is true.
        return if (useDnsResolver)
            OkHttpClient.Builder()
                .build()
                .newBuilder()
                .dns(DnsResolver)
        else OkHttpClient().newBuilder()
    }
}
