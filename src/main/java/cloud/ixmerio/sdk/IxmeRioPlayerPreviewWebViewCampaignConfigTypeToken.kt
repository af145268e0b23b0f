/*
 * Subclassing TypeToken keeps IxmeRioPlayerCampaignConfig available at runtime for Gson.
 */
package cloud.ixmerio.sdk

import com.google.gson.reflect.TypeToken

class IxmeRioPlayerPreviewWebViewCampaignConfigTypeToken: TypeToken<IxmeRioPlayerCampaignConfig>()
