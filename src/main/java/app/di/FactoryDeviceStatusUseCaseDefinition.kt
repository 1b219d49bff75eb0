/*
 * A Koin definition lambda whose Scope receiver resolves DeviceRepository for a new
 * DeviceStatusUseCase.
 */
package app.di

import device.DeviceStatusUseCase
import org.koin.core.definition.Definition
import repositories.DeviceRepository

internal val FactoryDeviceStatusUseCaseDefinition: Definition<DeviceStatusUseCase> = { DeviceStatusUseCase(get<DeviceRepository>()) }
