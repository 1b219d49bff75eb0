/*
 * Retrofit interface for one patron's devices path: getActivatedDevices reads the list with GET,
 * and activateDevice posts an ActivatedDevice body and reads one back.
 */
package velvitro.reader.data.services

import app.library.model.ActivatedDevice
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ActivationService {

    @GET(value = "/opac/api/v2/patrons/{patronId}/devices")
    suspend fun getActivatedDevices(
        @Path(value = "patronId")
        userId: String,
    ): List<ActivatedDevice>

    @POST(value = "/opac/api/v2/patrons/{patronId}/devices")
    suspend fun activateDevice(
        @Path(value = "patronId")
        userId: String,
        @Body
        activatedDevice: ActivatedDevice,
    ): ActivatedDevice
}
