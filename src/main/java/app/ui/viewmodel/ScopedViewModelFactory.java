/*
 * Supplies ViewModels to ViewModelProvider from a Koin scope. Every create request is answered
 * with the ViewModel that the scope's b returns for the stored args.
 */
package app.ui.viewmodel;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.viewmodel.ViewModelArgs;


import org.koin.core.scope.Scope;

@SuppressWarnings("unchecked")
public final class ScopedViewModelFactory<T extends ViewModel> implements
  ViewModelProvider.Factory {

  public final Scope scope;

  public final ViewModelArgs<T> params;

  public ScopedViewModelFactory(Scope scope, ViewModelArgs<T> params) {
    Intrinsics.checkNotNullParameter(scope, "scope");
    this.scope = scope;
    this.params = params;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // modelClass is not used, so the result depends only on params. The cast to the requested T is
    // unchecked and is only checked where the caller uses the result.
    return (T) scope.b(params.defaults, params.target,
      params.stateRegistry);
  }

  @Override
  public ViewModel create(Class modelClass, CreationExtras extras) {
    // The extras are ignored, and the call goes to the single-argument create above.
    return create(modelClass);
  }
}
