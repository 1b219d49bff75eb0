/*
 * A Scope-receiver definition that builds GetDeviceInfo over the resolved DeviceRepository.
 */
package app.di

import device.GetDeviceInfo
import org.koin.core.definition.Definition
import repositories.DeviceRepository

internal val FactoryGetDeviceInfoDefinition: Definition<GetDeviceInfo> = { GetDeviceInfo(get<DeviceRepository>()) }
