package app.friend.list

import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Emits the last visible item position of the given layout manager.
 */
object LastVisiblePositionMapperAlt : Function<LinearLayoutManager, Observable<Int>> {
    override fun apply(layoutManager: LinearLayoutManager): Observable<Int> {
        // Read at emission time. RecyclerView returns NO_POSITION (-1) when no item is visible,
        // and that value is emitted unchanged.
        return Observable.just(layoutManager.findLastVisibleItemPosition())
    }
}
