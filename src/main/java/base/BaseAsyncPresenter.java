package base;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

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
      // Idle threads end after a minute, so a discarded presenter leaves none running.
      ThreadPoolExecutor pool = new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
      pool.allowCoreThreadTimeOut(true);
      this.executor = pool;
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
