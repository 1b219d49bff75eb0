package config

import theme.ThemeConfig

/**
 * Gives the colours a panel takes.
 */
fun interface ThemeSource {
    fun getTheme(): ThemeConfig
}
