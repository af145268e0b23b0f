/*
 * Records the device's advertising identifiers in DeviceSettings and then signals the data
 * provider that they are ready, so saveDeviceIds must run before anything that waits on
 * onDeviceIdsInitializeComplete.
 */
package io.selvedex.sdk.provider;

import android.text.TextUtils;

import io.selvedex.sdk.dataprovider.DeviceRealtimeDataProvider;

public final class DeviceRealtimeInitializer {
  public final DeviceSettings settings;
  public final RealtimeDataSource provider;

  public DeviceRealtimeInitializer(final DeviceSettings settings, final DeviceRealtimeDataProvider provider) {
    this.settings = settings;
    this.provider = provider;
  }

  public final void saveDeviceIds(final AdIdInfo.AdIdResult adIdResult) {
    // ADID is set only once: a stored value is kept; otherwise a valid gaid is used, else "uuid:"
    // plus the stored UUID, else null.
    if(TextUtils.isEmpty(settings.getADID(null))) {
      String adid = null;
      if (DeviceSettings.isAdIdValid(adIdResult)) {
        adid = adIdResult.gaid;
      } else {
        String uuid = settings.getUUID(null);
        if (uuid != null) {
          adid = "uuid:" + uuid;
        }
      }
      settings.setADID(adid, true);
    }
    // A null gaid, or one equal to the fixed constant below, is saved as an empty string.
    String parsedGaid = adIdResult.gaid;
    if (null != parsedGaid) {
      if (parsedGaid.equals("00000000-0000-0000-0000-000000000000")) {
        parsedGaid = "";
      }
    } else {
      parsedGaid = "";
    }

    settings.setGAID(parsedGaid, true);
    settings.setAD_ID_OPT_OUT(adIdResult.optOut, true);
    settings.setIgawId(settings.buildIgawId(adIdResult), true);

    provider.onDeviceIdsInitializeComplete();
  }
}
