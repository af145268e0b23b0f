package com.ixrerex.boribori.ui.view

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.TemplateResponse

// 정의된 Kotlin 클래스를 사용하여 TypeToken 생성
class InAppFragmentTemplateResponseType : TypeToken<TemplateResponse>()
