package request

/**
 * Fields of a request body, kept in the order they are added; Gson writes it as a JSON object and
 * reads a JSON object into it.
 */
class FormBodyBuilder : LinkedHashMap<String, Any?>() {

    fun add(key: String, value: Any?) {
        put(key, value)
    }

    fun addString(key: String, value: String?) {
        put(key, value)
    }
}
