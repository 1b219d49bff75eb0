/*
 * Builds a GamificationService from the shared Retrofit instance. Each call to
 * getGamificationService runs create again, and the result is not cached.
 */
package gamification.api;

import network.RetrofitProvider;

import velvitro.reader.gamification.model.network.GamificationService;

public class GamificationServiceProvider {

    final RetrofitProvider retrofitProvider = RetrofitProvider.getInstance();

    public GamificationService getGamificationService() {
        return retrofitProvider.getRetrofit().create(GamificationService.class);
    }

}
