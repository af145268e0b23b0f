package com.ixrerex.boribori.ui.view

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.GnbList

/**
 * 메인 탑메뉴
 */
class MainFullActivityGnbListType : TypeToken<ArrayList<GnbList?>?>() {}
