package logging

import android.util.Log
import kz.b_2
import kz.c_2

class AndroidKoinLogger(level: b_2): c_2(level) {
    override fun a(level: b_2, msg: String) {
        // All levels use tag [Koin]; any unlisted level is logged as an error.
        when (level) {
            b_2.ERROR -> Log.e("[Koin]", msg)
            b_2.WARNING -> Log.w("[Koin]", msg)
            b_2.INFO -> Log.i("[Koin]", msg)
            b_2.DEBUG -> Log.d("[Koin]", msg)
            else -> Log.e("[Koin]", msg)
        }
    }
}
