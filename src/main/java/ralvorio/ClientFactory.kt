package ralvorio

import jx.z_2

class ClientFactory(private val useDnsResolver: Boolean) {

    fun create(): z_2.a_2 {
        // i(DnsResolver) is applied only when useDnsResolver is true.
        return if (useDnsResolver)
            z_2.a_2()
                .c()
                .x()
                .i(DnsResolver)
        else z_2().x()
    }
}
