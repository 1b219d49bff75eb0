/*
 * Builds the logout service as a Retrofit proxy over the client from
 * RetrofitProvider.getInstance(). The provider is read once in the constructor, and each
 * createLogOutService call asks its Retrofit to create the interface again.
 */
package app.logout;

import network.RetrofitProvider;

import velvitro.reader.logOut.model.network.LogOutOtkService;

public class LogOutOtkServiceFactory {
    final RetrofitProvider retrofitProvider;

    public LogOutOtkServiceFactory() {
        this.retrofitProvider = RetrofitProvider.getInstance();
    }

    public LogOutOtkService createLogOutService() {
        return this.retrofitProvider.getRetrofit().create(LogOutOtkService.class);
    }
}
