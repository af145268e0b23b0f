/*
 * Gson type token carrying the TemplateResponse type for deserialization.
 */
package com.ixrerex.boribori.ui.view

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.TemplateResponse

class TemplateResponseTypeToken : TypeToken<TemplateResponse>()
