package base;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import api.ApiResult;

import callbacks.DataBindingBase;

import event.AsyncEvent;
import event.AsyncEventType;

import viewmodel.BaseViewModel;

public abstract class BaseAsyncPresenter extends BaseViewModel {
   public final Handler mainHandler;
   public final ExecutorService executor;

   public BaseAsyncPresenter(DataBindingBase dataProvider, ApiResult apiResult) {
      super(dataProvider, apiResult);
      // A Handler built with no arguments binds to the current thread's Looper, so construct this
      // presenter on the main thread.
      this.mainHandler = new Handler();
      // At most two background events run at once; any further ones wait in the pool's queue.
      this.executor = Executors.newFixedThreadPool(2);
   }

   @Override
   public final void postToMain(final AsyncEventType event) {
      this.mainHandler.post(new Runnable() {
         @Override
         public final void run() {
            BaseAsyncPresenter.this.onMainThread(event);
         }
      });
   }

   @Override
   public final void executeInBackground(final AsyncEvent event) {
      this.executor.execute(new Runnable() {
         @Override
         public final void run() {
            BaseAsyncPresenter.this.onBackground(event);
         }
      });
   }
}
