/*
 * Holds one mutable key and value pair shared across the app.
 */
package com.ixrerex.boribori.util

object IxmeRioKeyValue {

    var ixmeRioKey = "YOUR_IXMERIO_ACCESS_KEY"
    var ixmeRioValue = ""

}
