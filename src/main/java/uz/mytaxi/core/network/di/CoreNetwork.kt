package uz.mytaxi.core.network.di

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import preferences.AppPreferences
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The HTTP client and the Retrofit instances that the feature modules create their services from.
 * Every base URL is read from the stored endpoint preferences when the instance is first built, so
 * unloading and reloading this module picks up a changed endpoint.
 */
object CoreNetwork {
    /** The name App lists this module under. */
    val module get() = coreNetworkModule


    val coreNetworkModule = module {
        single<Gson> {
            GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
        }

        single {
            val preferences = get<AppPreferences>()
            val versionName = getProperty("version_name", "")
            val isDebug = getProperty("is_debug", "false").toBoolean()
            OkHttpClient.Builder()
                // Read on every request, so a new token or language applies without a new client.
                .addInterceptor { chain ->
                    val request = chain.request().newBuilder()
                        .addHeader("Authorization", "Bearer " + preferences.userToken)
                        .addHeader("SYSTEM", "android")
                        .addHeader("APP-VERSION", versionName)
                        .addHeader("App-Language", preferences.appLanguage)
                        .build()
                    chain.proceed(request)
                }
                .addInterceptor(HttpLoggingInterceptor().apply {
                    level = if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                })
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()
        }

        single(named("retrofit")) {
            retrofit(get<AppPreferences>().environmentEndpoint, get(), get())
        }
        // The services that ask for no qualifier share the "retrofit" instance.
        single<Retrofit> { get(named("retrofit")) }

        single(named("mock_retrofit")) {
            retrofit(get<AppPreferences>().mockEnvironmentEndpoint, get(), get())
        }

        single(named("payme_retrofit")) {
            retrofit(get<AppPreferences>().environmentEndpoint, get(), get())
        }
    }

    private fun retrofit(baseUrl: String, client: OkHttpClient, gson: Gson): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            // Services that return Deferred need this adapter; suspend functions work without it.
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
}
