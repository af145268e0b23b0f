package com.ixrerex.boribori.ui.view

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.TemplateResponse

/**
 * Supplies Gson with the full TemplateResponse type for parsing.
 */
class ListFragmentTemplateResponseType : TypeToken<TemplateResponse>()
