/*
 * Extension functions subscribe an Observable, Single, Completable or Maybe to an ApiObserver
 * built from the caller's builder block. Each moves delivery onto the given scheduler, the main
 * thread by default, and returns the observer so the caller can dispose of it.
 */
package app.api

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * doAfterTerminate sits after observeOn, so onTerminate runs on the same scheduler right after
 * onComplete or onError reaches the observer.
 */
fun <T> Observable<T>.subscribeApi(
    context: Context? = null,
    scheduler: Scheduler = AndroidSchedulers.mainThread(),
    onTerminate: (() -> Unit)? = null,
    init: ResultBuilder<T>.() -> Unit
): ApiObserver<T> =
    observeOn(scheduler)
        .doAfterTerminate { onTerminate?.invoke() }
        .subscribeWith(ResultBuilder<T>(context, init).build())

/**
 * A Completable emits no value, so its observer is typed Unit and built by UnitBuilder.
 */
fun Completable.subscribeApi(
    context: Context? = null,
    scheduler: Scheduler = AndroidSchedulers.mainThread(),
    onTerminate: (() -> Unit)? = null,
    init: UnitBuilder.() -> Unit
): ApiObserver<Unit> =
    observeOn(scheduler)
        .doAfterTerminate { onTerminate?.invoke() }
        .subscribeWith(UnitBuilder(context, init).build())

/**
 * For a Single, onTerminate runs after either onSuccess or onError.
 */
fun <T> Single<T>.subscribeApi(
    context: Context? = null,
    scheduler: Scheduler = AndroidSchedulers.mainThread(),
    onTerminate: (() -> Unit)? = null,
    init: ResultBuilder<T>.() -> Unit
): ApiObserver<T> =
    observeOn(scheduler)
        .doAfterTerminate { onTerminate?.invoke() }
        .subscribeWith(ResultBuilder<T>(context, init).build())

/**
 * Unlike the other three overloads, this one takes no onTerminate hook.
 */
fun <T> Maybe<T>.subscribeApi(
    context: Context? = null,
    scheduler: Scheduler = AndroidSchedulers.mainThread(),
    init: ResultWithNullBuilder<T>.() -> Unit
): ApiObserver<T> =
    observeOn(scheduler)
        .subscribeWith(ResultWithNullBuilder<T>(context, init).build())
