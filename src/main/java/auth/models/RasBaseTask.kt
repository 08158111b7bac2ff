/*
 * RemTask base that keeps the run-time data available within the module.
 */
package auth.models

import com.valsaro.ras.sdk.NoResult
import com.valsaro.remreporting.RemTask

 abstract class RasBaseTask(result: NoResult?, internal val runTimeData: RasRunTimeData) : RemTask() {
}
