/*
 * Helpers for RxJava 3 that end streams through RxLifecycle when an Activity is destroyed or a
 * Fragment's view is destroyed. Other helpers run work on the io pool and deliver results on the
 * Android main thread.
 */
package com.sysaza.mobile.utils.ext

import com.trello.rxlifecycle4.LifecycleProvider
import com.trello.rxlifecycle4.android.ActivityEvent
import com.trello.rxlifecycle4.android.FragmentEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

fun <T : Any> PublishProcessor<T>.bindAct(provider: LifecycleProvider<ActivityEvent>): Flowable<T> {
    return this.compose(
        provider.bindUntilEvent(ActivityEvent.DESTROY)
    )
}

/**
 * Ends at DESTROY_VIEW, so emissions stop once the fragment's view is gone, even while the
 * fragment itself lives on.
 */
fun <T : Any> PublishProcessor<T>.bindFra(provider: LifecycleProvider<FragmentEvent>): Flowable<T> {
    return this.compose(
        provider.bindUntilEvent(FragmentEvent.DESTROY_VIEW)
    )
}

fun <T : Any> Flowable<T>.ioToMain(): Flowable<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * The first tick arrives at once with 0, then 1, 2 and so on every period seconds. The stream
 * never ends, so the caller must dispose it.
 */
fun rxInterval(period: Long, count: (Long) -> Unit): Disposable {
    return Observable.interval(0, period, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe { count(it) }
}

fun <T : Any> Observable<T>.bindAct(provider: LifecycleProvider<ActivityEvent>): Observable<T> {
    return this.compose(
        provider.bindUntilEvent(ActivityEvent.DESTROY)
    )
}

fun <T : Any> Observable<T>.bindFra(provider: LifecycleProvider<FragmentEvent>): Observable<T> {
    return this.compose(
        provider.bindUntilEvent(FragmentEvent.DESTROY_VIEW)
    )
}
