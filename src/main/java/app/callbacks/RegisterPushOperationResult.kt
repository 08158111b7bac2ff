package app.callbacks

import com.valsaro.remreporting.SessionActionData

sealed class RegisterPushOperationResult(items: List<SessionActionData>?) : ListEvent(items, 0) {
    class Success(items: List<SessionActionData>, val updatedCount: Int) : RegisterPushOperationResult(items)

    class Failure(val exception: Exception) : RegisterPushOperationResult(null)
}
