package ralvorio

import java.lang.reflect.Method
import java.net.InetAddress
import java.net.UnknownHostException
import jx.q_2

object DnsResolver : q_2 {

    private val clearDnsCache: Result<Method> = runCatching { InetAddress::class.java.getMethod("clearDnsCache") }

    @Throws(UnknownHostException::class)
    override fun a(hostname: String): List<InetAddress> {
        return try {
            q_2.b.a(hostname)
        } catch (ex: UnknownHostException) { // retry once if no cause
            // Only a cause-less failure is retried, once, after clearing the JVM DNS cache;
            // otherwise the original exception propagates.
            if (ex.cause != null)
                throw ex
            val method = clearDnsCache.getOrNull() ?: throw ex
            method.invoke(null)

            q_2.b.a(hostname)
        }
    }
}
