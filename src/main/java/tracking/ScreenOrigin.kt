package tracking

/** The screen from which a title is opened, as the server records the visit. */
enum class ScreenOrigin(val value: String) {
    CATALOG("catalog"),
    RECORD_SCREEN("record")
}
