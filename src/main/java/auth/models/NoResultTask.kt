/*
 * Base for RasBaseTask subclasses that start with a NoResult result.
 */
package auth.models

import com.valsaro.ras.sdk.NoResult

abstract class NoResultTask(runTimeData: RasRunTimeData) : RasBaseTask(result = NoResult(), runTimeData = runTimeData)
