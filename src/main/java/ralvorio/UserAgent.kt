/*
 * Builds the user-agent string from the library name, version, package and Android release,
 * falling back to the WebView default if formatting fails.
 */
package ralvorio

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebSettings
import es.velvitro.secdigilib.R
import java.text.Normalizer

internal fun buildUserAgent(context: Context): String {
    val packageName = context.packageName
    var pinfo: PackageInfo? = null
    var versionName = ""
    var versionCode = 0
    try {
        // A missing package leaves the version name empty and the version code zero.
        pinfo = context.packageManager.getPackageInfo(packageName, 0)
        versionName = pinfo!!.versionName
        versionCode = pinfo.versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }

    return try {
        // Example: name "Lib", version 1.2, code 5, package a.b and release 13 give "Lib/1.2 (a.b;
        // build:5; Android 13)".
        String.format(
            "%1\$s/%2\$s (%3\$s; build:%4\$s; Android %5\$s)",
            stripAccents(context.getString(R.string.libraryName)),
            versionName,
            packageName,
            versionCode.toString(),
            Build.VERSION.RELEASE
        )
    } catch (ex: Exception) {
        WebSettings.getDefaultUserAgent(context)
    }
}

fun stripAccents(s: String): String {
    // NFD splits accented letters into a base letter plus combining marks, which the regex then
    // removes, so "é" becomes "e".
    val normalized: String = Normalizer.normalize(s, Normalizer.Form.NFD)
    val regex = Regex("\\p{InCombiningDiacriticalMarks}+")

    return normalized.replace(regex, "")
}
