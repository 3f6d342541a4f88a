/*
 * Holds three LiveData streams of Resource results for address search, smart destinations and
 * sub-addresses, all fed by the repository. Each request first sets its stream to loading with
 * setValue, so it must be called on the main thread. It then launches an IO coroutine in
 * viewModelScope, and clearing the ViewModel cancels that coroutine. deliver runs the repository's
 * suspending call and posts the result to the same stream, whether the call returns at once or
 * resumes later.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.favorites.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import common.Resource;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import repository.AddressSearchRepository;

import data.response.SearchAddressResponse;
import data.response.SmartDestinationsResponse;
import data.response.SubAddressesResponse;

import androidx.lifecycle.ViewModelKt;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AddressSearchViewModel2 extends ViewModel {
    public final MutableLiveData<Resource<SearchAddressResponse>> addressSearchResults;
    public final MutableLiveData<Resource<SmartDestinationsResponse>> smartDestinations;
    public final MutableLiveData<Resource<SubAddressesResponse>> subAddresses;
    public final AddressSearchRepository repository;

    /**
     * The repository takes the text first and the coordinates after, so the arguments are
     * reordered in the call below.
     */
    public final void getSmartDestinations(Double latitude, Double longitude, String text) {
        this.smartDestinations.setValue(Resource.Companion.loading());
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> deliver(this.smartDestinations, continuation, c -> this.repository.getSmartDestinations(text, latitude, longitude, c)));
    }

    public final void getSubAddresses(Double latitude, Double longitude, String text, String secondText, int number) {
        this.subAddresses.setValue(Resource.Companion.loading());
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> deliver(this.subAddresses, continuation, c -> this.repository.searchSubAddresses(latitude, longitude, null, text, secondText, number, c)));
    }

    public final void searchAddress(Double latitude, Double longitude, String text, String secondText) {
        this.addressSearchResults.setValue(Resource.Companion.loading());
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> deliver(this.addressSearchResults, continuation, c -> this.repository.searchAddress(latitude, longitude, null, text, secondText, c)));
    }

    /**
     * Runs one repository lookup inside the launched coroutine and posts its answer to the stream,
     * whether the lookup answers at once or after suspending.
     */
    @SuppressWarnings("unchecked")
    private static <T> Object deliver(MutableLiveData<T> target, Continuation<? super Unit> outer, Function1<Continuation<? super T>, Object> lookup) {
        // The lookup is given a hand-built continuation that shares the outer coroutine's context,
        // so a suspended repository call resumes here and not in the launched block.
        Object answer = lookup.invoke(new Continuation<T>() {
            @Override
            public CoroutineContext getContext() {
                return outer.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                // Only a successful result is posted. A Result.Failure goes unchanged to outer, so
                // the launched coroutine ends with that exception and the stream keeps its loading
                // value.
                if (!(result instanceof Result.Failure)) {
                    target.postValue((T) result);
                    result = Unit.INSTANCE;
                }
                outer.resumeWith(result);
            }
        });
        // COROUTINE_SUSPENDED means the answer will arrive later through resumeWith above. The
        // marker must be returned untouched so the launched block suspends; posting it would put
        // the marker on the stream.
        if (answer == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return answer;
        }
        // An immediate answer is posted from the IO thread, hence postValue, and returning Unit
        // completes the launched block.
        target.postValue((T) answer);
        return Unit.INSTANCE;
    }

    public AddressSearchViewModel2(AddressSearchRepository addressSearchRepository) {
        super();
        // A null repository throws here, before any stream is created.
        Intrinsics.checkNotNullParameter(addressSearchRepository, "repository");
        this.repository = addressSearchRepository;
        this.addressSearchResults = new MutableLiveData<>();
        this.smartDestinations = new MutableLiveData<>();
        this.subAddresses = new MutableLiveData<>();
    }
}
