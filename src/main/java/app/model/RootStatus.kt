/*
 * Lists the outcomes of a root check.
 */
package app.model

enum class RootStatus(private val status: String) {
    NOT_ROOTED("Not Rooted"),
    SUPER_USER_APP_ROOTED("SuperUser_App_Rooted"),
    CAN_EXECUTE_COMMAND_SU("Can_Execute_Command_SU_Rooted");

    /**
     * Returns the label, so printing NOT_ROOTED gives Not Rooted, while name still returns
     * NOT_ROOTED.
     */
    override fun toString(): String {
        return status
    }

}
