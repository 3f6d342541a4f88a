/*
 * Registers with Koin what the enter-name screen needs: a view model, its store, executor and
 * mapper, a profile repository and ProfileApi. Only the StoreFactory is a single shared instance,
 * while each other definition is a factory, so every injection builds a new object.
 */
package uz.mytaxi.feature.auth.user_name.di

import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import api.comment.CommentSender
import selrivo.EnterNameMapper
import selrivo.EnterNameReducer
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import remote.ProfileApi
import retrofit2.Retrofit
import uz.mytaxi.feature.auth.user_name.data.ProfileRepositoryImpl
import nameinput.NameInputViewModel
import uz.mytaxi.feature.auth.user_name.store.EnterNameExecutor
import uz.mytaxi.feature.auth.user_name.store.EnterNameStoreImpl

object EnterName {
    val module: Module = module {
        viewModel { NameInputViewModel(get(), get()) }
        // The bind lets any request for an EnterNameReducer receive this store.
        factory { EnterNameStoreImpl(get(), get(), get()) } bind EnterNameReducer::class
        single<StoreFactory> { DefaultStoreFactory() } bind StoreFactory::class
        factory { EnterNameExecutor(get(), get()) }
        factory { EnterNameMapper() }
        factory { ProfileRepositoryImpl(get(), get(), get(), get()) } bind CommentSender::class
        // Builds ProfileApi from the Retrofit registered under the qualifier "retrofit".
        factory { get<Retrofit>(named("retrofit")).create(ProfileApi::class.java) } bind ProfileApi::class
    }
}
