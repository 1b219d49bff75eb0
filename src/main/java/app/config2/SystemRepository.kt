/*
 * Gets a stored system record's value by its id from SystemDataSource.
 */
package app.config2

import app.data.db.SystemDataSource

internal class SystemRepository(
    private val systemDataSource: SystemDataSource,
) {

    fun getRecordValue(recordId: String): String = systemDataSource.getRecord(recordId)

}
