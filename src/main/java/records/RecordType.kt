package records

/**
 * What a record row stands for: a catalogue record, or a title counted for a challenge.
 */
enum class RecordType {
    RECORD,
    CHALLENGE
}
