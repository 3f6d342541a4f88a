/*
 * Registers the story feature's Koin bindings: a Retrofit-generated UserStoryRepository, a
 * UserStoryRepositoryImpl wrapping it, and UserStoryViewModel. Koin resolves the chain on first
 * request.
 */
package uz.mytaxi.feature.storyview.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import storyapi.UserStoryRepository
import storydata.UserStoryDataSource
import uz.mytaxi.feature.storyview.repository.UserStoryRepositoryImpl
import uz.mytaxi.feature.storyview.viewmodel.UserStoryViewModel

val storyModule = module {
    single<UserStoryRepository> {
        // Needs a Retrofit registered elsewhere under the qualifier "retrofit", or resolution
        // fails.
        get<Retrofit>(named("retrofit"))
            .create(UserStoryRepository::class.java)
    } bind UserStoryRepository::class
    // bind also exposes this singleton as UserStoryDataSource, so both lookups share one instance.
    single {
        UserStoryRepositoryImpl(
            get<UserStoryRepository>()
        )
    } bind UserStoryDataSource::class
    viewModel {
        UserStoryViewModel(
            get()
        )
    }
}
