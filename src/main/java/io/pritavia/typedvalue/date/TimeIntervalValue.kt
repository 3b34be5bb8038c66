/*
 * Times intervals by storing each start timestamp in the inherited Long entry and adding elapsed
 * spans to an in-memory duration.
 */
package io.pritavia.typedvalue.date

import android.text.format.DateUtils
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.common.LongValue

class TimeIntervalValue(
  delegate: KeyValueDelegate,
  key: String
) : LongValue(delegate, key){

  // Accumulated milliseconds; the stored value holds the last start timestamp
  @JvmField
  var duration = 0L

  fun trackStart(){
    set(System.currentTimeMillis())
  }

  fun trackEnd(){
    duration += System.currentTimeMillis() - get()
  }

  fun getSeconds(): Long{
    // Integer division drops partial seconds: 2999 ms gives 2.
    return duration/ DateUtils.SECOND_IN_MILLIS
  }
}
