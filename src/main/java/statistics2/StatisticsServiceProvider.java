/*
 * Creates a StatisticsService from the shared RetrofitProvider's Retrofit instance; each call
 * builds a new service proxy.
 */
package statistics2;

import network.RetrofitProvider;

import velvitro.reader.statistics.model.network.StatisticsService;

public class StatisticsServiceProvider {

    private final RetrofitProvider client = RetrofitProvider.getInstance();

    public StatisticsService statisticsService() {
        return client.getRetrofit().create(StatisticsService.class);
    }

}
