/*
 * Resolves hostnames through the system resolver, retrying once after clearing the JVM DNS cache
 * when a lookup fails without a cause.
 */
package ralvorio

import java.lang.reflect.Method
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

object DnsResolver : Dns {

    /**
     * Looked up once by reflection; if it is not found, the failure is kept and lookups rethrow
     * instead of retrying.
     */
    private val clearDnsCache: Result<Method> = runCatching { InetAddress::class.java.getMethod("clearDnsCache") }

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            Dns.SYSTEM.lookup(hostname)
        } catch (ex: UnknownHostException) { // retry once if no cause
            if (ex.cause != null)
                throw ex
            val method = clearDnsCache.getOrNull() ?: throw ex
            method.invoke(null)

            Dns.SYSTEM.lookup(hostname)
        }
    }
}
