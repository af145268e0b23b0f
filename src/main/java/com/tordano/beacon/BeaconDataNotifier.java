/*
 * Callback reporting a data provider failure, with the beacon and data involved.
 */
package com.tordano.beacon;

import com.tordano.beacon.client.DataProviderException;

public interface BeaconDataNotifier {

	void onDataProviderError(Beacon beacon, BeaconData data, DataProviderException exception);
}
