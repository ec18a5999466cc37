package app.ui.handler

import com.anjlab.android.iab.v3.SkuDetails
import com.torroren.pinkchat.ui.PointActivity

/**
 * 선택된 Point 항목을 presenter로 전달하기 위한 핸들러
 */
class PointPurchaseCallback(private val activity: PointActivity): (SkuDetails)->Unit {
    /**
     * If the presenter is null, the selection is silently dropped.
     */
    override fun invoke(sku: SkuDetails) {
        // 구매 가능 여부 확인
        activity.presenter?.checkCanPurchase(sku)
    }
}
